/*
 * Drives a three-step picker for a month card: the user chooses one of their bound cars, then an
 * area, then a station in that area, and is then sent to MonthCardDetailActivity with the choice.
 * Requests go through MonthCardSectionPresenter, which answers through onBindPlateData and
 * onSectionData. The bound-car list loads first, picking a car requests the areas for its plate
 * number, and picking an area feeds that area's station list into the third adapter. Each header
 * toggles its own list and collapses the others, and each new pick resets the labels below it.
 */
package com.lanlatro.epark.trinity.mine.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.http.mode.trinity.BindCarInfo;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.trinity.mine.adapter.MonthCardAreaAdapter;
import com.lanlatro.epark.trinity.mine.adapter.MonthCardPlateAdapter;
import com.lanlatro.epark.trinity.mine.adapter.MonthCardSectionAdapter;
import com.lanlatro.epark.trinity.mine.entity.ReCardSectionInfo;
import com.lanlatro.epark.trinity.mine.entity.ReCardSectionList;
import com.lanlatro.epark.trinity.mine.entity.ResCardSectionModel;
import com.lanlatro.epark.trinity.mine.entity.ResMonthCardInfo;
import com.lanlatro.epark.trinity.mine.interfaces.MonthCardSectionContract;
import com.lanlatro.epark.trinity.mine.model.MonthCardSectionModel;
import com.lanlatro.epark.trinity.mine.presenter.MonthCardSectionPresenter;
import com.lanlatro.epark.util.AppUiUtil;

import java.util.Iterator;
import java.util.List;

public class MonthCardSectionActivity extends BasisActivity<MonthCardSectionPresenter> implements MonthCardSectionContract.IViewSub,View.OnClickListener, AdapterView.OnItemClickListener {

    @BindView(R.id.month_card_plate_layout)
    View mLayoutPlate;
    @BindView(R.id.month_card_plate_text)
    TextView mTextPlate;
    @BindView(R.id.month_card_plate_list_view)
    ListView mListViewPlate;

    @BindView(R.id.month_card_area_layout)
    View mLayoutArea;
    @BindView(R.id.month_card_area_text)
    TextView mTextArea;
    @BindView(R.id.month_card_area_list_view)
    ListView mListViewArea;

    @BindView(R.id.month_card_section_layout)
    View mLayoutSection;
    @BindView(R.id.month_card_section_text)
    TextView mTextSection;
    @BindView(R.id.month_card_section_list_view)
    ListView mListViewSection;


    @BindView(R.id.btn_month_card)
    View mBtn;

    /**
     * Each of the three adapters holds the rows of one step and its current selection; later steps
     * read getSelectData from earlier ones to decide what to request or which prompt to show.
     */
    private MonthCardAreaAdapter mMonthCardAreaAdapter;
    private MonthCardSectionAdapter mMonthCardSectionAdapter;
    private MonthCardPlateAdapter mMonthCardPlateAdapter;
    /**
     * Card types from the last station response, kept so the confirm button can find the entry
     * whose cardtypeid matches the chosen station; stays null until onSectionData runs.
     */
    private List<ResMonthCardInfo> mCardInfoList;

    @Override
    public int getLayoutId() {
        return R.layout.trinity_activity_card_section;
    }

    @Override
    public void initPresenter() {
        mPresenter = new MonthCardSectionPresenter(this,this,new MonthCardSectionModel());
    }

    @Override
    public void initReq() {
        super.initReq();
        // Loading starts from the bound cars because the station request needs a selected plate.
        reqBindCarList();
    }

    @Override
    protected void initData() {
        // initView and reqBindCarList both use these adapters, so they must exist before either
        // runs.
        mMonthCardPlateAdapter=new MonthCardPlateAdapter();
        mMonthCardAreaAdapter=new MonthCardAreaAdapter();
        mMonthCardSectionAdapter=new MonthCardSectionAdapter();
    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("办理月卡", this, null);

        mListViewPlate.setAdapter(mMonthCardPlateAdapter);
        mListViewArea.setAdapter(mMonthCardAreaAdapter);
        mListViewSection.setAdapter(mMonthCardSectionAdapter);

        changeGoneLayout();
        mListViewPlate.setOnItemClickListener(this);
        mListViewArea.setOnItemClickListener(this);
        mListViewSection.setOnItemClickListener(this);
        mLayoutPlate.setOnClickListener(this);
        mLayoutArea.setOnClickListener(this);
        mLayoutSection.setOnClickListener(this);
        mBtn.setOnClickListener(this);
    }

    private void reqBindCarList(){
        // Null is passed to every adapter's notifyData before the presenter is asked, for all
        // three steps at once.
        mMonthCardPlateAdapter.notifyData(null);
        mMonthCardAreaAdapter.notifyData(null);
        mMonthCardSectionAdapter.notifyData(null);
        mPresenter.getBindCarList();
    }

    /**
     * Clears area and station data first, then requests stations only when a car is selected; a
     * car with a null number is sent as an empty string rather than skipped.
     */
    private void reqAvaliableStation(){
        mMonthCardAreaAdapter.notifyData(null);
        mMonthCardSectionAdapter.notifyData(null);
        BindCarInfo info = mMonthCardPlateAdapter.getSelectData();
        if (info!=null){
            String carNo = info.getCarnumber()!=null?info.getCarnumber():"";
            mPresenter.getAvaliableStation(carNo);
        }
    }

    @Override
    public void onBindPlateData(List<BindCarInfo> data) {
        mMonthCardPlateAdapter.notifyData(data);
        // An empty result shows a prompt instead of a silent blank list; a later tap on the plate
        // header retries the request.
        if (mMonthCardPlateAdapter.isEmpty()){
            showMsg("请前往先绑定车牌");
        }
    }

    @Override
    public void onSectionData(ResCardSectionModel data) {
        // typelist is stored even when data.data turns out empty; data itself is not null-checked.
        mCardInfoList=data.typelist;
        mMonthCardAreaAdapter.notifyData(data.data);
        if (mMonthCardAreaAdapter.isEmpty()){
            showMsg("暂无开通站点");
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // A header with rows toggles its list; with no rows it retries the load or explains
            // which earlier step is missing.
            case R.id.month_card_plate_layout:
                if (!mMonthCardPlateAdapter.isEmpty()){
                    changeShowLayout(view);
                }else {
                    reqBindCarList();
                }
                break;
            case R.id.month_card_area_layout:
                if (!mMonthCardAreaAdapter.isEmpty()){
                    changeShowLayout(view);
                }else {
                    if (mMonthCardPlateAdapter.getSelectData()!=null){
                        reqAvaliableStation();
                    }else {
                        showMsg("请选择车辆");
                    }
                }
                break;
            case R.id.month_card_section_layout:
                if (!mMonthCardSectionAdapter.isEmpty()){
                    changeShowLayout(view);
                }else {
                    // The prompt depends on how far the chain got: area chosen but no stations,
                    // car chosen but no area, or nothing chosen.
                    if (mMonthCardAreaAdapter.getSelectData()!=null){
                        showMsg("暂无开通站点");
                    }else if (mMonthCardPlateAdapter.getSelectData()!=null){
                        showMsg("请选择行政区");
                    }else {
                        showMsg("请选择车辆");
                    }
                }
                break;
            // Steps are checked in order, so the first missing choice is the one reported.
            case R.id.btn_month_card:
                BindCarInfo bindCarInfo = mMonthCardPlateAdapter.getSelectData();
                if (bindCarInfo==null){
                    showMsg("请选择车辆");
                    break;
                }
                ReCardSectionList regionInfo = mMonthCardAreaAdapter.getSelectData();
                if (regionInfo==null){
                    showMsg("请选择行政区");
                    break;
                }
                ReCardSectionInfo sectionInfo = mMonthCardSectionAdapter.getSelectData();
                if (sectionInfo==null){
                    showMsg("请选择站点");
                    break;
                }
                // Linear search for the first card type whose id equals the station's; if none
                // matches or the list is null, null is sent as the extra.
                ResMonthCardInfo monthCardInfo=null;
                if (mCardInfoList!=null){
                    for (ResMonthCardInfo info: mCardInfoList) {
                        if (info.cardtypeid!=null && info.cardtypeid.equals(sectionInfo.cardtypeid)){
                            monthCardInfo=info;
                            break;
                        }
                    }
                }
                String carnumber = bindCarInfo.getCarnumber();
                String sectionname = sectionInfo.sectionname;
                String sectionid = sectionInfo.sectionid;
                String cardtypeid = sectionInfo.cardtypeid;
                // If the plate, station id or card type id is empty, nothing opens and no message
                // is shown; sectionname may be null and is passed as is.
                if (!TextUtils.isEmpty(carnumber)&&!TextUtils.isEmpty(sectionid)&&
                        !TextUtils.isEmpty(cardtypeid)){
                    Intent intent=new Intent(this,MonthCardDetailActivity.class);
                    intent.putExtra("carnumber",carnumber);
                    intent.putExtra("sectionname",sectionname);
                    intent.putExtra("sectionid",sectionid);
                    intent.putExtra("cardtypeid",cardtypeid);
                    intent.putExtra("monthcardinfo",monthCardInfo);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        switch (adapterView.getId()){
            case R.id.month_card_plate_list_view://点击车辆列表
                // The selection is recorded before it is read back; a null item ends the handler
                // without changing labels or lists.
                mMonthCardPlateAdapter.setSelectPosition(position);
                BindCarInfo bindCarInfo = mMonthCardPlateAdapter.getSelectData();
                if (bindCarInfo==null)return;
                String carNo = bindCarInfo.getCarnumber();
                setSelectText(adapterView, carNo!=null?carNo:"");
                // A new car makes earlier areas and stations stale, so both are cleared and
                // requested again.
                reqAvaliableStation();
                break;
            case R.id.month_card_area_list_view://点击行政区列表
                mMonthCardAreaAdapter.setSelectPosition(position);
                ReCardSectionList regionInfo = mMonthCardAreaAdapter.getSelectData();
                if (regionInfo==null)return;
                String region = regionInfo.canname;
                setSelectText(adapterView, region!=null?region:"");
                // Stations come straight from the chosen area, with no presenter request.
                mMonthCardSectionAdapter.notifyData(regionInfo.sectionlist);
                break;
            case R.id.month_card_section_list_view://点击站点列表
                mMonthCardSectionAdapter.setSelectPosition(position);
                ReCardSectionInfo sectionInfo = mMonthCardSectionAdapter.getSelectData();
                if (sectionInfo==null)return;
                String sectionName = sectionInfo.sectionname;
                setSelectText(adapterView, sectionName!=null?sectionName:"");
                break;
        }
    }

    /**
     * Collapses every list and writes the pick into its header, resetting each later header to the
     * placeholder; picking a car resets the area and station labels, picking a station changes
     * only its own.
     */
    private void setSelectText(View selectListView, String selectText){
        switch (selectListView.getId()){
            case R.id.month_card_plate_list_view:
                changeGoneLayout();
                changeSelectText(mTextPlate, selectText);
                changeSelectText(mTextArea, null);
                changeSelectText(mTextSection, null);
                break;
            case R.id.month_card_area_list_view:
                changeGoneLayout();
                changeSelectText(mTextArea, selectText);
                changeSelectText(mTextSection, null);
                break;
            case R.id.month_card_section_list_view:
                changeGoneLayout();
                changeSelectText(mTextSection, selectText);
                break;
        }
    }

    private void changeSelectText(TextView textView, String selectText){
        // Null means nothing chosen and gives the placeholder in text_04; any other value, even an
        // empty string, is shown in text_02.
        if (selectText!=null){
            textView.setText(selectText);
            textView.setTextColor(getResources().getColor(R.color.text_02));
        }else {
            textView.setText("请选择");
            textView.setTextColor(getResources().getColor(R.color.text_04));
        }
    }

    private void changeGoneLayout(){
        // Null matches no header, so every list is hidden and every header deselected.
        changeShowLayout(null);
    }

    private void changeShowLayout(View showLayout){
        // A list opens only if its header was tapped and it is not already showing. Tapping the
        // area header while its list is hidden makes isShowArea true and hides the other two;
        // tapping it again finds it visible, so all three close.
        boolean isShowPlate = mLayoutPlate.equals(showLayout)
                && mListViewPlate.getVisibility()!= View.VISIBLE;
        mListViewPlate.setVisibility(isShowPlate?View.VISIBLE: View.GONE);
        mLayoutPlate.setSelected(isShowPlate );

        boolean isShowArea = mLayoutArea.equals(showLayout)
                && mListViewArea.getVisibility()!= View.VISIBLE;
        mListViewArea.setVisibility(isShowArea?View.VISIBLE: View.GONE);
        mLayoutArea.setSelected(isShowArea);

        boolean isShowSection = mLayoutSection.equals(showLayout)
                && mListViewSection.getVisibility()!= View.VISIBLE;
        mListViewSection.setVisibility(isShowSection?View.VISIBLE: View.GONE);
        mLayoutSection.setSelected(isShowSection);
    }
}
