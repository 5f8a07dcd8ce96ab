/*
 * Shows the payment result with a countdown that leaves the screen on its own, an optional ad
 * banner and, after a fresh payment, a share prompt. PayResultPresenter is asked to leave, to
 * check for a share offer and to load banners. PromotionPresenter, registered through addOtherPs,
 * acts on share-success events. The PayResultInfo, fromPay and refid extras are read in initData
 * and used later by initView and showShareDialog. The share dialog held in mPubDialogHelper
 * decides how the countdown ends and whether showShareDialog builds a new dialog or reshows the
 * old one.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.bumptech.glide.Glide;
import com.lanlatro.epark.R;
import com.lanlatro.epark.mine.ui.activity.WebViewActivity;
import com.lanlatro.epark.parking.entity.JZImageEntity;
import com.lanlatro.epark.parking.entity.PayResultInfo;
import com.lanlatro.epark.parking.interfaces.PayResultContract;
import com.lanlatro.epark.parking.presenter.PayResultPresenter;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.helper.mvp.bean.ResPromotionEntity;
import com.lanlatro.epark.publics.helper.mvp.presenter.PromotionPresenter;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.view.PayResultView;
import com.lanlatro.epark.view.dialog.ShareRechargeDialog;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import rxbus.ecaray.com.rxbuslib.rxbus.RxBusReact;

/***********
 * 缴费结果
 ******/
public class PayResultCountDownActivity extends BasisActivity<PayResultPresenter> implements
        PayResultContract.IViewSub, View.OnClickListener
{
    @BindView(R.id.pay_state_data)
    PayResultView payView;
    private PayResultInfo payResultInfo;//缴费结果
    /**
     * Only a true "fromPay" extra triggers the share check after a successful payment; a missing
     * extra counts as false.
     */
    private boolean comFromPay;
    private String refid;

    @BindView(R.id.adimage)
    Banner adimage;
    /**
     * Reused on every banner load: it is cleared and refilled with the current list's image URLs.
     */
    List<String> imageurl = new ArrayList<>();
    ImageLoader mImageLoader;
    private PromotionPresenter promotionPresenter;

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_pay_result_count_down;
    }

    @Override
    public void initPresenter()
    {
        mPresenter = new PayResultPresenter(this, this, null);
        promotionPresenter = new PromotionPresenter(mContext, this, null);
        addOtherPs(promotionPresenter);
    }

    @Override
    protected void initData()
    {
        payResultInfo = (PayResultInfo) getIntent().getSerializableExtra("PayResultInfo");
        comFromPay = getIntent().getBooleanExtra("fromPay", false);
        refid = getIntent().getStringExtra("refid");
    }

    @Override
    protected void onResume() {
        super.onResume();
        if ("jingzhou".equals("nanjing")) {
            mPresenter.getAPPParkBannerList();
        }
    }

    @Override
    public void initView()
    {
        AppUiUtil.initTitleLayout("支付结果", mContext, this);

        String recordName = "缴费记录";
        if (payResultInfo !=null && payResultInfo.payState)
        {
            payView.setContent("支付成功");
            payView.setContentDesc("您可以到中" + recordName + "查看停车数据");
            payView.setImg(R.drawable.scan_pay_status_ic_pay_succeed);
            payView.setBtnSureClick("确认", this);
            // countdown is in seconds and is multiplied as a long, so 30 gives 30000 ms and large
            // values cannot overflow int arithmetic.
            payView.setCountDownTime(payResultInfo.countdown * 1000L, new CountdownView.OnCountdownEndListener()
            {
                @Override
                public void onEnd(CountdownView cv)
                {
                    //此处倒计时结束了返回
                    if (mPubDialogHelper.getShareDialog() == null)
                    {
                        // With no share dialog ever created, the presenter handles leaving;
                        // otherwise the screen finishes directly with result code -1, which is
                        // Activity.RESULT_OK.
                        toBack();
                    } else
                    {
                        mContext.setResult(-1);
                        mContext.finish();
                    }
                }
            });
            payView.setCountDownContent(payResultInfo.payTips);

            if (comFromPay)
            {
                // Posting defers the share check until after the current UI pass, so it runs once
                // the result view has been set up.
                payView.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        mPresenter.checkShareDialog();
                    }
                });
            }

        } else
        {
            payView.setContent("支付失败");
            payView.setContentDesc("您可以重新尝试，如仍然支付失败请拨打客服电话");
            payView.setImg(R.drawable.scan_pay_status_ic_pay_failure);
            // A null payResultInfo also lands in this failure branch, so a missing extra shows the
            // failure screen instead of crashing.
            payView.setBtnClick("", this);
        }

        initRxbus();
    }

    private void setCountDownTips()
    {

    }

    @Override
    public void onBackPressed()
    {
        toBack();
    }

    @Override
    @OnClick({R.id.back_btn, R.id.btn_empty_submit, R.id.btn_pay_resutl_submit})
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.back_btn:
            case R.id.btn_empty_submit:
            case R.id.btn_pay_resutl_submit:
                toBack();
                break;
        }
    }

    /**
     * Receives ResPromotionEntity events sent with the tag "RX_FLAG_AUTO_PAY" and lets
     * PromotionPresenter act on them using this screen's dialog helper.
     */
    @RxBusReact(clazz = ResPromotionEntity.class, tag = "RX_FLAG_AUTO_PAY")
    public void handleAutoPayShareSucc(ResPromotionEntity resPromotionEntity)
    {
        promotionPresenter.handleAutoPayShareSucc(mPubDialogHelper, resPromotionEntity);
    }


    private void toBack()
    {
        mPresenter.toBack();
    }




    @Override public void onLoadADSuccess(final List<JZImageEntity> list) {
        adimage.setVisibility(View.VISIBLE);
        imageurl.clear();
        for (int i = 0; i < list.size(); i++) {
            Log.e("onLoadADSuccess: ", list.get(i).imageurl);
            imageurl.add(list.get(i).imageurl);
        }
        adimage.setImages(imageurl);
        // The loader is created on the first successful load and then kept, so later loads reuse
        // the same Glide-backed loader; each image is stretched to fill its view.
        if (null == mImageLoader) {
            mImageLoader = new ImageLoader() {
                @Override
                public void displayImage(Context context, Object path, ImageView imageView) {
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    Glide.with(context).load(path).into(imageView);
                }
            };
        }
        adimage.setImageLoader(mImageLoader);
        // Slides advance every 3000 ms. Tapping a slide opens its detailurl in WebViewActivity,
        // and a slide with a null detailurl does nothing. The click reads the list passed in, so
        // positions line up with the URLs set above.
        adimage.setDelayTime(3000).setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                if (list.get(position).detailurl != null)
                    WebViewActivity.to(mContext, list.get(position).detailurl, "", true, true, true);
            }
        }).start();
    }

    @Override public void onLoadADError() {
        adimage.setVisibility(View.GONE);
    }

    @Override public void showShareDialog(ResPromotionEntity resPromotionEntity) {
        // The first call fills in the local share texts and refid, with a null or empty refid
        // becoming "", then creates the dialog and stores it in the helper. Later calls only
        // reshow that stored dialog and ignore the entity passed in.
        if (null == mPubDialogHelper.getShareDialog()) {
            resPromotionEntity.localPromoresult = "缴费成功";
            resPromotionEntity.displaycontenttype = "1";
            resPromotionEntity.localPromoShareTitle = "分享给好友";
            resPromotionEntity.displaycontent = resPromotionEntity.sharetitle;
            resPromotionEntity.refid = TextUtils.isEmpty(refid) ? "" : refid;
            ShareRechargeDialog dialog = ShareRechargeDialog.createDialog(mContext, resPromotionEntity, "3");
            mPubDialogHelper.setShareDialog(dialog);
        } else {
            mPubDialogHelper.getShareDialog().show();
        }
    }
}
