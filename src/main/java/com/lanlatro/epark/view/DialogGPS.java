/*
 * Shows a prompt dialog with a message, an optional image and confirm and cancel buttons. The
 * layout is set in onCreate, but the views are looked up and wired in onStart, so listeners given
 * earlier are kept in fields and applied then, while button text set before onStart is lost. When
 * the cancel button reports it has gone, the dialog switches to a one-button look with a
 * left-aligned message. Releasing the back key is consumed.
 */
package com.lanlatro.epark.view;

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

public class DialogGPS extends Dialog {

    private Prompt_Button btnSub;
    private Prompt_Button btnCal;
    private View.OnClickListener subListener;
    private View.OnClickListener calListener;
    Context context;
    private View onlyOneView;
    private TextView tvMsg;

    public DialogGPS(Context context)
    {
        super(context, R.style.CustomProgressDialog);
        this.context = context;
    }
    
    public DialogGPS(Context context, int theme)
    {
        super(context, R.style.CustomProgressDialog);
        this.context = context;
    }

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_gps);
    }

    protected void onStart()
    {
        super.onStart();
        // Runs on every start, so each show looks the views up again and reapplies the stored
        // listeners.
        initView();
    }

    private void initView(){
        View promptView = findViewById(R.id.prompt_layout);
        AppUiUtil.setViewsWith(context, 0.9, promptView);
        onlyOneView = findViewById(R.id.only_one_button);
        tvMsg = (TextView) findViewById(R.id.prompt_text);
        initBtn();
    }

    private void initBtn() {
        btnSub = (Prompt_Button) findViewById(R.id.prompt_sub);
        btnCal = (Prompt_Button) findViewById(R.id.prompt_cal);
        if (subListener != null) {
            btnSub.setOnClickListener(subListener);
        }
        if (calListener != null) {
            btnCal.setOnClickListener(calListener);
        }
        // The callback shows the only_one_button view and moves the message left, with margins of
        // 66dp left, 20dp right and 20dp bottom, each converted to pixels.
        btnCal.setButtonGoneListener(new Prompt_Button.ButtonGoneListener() {
            @Override
            public void cancelGoneCallBack() {
                onlyOneView.setVisibility(View.VISIBLE);
                tvMsg.setGravity(Gravity.LEFT);
                // The cast needs the message's parent to be a LinearLayout, or this throws
                // ClassCastException.
                LinearLayout.LayoutParams lp= (LinearLayout.LayoutParams) tvMsg.getLayoutParams();
                lp.gravity=Gravity.LEFT;
                lp.rightMargin= DataFormatUtil.setDip2px(getContext(),20);
                lp.leftMargin=DataFormatUtil.setDip2px(getContext(),66);
                lp.bottomMargin=DataFormatUtil.setDip2px(getContext(),20);
                tvMsg.setLayoutParams(lp);
            }
        });
    }

    public void setButtonComfomOnClickListener(View.OnClickListener lis) {
        // If called before the dialog has started, the listener is kept and applied in initBtn.
        subListener = lis;
        if (btnSub != null) {
            btnSub.setOnClickListener(lis);
        }
    }

    /**
     * Kept like the confirm listener, so initBtn can apply it if the button does not exist yet.
     */
    public void setButtonCancelOnClickListener(View.OnClickListener lis){
        calListener = lis;
        if (btnCal != null) {
            btnCal.setOnClickListener(lis);
        }
    }

    /**
     * Works only after onStart has looked up the button; the text is not kept, so an earlier call
     * is lost.
     */
    public void setCancleStr(String contant) {
        if (btnCal != null) {
            btnCal.setText(contant);
        }
    }

    public void setOkStr(String contant) {
        if (btnSub != null) {
            btnSub.setText(contant);
        }
    }

    /**
     * Looks the view up itself instead of using the field, so it works once onCreate has set the
     * content view, even before onStart.
     */
    public void setProgressMsg(String strMessage)
    {
        TextView tvMsg = (TextView)findViewById(R.id.prompt_text);

        if (tvMsg != null){
            tvMsg.setText(strMessage);
        }
    }

    /**
     * Only the right_icon drawable is applied and any other id leaves the image unchanged; needs
     * the content view from onCreate, or img is null and this throws.
     */
    public void setProgressIMG(int id) {
        ImageView img = (ImageView) findViewById(R.id.prompt_img);
        if(id == R.drawable.right_icon)
            img.setImageResource(id);
    }

    /**
     * For the back key this returns true without calling super, so the default handling that would
     * cancel the dialog never runs; other keys go to super.
     */
    public boolean onKeyUp(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK){
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

}
