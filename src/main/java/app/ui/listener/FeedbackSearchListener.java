/*
 * Search button handler for the feedback screen. It reads the trimmed park name and either asks
 * the user to enter one or starts a share-park query.
 */
package app.ui.listener;

import android.view.View;
import android.widget.EditText;

import com.lanlatro.epark.pub.nanjing.fragment.FeedbackFragment;
import com.lanlatro.epark.pub.nanjing.model.ShareParkInfoModel;

import app.arrears.ui.ShareParkAdapter;

import app.util2.StringUtils;

public class FeedbackSearchListener implements View.OnClickListener {

    public final FeedbackFragment fragment;
    public final EditText input;
    public final ShareParkAdapter presenter;

    public FeedbackSearchListener(FeedbackFragment fragment, EditText input, ShareParkAdapter presenter) {
        this.fragment = fragment;
        this.input = input;
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        // Trimming makes an input of only spaces count as empty.
        String query = input.getText().toString().trim();
        if (StringUtils.isNullOrEmpty(query)) {
            fragment.logError("请输入你要查询的停车场名称");
        } else {
            // The callback keeps this listener so the response can reach the fragment and the
            // adapter.
            ShareParkInfoModel paramsModel = new ShareParkInfoModel(new FeedbackQueryCallback(this));
            paramsModel.queryShareParkInfo(query);
        }
    }
}
