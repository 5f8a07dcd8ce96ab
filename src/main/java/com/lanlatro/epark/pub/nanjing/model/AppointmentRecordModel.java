/*
 * Holds one reservation as eight public string fields with getters only. The visit window and the
 * entrance and cancel times are raw strings, so any ordering or comparison has to parse them
 * first, and nothing here checks that the start precedes the end.
 */
package com.lanlatro.epark.pub.nanjing.model;

import java.io.Serializable;

/**
 * One reservation of the user, with its visit window and entrance or cancel time.
 */
public class AppointmentRecordModel implements Serializable {

    public String name;
    public String address;
    public String carId;
    public String carType;
    public String visitTimeStart;
    public String visitTimeEnd;
    public String entranceTime;
    public String cancelTime;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getCarId() {
        return carId;
    }

    public String getCarType() {
        return carType;
    }

    public String getVisitTimeStart() {
        return visitTimeStart;
    }

    public String getVisitTimeEnd() {
        return visitTimeEnd;
    }

    public String getEntranceTime() {
        return entranceTime;
    }

    public String getCancelTime() {
        return cancelTime;
    }
}
