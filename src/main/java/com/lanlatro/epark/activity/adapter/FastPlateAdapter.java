/*
 * Lists the user's bound plates as selectable rows, followed by a "no selection" row and, unless
 * the adapter is set "over", an "add plate" row. It tracks one selected BindCarInfo, compared by
 * object identity. setData re-runs adjustPlate, which picks a selection in this order: the current
 * plate if it is still present, then the last-used plate from SettingPreferences, then the newest
 * energy car, then the last list entry. Each time the selection changes, OnPlateChangedListener is
 * told before the list redraws.
 */
package com.lanlatro.epark.activity.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.pub.nanjing.adapter.CommonBaseAdapter;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.http.mode.trinity.BindCarInfo;
import com.lanlatro.epark.util.ViewHolderBee;

import java.util.List;

public class FastPlateAdapter extends CommonBaseAdapter<BindCarInfo> {

    private BindCarInfo info;
    /**
     * When false, an extra "add plate" row is appended at the end of the list.
     */
    private boolean isOver;
    private OnPlateChangedListener listener;

    public FastPlateAdapter(Context mContext, List<BindCarInfo> mDatas,
            OnPlateChangedListener listener) {
        super(mContext, mDatas);
        this.listener = listener;
    }

    // Build-time city checks: each city name is compared with the configured city
    public boolean isValidPlate() {
        // Every comparison here is between two different literals, so as written this returns
        // false, which adds the "no selection" row in getCount.
        return "huzhou".equals("nanjing") ||
                "xuzhou".equals("nanjing") ||
                "chuzhou".equals("nanjing") ||
                "zhenjiang".equals("nanjing") ||
                "lijiang".equals("nanjing") ||
                "zhongshan".equals("nanjing") ||
                "jingdezhen".equals("nanjing") ||
                "jingzhou".equals("nanjing") ||
                "yinan".equals("nanjing");
    }

    public boolean hasEnergyMark() {
        // && binds tighter than ||, so this reads (!a && !b && !c) || d || e; with the literals as
        // written the first group is true, so this returns true and adjustPlate may fall back to
        // an energy car.
        return !"xuzhou".equals("nanjing") &&
                !"chuzhou".equals("nanjing") &&
                !"zhenjiang".equals("nanjing") ||
                "lijiang".equals("nanjing") ||
                "jingdezhen".equals("nanjing");
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_fast_car_type;
    }

    @Override
    public int getCount() {
        // Example: 3 plates with isOver false gives 5 rows: plates at 0–2, the "no selection" row
        // at 3 and the "add plate" row at 4; with isOver true the add row is dropped and there are
        // 4 rows.
        int corCount = super.getCount();
        if (!isValidPlate()) {
            corCount++;
        }
        if (!isOver) {
            corCount++;
        }
        return corCount;
    }

    @Override
    public BindCarInfo getItem(int position) {
        int count = super.getCount();
        // Positions past the real data return null, which is how conver and setIndex recognise the
        // extra rows.
        return (count > position) ? super.getItem(position) : null;
    }

    @Override
    public void conver(ViewHolderBee holder, BindCarInfo item, int position) {
        // Hides the divider under the final row, whichever kind of row that is.
        holder.getView(R.id.item_fast_type_line)
                .setVisibility((position == getCount() - 1) ? View.GONE : View.VISIBLE);
        if (item != null) {
            TextView textView = (TextView) holder.getView(R.id.item_tx_car_type);
            textView.setText(item.getCarnumber());
            ImageView imageView = (ImageView) holder.getView(R.id.item_cb_car_type);
            imageView.setImageResource(R.drawable.selector_pay_rb);
            // Identity comparison, so info must be the very object held in the current list;
            // adjustPlate keeps that true by looking the plate up again in new data.
            imageView.setSelected(this.info != null && this.info == item);
        } else if (isOver && position == getCount() - 1 ||
                !isOver && position == getCount() - 2) {
            TextView textView = (TextView) holder.getView(R.id.item_tx_car_type);
            textView.setText(getNoSelectedString());
            ImageView imageView = (ImageView) holder.getView(R.id.item_cb_car_type);
            imageView.setImageResource(R.drawable.selector_pay_rb);
            // Shown as selected when nothing is chosen.
            imageView.setSelected(this.info == null);
        } else {
            TextView textView = (TextView) holder.getView(R.id.item_tx_car_type);
            textView.setText("");
            textView.setHint("新增绑定车牌");
            ImageView imageView = (ImageView) holder.getView(R.id.item_cb_car_type);
            imageView.setImageResource(R.mipmap.home_roadsideparking_add);
        }
    }

    @Nullable
    protected BindCarInfo getLastTimePlate(List<BindCarInfo> list) {
        if (list != null) {
            // Looks up the stored default plate by its number in the list; a missing or empty
            // stored value yields null.
            String plate = SettingPreferences.getInstance()
                    .getDefaultCarPlate();
            if (plate != null && !plate.isEmpty()) {
                return getPlateInfo(list, plate);
            }
        }
        return null;
    }

    @Nullable
    protected BindCarInfo getNewEnergyPlate(List<BindCarInfo> list) {
        if (list != null) {
            // Scans from the end, so the last energy car in the list wins.
            for (int i = list.size() - 1; i >= 0; i--) {
                BindCarInfo carInfo = list.get(i);
                if (carInfo.isEnergyCar()) {
                    return carInfo;
                }
            }
        }
        return null;
    }

    @Nullable
    protected BindCarInfo getPlateInfo(List<BindCarInfo> list, String plate) {
        // Returns the first entry whose number equals plate, or null for null or empty inputs.
        if (list != null && !list.isEmpty() && plate != null && !plate.isEmpty()) {
            for (BindCarInfo item : list) {
                if (plate.equals(item.getCarnumber())) {
                    return item;
                }
            }
        }
        return null;
    }

    public void adjustPlate() {
        // The forced form ignores the current selection and goes straight to the fallbacks.
        adjustPlate(true);
    }

    protected void adjustPlate(boolean isForce) {
        List<BindCarInfo> data = getData();
        BindCarInfo selectInfo = null;
        // Null or empty data leaves selectInfo null, which clears the selection via setIndex.
        if (data != null && !data.isEmpty()) {
            // The literals differ, so as written only the else branch runs.
            if ("xuzhou".equals("nanjing")) {
                selectInfo = getInfo();
                if (selectInfo != null) {
                    selectInfo = getPlateInfo(data, selectInfo.getCarnumber());
                }
                if (selectInfo == null) {
                    selectInfo = data.get(0);
                }
            } else {
                // When not forced, the current choice is kept only if a plate with the same number
                // exists in the new data, and it is swapped for that new object.
                if (!isForce) {
                    selectInfo = getInfo();
                    if (selectInfo != null) {
                        selectInfo = getPlateInfo(data, selectInfo.getCarnumber());
                    }
                }
                if (selectInfo == null) {
                    selectInfo = getLastTimePlate(data);
                }
                if (selectInfo == null && hasEnergyMark()) {
                    selectInfo = getNewEnergyPlate(data);
                }
                if (selectInfo == null) {
                    // Last resort: the final entry in the list.
                    selectInfo = data.get(data.size() - 1);
                }
            }
        }
        setIndex(selectInfo);
    }

    /**
     * Returns true when either list is null or empty, or when any new plate number is absent from
     * the old list; removals alone count as no change. Example: old [A,B], new [A] gives false, so
     * the selection is kept; old [A], new [A,C] gives true, so selection is forced.
     */
    private boolean hasChangeData(List<BindCarInfo> old, List<BindCarInfo> news) {
        if (old == null || old.isEmpty() || news == null || news.isEmpty()) {
            return true;
        }

        for (BindCarInfo item : news) {
            if (getPlateInfo(old, item.getCarnumber()) == null) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setData(List<BindCarInfo> list) {
        // This must be computed before super.setData replaces the list that getData returns.
        boolean hasChangeData = hasChangeData(getData(), list);
        super.setData(list);
        adjustPlate(hasChangeData);
        notifyDataSetChanged();
    }

    public String getNoSelectedString() {
        // With isValidPlate false this yields "暂不选择" when plates exist and "暂无" when the list is
        // empty.
        String corString = isValidPlate() ? (super.getCount() > 0 ? "请选择车牌" : "请绑定车牌后自主停车")
                : (super.getCount() > 0 ? "暂不选择" : "暂无");
        return corString;
    }

    public void setOver(boolean isOver) {
        // Redraws only on an actual change, since the flag adds or removes the add row.
        if (this.isOver != isOver) {
            this.isOver = isOver;
            notifyDataSetChanged();
        }
    }

    public boolean isBindItem(int position) {
        // The last row is the add row only while isOver is false.
        return !isOver && getCount() - 1 == position;
    }

    public void setIndex(int position) {
        // A position past the data maps to null, so tapping an extra row clears the selection.
        setIndex(getItem(position));
    }

    protected void setIndex(BindCarInfo info) {
        // Compares by reference and notifies only on change. listener is called without a null
        // check, so the constructor must receive a non-null one.
        if (this.info != info) {
            this.info = info;
            listener.onPlateChanged(this.info);
            notifyDataSetChanged();
        }
    }

    public BindCarInfo getInfo() {
        return info;
    }

    public boolean isOver() {
        return isOver;
    }

    public interface OnPlateChangedListener {

        void onPlateChanged(BindCarInfo info);
    }
}
