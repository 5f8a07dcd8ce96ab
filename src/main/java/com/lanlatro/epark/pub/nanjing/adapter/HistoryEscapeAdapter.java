/*
 * Lists saved plate strings and shows at most maxSize of them. Tapping a row opens the parking-fee
 * result screen for that plate, and tapping a row's delete icon reports the plate to a listener
 * the host sets. The data and the cap can be replaced at any time through setDatas and setMaxSize,
 * and both refresh the list.
 */
package com.lanlatro.epark.pub.nanjing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.common.JumpActivityManager;

import app.util2.StringUtils;

import java.util.List;

public class HistoryEscapeAdapter extends BaseAdapter {
    private List<String> mList;
    private Context mContext;
    /**
     * Upper bound on the rows shown. Because it is package-private, assigning it directly skips
     * the refresh that setMaxSize performs.
     */
    int maxSize;
    private LayoutInflater inflater;

    public interface OnClickListener {
        void OnClick(String carno);
    }

    private OnClickListener mListener;

    public void setmListener(OnClickListener mListener) {
        this.mListener = mListener;
    }

    public HistoryEscapeAdapter(Context mContext, int maxSize) {
        this.mContext = mContext;
        this.maxSize = maxSize;
        inflater = LayoutInflater.from(mContext);
    }

    public void setDatas(List<String> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Shows the smaller of the list size and maxSize, so 5 plates with maxSize 3 show 3 rows.
        // A null list shows no rows, so getItem is not reached before setDatas.
        int size = mList != null ? (mList.size() < maxSize ? mList.size() : maxSize) : 0;
        return size;
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated without a parent, so the layout params declared on the row's root are not
            // applied.
            convertView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_his_fee,
                    null);
            holder = new ViewHolder();
            holder.rlHisFee = convertView.findViewById(R.id.rlHisFee);
            holder.tvCarno = convertView.findViewById(R.id.tvCarno);
            holder.ivDelete = convertView.findViewById(R.id.ivDelete);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final String carno = (String) getItem(position);
        // A plate that StringUtils reports as empty is shown as blank text.
        holder.tvCarno.setText(StringUtils.isEmpty(carno) ? "" : carno);
        holder.rlHisFee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the fee result screen for this plate, with the fixed third argument "1".
                if (!StringUtils.isEmpty(carno + "")) {
                    JumpActivityManager.jumpParkingFeeResultActivity(mContext, carno, "1");
                }
            }
        });
        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delete taps are ignored until setmListener has been called. The plate is read
                // again through getItem at click time, using the captured position.
                if (mListener != null) {
                    mListener.OnClick((String) getItem(position));
                }
            }
        });
        return convertView;
    }

    public static class ViewHolder {
        RelativeLayout rlHisFee;
        TextView tvCarno;
        ImageView ivDelete;
    }
}
