/*
 * Exposes the app's custom JPush message permission name as a compile-time string constant.
 */
package com.lanlatro.epark.pub.nanjing;

@SuppressWarnings("unused")
public final class Manifest {

  public static final class permission {

    public static final String JPUSH_MESSAGE = "com.lanlatro.epark.pub.nanjing.permission.JPUSH_MESSAGE";
  }
}
