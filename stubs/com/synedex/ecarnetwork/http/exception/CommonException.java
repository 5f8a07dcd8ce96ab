/*
 * Stand-in for the maker's network library (com.synedex.ecarnetwork): a failed request. code is the
 * answer's state for a user error, or one of the unified codes below when no usable answer came.
 */
package com.synedex.ecarnetwork.http.exception;

import com.synedex.ecarnetwork.bean.ResBase;

public class CommonException extends RuntimeException {
    /** The host could not be reached or did not answer in time. */
    public static final String CODE_NETWORK = "1000";
    /** The host answered with an HTTP error status. */
    public static final String CODE_HTTP = "1001";
    /** The answer's credentials (u/v) are no longer valid: state LOGIN_INVALID_STATE. */
    public static final String CODE_LOGIN = "1002";
    /** The answer could not be read. */
    public static final String CODE_PARSE = "1003";

    private final String code;
    private final String msg;
    private final ResBase resObj;

    public CommonException(String code, String msg, ResBase resObj) {
        super(msg);
        this.code = code;
        this.msg = msg;
        this.resObj = resObj;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ResBase getResObj() {
        return resObj;
    }
}
