package com.lanlatro.epark.trinity.main.model;

import com.lanlatro.epark.publics.base.BaseModel;

/**
 * The page's requests all go through the presenter's PubModel; this model adds none of its own.
 */
public class MineModel extends BaseModel {
}
