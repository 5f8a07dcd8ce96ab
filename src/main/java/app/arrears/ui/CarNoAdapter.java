/*
 * ListView adapter for previously used plate numbers that shows at most maxCount entries from
 * carNos. Tapping a row opens the parking-fee result for that plate through CarNoRowClickListener.
 * Tapping the delete icon reports the plate to the registered CarNoDeleteListener through
 * CarNoDeleteClickListener. The static getContext and getListener accessors let those listener
 * classes reach the adapter's state. setCarNos and setMaxCount both refresh the list after
 * changing it.
 */
package app.arrears.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlatro.epark.pub.nanjing.R;

import java.util.List;

import app.util2.StringUtils;

/**
 * 车辆历史订单车牌号选择
 */
public class CarNoAdapter extends BaseAdapter {
    // 数据
    public List<String> carNos;
    public LayoutInflater inflater;
    public Context context;
    /**
     * Upper bound on shown rows; a longer list is cut off at the end.
     */
    public int maxCount;
    /**
     * Null until setDeleteListener is called; delete clicks do nothing while it is null.
     */
    public CarNoDeleteListener listener;

    public CarNoAdapter(Context context, int maxCount) {
        this.context = context;
        this.maxCount = maxCount;
        inflater = LayoutInflater.from(context);
    }

    public static Context getContext(CarNoAdapter carNoAdapter) {
        return carNoAdapter.context;
    }

    public static CarNoDeleteListener getListener(CarNoAdapter carNoAdapter) {
        return carNoAdapter.listener;
    }

    /**
     * 元素数量
     */
    @Override
    public int getCount() {
        int count = 0;
        // Shows the smaller of list size and maxCount, e.g. 7 plates with maxCount 5 gives 5 rows;
        // a null list gives 0.
        if (carNos == null) // 要显示的数据为空
            count = 0;
        else
            count = carNos.size() < maxCount ? carNos.size() : maxCount; // 根据传参显示有效数据
        return count;
    }

    /**
     * 元素
     */
    @Override
    public Object getItem(int position) {
        return carNos.get(position);
    }

    /**
     * 元素ID
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 元素view
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CarNoViewHolder holder = null;
        if (convertView == null) { // view未创建
            // First use of this row view: inflate it and cache its child views in a holder stored
            // as the tag, so recycled views skip findViewById.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_his_fee, null);
            holder = new CarNoViewHolder();
            holder.row = (RelativeLayout) convertView.findViewById(R.id.rlHisFee); // 绑定行容器
            holder.carNoText = (TextView) convertView.findViewById(R.id.tvCarno); // 车牌号文本框
            holder.deleteIcon = (ImageView) convertView.findViewById(R.id.ivDelete); // 删除图标
            convertView.setTag(holder);
        } else {
            holder = (CarNoViewHolder) convertView.getTag();
        }
        // On every bind, a new row listener captures this plate and a new delete listener captures
        // this position, so a recycled row acts on its current item rather than the one it showed
        // before.
        String carNo = (String) getItem(position); // 获取当前车牌号
        // 车牌号
        if (!StringUtils.isNullOrEmpty(carNo))
            holder.carNoText.setText(carNo);
        else
            holder.carNoText.setText("");
        // 行点击事件
        holder.row.setOnClickListener(new CarNoRowClickListener(this,
                carNo));
        // 删除按钮点击事件
        holder.deleteIcon.setOnClickListener(new CarNoDeleteClickListener(this,
                position));
        return convertView;
    }

    public void setDeleteListener(CarNoDeleteListener listener) {
        this.listener = listener;
    }

    /**
     * 设置元素
     */
    public void setCarNos(List<String> carNos) {
        this.carNos = carNos;
        notifyDataSetChanged();
    }

    /**
     * 更新最大车牌
     */
    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        notifyDataSetChanged();
    }

    /**
     * view模型
     */
    public static class CarNoViewHolder {
        public RelativeLayout row;
        public ImageView deleteIcon;
        public TextView carNoText;
    }

    /**
     * 点击删除框接口
     */
    public interface CarNoDeleteListener {
        void onCarNoDelete(String carNo);
    }

}
