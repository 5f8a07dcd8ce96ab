/*
 * Shows the details of one submitted move-car request. The static to() starts the screen with the
 * history item under the "carinfo" extra, and initData asks the SubmitPresenter for the history
 * detail. setHistoryDetail writes phone, address and time into bound views, adds one row per car
 * to carcontainer, then passes the photo URL to setPic. The submit-side MoveCarView callbacks are
 * left empty or return null or false. mPath is shared state: setPic stores it and toBigMap opens
 * it full-size.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.lanlatro.epark.R;
import com.lanlatro.epark.parking.entity.CarInfo_MoveCar;
import com.lanlatro.epark.parking.entity.HistoryItemInfo_MoveCar;
import com.lanlatro.epark.parking.entity.SubmitDataInfo_MoveCar;
import com.lanlatro.epark.parking.interfaces.MoveCarContract;
import com.lanlatro.epark.parking.model.MoveCarSubmitModel;
import com.lanlatro.epark.parking.presenter.SubmitPresenter;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.trinity.image.Glider;
import com.lanlatro.epark.trinity.publics.ui.PhotoActivity;
import com.lanlatro.epark.util.AppUiUtil;

public class MovedCarDetailActivity extends BasisActivity<SubmitPresenter> implements MoveCarContract.MoveCarView {
    public static void to(Context context, HistoryItemInfo_MoveCar infoMoveCar) {
        Intent intent = new Intent(context, MovedCarDetailActivity.class);
        intent.putExtra("carinfo", infoMoveCar);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.movecarsubmit_recordlayout;
    }

    @Override
    public void initPresenter() {
        mPresenter = new SubmitPresenter(this, this, new MoveCarSubmitModel());
    }

    @Override
    protected void initData() {
        // The bound views stay empty until setHistoryDetail is called with the loaded record.
        mPresenter.getHisoryDetail();

    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("提交详情", this, null);
    }

    @Override
    public SubmitDataInfo_MoveCar getSubmitDataInfo() {
        return null;
    }

    @Override
    public boolean checkSubmitDataInfo() {
        return false;
    }

    @Override
    public void showOK() {

    }

    @Override
    public void showFail() {

    }

    /**
     * URL of the last photo accepted by setPic; it stays null until a non-empty path arrives, and
     * toBigMap does nothing while it is null or empty.
     */
    String mPath;

    @Override
    public void toBigMap() {
        if (null == mPath || "".equals(mPath)) return;
        PhotoActivity.to(mContext, "查看大图", mPath);
    }

    @Override
    public void addCarInfo(CarInfo_MoveCar carInfo) {

    }

    @BindView(R.id.carcontainer)
    LinearLayout carcontainer;

    /**
     * Builds one car row from the item layout and appends it to carcontainer, so rows appear in
     * call order; setHistoryDetail passes showline false only for the last comma-separated entry.
     */
    public void addCarInfo(CarInfo_MoveCar carInfo, boolean showline) {
        View viewitem = LayoutInflater.from(this).inflate(R.layout.nj_item_movecar_history, null, false);
        TextView textView = (TextView) viewitem.findViewById(R.id.carname);
        View diliver = viewitem.findViewById(R.id.diliver);
        if (showline) {
            diliver.setVisibility(View.VISIBLE);
        } else {
            diliver.setVisibility(View.GONE);
        }
        // A cartype of exactly "1" gets the small-vehicle label and any other value the
        // large-vehicle one; for example carnum "A123" with type "1" becomes "A123  (小型车)", with
        // two spaces before the bracket.
        if (carInfo.getCartype().equals("1")) {
            textView.setText(carInfo.getCarnum().concat("  ").concat("(").concat("小型车").concat(")"));
        } else {
            textView.setText(carInfo.getCarnum().concat("  ").concat("(").concat("大型车").concat(")"));
        }
        carcontainer.addView(viewitem);
    }

    @Override
    public void setMovePositon(String positon) {

    }

    @BindView(R.id.addpic)
    ImageView addpic;

    @Override
    public void setPic(String path) {
        // Null or empty paths are ignored, so mPath keeps its previous value and addpic keeps its
        // current visibility.
        if (null == path || "".equals(path)) return;
        mPath = path;
        addpic.setVisibility(View.VISIBLE);
        // The click handler is attached only once the image has loaded and removed if loading
        // fails, so a broken image never opens the viewer; returning false from both callbacks
        // leaves Glide's own result and error handling in place.
        Glider.with(addpic, path).listener(new RequestListener<String, GlideDrawable>() {
            @Override
            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                addpic.setOnClickListener(null);
                return false;
            }

            @Override
            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                addpic.setVisibility(View.VISIBLE);
                addpic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toBigMap();
                    }
                });
                return false;
            }
        }).into();
    }

    @Override
    public void showLoading2() {

    }

    @Override
    public void dismissloading2() {

    }

    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.address)
    TextView address;

    @Override
    public void setHistoryDetail(HistoryItemInfo_MoveCar detail) {
        phone.setText(detail.getMobileno());
        address.setText(detail.getAddress());
        time.setText(detail.getTitle());
        String carnumbers = detail.getCarnum();
        // Each comma-separated entry has the form "first/second", and its two pieces are passed to
        // CarInfo_MoveCar in reverse order. For "X/1,Y/2," split drops the trailing empty piece,
        // giving rows for X/1 and Y/2 with a divider under the first only.
        if (null != carnumbers && carnumbers.length() > 0) {
            String[] cars = carnumbers.split(",");
            for (int i = 0; i < cars.length; i++) {
                if (null != cars[i] && cars[i].length() > 0) {
                    String cars2[] = cars[i].split("/");
                    // Empty entries and entries without a slash add no row; if the last entry is
                    // skipped this way, every added row keeps its divider.
                    if (cars2.length > 1) {
                        if (i == cars.length - 1) {
                            this.addCarInfo(new CarInfo_MoveCar(cars2[1], cars2[0]), false);
                        } else {
                            this.addCarInfo(new CarInfo_MoveCar(cars2[1], cars2[0]), true);
                        }
                    }
                }
            }
        }
        this.setPic(detail.getPicurl());
    }
}
