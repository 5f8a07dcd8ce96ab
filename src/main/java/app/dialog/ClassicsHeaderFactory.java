package app.dialog;

import android.content.Context;

import com.lanlatro.epark.pub.nanjing.R;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import e.p.a.b.a.i_2;

public final class ClassicsHeaderFactory implements e.p.a.b.a.b_2 {

    @Override
    public e.p.a.b.a.f_2 a(Context context, i_2 layout) {
        // Every header built here is given a white primary colour and a dark grey accent on the
        // refresh layout before it is returned.
        layout.a(R.color.white, android.R.color.darker_gray);
        return new ClassicsHeader(context);//指定为经典Header
    }

}
