/*
 * Stand-in for the maker's network library (com.synedex.ecarnetwork), which no registry serves:
 * the common head of every answer of the other version's backend. state 1 is success; message
 * (also read as msg) is the text shown to the user; status is a further state some answers carry
 * (e.g. of a charging pile). A picture address is no common field: answers that carry one
 * (e.g. UploadPicInfo) declare it, as Gson allows one field per name. Serializable: the answers are
 * handed between screens in Intents and kept in the cache as they are.
 */
package com.synedex.ecarnetwork.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResBase implements Serializable {
    public int state;
    public int status;
    @SerializedName(value = "message", alternate = {"msg"})
    public String msg;
    public String u;
    public String v;
}
