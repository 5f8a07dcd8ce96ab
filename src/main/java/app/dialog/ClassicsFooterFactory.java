package app.dialog;

import android.content.Context;

import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import e.p.a.b.a.i_2;

public final class ClassicsFooterFactory implements e.p.a.b.a.a_2 {

    @Override
    public e.p.a.b.a.e_2 a(Context context, i_2 layout) {
        // Each footer gets the value 20 passed to its a(float) call; a new instance is built on
        // every call.
        return new ClassicsFooter(context).a(20.0F);
    }

}
