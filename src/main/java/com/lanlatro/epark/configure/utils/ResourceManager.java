/*
 * Turns Android resource names into integer IDs. Each typed getter passes a fixed resource type to
 * getResId, which asks Resources.getIdentifier under the app's own package name and gets 0 when
 * nothing matches. getResourcesId instead reads a static field of a nested class of the package's
 * generated R class by reflection. It falls back to NONE on a null context or a caught lookup
 * failure.
 */
package com.lanlatro.epark.configure.utils;

import android.content.Context;

/**
 * 资源ID查找工具
 */
public class ResourceManager {

    /**
     * These strings are Android resource type names, used both as getIdentifier's type argument
     * and as the simple names of R's nested classes.
     */
    private static final String RESOURCES_ANIM = "anim";
    private static final String RESOURCES_STRING = "string";
    private static final String RESOURCES_DRAWABLE = "drawable";
    private static final String RESOURCES_MIPMAP = "mipmap";
    private static final String RESOURCES_COLOR = "color";
    private static final String RESOURCES_LAYOUT = "layout";
    private static final String RESOURCES_STYLE = "style";
    private static final String RESOURCES_ID = "id";
    private static final String RESOURCES_DIMEN = "dimen";
    private static final String RESOURCES_MENU = "menu";
    private static final String RESOURCES_RAW = "raw";
    /**
     * Equals the 0 that getIdentifier returns for an unknown resource, so callers of either lookup
     * path can test against it.
     */
    public static final int NONE = 0;

    public static int getId(Context context, String name) {
        return getResId(context, name, RESOURCES_ID);
    }

    public static int getStringId(Context context, String name) {
        return getResId(context, name, RESOURCES_STRING);
    }

    public static int getDrawableId(Context context, String name) {
        return getResId(context, name, RESOURCES_DRAWABLE);
    }

    public static int getMipmapId(Context context, String name) {
        return getResId(context, name, RESOURCES_MIPMAP);
    }

    public static int getLayoutId(Context context, String name) {
        return getResId(context, name, RESOURCES_LAYOUT);
    }

    public static int getStyleId(Context context, String name) {
        return getResId(context, name, RESOURCES_STYLE);
    }

    public static int getColorId(Context context, String name) {
        return getResId(context, name, RESOURCES_COLOR);
    }

    public static int getDimenId(Context context, String name) {
        return getResId(context, name, RESOURCES_DIMEN);
    }

    public static int getAnimId(Context context, String name) {
        return getResId(context, name, RESOURCES_ANIM);
    }

    public static int getMenuId(Context context, String name) {
        return getResId(context, name, RESOURCES_MENU);
    }

    public static int getRawId(Context context, String name) {
        return getResId(context, name, RESOURCES_RAW);
    }

    private static int getResId(Context context, String name, String type) {
        // Resolved only within context.getPackageName(); a name that is not found yields 0, not an
        // exception.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    /**
     * 通过反射读取 R 的内部类字段获取资源ID
     */
    public static int getResourcesId(Context context, String type, String name) throws SecurityException {
        int id = NONE;
        if (context != null) {
            try {
                String packageName = context.getPackageName();
                // The R class name is built from the package name, so if R lives elsewhere this
                // throws ClassNotFoundException, which is caught and leaves NONE.
                Class<?>[] classes = Class.forName(packageName + ".R").getClasses();
                Class<?> desireClass = null;
                for (Class<?> cla :
                        classes) {
                    // Nested class names look like "pkg.R$string"; splitting on an escaped "$"
                    // leaves "string" in parts[1] to compare with type.
                    String[] parts = cla.getName().split("\\$");
                    if (parts[1].equals(type)) {
                        desireClass = cla;
                        break;
                    }
                }
                if (desireClass != null) {
                    // R fields are static ints, so getInt ignores the object argument; a missing
                    // name throws NoSuchFieldException.
                    id = desireClass.getField(name).getInt(desireClass);
                }
            } catch (ClassNotFoundException | IllegalArgumentException | IllegalAccessException | NoSuchFieldException e) {
                // Any listed failure is only logged, and NONE is returned; SecurityException is
                // not caught and propagates.
                e.printStackTrace();
            }
        }
        return id;
    }
}
