/*
 * Shows an empty-list placeholder: an image, a main line, a description line and an optional
 * button, inflated from a layout. Attributes are read into fields first by initParams, then
 * applied to the inflated views by initView, so the two must run in that order. Later calls swap
 * the text, image or button, and setContentState pairs a message with the no-data image.
 */
package com.lanlatro.epark.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlatro.epark.R;

public class ListNoDataView extends LinearLayout {
    private ImageView messageImg;
    private TextView contentTx, descTx;
    private Button btnEmpty;
    private int bitmapNoData, bitmapFail, bitmapNoNet;
    public static final int FLAG_IMG_TYPE_NO_DATA = 1;
    public static final int FLAG_IMG_TYPE_FAIL_DATA = 2;
    public static final int FLAG_IMG_TYPE_NO_NET = 3;
    private boolean diffColor;
    private int topDistance;
    private float contentSize, contentDescSize;
    private int contentColor, contentDescColor;
    /**
     * content holds the main text only when set from attributes or by setContent with isAdd true;
     * getContentStr returns this field.
     */
    public String content, contentDesc;

    public ListNoDataView(Context context) {
        super(context);
        initParams(context, null);
        initView(context);
    }

    public ListNoDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initParams(context, attrs);
        initView(context);
    }

    public ListNoDataView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initParams(context, attrs);
        initView(context);
    }

    public void initParams(Context context, AttributeSet attrs) {
        // attrs is null for the single-argument constructor; every read below then returns its
        // fallback.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.List_No_Data);
        bitmapNoData = ta.getResourceId(9, R.mipmap.blank_no_record);
        bitmapFail = ta.getResourceId(8, R.mipmap.blank_no_record);
        bitmapNoNet = ta.getResourceId(10, R.mipmap.blank_no_record);
        content = ta.getString(5);
        contentDesc = ta.getString(1);
        diffColor = ta.getBoolean(6, false);
        topDistance = ta.getDimensionPixelSize(7, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 74, getResources().getDisplayMetrics()));
        // -1 marks a size or color as unset; initView then keeps the layout's own value.
        contentSize = ta.getDimension(4, -1f);
        contentDescSize = ta.getDimension(3, -1f);
        contentColor = ta.getColor(0, -1);
        contentDescColor = ta.getColor(2, -1);
        ta.recycle();

    }

    public void initView(Context context) {
        ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_no_list_data, this);
        messageImg = (ImageView) findViewById(R.id.no_data_img);
        contentTx = (TextView) findViewById(R.id.no_data_content);
        descTx = (TextView) findViewById(R.id.no_data_desc);
        btnEmpty = (Button) findViewById(R.id.btn_empty_submit);
        // A resource id of 0 is skipped, so the layout's own image stays.
        if (bitmapNoData != 0) {
            messageImg.setImageResource(bitmapNoData);
        }
        contentTx.setText(TextUtils.isEmpty(content) ? "" : content);
        descTx.setText(TextUtils.isEmpty(contentDesc) ? "" : contentDesc);

        // The plain LayoutParams here is LinearLayout.LayoutParams, inherited from the superclass,
        // so the image's parent must be a LinearLayout. The top margin defaults to 74dp.
        LayoutParams params = (LayoutParams) messageImg.getLayoutParams();
        params.topMargin = topDistance;
        messageImg.setLayoutParams(params);

        if (contentSize != -1) contentTx.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentSize);
        if (contentDescSize != -1) descTx.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentDescSize);
        if (contentColor != -1) contentTx.setTextColor(contentColor);
        if (contentDescColor != -1) descTx.setTextColor(contentDescColor);
        // Applied after contentColor, so when diffColor is true main_content_color wins over any
        // color from attributes.
        if (diffColor) {
            contentTx.setTextColor(getResources().getColor(R.color.main_content_color));
        }
    }

    public String getContentStr() {
        return content;
    }

    /**
     * With isAdd false the text is shown but not stored, so getContentStr still returns the
     * earlier value.
     */
    public void setContent(String content, boolean isAdd) {
        if (isAdd) {
            this.content = content;
        }
        contentTx.setText(content);
    }

    public void setContent(String content) {
        setContent(content, false);
    }

    public void setContentDesc(String desc) {
        descTx.setText(desc);
    }

    public void setImg(int id) {
        messageImg.setImageResource(id);
    }

    /**
     * Always shows the button. An empty label keeps the current text, and a null listener keeps
     * any click listener set before.
     */
    public void setBtnClick(String btnStr, OnClickListener listener) {
        if (!TextUtils.isEmpty(btnStr)) {
            btnEmpty.setText(btnStr);
        }
        btnEmpty.setVisibility(VISIBLE);
        if (listener != null) {
            btnEmpty.setOnClickListener(listener);
        }
    }

    public Button getBtnEmpty() {
        return btnEmpty;
    }

    /**
     * Only FLAG_IMG_TYPE_NO_DATA changes the image; other flags change just the text and leave the
     * image as it was.
     */
    public void setContentState(int flag, String message) {
        contentTx.setText(message);
        if (FLAG_IMG_TYPE_NO_DATA == flag) {
            messageImg.setImageResource(bitmapNoData);
        }

    }

}
