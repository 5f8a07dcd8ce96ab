/*
 * Serializable holder for one complaint type's name and whether it is currently selected.
 */
package com.lanlatro.epark.complaint.entity;

import java.io.Serializable;

public class ComplaintTypeEntity implements Serializable {

    public String  name;
    public boolean isSelect;

}
