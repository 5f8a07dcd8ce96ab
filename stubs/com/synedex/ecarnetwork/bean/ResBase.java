/*
 * Stand-in for the maker's network library (com.synedex.ecarnetwork), which no registry serves:
 * the common head of every answer of the other version's backend. state 1 is success; message
 * (also read as msg) is the text shown to the user.
 */
package com.synedex.ecarnetwork.bean;

import com.google.gson.annotations.SerializedName;

public class ResBase {
    public int state;
    @SerializedName(value = "message", alternate = {"msg"})
    public String msg;
    public String picurl;
    public String u;
    public String v;

    public String getPicurl() {
        return picurl;
    }
}
