package com.lanlatro.epark.near.model;

import com.lanlatro.epark.publics.base.BaseModel;

/**
 * The search screen asks the map search service, not the backend, so this model adds no requests.
 */
public class BerthSearchModel extends BaseModel {
}
