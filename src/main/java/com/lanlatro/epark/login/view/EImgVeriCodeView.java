/*
 * Wraps an inflated layout holding an entry field and a ValidationCode image, and compares what
 * the user typed with the image's current code. Callers attach a TextWatcher to the field and can
 * use setBtnState to enable or disable a button from the comparison. The mix setters only forward
 * to the image view.
 */
package com.lanlatro.epark.login.view;

import android.content.Context;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlatro.epark.R;

public class EImgVeriCodeView extends RelativeLayout {

    ValidationCode imgVeriCode;
    View rlImagVeriCode;
    TextView txVeriCode;

    public EImgVeriCodeView(Context context) {
        super(context);
        init(context);
    }

    public EImgVeriCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EImgVeriCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflates the layout with this view as parent, so the child lookups below must come after the
     * inflate; the casts fail if the layout's ids point at other view types.
     */
    private void init(Context context) {
        inflate(context, R.layout.include_img_veri_code, this);
        rlImagVeriCode = findViewById(R.id.rl_img_veri_code);
        txVeriCode = (TextView) findViewById(R.id.tx_img_veri_code);
        imgVeriCode = (ValidationCode) findViewById(R.id.validation_code);
    }

    public void addTextWatcher(TextWatcher textWatcher) {
        txVeriCode.addTextChangedListener(textWatcher);
    }

    /**
     * 函数功能说明：图片验证码比较结果
     *
     * @param hasImgCodeFun 是否已经开启了图片验证码功能
     */
    public boolean getImgVeriResult(boolean hasImgCodeFun) {
        // Starts true, so with the feature off the result is always a match. With it on, the input
        // is trimmed but the code is not, and equals is case-sensitive: " 123456 " matches
        // "123456", and an empty entry never matches.
        boolean isSameVeriCode = true;
        if (hasImgCodeFun) {
            String strInputImgCode = txVeriCode.getText().toString().trim();
            String strImgCode = imgVeriCode.getCodeString();
            if (TextUtils.isEmpty(strInputImgCode) || TextUtils.isEmpty(strImgCode)) {
                isSameVeriCode = false;
            } else {
                if (!strInputImgCode.equals(strImgCode)) {
                    isSameVeriCode = false;
                }
            }
        }
        return isSameVeriCode;
    }

    /**
     * 函数功能说明：设置按钮可点击或不可点击
     *
     * @param hasImgCodeFun 是否已经开启了图片验证码功能
     * @param tx            按钮控件，用于更新它的状态
     */
    public void setBtnState(boolean hasImgCodeFun, TextView tx) {
        // The button's enabled state mirrors getImgVeriResult, so with the feature off it is
        // always enabled.
        if (getImgVeriResult(hasImgCodeFun)) {
            tx.setEnabled(true);
        } else {
            tx.setEnabled(false);
        }
    }

    public void setMixPath(boolean hasMixPath) {
        imgVeriCode.setMixPath(hasMixPath);
    }

    public void setMixPoint(boolean hasMixPoint) {
        imgVeriCode.setMixPoint(hasMixPoint);
    }

}
