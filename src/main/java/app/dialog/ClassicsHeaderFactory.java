/*
 * Creates the default pull-to-refresh header. Each call first sets the requesting layout's primary
 * colours to white and dark grey, then returns a new ClassicsHeader.
 */
package app.dialog;

import android.content.Context;

import com.lanlatro.epark.pub.nanjing.R;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public final class ClassicsHeaderFactory implements com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator {

    @Override
    public com.scwang.smartrefresh.layout.api.RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
        layout.setPrimaryColorsId(R.color.white, android.R.color.darker_gray);
        return new ClassicsHeader(context);//指定为经典Header
    }

}
