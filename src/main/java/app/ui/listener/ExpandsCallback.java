/*
 * Handles the expands response for a monthly agreement click. It copies the outer result's goods
 * type, client type and park code onto each payment option, then opens the fragment's pay-select
 * dialog. When no option exists, it shows a toast instead.
 */
package app.ui.listener;

import com.lanlatro.epark.pub.nanjing.fragment.ParkMonthlyCardFragment;
import com.lanlatro.epark.pub.nanjing.model.BaseModel1;
import com.lanlatro.epark.pub.nanjing.model.ExpandsModel;

import app.http.response.HttpHelper;
import app.http.response.HttpResponse;

import ui.ToastUtil;
import app.callback.ResultCallback;
import app.util2.JsonUtils;

import java.util.List;

public class ExpandsCallback implements ResultCallback<HttpResponse> {
    public final MonthlyAgreementClickListener owner;

    public ExpandsCallback(MonthlyAgreementClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void callback(HttpResponse response) {
        // A response the helper rejects ends here, with no dialog and no toast.
        if (!HttpHelper.isRequestAllowed(response)) {
            return;
        }

        BaseModel1 resultModel = JsonUtils.fromJson(response.body, BaseModel1.class);
        BaseModel1.ResultBean result = resultModel.getResult();
        List<ExpandsModel> expands = resultModel.getResult().getExpands();
        if (expands != null && expands.size() > 0) {
            for (ExpandsModel expand : expands) {
                expand.setGoodsType(result.getGoodsType());
                expand.setClientType(result.getClientType());
                expand.setParkCode(result.getParkCode());
            }
            // The month card and member models come from the click listener that started the
            // request.
            owner.fragment.showPaySelectDialog(expands, owner.monthCardModel, owner.memberModel);
        } else {
            ToastUtil.logger.show("暂无支付方式");
        }
    }
}
