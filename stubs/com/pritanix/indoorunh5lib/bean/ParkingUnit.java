/*
 * Stand-in for the missing part of the maker's indoor-location library (com.pritanix.indoorunh5lib):
 * the parking unit an answer carries.
 */
package com.pritanix.indoorunh5lib.bean;

public class ParkingUnit {
}
