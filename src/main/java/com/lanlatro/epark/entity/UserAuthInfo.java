/*
 * Response bean holding identity number, real name, user image and an owner flag, all as public
 * fields.
 */
package com.lanlatro.epark.entity;

import com.synedex.ecarnetwork.bean.ResBase;

public class UserAuthInfo extends ResBase {
    public String identitynum;
    public String realname;
    public String userimage;
    public boolean owner;
}
