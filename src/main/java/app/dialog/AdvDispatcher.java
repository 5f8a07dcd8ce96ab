/*
 * Reacts to a tapped advertisement by branching on the model's special code. A code of "2" goes to
 * checkInviteLink, which compares the URL against fixed invite and lottery addresses. A code of
 * "1" checks whether the content is empty, and a null or empty code does nothing. One shared
 * instance comes from getInstance.
 */
package app.dialog;

import android.content.Context;

import com.lanlatro.epark.pub.nanjing.model.AdvModel;

import app.util2.StringUtils;

public class AdvDispatcher {
    public static AdvDispatcher instance;

    public String templateName = "CommonTemplate";

    public static AdvDispatcher getInstance() {
        if (instance == null) {
            instance = new AdvDispatcher();
        }
        return instance;
    }


    public void onAdvClick(Context context, AdvModel model) {
        if (!StringUtils.isNullOrEmpty(model.getSpecial())) {
            //根据调转条件区分
            if (model.getSpecial().equals("2")) {
                checkInviteLink(context, model);
            } else if (model.getSpecial().equals("1")) {
                StringUtils.isEmpty(model.getContent());
            }
        }
    }

    /**
     * getUrl() must be non-null here, since equals is called on it directly.
     */
    public final void checkInviteLink(Context context, AdvModel model) {
        //只比较链接，结果不做处理
        if (!model.getUrl().equals("http://www.campaign.example/invite")
                && !model.getUrl().equals("http://promo.example:82/invite")) {
            model.getUrl().equals("http://promo.example:82/lottery");
        }
    }
}
