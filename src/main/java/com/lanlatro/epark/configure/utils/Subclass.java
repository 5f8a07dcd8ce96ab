/*
 * Looks for an optional replacement class named after a given class plus a postfix, "Sub" by
 * default. The candidate is used only if it is public, final and assignable to the superclass;
 * otherwise the given class comes back unchanged. The getObject overloads build an instance of
 * that replacement through a no-arg constructor, a single-argument constructor, or a constructor
 * chosen from a Parameter map. They return null when no replacement exists or any step throws.
 * Parameter keeps insertion order, so its key order fixes the constructor signature and its value
 * order fixes the arguments.
 */
package com.lanlatro.epark.configure.utils;

import android.support.annotation.Nullable;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Set;

/**
 * 继承工具类
 */
public class Subclass {

    /**
     * For example com.x.Foo is checked for com.x.FooSub, and Foo itself is returned when that
     * class is not usable.
     */
    public static <T> Class<T> getClass(Class<T> superclass) {
        return getClass(superclass, superclass, "Sub");
    }

    public static <T> Class<T> getClass(Class<T> superclass,
                                        Class<? extends T> subclass) {
        return getClass(superclass, subclass, "Sub");
    }

    public static <T> Class<T> getClass(Class<T> superclass,
                                        Class<? extends T> subclass, String postfix) {
        try {
            if (superclass != null && subclass != null) {
                // getName gives the binary name, so a nested Outer$Inner is matched against
                // Outer$InnerSub.
                String className = subclass.getName().concat(postfix);
                // A missing class makes forName throw ClassNotFoundException, which the catch
                // below turns into the fallback.
                Class<T> candidate = (Class<T>) Class.forName(className);
                if (candidate != null) {
                    int modifiers = candidate.getModifiers();
                    // All three tests must pass; a non-final or non-public candidate is ignored,
                    // as is one outside the superclass hierarchy.
                    if (Modifier.isFinal(modifiers) && Modifier.isPublic(modifiers) && superclass.isAssignableFrom(candidate))
                        return candidate;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The fallback is the given subclass, which is null if null was passed.
        return (Class<T>) subclass;
    }

    @Nullable
    public static <T> T getObject(Class<T> superclass) {
        try {
            if (superclass != null) {
                Class<T> objClass = getClass(superclass);
                // Getting the superclass back means no replacement was found, so null is returned
                // instead of an instance of the base class.
                if (objClass != null && !objClass.equals(superclass))
                    return objClass.newInstance();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Nullable
    public static <T> T getObject(Class<T> superclass, Class<?> argsClass, Object arg) {
        try {
            // A null argument returns null without any lookup; a null superclass also ends in
            // null, because getClass then returns null.
            if (arg != null) {
                Class<T> objClass = getClass(superclass);
                if (objClass != null && !objClass.equals(superclass)) {
                    // getConstructor needs a public constructor whose parameter type equals
                    // argsClass exactly; a subtype or primitive mismatch throws and yields null.
                    Constructor<T> constructor = objClass.getConstructor(argsClass);
                    return constructor.newInstance(arg);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Nullable
    public static <T> T getObject(Class<T> superclass, Parameter parameter) {
        try {
            if (parameter != null && !parameter.isEmpty()) {
                Class[] argsClass = parameter.getClassArray();
                Object[] argsObject = parameter.getObjectArray();
                // Both arrays come from the same map, so their lengths match; the check still
                // guards against empty or null arrays.
                if (argsClass != null && argsObject != null && argsClass.length > 0 && argsClass.length == argsObject.length) {
                    Class<T> objClass = getClass(superclass);
                    if (objClass != null && !objClass.equals(superclass)) {
                        Constructor<T> constructor = objClass.getConstructor(argsClass);
                        return constructor.newInstance(argsObject);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Insertion order gives the parameter order, but a repeated class key replaces the earlier
     * value in place, so two arguments of one type cannot be expressed.
     */
    public static class Parameter extends LinkedHashMap<Class, Object> {
        private Parameter() {
            super();
        }

        @Deprecated
        public <V> Parameter put(V object) {
            // Keys by the value's runtime class, so a subtype value will not match a constructor
            // declared with the supertype.
            if (object != null)
                super.put(object.getClass(), object);
            return this;
        }

        @Override
        public Parameter put(Class key, Object value) {
            // A value that is not an instance of its key is dropped silently, and the map is still
            // returned so chaining continues.
            if (key != null && (value == null || key.isInstance(value)))
                super.put(key, value);
            return this;
        }

        private Class[] getClassArray() {
            Class[] arg = null;
            if (!isEmpty()) {
                Set<Class> keySet = keySet();
                arg = new Class[keySet.size()];
                keySet.toArray(arg);
            }
            return arg;
        }

        private Object[] getObjectArray() {
            Object[] arg = null;
            if (!isEmpty()) {
                Collection<Object> values = values();
                arg = values.toArray();
            }
            return arg;
        }
    }

    /**
     * The only way to create a Parameter, since its constructor is private; for example
     * put(String.class, "a").put(Integer.class, 1) selects a (String, Integer) constructor.
     */
    public static Parameter put(Class pClass, Object o) {
        return new Parameter().put(pClass, o);
    }

    public interface Mark {

    }
}
