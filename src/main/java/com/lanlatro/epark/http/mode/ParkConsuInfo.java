/*
 * Holds one parking news item as public fields; ReleaseDate is a long.
 */
package com.lanlatro.epark.http.mode;

import java.io.Serializable;

/**
 * 停车资讯
 */
public class ParkConsuInfo implements Serializable {
    public String Title;
    public String ArticleContent;
    public String TopImgUrl;
    public long ReleaseDate;
}
