/*
 * Shows a cancelable promotion dialog with the promotion as text or as a remote image and, when
 * the promotion allows sharing, a grid of two WeChat share targets. onStart builds the target list
 * before the views, because initRv reads that list to decide whether the grid is shown. Tapping a
 * target sets up the shared IWXAPI once and loads the share picture. From the loader callback it
 * builds a webpage message with a 150x150 thumbnail, sends it and caches promoParams. promoParams
 * collects the entry type and refid in the constructor, the source type on click and the share URL
 * at send time, so the cached object holds all four.
 */
package com.lanlatro.epark.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cache.ecar.com.ecarcache.ACache;

import com.lanlatro.epark.ParkApplication;
import com.lanlatro.epark.R;
import com.lanlatro.epark.parking.adapter.rv.recharge.RechargeShareAdapterForRv;
import com.lanlatro.epark.parking.entity.ShareLogoInfo;
import com.lanlatro.epark.publics.helper.listener.ItemClickListenerForRv;
import com.lanlatro.epark.publics.helper.mvp.bean.PromoParams;
import com.lanlatro.epark.publics.helper.mvp.bean.ResPromotionEntity;
import com.lanlatro.epark.publics.http.utils.MajorEx;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.ImageLoaderUtils;
import com.lanlatro.epark.util.TagUtil;
import com.lanlatro.epark.wxapi.WXPayEntryBaseActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import urils.lanlatro.com.ecarutils.Utils.Util;

/**
 * 描述: 赠券分享
 */

public class ShareRechargeDialog extends Dialog implements View.OnClickListener {

    /**
     * Both static fields are shared by every dialog instance: the first share fills them from its
     * entity, and later dialogs reuse them because initShareObj only runs its body while iwxApi is
     * null.
     */
    public static String APP_ID = "";
    public static IWXAPI iwxApi;

    /**
     * Kept for views, resources, navigation and the image loader; onDestroy sets it to null.
     */
    private Activity context;
    private List<ShareLogoInfo> logoInfoList;
    ////////////////////////控件处理
    private RecyclerView rv;
    private MultiItemTypeAdapter adapterForRv;
    private View llTxRoot;
    private TextView txPromoResult;
    private ImageView ivPromo, ivPromoCancel;
    private View layoutPanel;
    private TextView txShareTipTitle, txShareTipContent;
    ////////////////////////
    private ResPromotionEntity resPromotionEntity;
    /**
     * Created once per dialog and mutated in place by the constructor, onCusItemClick,
     * toShareWebPage and setPromoEntity, then written to the cache after each send.
     */
    private PromoParams promoParams;

    public ShareRechargeDialog(Activity context, ResPromotionEntity data, String commeType) {
        this(context, R.style.CustomProgressDialog, data, commeType);
    }

    public ShareRechargeDialog(Activity context, int themeResId, ResPromotionEntity resPromotionEntity, String commeType) {
        super(context, R.style.CustomProgressDialog);
        this.context = context;
        this.resPromotionEntity = resPromotionEntity;

        promoParams = new PromoParams();
        promoParams.sharetype = commeType;//记录入口
        // refid is copied here, so a later entity swap must go through setPromoEntity to keep it
        // in sync.
        promoParams.refid = resPromotionEntity.refid;
    }

    /**
     * Builds, configures and shows the dialog in one call; show() runs onCreate and onStart, so
     * the caller gets a dialog that is already filled.
     */
    public static ShareRechargeDialog createDialog(Activity context, ResPromotionEntity data, String commeType) {
        ShareRechargeDialog shareRechargeDialog = new ShareRechargeDialog(context, data, commeType);
        shareRechargeDialog.setCanceledOnTouchOutside(true);
        shareRechargeDialog.setCancelable(true);
        shareRechargeDialog.show();
        return shareRechargeDialog;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share_recharge);
    }

    protected void onStart() {
        super.onStart();
        // initData must come first: initRv inside initView checks logoInfoList, and with the list
        // still null the grid would be hidden.
        initData();
        initView();
    }

    private void initView() {
        final View promptView = findViewById(R.id.ll_dialog_share_recharge_root);
        AppUiUtil.setViewsWith(context, 0.78, promptView);

        layoutPanel = findViewById(R.id.dialog_share_panel);
        rv = (RecyclerView) findViewById(R.id.rv_share_recharge);

        llTxRoot = findViewById(R.id.ll_tx_root);
        txPromoResult = (TextView) findViewById(R.id.tx_promo_result);

        txShareTipTitle = (TextView) findViewById(R.id.tx_share_tip_title);
        txShareTipContent = (TextView) findViewById(R.id.tx_share_tip_content);

        ivPromo = (ImageView) findViewById(R.id.iv_promo);
        ivPromoCancel = (ImageView) findViewById(R.id.iv_promo_cancel);
        // The cancel icon always closes the dialog, but the promo image only gets a click listener
        // in the picture branch of initPicOrTx.
        ivPromoCancel.setOnClickListener(this);
        initPicOrTx();

        initRv();

        if ("luoyang".equals("nanjing")) {
            verdictOnlyImageView();
        }

    }

    private void verdictOnlyImageView() {
        View onlyView = null;
        if (layoutPanel instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) layoutPanel;
            for (int i = 0; i < vg.getChildCount(); i++) {
                View childAt = vg.getChildAt(i);
                if (childAt.getVisibility() == View.VISIBLE) {
                    if (onlyView != null) {
                        onlyView = null;
                        break;
                    }
                    onlyView = childAt;
                }
            }
        }

        if (onlyView != null && onlyView.equals(ivPromo)) {
            layoutPanel.setBackgroundColor(0x00000000);
        }

    }

    private DisplayImageOptions imageLoaderOption;

    private void initPicOrTx() {
        // Both areas start hidden, so an entity that is neither text nor picture shows neither;
        // the text area is INVISIBLE rather than GONE, so it still takes its space.
        ivPromo.setVisibility(View.GONE);
        llTxRoot.setVisibility(View.INVISIBLE);
        //文字
        if (resPromotionEntity.isTxContent()) {
            txShareTipContent.setText(MajorEx.getNotEmptyStr(resPromotionEntity.sharedesc));
            txPromoResult.setText(MajorEx.getNotEmptyStr(resPromotionEntity.localPromoresult));

            ivPromo.setVisibility(View.GONE);
            llTxRoot.setVisibility(View.VISIBLE);
        }
        //图片
        else if (resPromotionEntity.isPicContent()) {
            AppFunctionUtil.initImageLoader(ParkApplication.getInstance());
            // Both loader caches are cleared before display, so the picture is fetched again from
            // picurl instead of reusing a cached copy.
            ImageLoader.getInstance().clearMemoryCache();
            ImageLoader.getInstance().clearDiskCache();
            imageLoaderOption = AppFunctionUtil.getImageLoaderOption();
            ImageLoader.getInstance().displayImage(resPromotionEntity.picurl, ivPromo, imageLoaderOption);

            ivPromo.setVisibility(View.VISIBLE);
            llTxRoot.setVisibility(View.GONE);

            ivPromo.setOnClickListener(this);
        }
        // The title row is shown only for a non-empty localPromoShareTitle; otherwise it is
        // removed from the layout.
        if (!TextUtils.isEmpty(resPromotionEntity.localPromoShareTitle)) {
            txShareTipTitle.setText(MajorEx.getNotEmptyStr(resPromotionEntity.localPromoShareTitle));
            txShareTipTitle.setVisibility(View.VISIBLE);
        } else {
            txShareTipTitle.setVisibility(View.GONE);
        }
    }

    /**
     * Both actions use hide() rather than dismiss(), so the same instance stays usable and can be
     * refreshed through setPromoEntity.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_promo_cancel:
                hide();
                break;
            case R.id.iv_promo:
                AppFunctionUtil.toSwithPage(context, resPromotionEntity);
                hide();
                break;
        }


    }

    private void initData() {

        // When sharing is not allowed the list is left null and initRv hides the grid.
        logoInfoList = null;
        // Each entry carries a logo flag, 1 or 2, which onCusItemClick uses to choose the WeChat
        // scene and source type.
        if (resPromotionEntity.isCanShare()) {
            logoInfoList = new ArrayList<>();
            logoInfoList.add(
                    new ShareLogoInfo(1,
                            "朋友圈",
                            R.drawable.public_share_ic_circle));
            logoInfoList.add(
                    new ShareLogoInfo(2,
                            "微信好友",
                            R.drawable.public_share_ic_friends));
        }

    }

    private void initRv() {
        if (logoInfoList == null || logoInfoList.isEmpty()) {
            rv.setVisibility(View.GONE);
        } else {
            // Three columns with two entries leaves the third cell of the row empty.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
            rv.setLayoutManager(gridLayoutManager);
            adapterForRv = new RechargeShareAdapterForRv(context, logoInfoList);
            rv.setAdapter(adapterForRv);

            setItemShareClick();
        }
    }

    /**
     * The click position indexes logoInfoList directly, which holds because the adapter was built
     * from that same list.
     */
    private void setItemShareClick() {
        adapterForRv.setOnItemClickListener(new ItemClickListenerForRv() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                super.onItemClick(view, holder, position);
                onCusItemClick(position);
            }
        });
    }

    /**
     * Flag 1 goes to WeChat scene 1 (moments) with sourcetype "2"; flag 2 goes to scene 0 (chat)
     * with sourcetype "1". sourcetype is set before the image load starts, so it is in place
     * when promoParams is cached.
     */
    public void onCusItemClick(int position) {
        initShareObj();
        ShareLogoInfo logoInfo = logoInfoList.get(position);
        if (logoInfo.logo_flag == 1) {//微信朋友圈
            // The static flag records on WXPayEntryBaseActivity which target was chosen, before
            // the request is sent.
            WXPayEntryBaseActivity.isShareFriend = false;
            promoParams.sourcetype = "2";
            getWxSharePic(1, position);
        } else if (logoInfo.logo_flag == 2) {//微信好友
            WXPayEntryBaseActivity.isShareFriend = true;
            promoParams.sourcetype = "1";
            getWxSharePic(0, position);
        }
        // The dialog hides at once, while the share finishes later in the image loader callback.
        hide();
    }

    /**
     * 初始化微信分享
     */
    private void initShareObj() {
        if (iwxApi == null) {
            // The app id comes from the first entity that triggers a share.
            APP_ID = resPromotionEntity.getWeixinappid();
            iwxApi = WXAPIFactory.createWXAPI(getContext(), APP_ID, true);
            iwxApi.registerApp(APP_ID);
        }
    }

    /**
     * 微信好友或朋友圈
     */
    private void getWxSharePic(final int shareType, int postion) {

        // Success and failure both end in a send, failure with a null bitmap that is swapped for
        // the launcher icon; a cancelled load only shows a toast and sends nothing.
        ImageLoaderUtils.loadImage(context, resPromotionEntity.sharepic, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                toShareWebPage(null, shareType);

            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                toShareWebPage(loadedImage, shareType);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                TagUtil.showToast("onLoadingCancelled");
            }
        });
    }

    // 发送请求，将微信分享信息发送出去
    private void toShareWebPage(Bitmap loadedImage, int shareType) {

        WXWebpageObject webPage = new WXWebpageObject();
        webPage.webpageUrl = resPromotionEntity.shareurl;
        // Stored so the cached promoParams also holds the shared URL.
        promoParams.sharUrl = resPromotionEntity.shareurl;//本地处理用

        WXMediaMessage msg = new WXMediaMessage(webPage);
        msg.title = resPromotionEntity.sharetitle;
        // The description is set only when sharedesc is non-empty; the title is copied as is.
        if (!TextUtils.isEmpty(resPromotionEntity.sharedesc)) {
            msg.description = resPromotionEntity.sharedesc;
        }

        loadedImage =
                loadedImage == null ?
                        BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher) :
                        loadedImage;
        // The thumbnail is always stretched to exactly 150x150, whatever the source aspect ratio.
        Bitmap thumbBitmap = Bitmap.createScaledBitmap(loadedImage, 150, 150, true);
        msg.thumbData = Util.bmpToByteArray(thumbBitmap, true);


        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // transaction用于唯一标识一个请求
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        // 0: 聊天界面, 1: 朋友圈
        req.scene = shareType;

        // iwxApi is set here because onCusItemClick calls initShareObj before starting the image
        // load.
        iwxApi.sendReq(req);

        ACache aCache = ACache.get(context);
        // Written after the request is sent; each share overwrites the same key.
        aCache.put("RX_SHARE_INIt_DATA", promoParams);
    }

    private String buildTransaction(final String type) {
        // A null type yields only the millisecond timestamp.
        return (type == null) ? String.valueOf(System.currentTimeMillis())
                : type + System.currentTimeMillis();
    }

    /**
     * Not a Dialog lifecycle callback, so the owner must call it; it hides a showing dialog and
     * drops the activity reference.
     */
    public void onDestroy() {
        if (isShowing()) {
            hide();
        }
        context = null;
    }

    /**
     * 有未处理的，就重新设置
     */
    public void setPromoEntity(ResPromotionEntity promoEntity) {
        resPromotionEntity = promoEntity;
        // Only refid is refreshed; the entry type set in the constructor stays.
        promoParams.refid = promoEntity.refid;
    }

}
