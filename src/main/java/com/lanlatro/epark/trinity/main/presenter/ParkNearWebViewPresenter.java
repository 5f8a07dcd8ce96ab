/*
 * An empty presenter class that holds no state and has no methods.
 */
package com.lanlatro.epark.trinity.main.presenter;

public class ParkNearWebViewPresenter {
}
