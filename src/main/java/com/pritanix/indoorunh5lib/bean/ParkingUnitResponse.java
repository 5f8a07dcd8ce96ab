/*
 * Response whose payload is a single ParkingUnit, kept with a getter and setter.
 */
package com.pritanix.indoorunh5lib.bean;

public class ParkingUnitResponse extends IndoorunResponse {
    private ParkingUnit data;

    public ParkingUnit getData() {
        return data;
    }

    public void setData(ParkingUnit data) {
        this.data = data;
    }
}
