/*
 * Creates BannerHolder instances for the adverts. BannerHolder is an inner class of AdvFragment,
 * so each one is created with fragment.new and tied to the stored fragment.
 */
package app.ui.listener2;

import com.lanlatro.epark.pub.nanjing.ui.AdvFragment;

import lib.widget.factory.ViewHolderFactory;

public class AdvItemFactory implements ViewHolderFactory<AdvFragment.BannerHolder> {

    public final AdvFragment fragment;

    public AdvItemFactory(AdvFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public AdvFragment.BannerHolder create() {
        return fragment.new BannerHolder();
    }
}
