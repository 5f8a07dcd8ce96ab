/*
 * Lets the user type a keyword, runs a paged POI search in the current city, and shows either the
 * stored list of previously picked places or the live results in the same list view. Typing and
 * the keyboard's search action both lead to searchButtonProcess, which sends
 * PoiSearch.searchInCity. onGetPoiResult turns each POI into a SearchResultEntity with its
 * distance from the user, fills resultList, and posts handlePoiData to rebind or refresh the list.
 * Pull-to-refresh asks for page 0 of lastSearch again, and load-more asks for the next page.
 * Tapping a row saves that entity to the local database, broadcasts it locally and closes the
 * activity; isSearchKey tells the click handler which list is on screen.
 */
package com.lanlatro.epark.near.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.lanlatro.epark.R;
import com.lanlatro.epark.activity.adapter.SearchResultAdapter;
import com.lanlatro.epark.activity.base.BaseListView;
import com.lanlatro.epark.pub.nanjing.adapter.CommonBaseAdapter;
import com.lanlatro.epark.db.DataBaseHelper;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.http.mode.SearchKeysEntity;
import com.lanlatro.epark.http.mode.SearchResultEntity;
import com.lanlatro.epark.main.ui.fragment.ParkNearViewFragment;
import com.lanlatro.epark.near.interfaces.BerthSearchContract;
import com.lanlatro.epark.near.model.BerthSearchModel;
import com.lanlatro.epark.near.presenter.BerthSearchPresenter;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.MathsUtil;
import com.lanlatro.epark.util.SpUtil;
import com.lanlatro.epark.util.TagUtil;
import com.lanlatro.epark.view.refresh.SwipeToRefreshLayout;
import com.litesuits.orm.db.DataBase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SearchActivity extends BasisActivity<BerthSearchPresenter> implements AdapterView.OnItemClickListener, OnGetPoiSearchResultListener, SwipeRefreshLayout.OnRefreshListener, SwipeToRefreshLayout.OnLoadListener, BerthSearchContract.IViewSub {

    @BindView(R.id.back_btn)
    View btnBack;
    @BindView(R.id.btn_clear_search_text)
    ImageView mBtnClearSearchText;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.lv_search)
    BaseListView baseListView;
    @BindView(R.id.llay_public_swipe)
    SwipeToRefreshLayout mSwipeLayout;
    @BindView(R.id.search_none_data_iv)
    View search_none_data_iv;
    @BindView(R.id.pb_search_loadding)
    ProgressBar pb_search_loadding;

    private LayoutInflater mInflater;


    private CommonBaseAdapter baseAdapter;
    /**
     * Shown through showMsg when a search is submitted with empty or all-blank text.
     */
    public static String NONE_INPUTED_KEY = "请输入关键词";
    private boolean isNoSearched = true;
    /**
     * True while the list shows stored entries from keyList; handlePoiData sets it false once
     * search results are bound, and onItemClick reads it to pick the list.
     */
    private boolean isSearchKey = true;
    /**
     * Reset to false by setListViewData and onGetPoiResult; onQueryTextSubmit only searches while
     * it is false.
     */
    private boolean isToSearch = false;
    /**
     * Whether the latest request was for page 0; onGetPoiResult uses it to choose between
     * replacing and appending results, and between restoring stored entries and showing a message
     * when nothing is found.
     */
    private boolean isFirstSearch = true;

    private View headerView;
    private View footerView;
    //搜索出来的数据
    private List<SearchResultEntity> keyList;

    /**
     * initData sets 1, but a first search resets it to 0 and goToNextPage pre-increments it, so
     * requests run as page 0, 1, 2 and so on.
     */
    private int pageIndex;
    private int pageSize;
    /**
     * Set by the text watcher; handlePoiData returns early when it is false, so results that
     * arrive after the field was emptied don't replace the stored list.
     */
    private boolean isNeedSearch;
    private List<SearchKeysEntity> searchKeyList;
    /**
     * Static keyword reused by refresh and load-more; cleared when the field becomes empty and in
     * onDestroy.
     */
    public static String lastSearch = "";

    private List<String> searchHistory;
    private SettingPreferences mSp;
    /**
     * Created in initData and used to post next-page updates; onDestroy drops its pending
     * callbacks and nulls it, so onGetPoiResult checks it for null before posting.
     */
    private Handler handler;
    /**
     * Accumulates the converted results of every page of the current keyword; tempList holds one
     * response's entities before they are merged.
     */
    private List<SearchResultEntity> resultList;
    private List<SearchResultEntity> tempList;
    // 百度搜索模块，输入搜索poi
    private PoiSearch mPoiSearch = null;


    /**
     * Starts the activity with the none animation for both enter and exit; finish below uses the
     * same pair when closing.
     */
    public static void to(Activity context) {
        Intent intent = new Intent();
        intent.setClass(context, SearchActivity.class);
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.none, R.anim.none);
    }

    public int getLayoutId() {
        return R.layout.activity_search_park;
    }

    @Override
    public void initPresenter() {
        mPresenter = new BerthSearchPresenter(this, this, new BerthSearchModel());
    }

    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.none, R.anim.none);
    }

    private void setHintGone() {
        search_none_data_iv.setVisibility(View.GONE);
    }

    /**
     * Clears the swipe layout's full-data flag so load-more can fire again, re-binds the adapter
     * and listeners through initListView, and removes the list's child at index 0 whenever it has
     * any footer views.
     */
    private void gettedFirstData() {
        if (mSwipeLayout != null) {
            mSwipeLayout.setIsGetedFullData(false);

        }
        initListView();
        if (mSwipeLayout != null) {
            enableRefresh(true);
            if (baseListView != null && baseListView.getFooterViewsCount() != 0) {
                baseListView.removeViewAt(0);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // lastSearch is static and outlives the activity, so it is emptied here so a new instance
        // starts without an old keyword.
        lastSearch = "";
        if (handler!=null){
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public void initData() {
        handler = new Handler();
        pageIndex = 1;
        pageSize = 20;
        searchHistory = new ArrayList<>();
        resultList = new ArrayList<>();
        tempList = new ArrayList<>();
        keyList = new ArrayList<>();
        searchKeyList = new ArrayList<>();
        // Registers this activity as the listener, so every searchInCity response arrives in
        // onGetPoiResult or the two empty callbacks.
        mPoiSearch = PoiSearch.newInstance();
        mPoiSearch.setOnGetPoiSearchResultListener(this);
        mSp = SettingPreferences.getInstance();
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void initView() {
        mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (baseListView != null) {
            baseListView.setOnItemClickListener(this);
            // Header and footer are inflated once and then detached or re-attached as the stored
            // list becomes empty or non-empty.
            headerView = mInflater.inflate(R.layout.include_list_headview_searchkey, null);
            footerView = mInflater.inflate(R.layout.include_list_footview_searchkey, null);
            baseListView.addHeader(headerView);
            baseListView.addFooter(footerView);
            enableRefresh(false);
            // Clicking the footer deletes every stored SearchResultEntity row, rebuilds the now
            // empty list, detaches header and footer, empties the swipe layout and shows the
            // no-data image.
            footerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DataBaseHelper dbh = DataBaseHelper.getInstence(getApplicationContext());
                    DataBase db = dbh.getDataBase();
                    db.deleteAll(SearchResultEntity.class);
                    setListViewData();
                    gettedFirstData();
                    baseListView.deleteHeader(headerView);
                    baseListView.deleteFooter(footerView);
                    mSwipeLayout.removeAllViews();
                    setHintVi();
                }
            });
            //实时检测EditText变动情况，当content数量cout>0时执行搜索操作
            mEtSearch.addTextChangedListener(new TextWatcher() {
                boolean isLonger;

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    TagUtil.showLogDebug("start=" + start + "count=" + count + "after=" + after);
                    if (after > 0) {
                        isLonger = true;
                    } else {
                        isLonger = false;
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    int textLength = mEtSearch.getText().length();
                    if (isLonger) {
                        isNeedSearch = true;
                        if (textLength > 0) {
                            mBtnClearSearchText.setVisibility(View.VISIBLE);
                            onQueryTextSubmit(mEtSearch.getText().toString().trim());
                        } else {
                            mBtnClearSearchText.setVisibility(View.INVISIBLE);
                            setListViewData();
                            enableRefresh(false);
                        }

                    } else {
                        if (textLength == 0) {
                            isNeedSearch = false;
                            mBtnClearSearchText.setVisibility(View.INVISIBLE);
                            lastSearch = "";
                            setListViewData();
                            enableRefresh(false);
                        }
                    }
                }
            });

            //清空按钮的点击情况和提交情况。
            mBtnClearSearchText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mEtSearch.setText("");
                }
            });
            // The keyboard's search action searches the trimmed text or shows NONE_INPUTED_KEY
            // when it is empty; returning false leaves the event to default handling.
            mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        String searchKey = mEtSearch.getText().toString().trim();
                        if (!TextUtils.isEmpty(searchKey)) {
                            saveSeachKeyAndSearch(searchKey, true);
                        } else {
                            showMsg(NONE_INPUTED_KEY);
                        }
                    }
                    return false;
                }
            });
            setListViewData();
            initListView();
        }
    }

    /**
     * Rebuilds the stored-entries view: reads every SearchResultEntity row, reverses the queried
     * order, copies up to 20 into keyList and binds a new SearchResultAdapter over it.
     */
    private void setListViewData() {
        isSearchKey = true;
        mSwipeLayout.setIsGetedFullData(false);//使其可以下拉刷新
        mSwipeLayout.deleteFooter();
        DataBase db = DataBaseHelper.getInstence(this).getDataBase();
        keyList.clear();
        List<SearchResultEntity> list = db.queryAll(SearchResultEntity.class);
        Collections.reverse(list);
        if (list.isEmpty()) {
            db.insert(new SearchResultEntity());
            db.deleteAll(SearchResultEntity.class);
        }
        // The counter stops the copy after 20 rows, so a table of 35 rows shows 20 entries from
        // the reversed order.
        int count = 0;
        for (SearchResultEntity searchResultEntity : list) {
            keyList.add(searchResultEntity);
            ++count;
            if (count == 20)
                break;
        }
        // Other paths call removeAllViews on the swipe layout, so the list is re-added here as its
        // child before binding.
        mSwipeLayout.removeAllViews();
        mSwipeLayout.addView(baseListView);
        baseAdapter = new SearchResultAdapter(this, keyList);
        baseListView.setMyAdapter(baseAdapter);
        baseListView.adapterNotify();
        TagUtil.showLogDebug(resultList.toString());
        // An empty list shows the no-data image without header or footer; otherwise both are
        // re-added only when no footer is attached, which avoids adding them twice.
        if (keyList.isEmpty()) {
            setHintVi();
            baseListView.removeHeaderView(headerView);
            baseListView.removeFooterView(footerView);
        } else {
            setHintGone();
            if (baseListView.getFooterViewsCount() == 0) {
                baseListView.addHeader(headerView);
                baseListView.addFooter(footerView);
            }
        }
        isToSearch = false;
    }

    @SuppressLint("ResourceAsColor")
    protected void initListView() {
        //设置列表属性
        if (baseListView != null) {
            if (baseAdapter != null) {
                baseListView.setMyAdapter(baseAdapter);
                baseListView.adapterNotify();
            }
        }
        // Both listeners are set here, so refresh and load-more only work once initListView or
        // gettedFirstData has run.
        if (mSwipeLayout != null) {
            mSwipeLayout.setOnRefreshListener(this);
            mSwipeLayout.setOnLoadListener(this);
        }
    }


    private void setHintVi() {
        search_none_data_iv.setVisibility(View.VISIBLE);
    }

    /**
     * After a one-second delay, stops the refresh spinner and requests page 0 of lastSearch again.
     */
    @Override
    public void onRefresh() {
        enableRefresh(false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mSwipeLayout.setRefreshing(false);
                getFirstData();
            }
        }, 1000);
    }

    /**
     * After a one-second delay, stops the loading indicator and requests the next page of
     * lastSearch.
     */
    @Override
    public void onLoad() {
        enableRefresh(false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mSwipeLayout.setLoading(false);
                getNextData();
            }
        }, 1000);
    }

    protected void enableRefresh(boolean enable) {
        //界面上空实现
    }

    /**
     * Shows the progress bar, resets pageIndex to 0 for a first search, and sends a city search of
     * pageSize (20) results; when CITY is null the city saved under "city" in the "frist_location"
     * store is used, defaulting to an empty string.
     */
    public void searchButtonProcess(String query, boolean isFirstSearch) {
        noneEnableEdit();
        this.isFirstSearch = isFirstSearch;
        if (this.isFirstSearch) {
            pageIndex = 0;
        }
        String city = CITY == null ? (String) new SpUtil(this, "frist_location").getData("city", String.class, "") : CITY;
        TagUtil.showLogDebug("搜索关键词 = " + query + CITY);
        mPoiSearch.searchInCity((new PoiCitySearchOption()).city(city).keyword(query).pageNum(pageIndex).pageCapacity(pageSize));
        lastSearch = query;
    }

    /**
     * 显示加载进度条
     */
    private void noneEnableEdit() {
        pb_search_loadding.setVisibility(View.VISIBLE);
    }

    private void EnableEdit() {
        pb_search_loadding.setVisibility(View.INVISIBLE);
    }

    /**
     * Marks the request as a later page and pre-increments pageIndex, so after page 0 has loaded
     * this asks for page 1 with the same keyword and size.
     */
    public void goToNextPage() {
        noneEnableEdit();
        // 非首次搜索
        isFirstSearch = false;
        String city = CITY == null ? (String) new SpUtil(this, "frist_location").getData("city", String.class, "") : CITY;
        mPoiSearch.searchInCity((new PoiCitySearchOption()).city(city).keyword(lastSearch).pageNum(++pageIndex).pageCapacity(pageSize));
    }

    protected void getNextData() {
        goToNextPage();
    }

    protected void getFirstData() {
        searchButtonProcess(lastSearch, true);
    }

    /**
     * Always returns false; the search runs only while isToSearch is false.
     */
    public boolean onQueryTextSubmit(String query) {
        if (!isToSearch) {
            isNoSearched = false;
            querySearchKey(query);
        } else {
            isToSearch = true;
        }
        return false;
    }

    private void querySearchKey(String query) {
        searchButtonProcess(query, true);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Blank input only shows NONE_INPUTED_KEY; otherwise the search is sent, the keyboard is
     * hidden and the keyword is kept in lastSearch for paging.
     */
    protected void saveSeachKeyAndSearch(String keyInput, boolean isFirstSearch) {
        setHintGone();
        isNoSearched = false;
        if (TextUtils.isEmpty(keyInput)) {
            showMsg(NONE_INPUTED_KEY);
        } else {
            searchButtonProcess(keyInput, isFirstSearch);
            hideKeyboard();
            lastSearch = keyInput;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        hideKeyboard();
        DataBase db = DataBaseHelper.getInstence(this).getDataBase();
        SearchResultEntity entity;
        if (isSearchKey) {
            entity = this.keyList.get(position - baseListView.getHeaderViewsCount());
        } else {
            entity = this.resultList.get(position);
        }
        // Saving the picked entity adds it to the stored entries that setListViewData shows next
        // time.
        db.save(entity);
        //发送广播
        Intent intent = new Intent("com.lanlatro.epark.pub.map.acition");
        intent.putExtra("searchresult", entity);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        finish();
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEtSearch.getWindowToken(), 0);
    }

    /**
     * Binds a new adapter over resultList and detaches header and footer; gettedFirstData, which
     * handlePoiData calls next, sets this adapter on the list.
     */
    private void clearSearch() {
        this.mSwipeLayout.removeAllViews();
        this.mSwipeLayout.addView(this.baseListView);
        this.baseAdapter = new SearchResultAdapter(this, this.resultList);
        this.baseListView.deleteHeader(headerView);
        this.baseListView.deleteFooter(footerView);
        this.isNoSearched = false;
    }

    /**
     * Detail results are not used; only the city POI list from onGetPoiResult is shown.
     */
    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

    }

    /**
     * 数据的搜索与显示界面搜索之后的刷新样式
     */
    @Override
    public void onGetPoiResult(PoiResult result) {
        EnableEdit();
        enableRefresh(true);

        // A null response, a not-found error or no POIs on the first page restores the stored
        // list; on a later page only a message appears and the shown results stay.
        if (result == null || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND || result.getAllPoi() == null) {
            if (isFirstSearch) {
                setListViewData();
                enableRefresh(false);
            } else {
                showMsg("没有搜索到更多的结果哦~");
            }
            return;

        } else if (result.error == SearchResult.ERRORNO.AMBIGUOUS_KEYWORD) {
            // 检索词错误
            showMsg("没有搜索到结果哦~");
            return;
        }
        tempList.clear();
        // The start point comes from ParkNearViewFragment's location when there is one, otherwise
        // from the stored strings at index 0 (latitude) and 1 (longitude), which parseDouble
        // throws on when they are not numbers.
        String[]locInfo=mSp.getLocInfo();
        double startLat=ParkNearViewFragment.getLocationData()==null ?Double.parseDouble(locInfo[0]):ParkNearViewFragment.getLocationData().latitude;
        double startLon=ParkNearViewFragment.getLocationData()==null ?Double.parseDouble(locInfo[1]):ParkNearViewFragment.getLocationData().longitude;
        for (PoiInfo pInfo :
                result.getAllPoi())
        {
            if (pInfo.location != null) {
                SearchResultEntity entity = new SearchResultEntity();
                entity.address = pInfo.address;
                entity.ploname = pInfo.name;
                entity.latitude = pInfo.location.latitude;
                entity.longitude = pInfo.location.longitude;
                // Longitude is passed before latitude, and Math.round makes the distance whole, so
                // 152.6 is stored as 153.0.
                double distance = Math.round(MathsUtil.getShortDistance(entity.longitude, entity.latitude, startLon, startLat));
                entity.distance = distance;
                // Entities that haveNull reports as incomplete are dropped and never reach
                // resultList.
                if (entity.haveNull()) {
                    continue;
                }
                tempList.add(entity);
            }
        }
        TagUtil.showLogDebug("搜索结果" + this.resultList.toString());
        Message msg = Message.obtain();
        // A first page replaces resultList only when it produced entities; an empty conversion
        // keeps the earlier list and posts nothing.
        if (isFirstSearch) {
            msg.arg1 = 1048577;
            if (!tempList.isEmpty()) {
                this.resultList.clear();
                this.resultList.addAll(tempList);
                Handler handler = new Handler();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        handlePoiData(1048577);
                    }
                });

            }
        } else {
            // A later page is appended to resultList even when empty, and the refresh is posted
            // only while the handler field still exists.
            this.resultList.addAll(tempList);
            msg.arg1 = 1048593;
            if (this.handler != null) {
                this.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        handlePoiData(1048593);
                    }
                });
            }
        }
        tempList.clear();
        isToSearch = false;
    }

    /**
     * Hides the progress bar and does nothing once the field has been emptied; otherwise it
     * switches row clicks to resultList. The first-page flag rebinds the list to resultList and
     * hides the no-data image, while the next-page flag only notifies the current adapter so the
     * appended rows appear.
     */
    private void handlePoiData(int flag) {
        EnableEdit();
        if (!isNeedSearch) {
            return;
        }
        isSearchKey = false;
        if (flag == 1048577) {

            if (tempList != null) {
                clearSearch();
                gettedFirstData();
                if (search_none_data_iv != null) {
                    if (search_none_data_iv.isShown()) {
                        setHintGone();
                    }
                }
                enableRefresh(true);
            } else if (searchHistory.isEmpty()) {
                //如果为空且以及存储的数据没有值。那么就删除headerview和footerview
                //相反则不删除
                baseListView.deleteHeader(headerView);
                baseListView.deleteFooter(footerView);
                mSwipeLayout.removeAllViews();
                setHintVi();
                return;
            } else if (flag == 1048593) {
                setHintGone();
            }
        } else if (flag == 1048593) {
            if (tempList != null) {
                baseAdapter.notifyDataSetChanged();
                baseListView.adapterNotify();
            } else {
                return;
            }


        }


    }


}
