/*
 * Binds article entries into the rows of a nested RecyclerView, each row showing an image loaded
 * through Glider, a title and a source line. CommonAdapter inflates the layout returned by
 * getItemViewLayoutId for each row and then calls convert with that row's entry.
 */
package com.lanlatro.epark.trinity.main.adapter.information;

import android.content.Context;
import android.widget.ImageView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.http.mode.trinity.ArticleMapInfo;
import com.lanlatro.epark.publics.http.utils.MajorEx;
import com.lanlatro.epark.trinity.image.Glider;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * @Provide 首页资讯适配器
 */
public class HomeInformationAdapter extends CommonAdapter<ArticleMapInfo> {
    public HomeInformationAdapter(Context context, List<ArticleMapInfo> datas) {
        super(context, datas);
    }

    @Override
    protected int getItemViewLayoutId() {
        return R.layout.trinity_item_home_information_content;
    }

    @Override
    protected void convert(ViewHolder holder, ArticleMapInfo arti, int position) {
        // A null entry still gets the placeholder image and empty texts, so a recycled row never
        // keeps the previous article's content.
        if (arti != null) {
            // The image address is built from arti.getUrl() by MajorEx.getParkNewPic, and the same
            // drawable used for null entries is handed to drawable().
            Glider.with((ImageView) holder.getView(R.id.item_home_information_image), MajorEx.getParkNewPic(arti.getUrl()))
                    .centerCrop()
                    .drawable(R.drawable.parking_home_ninformation_image)
                    .into();
            String title = arti.getTitle();
            String source = arti.getSource();
            // A null title or source becomes an empty string, which clears any text left in a
            // recycled row.
            holder.setText(R.id.item_home_information_title, title == null ? "" : title);
            holder.setText(R.id.item_home_information_direction, source == null ? "" : source);
        } else {
            holder.setImageResource(R.id.item_home_information_image, R.drawable.parking_home_ninformation_image);
            holder.setText(R.id.item_home_information_title, "");
            holder.setText(R.id.item_home_information_direction, "");
        }
    }
}
