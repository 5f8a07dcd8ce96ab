/*
 * Lets the user see bound licence plates in a list, add a plate through an entry panel with a
 * pop-up car keyboard, or unbind one from a bottom sheet. The activity switches between the
 * RecyclerView list and the entry layout through notifyBindPlates. EXTRA_BIND_GO decides whether
 * it opens on the list or straight on entry. User actions go to BindPlatesPresenter (reload the
 * list on every resume, verify and bind, unbind), which reports back through onBindPlateSuccess,
 * onOverBindPlatesCount and notifyDataSetChanged. On leaving, the change flag and the current list
 * are returned as the activity result.
 */
package com.lanlatro.epark.trinity.home.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.BindView;

import com.synedex.ecarnetwork.bean.ResBase;
import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.utils.Subclass;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.http.mode.trinity.BindCarInfo;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.helper.PopupWindowHelper;
import com.lanlatro.epark.publics.helper.mvp.functionutil.BottomPopViewUtil;
import com.lanlatro.epark.publics.helper.mvp.functionutil.utilimpl.BottomPopViewUtilImpl;
import com.lanlatro.epark.trinity.home.adapter.BindPlatesAdapter;
import com.lanlatro.epark.trinity.home.interfaces.BindPlatesContract;
import com.lanlatro.epark.trinity.home.model.BindPlatesModel;
import com.lanlatro.epark.trinity.home.presenter.BindPlatesPresenter;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;
import com.lanlatro.epark.view.CarKeyboardView;
import com.lanlatro.epark.view.GroupCarNumView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class BindPlatesActivity extends BasisActivity<BindPlatesPresenter>
        implements BindPlatesContract.IViewSub, MultiItemTypeAdapter.OnItemClickListener {
    /**
     * Intent extra keys prefixed with the class name. EXTRA_BIND_GO true opens straight on the
     * entry view; the other two carry the result back to the caller.
     */
    public static final String EXTRA_BIND_GO = BindPlatesActivity.class.getName() + "EXTRA_BIND_GO";
    public static final String EXTRA_PLATE_LIST = BindPlatesActivity.class.getName() + "EXTRA_PLATE_LIST";
    public static final String EXTRA_PLATE_CHANGE = BindPlatesActivity.class.getName() + "EXTRA_PLATE_CHANGE";
    @BindView(R.id.btn_add_car)
    Button btnSubmit;
    @BindView(R.id.item_cb_energy)
    CheckBox mEnergyCb;
    @BindView(R.id.bind_plates_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.bind_car_add_view)
    View mLayoutBindPlates;
    @BindView(R.id.group_car_num)
    GroupCarNumView mGroupCarNumView;
    private BindPlatesAdapter mBindPlatesAdapter;
    private View mRootView;
    private PopupWindowHelper mHelper;
    /**
     * Latest text of the plate cells, refreshed by setSubBtnBg after every keyboard edit; the
     * submit button sends this cached value.
     */
    private String carNums;
    private CarKeyboardView carKeyboardView;
    private BottomPopViewUtil utilBottomPop;


    //字段用来记录是否为第一次加载本页
    private boolean isFirstGo;

    private String[] provincesFuName = {"北京", "上海", "浙江", "苏州", "广东", "山东", "山西", "河北", "河南", "四川", "重庆", "辽宁",
            "吉林", "黑龙", "安徽", "湖北", "湖南", "江西", "福建", "陕西", "甘肃", "宁夏", "内蒙", "天津", "贵州",
            "云南", "广西", "海南", "青海", "新疆", "西藏"};
    private String[] provinces = {"京", "沪", "浙", "苏", "粤", "鲁", "晋", "冀", "豫", "川",
            "渝", "辽", "吉", "黑", "皖", "鄂", "湘", "赣", "闽", "陕", "甘", "宁", "蒙", "津",
            "贵", "云", "桂", "琼", "青", "新", "藏"};



    /**
     * Opens the screen on the bound-plate list with no result expected.
     */
    public static void to(Context context) {
        to(context, false);
    }

    public static void to(Context context, boolean bind) {
        Intent intent = new Intent(context, Subclass.getClass(BindPlatesActivity.class));
        intent.putExtra(EXTRA_BIND_GO, bind);
        context.startActivity(intent);
    }

    /**
     * The requestCode overloads use startActivityForResult so the caller receives the change flag
     * and plate list set in toBack; those without a bind flag open directly on entry.
     */
    public static void to(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, Subclass.getClass(BindPlatesActivity.class));
        intent.putExtra(EXTRA_BIND_GO, true);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void to(Activity activity, boolean bind, int requestCode) {
        Intent intent = new Intent(activity, Subclass.getClass(BindPlatesActivity.class));
        intent.putExtra(EXTRA_BIND_GO, bind);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void to(Fragment fragment, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), Subclass.getClass(BindPlatesActivity.class));
        intent.putExtra(EXTRA_BIND_GO, true);
        fragment.startActivityForResult(intent, requestCode);
    }

    public static void to(Fragment fragment, boolean bind, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), Subclass.getClass(BindPlatesActivity.class));
        intent.putExtra(EXTRA_BIND_GO, bind);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.trinity_activity_bind_plates;
    }

    @Override
    public void initPresenter() {
        mPresenter = new BindPlatesPresenter(this, this, new BindPlatesModel());
    }

    @Override
    protected void initData() {
        // Both views start hidden. Without EXTRA_BIND_GO the list is shown now, while bind mode
        // waits for onWindowFocusChanged.
        mRecyclerView.setVisibility(View.GONE);
        mLayoutBindPlates.setVisibility(View.GONE);
        boolean go = getIntent().getBooleanExtra(EXTRA_BIND_GO, false);
        if (!go) {
            notifyBindPlates(false);
        }
        //根据布局的显示与否，在心态车牌键盘上。是否加✔
        boolean showBoard = mLayoutBindPlates.getVisibility() == View.VISIBLE;
        // The entry view is GONE on both paths above, so the first cell is seeded with 苏 with
        // showBoard false.
        mGroupCarNumView.setFirstContent("苏", showBoard);
        List<String> listProFuName = Arrays.asList(provincesFuName);
        SettingPreferences sp = SettingPreferences.getInstance();
        String province = sp.getProvince();
        listProFuName.indexOf(province);
    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("绑定车牌", this, true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toBack();
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Built through getBindPlatesAdapter so a subclass can supply its own adapter over the
        // presenter's list.
        mBindPlatesAdapter = getBindPlatesAdapter(this, mPresenter.getBindCarInfoList());
        mRecyclerView.setAdapter(mBindPlatesAdapter);
        mBindPlatesAdapter.setOnItemClickListener(this);

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reqBindCar(carNums);
            }
        });

        //点击输入窗口,弹出键盘
        mGroupCarNumView.setCarNumClick(new GroupCarNumView.IGroupCarNumClick() {
            @Override
            public void onClickNum(int focusIndex) {
                // showKeyboard must come first because it lazily creates carKeyboardView, which is
                // null before the first popup.
                showKeyboard();
                carKeyboardView.setKeyboard(focusIndex);//(设置默认聚焦位置)
            }
        });
        //能源改变
        mEnergyCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Toggling new-energy mode changes the plate cells, so the button state is
                // recomputed.
                mGroupCarNumView.setOnChecked(isChecked);
                setSubBtnBg();
                if (isChecked) UMAnalyzer.onEvent(mContext, "Bound_ev");
                else UMAnalyzer.onEvent(mContext, "Bound_ev_cancel");
            }
        });
        setSubBtnBg();
        UMAnalyzer.onEvent(mContext, "Bound_page");
    }

    protected BindPlatesAdapter getBindPlatesAdapter(Context context, List<BindCarInfo> datas) {
        return new BindPlatesAdapter(context, datas);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mPresenter != null) {
            // Reloads the bound list each time the screen returns to the foreground.
            mPresenter.reqCarList();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs once, on the first focus change. Opening the entry view and its keyboard popup
        // waits until the window is attached, so the popup has a root view to anchor to.
        if (!isFirstGo) {
            isFirstGo = true;
            boolean go = getIntent().getBooleanExtra(EXTRA_BIND_GO, false);
            if (go) {
                notifyBindPlates(true);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is always consumed; toBack decides whether to close the keyboard, return to the
            // list or finish.
            return toBack();

        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handled like a bind success with no server response, so no message is shown and no list
        // reload is requested.
        if (resultCode == RESULT_OK && requestCode == 7) {
            onBindPlateSuccess(null);
        }
    }

    @Override
    public void onBindPlateSuccess(ResBase res) {
        // Setting the change flag makes toBack report EXTRA_PLATE_CHANGE as true to the caller.
        UMAnalyzer.onEvent(mContext, "Bound_succeed");
        mPresenter.setChange(true);
        if (res != null) {
            showMsg(res.msg);
        }
        if ("nanjing".equals("jingdezhen")) {//景德镇绑定车牌成功后
            if (mHelper != null && mHelper.isShowing()) {
                dismissKeyboard();
            }
            boolean go = getIntent().getBooleanExtra(EXTRA_BIND_GO, false);
            if (!go && isShowBindPlatesPage() && !mPresenter.getBindCarInfoList().isEmpty()) {
                notifyBindPlates(false);
                if (res != null) {
                    if (mPresenter != null) {
                        mPresenter.reqCarList();
                    }
                }
            } else {
                toBack();
            }
        } else {
            // A null response skips the reload. The list view is shown either way, which also
            // resets the entry panel through initBindView.
            if (res != null) {
                mPresenter.reqCarList();
            }
            notifyBindPlates(false);
        }
    }

    public boolean toBack() {
        // Order matters. An open keyboard is closed first. Otherwise a visible entry panel returns
        // to the list when the list is not empty and the screen was not opened in bind mode. In
        // every other case the result is set and the activity finishes.
        if (mHelper != null && mHelper.isShowing()) {
            dismissKeyboard();

        } else {
            boolean go = getIntent().getBooleanExtra(EXTRA_BIND_GO, false);
            if (!go && isShowBindPlatesPage() && !mPresenter.getBindCarInfoList().isEmpty()) {
                notifyBindPlates(false);
            } else {
                //传入是否修改的标志
                Intent intent = new Intent();
                intent.putExtra(EXTRA_PLATE_CHANGE, mPresenter.isChange());
                // The cast requires the presenter's list to be Serializable at runtime, otherwise
                // a ClassCastException is thrown here.
                intent.putExtra(EXTRA_PLATE_LIST, (Serializable) mPresenter.getBindCarInfoList());
                setResult(RESULT_OK, intent);
                UMAnalyzer.onEvent(mContext, "Bound_return");
                finish();
            }
        }
        return true;
    }

    /**
     * 是否显示绑定车牌键盘界面
     */
    public boolean isShowBindPlatesPage() {
        return mLayoutBindPlates.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // When isNotLogin reports no login, the screen simply closes.
        if (AppFunctionUtil.isNotLogin(this, 10)) {
            finish();

        } else {
            List<BindCarInfo> bindCarInfoList = mPresenter.getBindCarInfoList();
            if (bindCarInfoList != null) {
                // The last position of the presenter's list acts as the add entry. For example,
                // with 3 items, position 2 opens plate entry unless the bind limit is reached, and
                // positions 0 and 1 open the cancel/unbind sheet.
                if (bindCarInfoList.size() - 1 == position) {
                    if (!mPresenter.isOverBindPlates()) {
                        // 绑定新车牌
                        UMAnalyzer.onEvent(mContext, "Bound_add");
                        notifyBindPlates(true);
                    }
                } else if (position >= 0 && position < bindCarInfoList.size()) {
                    // 显示取消与解绑
                    UMAnalyzer.onEvent(mContext, "Bound_clickplate");
                    showUnBindView(bindCarInfoList.get(position));
                }
            }
        }
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }

    @Override
    public void onOverBindPlatesCount(boolean over, int maxCount, int bindCount) {
        // The adapter is told first so the list reflects the limit. An open entry panel is then
        // closed because no more plates can be bound.
        mBindPlatesAdapter.onOverBindPlatesCount(over, maxCount, bindCount);
        //绑定数量超出时，进入车牌键盘页面自动返回
        if (over) {
            if (isShowBindPlatesPage()) {
                notifyBindPlates(false);
            }
        }
    }

    @Override
    public void notifyDataSetChanged() {
        if (mBindPlatesAdapter != null) {
            mBindPlatesAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void notifyBindPlates(boolean go) {
        // Entry mode hides the list and pops up the keyboard. List mode resets the entry panel
        // before hiding it, because initBindView checks whether the panel is still visible.
        if (go) {
            // 显示绑定界面
            mRecyclerView.setVisibility(View.GONE);
            mLayoutBindPlates.setVisibility(View.VISIBLE);
            showKeyboard();

        } else {
            // 显示列表
            initBindView();
            mRecyclerView.setVisibility(View.VISIBLE);
            mLayoutBindPlates.setVisibility(View.GONE);
        }
    }

    /**
     * 设置绑定界面初始状态
     */
    public void initBindView() {
        mGroupCarNumView.clear();
        // Keeps only the first character of what getAllNums returns after clear, seeding the first
        // cell without the tick state.
        mGroupCarNumView.setFirstContent(mGroupCarNumView.getAllNums().substring(0, 1), false);

        boolean show = mLayoutBindPlates.getVisibility() == View.VISIBLE;
        // carKeyboardView is non-null here because the entry view only becomes visible via
        // notifyBindPlates(true), which calls showKeyboard. Keyboard focus resets to index 1.
        if (show) {
            carKeyboardView.setKeyboard(1);
        }

        dismissKeyboard();
        setSubBtnBg();
    }

    /**
     * 绑定车牌验证车牌
     */
    protected void reqBindCar(String carNums) {
        boolean checked = mEnergyCb.isChecked();
        if (mPresenter != null) {
            // The new-energy checkbox state is sent to the presenter together with the plate text.
            mPresenter.reqVeriCar(carNums, checked);
        }
    }


    /**
     * 解绑车牌
     */
    protected void reqUnBindCar(BindCarInfo info) {
        if (mPresenter != null && info != null) {
            mPresenter.reqUnBindCar(info);
        }
    }

    /**
     * 显示键盘
     */
    private void showKeyboard() {
        // The popup and keyboard are built once and reused. Every key callback recomputes the
        // button state so carNums stays current.
        if (mHelper == null) {
            mHelper = new PopupWindowHelper(this);
            mHelper.setFocusableTouch(false, false);
            carKeyboardView = new CarKeyboardView(this);
            mRootView = findViewById(R.id.root_view);
            carKeyboardView.setOnTextItemOnClickListener(new CarKeyboardView.OnTextListener() {
                @Override
                public void onText(String text) {
                    mGroupCarNumView.setContent(text);
                    setSubBtnBg();
                }

                @Override
                public void onSure() {
                    dismissKeyboard();
                    setSubBtnBg();
                }

                @Override
                public void onDelete() {
                    mGroupCarNumView.delete();
                    setSubBtnBg();
                }
            });

        }

        // Skips showing when the popup is already visible or the activity is finishing, so no
        // second popup opens and none opens over a closing window.
        if (!mHelper.isShowing() && !isFinishing()) {
            mHelper.showPopupWindow(carKeyboardView, mRootView, 1.0F);
        }
    }

    /**
     * 隐藏键盘
     */
    private void dismissKeyboard() {
        if (mHelper != null) {
            mHelper.dismissPopupWindow();
        }
    }

    /**
     * 按钮背景
     */
    private void setSubBtnBg() {
        carNums = mGroupCarNumView.getAllNums();
        AppUiUtil.setBtnEnableBg(btnSubmit, mGroupCarNumView.isFull());
    }

    /**
     * 显示底部的解绑等View
     */
    protected void showUnBindView(final BindCarInfo info) {
        // The sheet and its callback are built once; later calls only show it again with the new
        // info.
        if (utilBottomPop == null) {
            final List<String> itemsContent = new ArrayList<>();
            handleUnBindContent(itemsContent);
            // Reversing the list shows the items in reverse order of handleUnBindContent, so the
            // click index is mapped back. With 取消, 解绑 reversed to 解绑, 取消 and size 2, position 0
            // gives i = 1 (unbind) and position 1 gives i = 0 (cancel).
            Collections.reverse(itemsContent);
            final int size = itemsContent.size();

            utilBottomPop = new BottomPopViewUtilImpl(this, itemsContent);
            utilBottomPop.setCallBack(new BottomPopViewUtil.CallBack() {
                @Override
                public void onClickItem(Object tag, int position) {
                    if (tag instanceof BindCarInfo) {
                        int i = (size - 1) - position;
                        unBindCar(utilBottomPop, (BindCarInfo)tag, i);
                    } else {
                        utilBottomPop.hideBottomPop();
                    }
                }
            });
        }
        utilBottomPop.showBottomPop(info);
    }

    /**
     * Subclasses may add entries; unBindCar then receives each entry's index in this original
     * order.
     */
    protected void handleUnBindContent(List<String> list) {
        list.add("取消");
        list.add("解绑");
    }

    /**
     * 调取解绑车牌的接口
     */
    protected void unBindCar(BottomPopViewUtil utilBottomPop, BindCarInfo info, int position) {
        // Index 0 only hides the sheet, index 1 starts the unbind request, and any other index
        // does nothing here.
        if (position == 0) {
            // 取消
            UMAnalyzer.onEvent(mContext, "Bound_unlinkcancel");
            if (utilBottomPop != null) {
                utilBottomPop.hideBottomPop();
            }

        } else if (position == 1) {
            // 解绑
            UMAnalyzer.onEvent(mContext, "Bound_unlink");
            reqUnBindCar(info);
        }
    }




}
