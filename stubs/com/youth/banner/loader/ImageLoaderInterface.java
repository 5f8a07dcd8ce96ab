// Stand-in for youth Banner 1.4's ImageLoaderInterface (com.youth.banner, not served): makes the
// view of one banner page and shows one image in it.
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

public interface ImageLoaderInterface<T extends View> {

    void displayImage(Context context, Object path, T view);

    T createImageView(Context context);
}
