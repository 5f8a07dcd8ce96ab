/*
 * Holds the JPush message permission name built from this application ID.
 */
package com.lanlatro.epark;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {

    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.lanlatro.epark.pub.nanjing.permission.JPUSH_MESSAGE";
    }
}
