/*
 * Stand-in for the maker's network library (com.synedex.ecarnetwork), which no registry serves:
 * the common head of every answer of the other version's backend. state 1 is success; message
 * (also read as msg) is the text shown to the user; status is a further state some answers carry
 * (e.g. of a charging pile). A picture address is no common field: answers that carry one
 * (e.g. UploadPicInfo) declare it, as Gson allows one field per name.
 */
package com.synedex.ecarnetwork.bean;

import com.google.gson.annotations.SerializedName;

public class ResBase implements java.io.Serializable {
    public int state;
    public int status;
    @SerializedName(value = "message", alternate = {"msg"})
    public String msg;
    public String u;
    public String v;
}
