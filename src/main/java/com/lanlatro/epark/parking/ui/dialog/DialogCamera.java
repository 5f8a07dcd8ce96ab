/*
 * Shows a custom prompt dialog with a message, an optional image and confirm and cancel buttons,
 * and it swallows the back key. Views are looked up in onStart rather than onCreate, so the button
 * setters below need the dialog to have been shown at least once. When the cancel button reports
 * through its ButtonGoneListener, the layout switches to a single-button form.
 */
package com.lanlatro.epark.parking.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.DataFormatUtil;
import com.lanlatro.epark.view.Prompt_Button;

/**
 * The context is kept in a field so that initView can pass it to AppUiUtil.
 */
public class DialogCamera extends Dialog {
    private Prompt_Button btnSub;
    private Prompt_Button btnCal;
    private TextView tvMsg;
    private View onlyOneView;
    Context context;
    public DialogCamera(Context context) {
        super(context, R.style.CustomProgressDialog);
        this.context = context;
    }

    /**
     * The theme argument is not used, so both constructors apply R.style.CustomProgressDialog.
     */
    public DialogCamera(Context context, int theme) {
        super(context, R.style.CustomProgressDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_camera);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // initView runs on every start, so each show binds the views again and sets the cancel
        // button's gone listener again.
        initView();
    }

    private void initView() {

        View promptView = findViewById(R.id.prompt_layout);
        // Passes the prompt container to AppUiUtil.setViewsWith with a factor of 0.9.
        AppUiUtil.setViewsWith(context, 0.9, promptView);

        onlyOneView = findViewById(R.id.only_one_button);
        tvMsg = (TextView) findViewById(R.id.prompt_text);
        initBtn();

    }

    private void initBtn() {
        btnSub = (Prompt_Button) findViewById(R.id.prompt_sub);
        btnCal = (Prompt_Button) findViewById(R.id.prompt_cal);
        // When the cancel button signals it is gone, the only_one_button view is shown and the
        // message moves left. It gets 66 dp on the left and 20 dp on the right and bottom,
        // converted to pixels. The cast needs the message's parent to be a LinearLayout.
        btnCal.setButtonGoneListener(new Prompt_Button.ButtonGoneListener() {
            @Override
            public void cancelGoneCallBack() {
                onlyOneView.setVisibility(View.VISIBLE);
                tvMsg.setGravity(Gravity.LEFT);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvMsg.getLayoutParams();
                layoutParams.gravity = Gravity.LEFT;
                layoutParams.rightMargin = DataFormatUtil.setDip2px(getContext(), 20);
                layoutParams.leftMargin = DataFormatUtil.setDip2px(getContext(), 66);
                layoutParams.bottomMargin = DataFormatUtil.setDip2px(getContext(), 20);
                tvMsg.setLayoutParams(layoutParams);

            }
        });
    }

    /**
     * btnSub is set only in onStart, so calling this before the dialog is first shown throws a
     * NullPointerException. The cancel setter below behaves the same way.
     */
    public void setButtonComfomOnClickListener(android.view.View.OnClickListener listener) {
        this.btnSub.setOnClickListener(listener);
    }

    public void setButtonCancelOnClickListener(android.view.View.OnClickListener listener) {
        this.btnCal.setOnClickListener(listener);
    }

    /**
     * Before onStart the button is null, and the text is silently dropped.
     */
    public void setCancleStr(String str) {
        if (btnCal != null) {
            btnCal.setText(str);
        }
    }

    public void setOkStr(String str) {
        if (btnSub != null) {
            btnSub.setText(str);
        }
    }

    public void setProgressMsg(String strMessage) {
        // Looks the view up each time instead of using the field, so this works any time after
        // onCreate has set the content view.
        TextView tvMsg = (TextView) this.findViewById(R.id.prompt_text);
        if (tvMsg != null) {
            tvMsg.setText(strMessage);
        }
    }

    public void setProgressIMG(int id) {
        ImageView img = (ImageView) this.findViewById(R.id.prompt_img);
        // Only R.drawable.right_icon is applied; any other id leaves the image as it is.
        if (id == R.drawable.right_icon) {
            img.setImageResource(id);
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Returning true consumes the back key release, so Dialog's default handling, which would
        // cancel the dialog, never runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        } else {
            return super.onKeyUp(keyCode, event);
        }

    }

}
