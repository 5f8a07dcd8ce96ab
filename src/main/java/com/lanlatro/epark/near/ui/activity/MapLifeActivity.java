/*
 * Hosts a single MapLifeFragment below a header with a back button and a right-side text action.
 * initView sets up the header and then calls showFragment. showFragment opens a transaction that
 * isScanFragment fills, and then commits it. isScanFragment either adds a new fragment to the
 * fl_scan container or shows one already found by tag. The fragment manager and transaction are
 * kept in fields, so isScanFragment only works inside the transaction that showFragment has just
 * begun.
 */
package com.lanlatro.epark.near.ui.activity;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.near.ui.fragment.MapLifeFragment;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.AppUiUtil;

public class MapLifeActivity extends BasisActivity implements View.OnClickListener{


    @BindView(R.id.head_right_tv)
    TextView headRightTv;
    @BindView(R.id.ll_title)
    View title;
    private MapLifeFragment fragment;
    private FragmentManager fm;
    private FragmentTransaction ft;

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    protected void initData() {
    }

    @Override
    public void initView() {
        title.setVisibility(View.GONE);
        AppUiUtil.initTitleLayout("服务",this,this);
        // Passing null for all four compound drawables removes any icon, so only the "搜索" text
        // shows.
        headRightTv.setCompoundDrawables(null,null,null,null);
        headRightTv.setText("搜索");
        headRightTv.setVisibility(View.VISIBLE);
        headRightTv.setOnClickListener(this);
        showFragment();
    }

    private void showFragment() {
        fm = getSupportFragmentManager();
        ft = fm.beginTransaction();
        isScanFragment();
        ft.commit();
    }
    private void isScanFragment(){
        // Looking the fragment up by its tag first finds one the fragment manager has restored,
        // for example after the activity is recreated. That keeps a second copy from being added
        // to the container.
        if (fragment==null){
            fragment=(MapLifeFragment) fm.findFragmentByTag("scan_fragment");
        }
        if (fragment==null){
            fragment=new MapLifeFragment();
            ft.add(R.id.fl_scan,fragment,"scan_fragment");
        }else {
            ft.show(fragment);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_btn:
                finish();
                break;
            default:
                break;
        }
    }
}
