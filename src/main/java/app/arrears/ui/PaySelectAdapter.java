/*
 * Lists payment channels in a ListView. Each ExpandsModel row gets an icon and label chosen by its
 * pay client code, plus a checkbox that mirrors its check flag. Rows are recycled through a
 * PayTypeViewHolder kept in the view tag. getCheckedCount and getCheckedModels read the same flags
 * to report the selection. setPayModels keeps the caller's list reference, so flag changes made
 * elsewhere show on the next refresh.
 */
package app.arrears.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.model.ExpandsModel;

import app.util2.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付选择的适配器
 */
public class PaySelectAdapter extends BaseAdapter {

    public LayoutInflater inflater;
    public Context context;  //context为要启动此Adapter的上下文的context
    /**
     * Null until setPayModels is called; getCount treats null as an empty list.
     */
    public List<ExpandsModel> payModels;

    public PaySelectAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setPayModels(List<ExpandsModel> payModels) {
        this.payModels = payModels;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return payModels != null ? payModels.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return payModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PayTypeViewHolder viewHolder = null;
        // A new row inflates the layout and caches its three child views once. A recycled row
        // takes the holder back from its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pay_type, null);
            viewHolder = new PayTypeViewHolder();
            viewHolder.icon = (ImageView) convertView.findViewById(R.id.ivFirst);
            viewHolder.label = (TextView) convertView.findViewById(R.id.tvSecond);
            viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.cbSelect);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (PayTypeViewHolder) convertView.getTag();
        }
        ExpandsModel model = (ExpandsModel) getItem(position);
        // When the channel type is empty nothing is set, so a recycled row keeps the icon, label
        // and check state it last displayed.
        if (!StringUtils.isNullOrEmpty(model.getChannelType())) {
            // The icon and label are chosen by matching the pay client code exactly; a code
            // outside the four handled ones leaves both unchanged.
            if (model.getPayClient().equals("WX_APP")) {
                viewHolder.icon.setBackground(context.getResources().getDrawable(R.mipmap.public_pay_wechat_icon));
                viewHolder.label.setText("微信");
            } else if (model.getPayClient().equals("YSF_APP")) {
                viewHolder.icon.setBackground(context.getResources().getDrawable(R.mipmap.public_pay_ysf_ic));
                viewHolder.label.setText("云闪付");
            } else if (model.getPayClient().equals("ALI_APP")) {
                viewHolder.icon.setBackground(context.getResources().getDrawable(R.mipmap.public_pay_zhifubao_ic));
                viewHolder.label.setText("支付宝");
            } else if (model.getPayClient().equals("CEB_APP")) {
                viewHolder.icon.setBackground(context.getResources().getDrawable(R.mipmap.icon_non_tax));
                viewHolder.label.setText("非税");
            }
            // The checkbox is set in both branches because a recycled row may still carry the
            // previous row's state.
            if (model.isCheck()) {
                viewHolder.checkBox.setChecked(true);
            } else {
                viewHolder.checkBox.setChecked(false);
            }
        }

        return convertView;
    }

    /**
     * With isFull true this returns the list size whatever the flags; with false it counts checked
     * models. Null or empty gives 0. For example, three models with one checked give 3 for true
     * and 1 for false.
     */
    public int getCheckedCount(boolean isFull) {
        int count = 0;
        if (payModels != null && payModels.size() != 0) {
            if (isFull) {
                count = payModels.size();
            } else {
                for (ExpandsModel model : payModels) {
                    if (model.isCheck())
                        count++;
                }
            }
        }
        return count;
    }

    /**
     * Returns a new list on each call, holding the checked models in list order; it is empty when
     * none are checked.
     */
    public ArrayList<ExpandsModel> getCheckedModels() {
        ArrayList<ExpandsModel> result = new ArrayList<>();
        if (payModels != null && payModels.size() > 0) {
            for (ExpandsModel model : payModels) {
                if (model.isCheck())
                    result.add(model);
            }
        }
        return result;
    }

    /**
     * Static holder for one row's icon, label and checkbox.
     */
    public static class PayTypeViewHolder {
        public ImageView icon;
        public TextView label;
        public CheckBox checkBox;
    }
}
