/*
 * Stand-in for the maker's network library (com.synedex.ecarnetwork): an answer whose ngis
 * signature does not match its content. resObj is the answer as it was read.
 */
package com.synedex.ecarnetwork.http.exception;

import com.synedex.ecarnetwork.bean.ResBase;

public class InvalidException extends CommonException {
    public InvalidException(ResBase resObj) {
        super(CODE_PARSE, "数据校验失败", resObj);
    }
}
