package com.lanlatro.epark.http.mode;

import java.io.Serializable;

/**
 * 引导动画中一个控件的位置
 */
public class ViewLoctionInfo implements Serializable {
}
