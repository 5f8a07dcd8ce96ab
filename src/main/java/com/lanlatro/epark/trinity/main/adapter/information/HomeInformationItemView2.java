/*
 * Reuses the parent's information row, accepts only the items the parent would take whose version
 * code is 2, and swaps in HomeInformationAdapter2 through the parent's adapter factory method.
 */
package com.lanlatro.epark.trinity.main.adapter.information;

import android.content.Context;

import com.lanlatro.epark.configure.model.ItemConfigure;
import com.lanlatro.epark.http.mode.trinity.ArticleMapInfo;

import java.util.List;

/**
 * Same information row as HomeInformationItemView, for items whose versionCode is 2; the articles
 * use HomeInformationAdapter2.
 */
public class HomeInformationItemView2 extends HomeInformationItemView {

    @Override
    public boolean isForViewType(ItemConfigure item, int position) {
        // The parent's test runs first, so the version check can only narrow what the parent
        // already accepts.
        return super.isForViewType(item, position) && item.getVersionCode() == 2;
    }

    /**
     * The replacement must still be a HomeInformationAdapter, because that is the declared return
     * type.
     */
    @Override
    protected HomeInformationAdapter getHomeInformationAdapter(Context context, List<ArticleMapInfo> infoList) {
        return new HomeInformationAdapter2(context, infoList);
    }
}
