/*
 * Hosts two payment pages, a roadside page and a parking-lot page, in a tabbed ViewPager that
 * shares one search box and handles the payment-app return link. Text typed in the box is pushed
 * to every page with setParamInfo, and the page at the pager's current position is asked to search
 * on Enter, on a history-item click, on the back button, on page selection and on resume. The
 * pages are looked up by pager position in mFragments, so initView must fill that list before
 * onResume, onNewIntent or any listener runs. A return link whose errCode is "0000" closes the
 * current page's payment dialog, which is held in a static field of that page's class.
 */
package com.lanlatro.epark.payment.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.payment.ui.dialog.PopuWindowHistoryDialog;
import com.lanlatro.epark.payment.ui.fragment.ParkLotPayFragment;
import com.lanlatro.epark.payment.ui.fragment.RoadPayFragment;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.base.BasisFragment;
import com.lanlatro.epark.publics.view.adapter.TabLayoutPagerAdapter;
import com.lanlatro.epark.util.AppUiUtil;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

public class ParkingPaymentListActivity extends BasisActivity implements OnTabSelectListener, ViewPager.OnPageChangeListener {

    /**
     * Tab titles, kept in the same order as mFragments so that title i labels page i.
     */
    private List<String> mTitleList = new ArrayList<>();
    @BindView(R.id.tab_layout_parkpayment)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.view_pager_parkpayment)
    ViewPager mViewPager;
    /**
     * Created empty in initData and filled by addFragments, so index 0 is the roadside page and
     * index 1 is the parking-lot page, matching the pager positions.
     */
    private ArrayList<BasisFragment> mFragments;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.btn_clear_search_text)
    View btn_clear_search_text;
    @BindView(R.id.back_btn2)
    View back_btn;
    @BindView(R.id.rootview)
    View rootView;
    /**
     * Drop-down of earlier searches shown under et_search and backed by carlist.
     */
    private PopuWindowHistoryDialog popuWindowHistory;
    /**
     * Item source handed to the history popup; nothing in this class adds to it.
     */
    List<String> carlist = new ArrayList<>();

    long time;

    /**
     * Starts this screen with a plain explicit intent and no extra data or flags.
     */
    public static void to(Context context) {
        Intent intent = new Intent(context, ParkingPaymentListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.nj_activity_parking_payment_list;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    protected void initData() {
        // Only creates the list; without the later addFragments call, every get by pager position
        // would throw.
        mFragments = new ArrayList<>();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Re-runs the search on the visible page with whatever text is in the box, so results are
        // refreshed each time the screen comes back to the front.
        BasisFragment fragment = mFragments.get(mViewPager.getCurrentItem());
        if (fragment instanceof RoadPayFragment) {
            ((RoadPayFragment) fragment).search(et_search.getText().toString());
        } else if (fragment instanceof ParkLotPayFragment) {
            ((ParkLotPayFragment) fragment).search(et_search.getText().toString());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Needed because onAlipayCallback reads getIntent(); without setIntent it would still see
        // the launch intent and not the new return link.
        setIntent(intent);
        onAlipayCallback();
    }

    /**
     * 支付宝支付完成后回调
     */
    private void onAlipayCallback() {
        // Any exception here, such as an index error on mFragments, is turned into a message
        // instead of crashing.
        try {
            if (this.getIntent() != null) {
                Uri uri = this.getIntent().getData();
                if (uri != null) {
                    String errCode = uri.getQueryParameter("errCode");
                    String errStr = uri.getQueryParameter("errStr");
                    // Only the page now shown has its dialog closed; the other page class's static
                    // dialog is left as it is.
                    BasisFragment fragment = mFragments.get(mViewPager.getCurrentItem());
                    if ("0000".equals(errCode)) {
                        if (fragment instanceof RoadPayFragment) {
                            if (RoadPayFragment.payDialog != null) {
                                // Cancels the dialog and clears the static field, so a later
                                // callback finds null and skips it.
                                RoadPayFragment.payDialog.cancel();
                                RoadPayFragment.payDialog = null;
                            }
                        } else if (fragment instanceof ParkLotPayFragment) {
                            if (ParkLotPayFragment.payDialog != null) {
                                ParkLotPayFragment.payDialog.cancel();
                                ParkLotPayFragment.payDialog = null;
                            }
                        }
                        showMsg("支付成功");
                    } else if ("1000".equals(errCode)) {
                    } else {
                        // Any other code shows errStr followed by the code in brackets; a missing
                        // errStr is printed as "null" by the string concatenation.
                        showMsg(errStr + "(" + errCode + ")");
                    }
                }
            }
        } catch (Exception e) {
            // getMessage() may be null, in which case showMsg receives null.
            showMsg(e.getMessage());
        }
    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("停车缴费", this, true, null);
        // Titles are cleared before addFragments appends to them, so the title list starts empty.
        mTitleList.clear();
        addFragments(mTitleList, mFragments);

        TabLayoutPagerAdapter adapter = new TabLayoutPagerAdapter(getSupportFragmentManager(), mFragments, mTitleList);
        // With two pages the limit is 2, so both pages stay created while switching; the limit
        // never drops below 1.
        mViewPager.setOffscreenPageLimit(mFragments.size() >= 1 ? mFragments.size() : 1);
        mViewPager.setAdapter(adapter);
        mTabLayout.setViewPager(mViewPager);
        mTabLayout.setOnTabSelectListener(this);
        // This sets the activity's own empty callbacks; the listener added below does the actual
        // searching.
        mViewPager.setOnPageChangeListener(this);
        // The tab strip is hidden when there is one page or none.
        if (mFragments.size() <= 1)
            mTabLayout.setVisibility(View.GONE);
        // Handles a return link carried by the intent that created the screen; later links arrive
        // through onNewIntent.
        onAlipayCallback();

        initPopuWindow();// 输入框/弹出的查询历史
        initEdit();
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Switching pages makes the new page search with the box's current text.
                BasisFragment fragment = mFragments.get(position);
                if (fragment instanceof RoadPayFragment) {
                    ((RoadPayFragment) fragment).search(et_search.getText().toString());
                } else if (fragment instanceof ParkLotPayFragment) {
                    ((ParkLotPayFragment) fragment).search(et_search.getText().toString());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Adds each title together with its page, so both lists grow in step.
     */
    protected void addFragments(List<String> list, ArrayList<BasisFragment> fragments) {
        list.add("路边");
        RoadPayFragment fragmentRoad = new RoadPayFragment();
        fragments.add(fragmentRoad);
        list.add("停车场");
        ParkLotPayFragment fragmentParkLot = new ParkLotPayFragment();
        fragments.add(fragmentParkLot);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every page gets every result, whatever the request code is; each page must filter for
        // itself.
        for (int i = 0; i < mFragments.size(); i++) {
            mFragments.get(i).onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A finger going down outside the search box closes the history popup; the event
                // is still passed on to super, so normal touch handling goes on.
                if (this.popuWindowHistory != null && !isTouchPointInView(this.et_search, (int) ev.getRawX(), (int) ev.getRawY()))
                    this.popuWindowHistory.dismiss();
                break;
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onTabSelect(int position) {

    }

    @Override
    public void onTabReselect(int position) {

    }

    // 输入框/弹出的查询历史
    private void initPopuWindow() {
        // The popup is tied to et_search, and clicks on its items run the search below.
        popuWindowHistory = new PopuWindowHistoryDialog<String>(carlist, this);
        popuWindowHistory.setEditText(et_search);
        popuWindowHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Searches the visible page with the text now in the box.
                int index = mViewPager.getCurrentItem();
                BasisFragment fragment = mFragments.get(index);
                if (fragment instanceof RoadPayFragment) {
                    ((RoadPayFragment) fragment).search(et_search.getText().toString());
                } else if (fragment instanceof ParkLotPayFragment) {
                    ((ParkLotPayFragment) fragment).search(et_search.getText().toString());
                }
            }
        });
    }

    // 顶部搜索框
    private void initEdit() {
        SpannableString ss = new SpannableString(getResources().getString(R.string.searchhint));// 定义hint的值
        // The hint is drawn at 11 dp, separate from the size of typed text.
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(11, true);// 设置字体大小Dp值，true表示单位是Dp
        ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        et_search.setHint(new SpannedString(ss));
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only an Enter key-down is handled; an editor action that comes without a
                // KeyEvent returns false and gets the default handling.
                if (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode()
                        && event.getAction() == KeyEvent.ACTION_DOWN) {
                    int index = mViewPager.getCurrentItem();
                    BasisFragment fragment = mFragments.get(index);
                    if (fragment instanceof RoadPayFragment) {
                        ((RoadPayFragment) fragment).search(et_search.getText().toString());
                    } else if (fragment instanceof ParkLotPayFragment) {
                        ((ParkLotPayFragment) fragment).search(et_search.getText().toString());
                    }
                    // Closes the history after searching, and returning true consumes the key.
                    popuWindowHistory.dismiss();
                    return true;
                }
                return false;
            }
        });

        // Shown when the box is clicked; this runs the search, hides the keyboard and then hides
        // itself.
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = mViewPager.getCurrentItem();
                BasisFragment fragment = mFragments.get(index);
                if (fragment instanceof RoadPayFragment) {
                    ((RoadPayFragment) fragment).search(et_search.getText().toString());
                } else if (fragment instanceof ParkLotPayFragment) {
                    ((ParkLotPayFragment) fragment).search(et_search.getText().toString());
                }

                hidekeyborad();
                back_btn.setVisibility(View.GONE);
            }
        });

        et_search.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Returning false lets the click listener below still fire.
                return false;
            }
        });
        et_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the history right under the box and shows the back button that ends the
                // search.
                popuWindowHistory.showAsDropDown(et_search, 0, 0);
                back_btn.setVisibility(View.VISIBLE);
            }
        });

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Stores the text in every page without searching; a search only runs on Enter, an
                // item click, back, a page change or resume.
                for (int i = 0; i < mFragments.size(); i++) {
                    BasisFragment fragment = mFragments.get(i);
                    if (fragment instanceof RoadPayFragment) {
                        ((RoadPayFragment) fragment).setParamInfo(et_search.getText().toString());
                    } else if (fragment instanceof ParkLotPayFragment) {
                        ((ParkLotPayFragment) fragment).setParamInfo(et_search.getText().toString());
                    }
                }

                // The clear button shows only while the box has text.
                if (et_search.getText().toString().equals("")) {
                    btn_clear_search_text.setVisibility(View.GONE);
                } else {
                    btn_clear_search_text.setVisibility(View.VISIBLE);
                }

            }
        });

        btn_clear_search_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text triggers afterTextChanged, which passes "" to both pages and
                // hides this button.
                et_search.setText("");
            }
        });
    }

    /**
     * Public wrapper around the shared keyboard-hiding helper.
     */
    public void hidekeyborad() {
        AppUiUtil.hideKeyBoard(this);
    }

    // 判断触摸到的点是否在view的范围内
    private boolean isTouchPointInView(View view, int x, int y) {
        // Bounds are in screen coordinates and are inclusive, which matches getRawX/getRawY; for
        // example, a view at (100,200) measuring 300×50 accepts x from 100 to 400 and y from 200
        // to 250.
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        int right = left + view.getMeasuredWidth();
        int bottom = top + view.getMeasuredHeight();
        // A view that is not clickable never counts as hit, so a touch on it closes the popup.
        if (view.isClickable() && y >= top && y <= bottom && x >= left
                && x <= right) {
            return true;
        }
        return false;
    }

}
