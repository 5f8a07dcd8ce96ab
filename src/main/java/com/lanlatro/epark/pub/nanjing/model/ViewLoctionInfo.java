/*
 * Two nullable Double coordinates, with no methods.
 */
package com.lanlatro.epark.pub.nanjing.model;

public class ViewLoctionInfo {

    public Double x;//射频点X坐标
    public Double y;//射频点Y坐标

}
