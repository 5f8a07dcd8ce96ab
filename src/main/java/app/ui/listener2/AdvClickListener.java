/*
 * Handles a click on one advert in an AdvFragment banner. When the fragment's advType is 首页顶部, the
 * AdvModel goes to AdvDispatcher. Otherwise, a non-empty model url opens in SimpleWebviewActivity
 * with the model title. Both paths use the activity held by the fragment that the BannerHolder
 * belongs to.
 */
package app.ui.listener2;

import android.view.View;

import com.lanlatro.epark.pub.nanjing.enums.AdvType;
import com.lanlatro.epark.pub.nanjing.model.AdvModel;
import com.lanlatro.epark.pub.nanjing.ui.AdvFragment;

import app.dialog.AdvDispatcher;
import app.util2.StringUtils;

import foundation.base.activity.SimpleWebviewActivity;

public class AdvClickListener implements View.OnClickListener {

    public final AdvFragment.BannerHolder fragmentItem;
    public final AdvModel model;

    public AdvClickListener(AdvFragment.BannerHolder fragmentItem, AdvModel model) {
        this.fragmentItem = fragmentItem;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        if (AdvType.首页顶部 == fragmentItem.outer.advType) {
            AdvDispatcher.getInstance().onAdvClick(fragmentItem.outer.activity, model);
        } else {
            // An advert of another type with an empty url does nothing on click.
            if (StringUtils.isNotEmpty(model.url))
                SimpleWebviewActivity.start(fragmentItem.outer.activity, model.url, model.title);
        }
    }
}
