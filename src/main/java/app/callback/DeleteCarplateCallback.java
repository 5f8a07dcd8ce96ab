/*
 * Receives the reply to deleting a car plate from the search history. When the activity is still
 * alive and the first data item reports state 1 with the success message, the history list on
 * ParkingFeeActivity is reloaded.
 */
package app.callback;

import com.lanlatro.epark.pub.nanjing.activity.ParkingFeeActivity;
import com.lanlatro.epark.pub.nanjing.model.BaseModel3;

import app.callback.ResultCallback;
import app.util2.JsonUtils;

import app.http.response.HttpHelper;
import app.http.response.HttpResponse;

public class DeleteCarplateCallback implements ResultCallback<HttpResponse> {
   public final DeleteCarplateListener owner;

   public DeleteCarplateCallback(DeleteCarplateListener owner) {
      this.owner = owner;
   }

   @Override
   public void callback(HttpResponse response) {
      // Replies that arrive after the activity is destroyed are dropped, so no view is touched.
      if(this.owner.activity.isDestroy) {
         return;
      }
      if(HttpHelper.isRequestAllowed(response)) {
         org.json.JSONObject json = response.json;
         BaseModel3 model = JsonUtils.fromJsonObject(json, BaseModel3.class);
         BaseModel3.DataBean.AttributesBean attributes = model.getData().get(0).getAttributes();
         if(attributes.getState() == 1 && attributes.getMessage().equals("成功")) {
            ParkingFeeActivity.refreshSearchHistory(this.owner.activity);
         }
      }
   }
}
