/*
 * Inherits everything from RechargeModel unchanged, adding no fields or methods.
 */
package com.lanlatro.epark.parking.model;

public class RechargeSubModel extends RechargeModel {
}
