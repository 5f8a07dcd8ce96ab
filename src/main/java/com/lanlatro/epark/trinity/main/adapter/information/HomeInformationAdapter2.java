/*
 * Same article binding as HomeInformationAdapter, but with a second row layout and a divider that
 * is hidden under the last row. It overrides convert completely without calling super, so any
 * change to the shared binding steps has to be made in both classes.
 */
package com.lanlatro.epark.trinity.main.adapter.information;

import android.content.Context;
import android.widget.ImageView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.http.mode.trinity.ArticleMapInfo;
import com.lanlatro.epark.publics.http.utils.MajorEx;
import com.lanlatro.epark.trinity.image.Glider;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * @Provide 首页资讯适配器
 */
public class HomeInformationAdapter2 extends HomeInformationAdapter {
    public HomeInformationAdapter2(Context context, List<ArticleMapInfo> datas) {
        super(context, datas);
    }

    @Override
    protected int getItemViewLayoutId() {
        return R.layout.trinity_item_home_information_content2;
    }

    @Override
    protected void convert(ViewHolder holder, ArticleMapInfo arti, int position) {
        // The divider shows only when position < getItemCount() - 1. For example, with 3 articles,
        // rows 0 and 1 show it and row 2 hides it.
        holder.setVisible(R.id.item_divider, getItemCount() - 1 > position);
        // From here on, the body repeats the parent's binding: a placeholder and empty texts for
        // null entries, and empty strings for a null title or source.
        if (arti != null) {
            Glider.with((ImageView) holder.getView(R.id.item_home_information_image), MajorEx.getParkNewPic(arti.getUrl()))
                    .centerCrop()
                    .drawable(R.drawable.parking_home_ninformation_image)
                    .into();
            String title = arti.getTitle();
            String source = arti.getSource();
            holder.setText(R.id.item_home_information_title, title == null ? "" : title);
            holder.setText(R.id.item_home_information_direction, source == null ? "" : source);
        } else {
            holder.setImageResource(R.id.item_home_information_image, R.drawable.parking_home_ninformation_image);
            holder.setText(R.id.item_home_information_title, "");
            holder.setText(R.id.item_home_information_direction, "");
        }
    }
}
