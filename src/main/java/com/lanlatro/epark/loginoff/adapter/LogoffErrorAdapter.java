/*
 * Fills one item_logoff_error row for each blocking reason in a LogoffInfo.ErrorBean list. Only
 * the reason's message text is shown; its type field is never read here.
 */
package com.lanlatro.epark.loginoff.adapter;

import android.content.Context;

import com.lanlatro.epark.R;
import com.lanlatro.epark.loginoff.entity.LogoffInfo;
import com.lanlatro.epark.publics.http.utils.MajorEx;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 不能注销的原因列表，每行一条原因，点击去处理
 */
public class LogoffErrorAdapter extends CommonAdapter<LogoffInfo.ErrorBean> {
    public LogoffErrorAdapter(Context context, List<LogoffInfo.ErrorBean> list) {
        super(context, list);
    }

    @Override
    protected int getItemViewLayoutId() {
        return R.layout.item_logoff_error;
    }

    @Override
    protected void convert(ViewHolder holder, LogoffInfo.ErrorBean errorBean, int position) {
        // The message passes through MajorEx.getNotEmptyStr before setText instead of being passed
        // in directly.
        holder.setText(R.id.item_logoff_error_msg, MajorEx.getNotEmptyStr(errorBean.getMessage()));
    }
}
