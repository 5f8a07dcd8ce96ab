package com.lanlatro.epark.publics.interfaces;

/**
 * MVP中model层的标记接口，presenter通过它持有model
 */
public interface IModel {
}
