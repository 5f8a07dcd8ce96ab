/*
 * Handles the response to the arrears-status request that SubjectGridAdapter starts for one grid
 * cell, and shows or hides that cell's arrears badge. A permitted response body is parsed into
 * ArrearsOrderListModel. Only state 1 with a positive total count makes the badge visible, with a
 * count text; every other outcome hides it and clears its text. The holder is the one captured
 * when the request was made, so the update always goes to that view holder.
 */
package app.arrears.ui;

import android.view.View;

import com.lanlatro.epark.pub.nanjing.model.ArrearsOrderListModel;

import app.callback.ResultCallback;
import app.http.response.HttpHelper;
import app.http.response.HttpResponse;
import app.util2.JsonUtils;
import app.util2.StringUtils;

public class ArrearsStatusCallback implements ResultCallback<HttpResponse> {

    public final SubjectGridAdapter adapter;
    public final SubjectGridAdapter.SubjectViewHolder holder;

    public ArrearsStatusCallback(SubjectGridAdapter adapter, SubjectGridAdapter.SubjectViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void callback(HttpResponse httpResponse) {
        if (HttpHelper.isRequestAllowed(httpResponse)) {
            ArrearsOrderListModel orderListModel = JsonUtils.fromJson(httpResponse.body, ArrearsOrderListModel.class);
            // State 1 is the only state treated as a usable result; any other state clears the
            // badge in the else branch.
            if (orderListModel.getState() == 1) {
                int count = orderListModel.getTotalcount();
                // Because count is an int, its string form is never null or empty, so visibility
                // rests on count > 0; e.g. totalcount 3 gives "3笔待补缴", while 0 hides the layout.
                if (!StringUtils.isNullOrEmpty(count + "") && count > 0) {
                    SubjectGridAdapter.SubjectViewHolder.getArrearsLayout(holder).setVisibility(View.VISIBLE);
                    SubjectGridAdapter.SubjectViewHolder.getArrearsText(holder).setText(
                            count + "笔待补缴");
                } else {
                    // Clearing the text as well as hiding the layout keeps a recycled cell from
                    // carrying an old count.
                    SubjectGridAdapter.SubjectViewHolder.getArrearsLayout(holder).setVisibility(View.GONE);
                    SubjectGridAdapter.SubjectViewHolder.getArrearsText(holder).setText("");
                }
            } else {
                SubjectGridAdapter.SubjectViewHolder.getArrearsLayout(holder).setVisibility(View.GONE);
                SubjectGridAdapter.SubjectViewHolder.getArrearsText(holder).setText("");
            }
        } else {
            // A response refused by HttpHelper.isRequestAllowed is treated like zero arrears: the
            // badge is hidden and its text cleared.
            SubjectGridAdapter.SubjectViewHolder.getArrearsLayout(holder).setVisibility(View.GONE);
            SubjectGridAdapter.SubjectViewHolder.getArrearsText(holder).setText("");
        }
    }
}
