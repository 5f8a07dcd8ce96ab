/*
 * Mutable set of public string fields describing a monthly-card request, read field by field when
 * the card detail query is built.
 */
package com.lanlatro.epark.monthly.entity;

import java.io.Serializable;

public class MothlySubmitInfo implements Serializable
{
    public String opType;//操作类型
    public String addorREadd;
    public String carplate;

    public String cardnum;
    public String cardId;
    public String typeId;
    public String parkComid;

    public String mebid;
    public String ploname;
}
