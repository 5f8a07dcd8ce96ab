/*
 * Fills the search-history section of ParkingFeeActivity from the reply to a history query. The
 * plate list is stored on the activity, deduplicated, and given to the history adapter, and the
 * section is shown. A null or empty list, or a rejected response, hides the section instead. The
 * expand icon is chosen by how many plates remain.
 */
package app.callback;

import android.view.View;

import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.activity.ParkingFeeActivity;
import com.lanlatro.epark.pub.nanjing.model.BaseModel3;

import app.callback.ResultCallback;
import app.util2.JsonUtils;

import app.http.response.HttpHelper;
import app.http.response.HttpResponse;
import app.util.UrlBuilder;

public class ParkingFeeQueryCallback implements ResultCallback<HttpResponse> {
   public final ParkingFeeActivity activity;

   public ParkingFeeQueryCallback(ParkingFeeActivity activity) {
      this.activity = activity;
   }

   @Override
   public void callback(HttpResponse response) {
      if(this.activity.isDestroy) {
         return;
      }
      if(HttpHelper.isRequestAllowed(response)) {
         org.json.JSONObject json = response.json;
         BaseModel3 model = JsonUtils.fromJsonObject(json, BaseModel3.class);

         // The raw list is stored first, so the following checks and the dedup all read it back
         // through the activity getters.
         ParkingFeeActivity.setHistoryPlates(this.activity, model.getData().get(0).getAttributes().getData());
         if(ParkingFeeActivity.getHistoryPlates(this.activity) != null && ParkingFeeActivity.getHistoryPlates(this.activity).size() > 0) {
            // Repeated plates are dropped from the history list before the adapter is filled.
            ParkingFeeActivity.setHistoryPlates(this.activity, UrlBuilder.distinctList(ParkingFeeActivity.getHistoryPlates(this.activity)));
            ParkingFeeActivity.getHistoryFeeLayout(this.activity).setVisibility(View.VISIBLE);
            ParkingFeeActivity.getHistoryAdapter(this.activity).setCarNos(ParkingFeeActivity.getHistoryPlates(this.activity));
            // More than three plates shows the expand-more icon; three or fewer shows expand-less.
            // The count is taken after duplicates are removed, so 4 entries with one repeat give 3
            // and the expand-less icon.
            if(ParkingFeeActivity.getHistoryAdapter(this.activity).getCount() > 3) {
               ParkingFeeActivity.getExpandIcon(this.activity).setBackground(ParkingFeeActivity.getRootContext(this.activity).getResources().getDrawable(R.drawable.ic_expand_more_black));
            } else {
               ParkingFeeActivity.getExpandIcon(this.activity).setBackground(ParkingFeeActivity.getActivityContext(this.activity).getResources().getDrawable(R.drawable.ic_expand_less_black));
            }
         } else {
            ParkingFeeActivity.getHistoryFeeLayout(this.activity).setVisibility(View.GONE);
         }
      } else {
         ParkingFeeActivity.getHistoryFeeLayout(this.activity).setVisibility(View.GONE);
      }

   }
}
