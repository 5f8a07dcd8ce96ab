/*
 * Shows one page of a shared subject list in a grid. Each grid position maps to an index in the
 * full list through currentIndex and pageSize, which are fixed when the adapter is built. Each
 * cell shows the subject's name and icon. When a user is logged in, the cell at global index 1
 * also asks the server how many arrears orders exist and shows a badge with that count. getCount,
 * getItem, getItemId and getView all apply the same offset of currentIndex * pageSize.
 */
package com.lanlatro.epark.pub.nanjing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.api.ApiHelper;
import com.lanlatro.epark.pub.nanjing.api.BaseRestApi;
import com.lanlatro.epark.pub.nanjing.common.AppContext;
import com.lanlatro.epark.pub.nanjing.model.ArrearsOrderListModel;
import com.lanlatro.epark.pub.nanjing.model.SubjectModel;

import app.callback.ResultCallback;
import app.util2.JsonUtils;
import app.util2.StringUtils;

import java.util.List;

public class GridViewAdapter extends BaseAdapter {


    private LayoutInflater layoutInflater;
    private List<SubjectModel> subjectList;
    /**
     * Zero-based page number. Together with pageSize it sets where this page starts in
     * subjectList.
     */
    private int currentIndex;
    private int pageSize;
    private Context context;
    public GridViewAdapter(Context context, List<SubjectModel> subjectList, int currentIndex, int pageSize) {
        this.layoutInflater = LayoutInflater.from(context);
        this.context = context;
        this.subjectList = subjectList;
        this.currentIndex = currentIndex;
        this.pageSize = pageSize;
    }

    /**
     * Returns pageSize for a full page and the remainder for the last page. With 10 subjects and
     * pageSize 8, page 0 gives 8 because 10 > 8, and page 1 gives 10 - 8 = 2.
     */
    @Override
    public int getCount() {
        // 判断是否是最后一页并作出处理
        return subjectList.size() <= (currentIndex + 1) * pageSize ? subjectList.size() - currentIndex * pageSize : pageSize;
    }

    /**
     * Turns the position within the page into an index in the full list. getItemId returns that
     * same global index.
     */
    @Override
    public Object getItem(int position) {
        return subjectList.get(position + currentIndex * pageSize);
    }

    @Override
    public long getItemId(int position) {
        return position + currentIndex * pageSize;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Row views are looked up only when a cell is first inflated and are cached in the view's
        // tag for reuse.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_grid_view, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.tv_subject = convertView.findViewById(R.id.tv_subject);
            viewHolder.iv_subject = convertView.findViewById(R.id.iv_subject);
            viewHolder.llArrearageTips = convertView.findViewById(R.id.llArrearageTips);
            viewHolder.tvArrearageTips = convertView.findViewById(R.id.tvArrearageTips);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Global index of this cell. With pageSize 8 on page 1, position 0 gives p = 8.
        int p = position + currentIndex * pageSize;
        // Only the subject at global index 1 can carry the arrears badge. Every other cell, and
        // the logged-out case, hides the badge so a reused view does not keep a badge from an
        // earlier binding.
        if(p ==1){
            if (AppContext.getInstance().isLoggedIn()){
                // Copied into a final local so the anonymous callback can capture it. The callback
                // updates this holder's views when the response arrives.
                ViewHolder finalViewHolder = viewHolder;
                new ArrearsOrderListModel(new ResultCallback<BaseRestApi>() {
                    @Override
                    public void callback(BaseRestApi data) {
                        if (ApiHelper.filterError(data)) {
                            ArrearsOrderListModel orderListModel = JsonUtils.fromJsonObject(data.responseData, ArrearsOrderListModel.class);
                            // The badge shows only when filterError accepts the response, the
                            // parsed state is 1 and the total count is above zero; a count of 3
                            // shows 3 followed by the suffix text. Every other outcome hides the
                            // badge and clears its text.
                            if (orderListModel.getState() == 1) {
                                int totalcount = orderListModel.getTotalcount();
                                if (!StringUtils.isEmpty(totalcount + "") &&  totalcount> 0) {
                                    finalViewHolder.llArrearageTips.setVisibility(View.VISIBLE);
                                    finalViewHolder.tvArrearageTips.setText(totalcount+"笔待补缴");
                                } else {
                                    finalViewHolder.llArrearageTips.setVisibility(View.GONE);
                                    finalViewHolder.tvArrearageTips.setText("");
                                }
                            } else {
                                finalViewHolder.llArrearageTips.setVisibility(View.GONE);
                                finalViewHolder.tvArrearageTips.setText("");
                            }
                        } else {
                            finalViewHolder.llArrearageTips.setVisibility(View.GONE);
                            finalViewHolder.tvArrearageTips.setText("");
                        }
                    }
                }).getArrearsStatus(context);
            }else {
                viewHolder.llArrearageTips.setVisibility(View.GONE);
            }
        }else {
            viewHolder.llArrearageTips.setVisibility(View.GONE);
        }
        // Name and icon are set on every cell whatever the badge branch did. The icon value is
        // passed as a drawable resource id.
        viewHolder.tv_subject.setText(subjectList.get(p).getName());
        viewHolder.iv_subject.setImageResource(subjectList.get(p).getIcon());
        return convertView;
    }


    private class ViewHolder {
        private TextView tv_subject;
        private ImageView iv_subject;
        private LinearLayout llArrearageTips;
        private TextView tvArrearageTips;
    }
}
