/*
 * BaseAdapter for the feedback-type list. Rows reuse a recycled view when one is given, show each
 * entity's name and take their colour from its isSelect flag, and the position doubles as the item
 * id.
 */
package com.lanlatro.epark.complaint.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.complaint.entity.ComplaintTypeEntity;

import java.util.List;

/**
 * 反馈类型下拉列表：显示类型名称，选中的一项高亮
 */
public class SpinnerAdapter extends BaseAdapter {

    private List<ComplaintTypeEntity> list;
    private Context mContext;

    public SpinnerAdapter(List<ComplaintTypeEntity> list, Context context) {
        this.list = list;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // With a null parent, the layout params declared on the XML root are not applied.
            convertView = View.inflate(mContext, R.layout.spinner_list_item, null);
        }
        TextView tvName = (TextView) convertView.findViewById(R.id.text_view_spinner);
        ComplaintTypeEntity entity = list.get(position);
        // Text and colour are both set on every call, so a reused row never shows the previous
        // entity's name or colour.
        tvName.setText(entity.name != null ? entity.name : "");
        tvName.setTextColor(mContext.getResources().getColor(entity.isSelect ? R.color.colorPrimary : R.color.text_04));
        return convertView;
    }
}
