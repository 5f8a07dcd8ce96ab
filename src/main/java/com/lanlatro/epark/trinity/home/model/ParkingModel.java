package com.lanlatro.epark.trinity.home.model;

import com.lanlatro.epark.publics.base.BaseModel;

/**
 * The screen's requests all go through the presenter's PubModel; this model adds none of its own.
 */
public class ParkingModel extends BaseModel {
}
