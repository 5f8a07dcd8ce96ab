/*
 * Holds one authentication record as public fields with getters only. state is a primitive int, so
 * it reads as 0 if it is never assigned.
 */
package com.lanlatro.epark.pub.nanjing.model;

import java.io.Serializable;

/**
 * The owner-authentication record of the user; state 1 means authenticated.
 */
public class AuthUserModel implements Serializable {

    public int state;
    public String realName;
    public String cardId;

    public int getState() {
        return state;
    }

    public String getRealName() {
        return realName;
    }

    public String getCardId() {
        return cardId;
    }
}
