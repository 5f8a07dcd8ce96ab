/*
 * Stand-in for the missing part of the maker's push library (com.synedex.epark.epushlib): the
 * "_extra" object of a pushed message, read with Gson.
 */
package com.synedex.epark.epushlib.entity;

public class PushMessage {
    private String id;
    private String type;
    private String title;
    private String content;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    /** The type as a number, -1 when it is missing or not a number. */
    public int getTypeInt() {
        try {
            return type == null ? -1 : Integer.parseInt(type.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
