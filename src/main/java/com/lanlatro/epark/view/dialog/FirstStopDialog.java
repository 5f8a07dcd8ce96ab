/*
 * Shows one promotion, either as a single image or as a title, body and button text, chosen by the
 * entity's isPicContent flag. The dialog appears through createDialog, and onStart binds the views
 * and fills them from the stored entity each time it starts. Tapping the image or the button hands
 * the entity and the Activity to AppFunctionUtil.toSwithPage and then dismisses the dialog. The
 * cancel view only dismisses. The host can call onDestroy to close the dialog if it is still
 * showing.
 */
package com.lanlatro.epark.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlatro.epark.ParkApplication;
import com.lanlatro.epark.R;
import com.lanlatro.epark.publics.helper.mvp.bean.ResPromotionEntity;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class FirstStopDialog extends Dialog implements View.OnClickListener{

    private TextView txTitle;
    private TextView txContent;
    private TextView txButton;
    private ImageView ivImage;
    private View layout;
    private ResPromotionEntity resPromotionEntity;

    private Activity context;

    /**
     * The Activity is kept because the navigation call in onClick needs it.
     */
    public FirstStopDialog(@NonNull Activity context, ResPromotionEntity resPromotionEntity) {
        super(context, R.style.CustomProgressDialog);
        this.context=context;
        this.resPromotionEntity=resPromotionEntity;
    }

    /**
     * Builds the dialog, lets back and outside touches cancel it, and shows it at once, so the
     * caller gets an instance that is already visible.
     */
    public static FirstStopDialog createDialog(Activity context, ResPromotionEntity resPromotionEntity){
        FirstStopDialog mFirstStopDialog = new FirstStopDialog(context,resPromotionEntity);
        mFirstStopDialog.setCanceledOnTouchOutside(true);
        mFirstStopDialog.setCancelable(true);
        mFirstStopDialog.show();
        return mFirstStopDialog;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_first_stop);

    }

    /**
     * onStart runs on every show, so the views are looked up and filled again from the same entity
     * each time.
     */
    @Override
    protected void onStart() {
        super.onStart();
        initView();
        initData();
    }

    private void initView() {
        layout = findViewById(R.id.first_stop_layout);
        txTitle = (TextView) findViewById(R.id.first_stop_title);
        txContent = (TextView) findViewById(R.id.first_stop_content);
        txButton = (TextView) findViewById(R.id.first_stop_button);
        ivImage = (ImageView) findViewById(R.id.first_stop_image);
        ivImage.setOnClickListener(this);
        txButton.setOnClickListener(this);
        findViewById(R.id.first_stop_cancel).setOnClickListener(this);

        // Both areas start hidden, and initData then reveals exactly one of them.
        ivImage.setVisibility(View.GONE);
        layout.setVisibility(View.INVISIBLE);
    }

    private void initData() {
        ivImage.setVisibility(View.GONE);
        layout.setVisibility(View.INVISIBLE);

        if (resPromotionEntity.isPicContent()){
            // Both image caches are cleared before loading, so the picture is fetched again rather
            // than served from a cached copy.
            AppFunctionUtil.initImageLoader(ParkApplication.getInstance());
            ImageLoader.getInstance().clearMemoryCache();
            ImageLoader.getInstance().clearDiskCache();
            DisplayImageOptions imageLoaderOption = AppFunctionUtil.getImageLoaderOption();
            ImageLoader.getInstance().displayImage(resPromotionEntity.picurl, ivImage, imageLoaderOption);

            layout.setVisibility(View.INVISIBLE);
            ivImage.setVisibility(View.VISIBLE);
        }else{
            // Null fields become empty text, except the button label, which falls back to "确认".
            txTitle.setText(resPromotionEntity.title==null?"":resPromotionEntity.title);
            txContent.setText(resPromotionEntity.content==null?"":resPromotionEntity.content);
            txButton.setText(resPromotionEntity.buttonvalue==null?"确认":resPromotionEntity.buttonvalue);

            ivImage.setVisibility(View.GONE);
            layout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.first_stop_button:
            case R.id.first_stop_image:
                AppFunctionUtil.toSwithPage(context,resPromotionEntity);
                // falls through to dismiss
            case R.id.first_stop_cancel:
                dismiss();
                break;
        }
    }

    /**
     * Does nothing when the dialog is already closed.
     */
    public void onDestroy(){
        if(isShowing()){
            dismiss();
        }
    }

}
