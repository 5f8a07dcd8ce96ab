/*
 * Default mapping that answers null for every flag.
 */
package com.lanlatro.epark.configure.controls;

import android.support.annotation.Nullable;

/**
 * Maps configuration flags to the screen that replaces a page's default screen. The base class
 * replaces nothing, so callers open their default screen; a variant's subclass (found by
 * Subclass) returns its own screens for the flags it handles.
 */
public class IntentControls {

    /**
     * Because it takes a String, this overloads Object.getClass() rather than overriding it, so
     * both remain callable.
     */
    @Nullable
    public Class getClass(String flag) {
        return null;
    }
}
