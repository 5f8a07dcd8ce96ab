/*
 * Holds the single tn string of a UnionPay order reply, readable through getTn, and is
 * Serializable.
 */
package com.lanlatro.epark.pub.nanjing.model;

import java.io.Serializable;

/**
 * UnionPay order answer; tn is the transaction number the UnionPay plugin starts with.
 */
public class UnionModel implements Serializable {

    public String tn;

    public String getTn() {
        return tn;
    }
}
