/*
 * Builds the home screen's category grid. bindData turns the parallel name and icon arrays into
 * SubjectModel items, spreads them over GridView pages of eight inside a ViewPager, and adds one
 * dot per page below it. DotPageChangeListener moves the selected dot and keeps currentPage in
 * step, and the static accessors let such helper classes reach the holder's fields. showWinDialog
 * shows a prompt that cannot be cancelled; its close and confirm buttons dismiss it, clear the
 * cached dialog and open web pages whose addresses are built from the stored login preferences.
 */
package app.home.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.common.AppContext;
import com.lanlatro.epark.pub.nanjing.model.SubjectModel;

import app.arrears.ui.SubjectGridAdapter;
import app.arrears.ui.ViewPagerAdapter;
import app.dialog.Navigator;
import app.galdelio.map.LocationManager;
import app.http.response.ApiUrls;
import app.util2.ScreenUtils;
import app.validation.DialogUtils;
import app.recyclerview.holder.CardViewHolder;

import java.util.ArrayList;
import java.util.List;

public class HomeClassifyViewHolder extends CardViewHolder {

    public AMapLocation location;

    public Context context;
    /**
     * Number of items on each GridView page; bindData derives the page count from it and passes it
     * to each page's adapter.
     */
    public final int pageSize = 8;//一页显示的个数
    /**
     * Index of the page whose dot is selected; bindData resets it to 0 and DotPageChangeListener
     * updates it after swapping the dot drawables.
     */
    public int currentPage;//当前页
    public LinearLayout dotLayout;
    public AlertDialog classifyDialog;
    public ViewPager viewPager;
    public List<SubjectModel> subjectList;

    public String logTag = "HomeClassifyViewHolder";

    public String[] classNames = new String[]{"", "",
            "", "", "",
            "", "", "",
            ""};
    /**
     * Parallel to classNames: bindData reads both with the same index up to classNames.length, so
     * this array needs at least as many entries (nine each here).
     */
    public int[] classIcons = new int[]{R.mipmap.ic_icon_tcjf, R.mipmap.ic_icon_lsdj,
            R.mipmap.ic_icon_gxsq, R.mipmap.ic_icon_byfw,
            R.mipmap.ic_icon_yytc, R.mipmap.ic_icon_zzyc,
            R.mipmap.ic_icon_dzfp, R.mipmap.ic_icon_jfdh,
            R.mipmap.ic_icon_dzhtc};

    public HomeClassifyViewHolder(View view, Context context) {
        super(view);
        this.context = context;
        bindViews();
    }

    public static int getCurrentPage(HomeClassifyViewHolder holder) {
        return holder.currentPage;
    }

    public static String getLogTag(HomeClassifyViewHolder holder) {
        return holder.logTag;
    }

    public static Context getContext(HomeClassifyViewHolder holder) {
        return holder.context;
    }

    public static AMapLocation getLocation(HomeClassifyViewHolder holder) {
        return holder.location;
    }

    public static LinearLayout getDotLayout(HomeClassifyViewHolder holder) {
        return holder.dotLayout;
    }

    public static int setCurrentPage(HomeClassifyViewHolder holder, int currentPage) {
        holder.currentPage = currentPage;
        return currentPage;
    }

    public static void showWinDialogOf(HomeClassifyViewHolder holder, int type) {
        holder.showWinDialog(type);
    }

    public static AMapLocation setLocation(HomeClassifyViewHolder holder, AMapLocation location) {
        holder.location = location;
        return location;
    }

    /**
     * Called from the constructor, so viewPager and dotLayout are set before any bindData call.
     */
    public final void bindViews() {
        viewPager = (ViewPager) findView(R.id.viewPager);
        dotLayout = (LinearLayout) findView(R.id.ll_dot);
    }

    @Override
    public void bindData(Object val) {
        // A null value leaves the current pages untouched; beyond this check the value itself is
        // never read.
        if (val == null) return;
        currentPage = 0;
        subjectList = new ArrayList<>();
        subjectList.clear();
        for (int i = 0; i < classNames.length; i++) {
            subjectList.add(new SubjectModel(classNames[i], classIcons[i]));
        }
        // With nine items and pageSize 8, 9 * 1.0 / 8 = 1.125, which rounds up to 2 pages: eight
        // items on the first and one on the second.
        int pageCount = (int) Math.ceil(subjectList.size() * 1.0 / pageSize);
        List<View> viewList = new ArrayList<>();
        viewList.clear();
        for (int i = 0; i < pageCount; i++) {
            GridView gridView = (GridView) LayoutInflater.from(context).inflate(R.layout.layout_grid_view, viewPager, false);
            // Each page's adapter receives the whole list together with its own page index and the
            // page size.
            gridView.setAdapter(new SubjectGridAdapter(context, subjectList, i, pageSize));
            viewList.add(gridView);
            gridView.setOnItemClickListener(new GridItemClickListener(this));
        }
        ViewPagerAdapter mViewPagerAdapter = new ViewPagerAdapter(context);
        viewPager.setAdapter(mViewPagerAdapter);
        mViewPagerAdapter.setViews(viewList);
        // Clearing first keeps the number of dots equal to pageCount when the holder is bound
        // again.
        dotLayout.removeAllViews();
        for (int i = 0; i < pageCount; i++) {
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            dotLayout.addView(layoutInflater.inflate(R.layout.view_dot, null));
        }
        // Assumes at least one page, which holds while classNames is not empty; selecting the
        // first dot matches currentPage being reset to 0.
        dotLayout.getChildAt(0).findViewById(R.id.v_dot).setBackgroundResource(R.drawable.dot_selected);
        viewPager.addOnPageChangeListener(new DotPageChangeListener(this));
    }

    public final void showWinDialog(final int type) {
        // Built lazily and cached. The dialog cannot be cancelled, and both of its buttons dismiss
        // it and null the field, so the first call after a dismissal rebuilds it and the close
        // handler sees that call's type.
        if (classifyDialog == null) {
            View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_win_temp, null);
            ImageView closeView = dialogView.findViewById(R.id.ivClose);
            TextView contentView = dialogView.findViewById(R.id.tvContent);
            CheckBox agreementBox = dialogView.findViewById(R.id.cbAgreement);
            Button knowButton = dialogView.findViewById(R.id.btKnow);

            agreementBox.setOnCheckedChangeListener(new AgreementCheckListener(this));
            closeView.setOnClickListener(v -> {
                classifyDialog.dismiss();
                classifyDialog = null;
                // Type 2 opens the share-apply page with the last known position and type 3 opens
                // the month-service page; any other type only closes the dialog.
                if (type == 2) {//获取经纬度
                    location = LocationManager.getInstance().getLastLocation();
                    // When no location is available, the latitude and longitude parts of the
                    // address are left empty.
                    Navigator.getInstance().openHtmlTag(context, "", ApiUrls.shareApplyPagePath + AppContext.getInstance().getPrefs().getMobile() + "" + AppContext.getInstance().getPrefs().getUserInfo().getMebId() + "&token=" + AppContext.getInstance().getPrefs().getToken() + "&custId=" + AppContext.getInstance().getPrefs().getCustId() + "&lat=" + (location != null ? location.getLatitude() : "") + "" + (location != null ? location.getLongitude() : ""), "");
                } else if (type == 3) {
                    Navigator.getInstance().openHtmlTag(context, "", ApiUrls.monthServicePagePath + AppContext.getInstance().getPrefs().getMobile() + "" + AppContext.getInstance().getPrefs().getUserInfo().getMebId() + "&token=" + AppContext.getInstance().getPrefs().getToken() + "&custId=" + AppContext.getInstance().getPrefs().getCustId(), "");
                }
            });
            knowButton.setText("");
            // Unlike the close icon, this button opens the month-service page whatever the type.
            knowButton.setOnClickListener(v -> {
                classifyDialog.dismiss();
                classifyDialog = null;
                Navigator.getInstance().openHtmlTag(context, "", ApiUrls.monthServicePagePath+ AppContext.getInstance().getPrefs().getMobile() + "" + AppContext.getInstance().getPrefs().getUserInfo().getMebId() + "&token=" + AppContext.getInstance().getPrefs().getToken() + "&custId=" + AppContext.getInstance().getPrefs().getCustId(), "");
            });

            classifyDialog = DialogUtils.createAlertDialog(context, dialogView);
            classifyDialog.setCanceledOnTouchOutside(false);
            classifyDialog.setCancelable(false);
        }
        // Shows the dialog only when it is hidden; the width, screen width minus 200 pixels, is
        // set after show().
        if (!classifyDialog.isShowing()) {
            classifyDialog.show();
            DialogUtils.setDialogCenteredWidth(classifyDialog, context, ScreenUtils.getScreenWidth(context) - 200);
        }
    }
}
