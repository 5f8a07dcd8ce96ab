package com.lanlatro.epark.http.mode;

import java.io.Serializable;

/**
 * 搜索关键字
 */
public class SearchKeysEntity implements Serializable {
}
