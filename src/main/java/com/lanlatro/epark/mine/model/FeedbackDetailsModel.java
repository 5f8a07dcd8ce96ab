package com.lanlatro.epark.mine.model;

import com.lanlatro.epark.publics.base.BaseModel;

/**
 * 反馈详情：本版本的详情由FeedbackDetailsModelNJ查询
 */
public class FeedbackDetailsModel extends BaseModel {
}
