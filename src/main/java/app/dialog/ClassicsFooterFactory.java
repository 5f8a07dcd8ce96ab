package app.dialog;

import android.content.Context;

import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public final class ClassicsFooterFactory implements com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator {

    @Override
    public com.scwang.smartrefresh.layout.api.RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
        // Each footer gets the value 20 passed to its setDrawableSize(float) call; a new instance is built on
        // every call.
        return new ClassicsFooter(context).setDrawableSize(20.0F);
    }

}
