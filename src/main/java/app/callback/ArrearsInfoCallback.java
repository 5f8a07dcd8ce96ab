/*
 * Handles the server reply for an arrears lookup on ArrearsActivity. An allowed response is parsed
 * into a UserModel and the activity's carNo is cleared. A state other than 1 shows the server's
 * message as a toast.
 */
package app.callback;

import com.lanlatro.epark.pub.nanjing.activity.ArrearsActivity;
import com.lanlatro.epark.pub.nanjing.model.UserModel;

import app.callback.ResultCallback;
import app.util2.JsonUtils;

import app.http.response.HttpHelper;
import app.http.response.HttpResponse;

public class ArrearsInfoCallback implements ResultCallback<HttpResponse> {
   public final ArrearsActivity activity;

   public ArrearsInfoCallback(ArrearsActivity activity) {
      this.activity = activity;
   }

   @Override
   public void callback(HttpResponse response) {
      if(HttpHelper.isRequestAllowed(response)) {
         org.json.JSONObject json = response.json;
         UserModel model = JsonUtils.fromJsonObject(json, UserModel.class);

         // carNo is reset on every allowed reply, whatever the state value turns out to be.
         this.activity.carNo = "";
         if(model.getState() != 1) {
            String message = model.getMessage();

            this.activity.showToast(message);
         }
      }

   }
}
