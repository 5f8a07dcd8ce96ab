/*
 * Grid adapter that shows one page of a SubjectModel list, with page and pageSize choosing which
 * slice appears. getCount, getItem, getItemId and getView all shift positions by page * pageSize.
 * For the entry at global position 1, getView starts an arrears-status request when the user is
 * logged in, and ArrearsStatusCallback then shows or hides that cell's badge. Every other cell,
 * and that cell when logged out, hides the badge.
 */
package app.arrears.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.common.AppContext;
import com.lanlatro.epark.pub.nanjing.model.ArrearsOrderListModel;
import com.lanlatro.epark.pub.nanjing.model.SubjectModel;

import java.util.List;

public class SubjectGridAdapter extends BaseAdapter {


    // 数据
    public List<SubjectModel> subjects;
    public LayoutInflater inflater;
    public Context context;
    /**
     * page is zero-based: page 0 covers global positions 0 to pageSize - 1.
     */
    public int page, pageSize;

    public SubjectGridAdapter(Context context, List<SubjectModel> subjects, int page, int pageSize) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.subjects = subjects;
        this.page = page;
        this.pageSize = pageSize;
    }

    /**
     * 元素数量
     */
    @Override
    public int getCount() {
        int count = 0;
        // The last page may be partial. Example: with 10 subjects and pageSize 8, page 0 shows 8
        // and page 1 shows 10 - 8 = 2.
        if (subjects.size() <= (page + 1) * pageSize) // 元素小于总可见标签
            count = subjects.size() - page * pageSize; // 显示当前可见标签数量
        else
            count = pageSize; // 显示完整可见标签
        return count;
    }

    /**
     * 元素
     */
    @Override
    public Object getItem(int position) {
        // Maps a position within the page to the whole list, e.g. position 1 on page 1 with
        // pageSize 8 reads subjects index 9.
        return subjects.get(position+page*pageSize);
    }

    /**
     * 元素ID
     */
    @Override
    public long getItemId(int position) {
        return position+page*pageSize;
    }

    /**
     * 元素view
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SubjectViewHolder holder;
        if (convertView == null) {
            // Passing attachToRoot false keeps the layout parameters from the grid parent while
            // leaving the adding of the view to the grid.
            convertView = inflater.inflate(R.layout.item_grid_view, parent,
                    false);
            holder = new SubjectViewHolder();
            holder.nameView = ((TextView) convertView.findViewById(R.id.tv_subject));
            holder.iconView = ((ImageView) convertView.findViewById(R.id.iv_subject));
            holder.arrearsLayout = ((LinearLayout) convertView.findViewById(R.id.llArrearageTips)); // 欠费类型控件
            holder.arrearsText = ((TextView) convertView.findViewById(R.id.tvArrearageTips)); // 欠费类型文本框
            convertView.setTag(holder);
        } else {
            holder = (SubjectViewHolder) convertView.getTag();
        }
        // globalPosition identifies the subject across pages, so the arrears check fires only for
        // the second subject in the whole list, whichever page holds it.
        int globalPosition = position+page*pageSize; // 全局位置
        if (globalPosition == 1) {
            if (AppContext.getInstance().isLoggedIn()) {
                // A new request is made each time this cell is bound. The callback keeps this
                // holder and sets the badge when the response arrives.
                ArrearsOrderListModel orderListModel = new ArrearsOrderListModel(new ArrearsStatusCallback(this, holder));
                orderListModel.getArrearsStatus(context);
            } else {
                SubjectViewHolder.getArrearsLayout(holder).setVisibility(View.GONE);
            }
        } else {
            // Hiding the badge here matters because a recycled view may have had it shown for the
            // arrears cell.
            SubjectViewHolder.getArrearsLayout(holder).setVisibility(View.GONE);
        }
        SubjectViewHolder.getNameView(holder).setText(subjects.get(globalPosition).getName());
        SubjectViewHolder.getIconView(holder).setImageResource(subjects.get(globalPosition).getIcon());
        return convertView;
    }

    /**
     * 子项单元
     */
    static class SubjectViewHolder {
        /**
         * Holds the four views found once per inflated cell; ArrearsStatusCallback reaches the
         * arrears views through the static getters.
         */
        public TextView nameView;
        public ImageView iconView;
        public LinearLayout arrearsLayout;
        public TextView arrearsText;

        public static LinearLayout getArrearsLayout(SubjectViewHolder holder) {
            return holder.arrearsLayout;
        }

        public static TextView getArrearsText(SubjectViewHolder holder) {
            return holder.arrearsText;
        }

        /**
         * Each static setter replaces one view reference in the holder and returns the new view.
         */
        public static TextView setArrearsText(SubjectViewHolder holder, TextView arrearsText) {
            holder.arrearsText = arrearsText;
            return arrearsText;
        }

        public static TextView getNameView(SubjectViewHolder holder) {
            return holder.nameView;
        }

        public static ImageView getIconView(SubjectViewHolder holder) {
            return holder.iconView;
        }

        public static TextView setNameView(SubjectViewHolder holder, TextView nameView) {
            holder.nameView = nameView;
            return nameView;
        }

        public static ImageView setIconView(SubjectViewHolder holder, ImageView iconView) {
            holder.iconView = iconView;
            return iconView;

        }

        public static LinearLayout setArrearsLayout(SubjectViewHolder holder, LinearLayout arrearsLayout) {
            holder.arrearsLayout = arrearsLayout;
            return arrearsLayout;
        }

    }
}
