/*
 * Stand-in for the missing part of the maker's indoor-location library (com.pritanix.indoorunh5lib):
 * the common base of its server answers (the tree's ParkingUnitResponse adds data).
 */
package com.pritanix.indoorunh5lib.bean;

public class IndoorunResponse {
}
