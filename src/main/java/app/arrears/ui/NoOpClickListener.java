/*
 * Click listener whose onClick does nothing; it only holds the adapter it was created for.
 */
package app.arrears.ui;

import android.view.View;

public class NoOpClickListener implements View.OnClickListener {

    public final SectionedArrearsAdapter adapter;

    public NoOpClickListener(SectionedArrearsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        //空实现
    }
}
