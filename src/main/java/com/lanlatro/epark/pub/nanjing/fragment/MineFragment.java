/*
 * Builds the account screen: it inflates the layout, binds its views, fills the header and
 * counters, and sends taps to other screens or web pages. createContentView must run first,
 * because onActivityCreated, onResume and onClick all use the view fields it assigns. On each
 * resume, getData loads the avatar and masked phone and starts an auth-state request. When the
 * user is logged in, onResume also asks for the point total and the bought share month cards.
 * Every request gets a callback built around this fragment, and the pull-to-refresh listener gets
 * one too. Those objects hold this fragment and can reach its public views and lists. In onClick,
 * each row except the share and about rows first checks login and sends logged-out users to
 * LoginActivity.
 */
package com.lanlatro.epark.pub.nanjing.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.activity.AboutActivity;
import com.lanlatro.epark.pub.nanjing.activity.DevelopActivity;
import com.lanlatro.epark.pub.nanjing.activity.FeedbackActivity;
import com.lanlatro.epark.pub.nanjing.activity.FeedbackHistoryActivity;
import com.lanlatro.epark.pub.nanjing.activity.LoginActivity;
import com.lanlatro.epark.pub.nanjing.activity.MyAppointmentRecordActivity;
import com.lanlatro.epark.pub.nanjing.activity.MyCarListActivity;
import com.lanlatro.epark.pub.nanjing.activity.MyMonthCardTempActivity;
import com.lanlatro.epark.pub.nanjing.activity.MyOrderActivity;
import com.lanlatro.epark.pub.nanjing.activity.MyPointActivity;
import com.lanlatro.epark.pub.nanjing.activity.SetActivity;
import com.lanlatro.epark.pub.nanjing.activity.UserAuthActivity;
import com.lanlatro.epark.pub.nanjing.activity.UserInfoActivity;
import com.lanlatro.epark.pub.nanjing.common.AppContext;
import com.lanlatro.epark.pub.nanjing.model.BaseModel1;
import com.lanlatro.epark.pub.nanjing.model.MonthCardListModel;
import com.lanlatro.epark.pub.nanjing.model.BoughtShareMonthCardModel;
import com.lanlatro.epark.pub.nanjing.model.AuthStateModel;
import com.lanlatro.epark.pub.nanjing.model.RoadMonthCardModel;
import com.lanlatro.epark.pub.nanjing.model.ShareAvaliableMonthCardYiCheDtos;
import com.lanlatro.epark.pub.nanjing.model.ShareMonthCardModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.squareup.picasso.Picasso;

import app.ui.listener.MineRefreshListener;
import app.ui.listener.MineRoadCardCallback;
import app.ui.listener.MineCardCountCallback;
import app.ui.listener.MinePointCallback;
import app.ui.listener.MineMonthCardCallback;
import app.ui.listener.MineAuthStateCallback;
import app.share.ShareDialog;
import app.util.UrlBuilder;
import app.ui.listener2.CircleTransformation;
import app.ui.listener2.StatusBarHelper;

import app.util2.PhoneMasker;
import app.util2.StringUtils;

import app.dialog.Navigator;
import app.http.response.ApiUrls;

import foundation.base.fragment.BaseFragment;

import java.util.ArrayList;

public class MineFragment extends BaseFragment {

    /**
     * Root view from inflate2, kept so the lookups below and the return value use the same
     * inflated tree.
     */
    public View view;

    /**
     * Pull-to-refresh container; its listener is attached in onActivityCreated, after this field
     * has been bound.
     */
    public SmartRefreshLayout smartrefreshlayout;
    public ImageView  ivHead;;
    public TextView tvPhone;
    public ImageView  ivVerify;
    public LinearLayout llVerify;
    public TextView tvVerify;
    public ImageView  ivNation;
    public RelativeLayout rlMyCard;
    public TextView tvCardNum;
    public RelativeLayout rlJifen;
    public TextView tvJf;

    public LinearLayout llyyjl;
    public LinearLayout llsqjl;
    public LinearLayout lldhjl;
    public LinearLayout llwddd;
    public RelativeLayout rlYhq;
    public RelativeLayout rlCllb;
    public RelativeLayout rlDzfp;
    public RelativeLayout rlYjfk;
    public RelativeLayout rlLsfkjl;

    public RelativeLayout rlTjfx;
    public RelativeLayout rlCwgx;
    public RelativeLayout rlGywm;
    public RelativeLayout rlSz;
    /**
     * Created on the first tap of the share row and then reused, so later taps do not build a new
     * dialog.
     */
    public ShareDialog shareDialog;

    /**
     * Emptied on every logged-in resume, just before the bought share month card request goes out.
     */
    public ArrayList<ShareAvaliableMonthCardYiCheDtos> shareAvaliableMonthCardYiCheDtos = new ArrayList<>();
    /**
     * Emptied at the start of getRoadMonthCardData, before its request is issued.
     */
    public ArrayList<RoadMonthCardModel> roadMonthCardModels = new ArrayList<>();
    /**
     * Emptied on every logged-in resume together with shareAvaliableMonthCardYiCheDtos, so both
     * start empty for the new request.
     */
    public ArrayList<ShareMonthCardModel> applyShareMonthCardDtos = new  ArrayList<>();
    @Override
    public View createContentView() {
        view = inflate2(R.layout.fragment_mine);
        smartrefreshlayout= (SmartRefreshLayout)view.findViewById(R.id.refresh_layout);
        ivHead=(ImageView)view.findViewById(R.id.ivHead);
        tvPhone=(TextView)view.findViewById(R.id.tvPhone);
        ivVerify=(ImageView)view.findViewById(R.id.ivVerify);
        llVerify=(LinearLayout)view.findViewById(R.id.llVerify);
        tvVerify=(TextView)view.findViewById(R.id.tvVerify);
        ivNation=(ImageView)view.findViewById(R.id.ivNation);
        rlMyCard=(RelativeLayout)view.findViewById(R.id.rlMyCard);
        tvCardNum=(TextView)view.findViewById(R.id.tvCardNum);
        rlJifen=(RelativeLayout)view.findViewById(R.id.rlJifen);
        tvJf=(TextView)view.findViewById(R.id.tvJf);

        llyyjl=(LinearLayout)view.findViewById(R.id.llyyjl);
        llsqjl=(LinearLayout)view.findViewById(R.id.llsqjl);
        lldhjl=(LinearLayout)view.findViewById(R.id.lldhjl);
        llwddd=(LinearLayout)view.findViewById(R.id.llwddd);

        rlYhq=(RelativeLayout)view.findViewById(R.id.rlYhq);
        rlCllb=(RelativeLayout)view.findViewById(R.id.rlCllb);
        rlDzfp=(RelativeLayout)view.findViewById(R.id.rlDzfp);
        rlYjfk=(RelativeLayout)view.findViewById(R.id.rlYjfk);
        rlLsfkjl=(RelativeLayout)view.findViewById(R.id.rlLsfkjl);

        rlTjfx=(RelativeLayout)view.findViewById(R.id.rlTjfx);
        rlTjfx=(RelativeLayout)view.findViewById(R.id.rlTjfx);
        rlCwgx=(RelativeLayout)view.findViewById(R.id.rlCwgx);
        rlGywm=(RelativeLayout)view.findViewById(R.id.rlGywm);
        rlSz=(RelativeLayout)view.findViewById(R.id.rlSz);

        // The fragment itself is the click listener for every row. A new clickable view needs both
        // a registration here and a case in onClick.
        llVerify.setOnClickListener(this);
        ivNation.setOnClickListener(this);
        rlMyCard.setOnClickListener(this);
        rlJifen.setOnClickListener(this);

        llyyjl.setOnClickListener(this);
        llsqjl.setOnClickListener(this);
        lldhjl.setOnClickListener(this);
        llwddd.setOnClickListener(this);

        rlYhq.setOnClickListener(this);
        rlCllb.setOnClickListener(this);
        rlDzfp.setOnClickListener(this);
        rlYjfk.setOnClickListener(this);
        rlLsfkjl.setOnClickListener(this);

        rlTjfx.setOnClickListener(this);
        rlCwgx.setOnClickListener(this);
        rlGywm.setOnClickListener(this);
        rlSz.setOnClickListener(this);

        return view;
    }


    /**
     * Fills the header from the stored login state; onResume calls it on every resume. When logged
     * in, it starts an auth check and loads the avatar and masked phone. When logged out, it
     * resets the verify badge, phone and avatar to their defaults.
     */
    public final void getData(){
        if (AppContext.getInstance().isLoggedIn()) {
            MineAuthStateCallback mineAuthStateCallback=new MineAuthStateCallback(this);
            AuthStateModel authStateModel=new AuthStateModel(mineAuthStateCallback);
            // The auth result reaches this fragment only through MineAuthStateCallback. This
            // branch never sets the verify badge itself.
            authStateModel.getAuthCheck();
            String headUrl=AppContext.getInstance().getPrefs().getHeadImage();
            // A stored head image URL is loaded with a circular crop. The bundled drawable appears
            // if loading fails.
            if(!StringUtils.isNullOrEmpty(headUrl)){
                Picasso.with(activity).load(headUrl).transform(new CircleTransformation())
                        .error(R.mipmap.mine_home_ic_car_nj).into(ivHead);
            }else {
                // With no stored head image, the URL comes from UrlBuilder.buildImageUrl, with the
                // same crop and fallback drawable.
                Picasso.with(activity).load(UrlBuilder.buildImageUrl())
                        .transform(new CircleTransformation())
                        .error(R.mipmap.mine_home_ic_car_nj)
                        .into(ivHead);
            }

            // Assumes stored user info is present whenever the user is logged in; a null user info
            // would throw here.
            tvPhone.setText(PhoneMasker.maskPhone(AppContext.getInstance().getPrefs().getUserInfo().getUserPhoneNum()));
        } else {
            // The logged-out reset: not-verified badge, visible verify row, empty phone text and
            // the default avatar image.
            ivVerify.setBackground(activity.getDrawable(R.mipmap.auth_not));
            llVerify.setVisibility(View.VISIBLE);
            tvPhone.setText("");
            Picasso.with(activity).load(R.mipmap.mine_home_ic_car_nj).into(ivHead);
        }
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after createContentView, so the view fields it depends on are already bound.
        StatusBarHelper.setup(activity);
        // Pull-to-refresh only, no load more; MineRefreshListener gets a reference to this
        // fragment for its refresh work.
        smartrefreshlayout.setEnableLoadMore(false);
        smartrefreshlayout.setOnRefreshListener(new MineRefreshListener(this));




    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ivNation:
                if (AppContext.getInstance().isLoggedIn()) {
                    startActivity2(UserInfoActivity.class);
                } else {
                    startActivity2(LoginActivity.class);
                }

                break;
            case R.id.llVerify:
                if (AppContext.getInstance().isLoggedIn()) {
                    startActivity2(UserAuthActivity.class);
                } else {
                    startActivity2(LoginActivity.class);
                }
                break;
            case R.id.llyyjl:
                if (AppContext.getInstance().isLoggedIn()) {
                    startActivity2(MyAppointmentRecordActivity.class);
                } else {
                    startActivity2(LoginActivity.class);
                }
                break;
            case R.id.llsqjl:
                if (AppContext.getInstance().isLoggedIn()) {
                    // The user id is appended straight after the path constant, then the other
                    // parameters follow with &. For example, user id 42, token t and customer id c
                    // give path + "42&token=t&custId=c". This row passes token and custId.
                    Navigator.getInstance().openHtmlTag(activity,"我的申请记录",
                            ApiUrls.shareUserApplyRecordsPagePath + AppContext.getInstance().getPrefs().getUserId()
                                    + "&token="
                                    + AppContext.getInstance().getPrefs().getToken()
                                    + "&custId="
                                    + AppContext.getInstance().getPrefs().getCustId()
                            ,"");
                } else {
                    startActivity2(LoginActivity.class);
                }
                break;
            case R.id.lldhjl:
                if (AppContext.getInstance().isLoggedIn()) {
                    // Opens DevelopActivity, unlike the other record rows, which open their own
                    // activity or a web page.
                    startActivity2(DevelopActivity.class);
                } else {
                    startActivity2(LoginActivity.class);
                }
                break;

            case R.id.llwddd:
                if (AppContext.getInstance().isLoggedIn()) {
                    startActivity2(MyOrderActivity.class);
                } else {
                    startActivity2(LoginActivity.class);
                }
                break;
            case R.id.rlMyCard:
                if (AppContext.getInstance().isLoggedIn()) {
                    startActivity2(MyMonthCardTempActivity.class);
                } else {
                    startActivity2(LoginActivity.class);
                }
                break;
            case R.id.rlCllb:
                if (AppContext.getInstance().isLoggedIn()) {
                    startActivity2(MyCarListActivity.class);
                } else {
                    startActivity2(LoginActivity.class);
                }
                break;
            case R.id.rlJifen:
                if (AppContext.getInstance().isLoggedIn()) {
                    startActivity2(MyPointActivity.class);
                } else {
                    startActivity2(LoginActivity.class);
                }
                break;
            case R.id.rlLsfkjl:
                if (AppContext.getInstance().isLoggedIn()) {
                    startActivity2(FeedbackHistoryActivity.class);
                } else {
                    startActivity2(LoginActivity.class);
                }
                break;
            case R.id.rlYjfk:
                if (AppContext.getInstance().isLoggedIn()) {
                    startActivity2(FeedbackActivity.class);
                } else {
                    startActivity2(LoginActivity.class);
                }
                break;
            case R.id.rlDzfp:
                if (AppContext.getInstance().isLoggedIn()) {
                    //电子发票
                    Navigator.getInstance().openHtmlTag(activity,"电子发票",
                            ApiUrls.invoicePagePath + AppContext.getInstance().getPrefs().getUserId()
                                    + "&mebId="
                                    + AppContext.getInstance().getPrefs().getUserInfo().getMebId()
                                    + "&custId="
                                    + AppContext.getInstance().getPrefs().getCustId()
                            ,"");
                } else {
                    startActivity2(LoginActivity.class);
                }


                break;
            case R.id.rlYhq:
                if (AppContext.getInstance().isLoggedIn()) {
                    // The coupon page sends all three values after the user id: token, mebId and
                    // custId.
                    Navigator.getInstance().openHtmlTag(activity,"优惠券",
                            ApiUrls.myCouponPagePath + AppContext.getInstance().getPrefs().getUserId()
                                    + "&token="
                                    + AppContext.getInstance().getPrefs().getToken()
                                    +"&mebId="
                                    +AppContext.getInstance().getPrefs().getUserInfo().getMebId()
                                    +"&custId="
                                    +AppContext.getInstance().getPrefs().getCustId()
                            ,"");
                } else {
                    startActivity2(LoginActivity.class);
                }
                break;
            case R.id.rlCwgx:
                if (AppContext.getInstance().isLoggedIn()) {
                    // The share-auth page sends token and custId, the same parameter set as the
                    // application-records row.
                    Navigator.getInstance().openHtmlTag(activity,"车位共享",
                            ApiUrls.shareAuthApplyPagePath + AppContext.getInstance().getPrefs().getUserId()
                                    + "&token="
                                    + AppContext.getInstance().getPrefs().getToken()
                                    + "&custId="
                                    + AppContext.getInstance().getPrefs().getCustId()
                            ,"");
                } else {
                    startActivity2(LoginActivity.class);
                }
                break;
            case R.id.rlTjfx:
                // Sharing needs no login. The dialog is built once with the host activity and
                // reused for later taps.
                if (shareDialog == null) {
                    shareDialog = new ShareDialog(activity);
                }
                // The share title and text come from string resources. The link is a fixed
                // download page, and the second argument is an empty string.
                shareDialog.share(activity, "", "http://share.example/wechat/download/app.html",
                        getResources().getString(R.string.share_title), getResources()
                                .getString(R.string.share_txt));
                break;
            case R.id.rlGywm:
                /*关于我们*/
                startActivity2(AboutActivity.class);
                break;
            case R.id.rlSz:
                if (AppContext.getInstance().isLoggedIn()) {
                    // Settings opens only for logged-in users; everyone else is sent to
                    // LoginActivity like the other guarded rows.
                    startActivity2(SetActivity.class);
                } else {
                    startActivity2(LoginActivity.class);
                }
                break;
            default:
                break;
        }
    }


    /**
     * Re-reads everything on each resume, so returning from login, user info or auth screens
     * refreshes the header and counters. getData runs first and repeats the login check on its
     * own.
     */
    @Override
    public void onResume() {
        super.onResume();
        getData();
        if(AppContext.getInstance().isLoggedIn()){
            // The point total arrives through MinePointCallback, which holds this fragment.
            MinePointCallback minePointCallback=new MinePointCallback(this);
            BaseModel1 pointModel=new BaseModel1(minePointCallback);
            pointModel.getConsumePointAcctTotal();

            // Both share-card lists are emptied before the request, so this round of results
            // starts from empty lists.
            applyShareMonthCardDtos.clear();
            shareAvaliableMonthCardYiCheDtos.clear();
            /*获取共享月卡列表*/
            MineMonthCardCallback mineMonthCardCallback =new MineMonthCardCallback(MineFragment.this);
            BoughtShareMonthCardModel shareMonthCardModel=new BoughtShareMonthCardModel(mineMonthCardCallback);
            // The request result goes to MineMonthCardCallback, which holds this fragment.
            shareMonthCardModel.queryBuyedShareMonthCard("1");

        }else {
            // Logged-out users see 0 cards and 0 points. No request is made, so no callback can
            // overwrite these values.
            tvCardNum.setText("0");
            tvJf.setText("0");
        }

    }

    /*我的月卡*/
    public final void  getMyMonthCardData(){
        MineCardCountCallback mineCardCountCallback=new MineCardCountCallback(this);
        MonthCardListModel  monthCardListModel=new MonthCardListModel(mineCardCountCallback);
        monthCardListModel.getParkMonthCardList(100,0);
    }


    /*我的软包月卡*/

    public final void getRoadMonthCardData(){
        // Clears the road card list before issuing the request, so a new fetch starts empty.
        roadMonthCardModels.clear();
        /*软包月卡-续期激活的*/
        MineRoadCardCallback mineRoadCardCallback =new MineRoadCardCallback(this);
        MonthCardListModel roadCardListModel=new MonthCardListModel(mineRoadCardCallback);
        // Uses the same model class as getMyMonthCardData, but calls a different query method with
        // a different callback.
        roadCardListModel.getRenewandActiveRecordList(100,0);
    }

}
