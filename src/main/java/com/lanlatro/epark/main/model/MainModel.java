package com.lanlatro.epark.main.model;

import com.lanlatro.epark.publics.base.BaseModel;

/**
 * The home screen's requests all go through the presenter's PubModel.
 */
public class MainModel extends BaseModel {
}
