/*
 * A vertical container holding one ListView that fills the width; pages reach it through
 * getListView to set the adapter and click handling.
 */
package com.lanlatro.epark.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ListView;

/**
 * 下拉选择列表（车型、计费方式、车牌）：包着一个ListView，由页面设置适配器和点击
 */
public class ListPayTypeView extends LinearLayout {

    private final ListView mListView;

    public ListPayTypeView(Context context) {
        this(context, null);
    }

    public ListPayTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mListView = new ListView(context);
        // The ListView is created in code, so this view needs no layout file.
        addView(mListView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public ListView getListView() {
        return mListView;
    }
}
