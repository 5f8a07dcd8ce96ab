/*
 * Handles the buy button for a monthly card, and nothing proceeds until the service agreement box
 * is ticked. With an existing card, it queries payment methods for goods type month_card at the
 * card's park. Without one, payway "2" opens the fragment's pay dialog directly, and any other or
 * empty payway first fetches invoice titles, whose reply TicketTitleCallback turns into a dialog.
 */
package app.ui.listener;

import ui.ToastUtil;

import android.view.View;
import android.widget.CheckBox;

import com.lanlatro.epark.pub.nanjing.fragment.ParkMonthlyCardTempFragment;
import com.lanlatro.epark.pub.nanjing.model.BaseModel1;
import com.lanlatro.epark.pub.nanjing.model.TicketTitleListModel;
import com.lanlatro.epark.pub.nanjing.model.QueryMemberSeaModel;
import com.lanlatro.epark.pub.nanjing.model.RoadMonthCardModel;

import app.util2.StringUtils;

/***
 * 购买月卡
 */
public class MonthCardBuyClickListener implements View.OnClickListener{

    public final ParkMonthlyCardTempFragment fragment;
    public final CheckBox checkBox;
    public final QueryMemberSeaModel existCardModel;
    public final RoadMonthCardModel roadCardModel;

    public MonthCardBuyClickListener(ParkMonthlyCardTempFragment fragment, CheckBox checkBox, QueryMemberSeaModel existCardModel, RoadMonthCardModel roadCardModel){
        this.fragment=fragment;
        this.checkBox=checkBox;
        this.existCardModel=existCardModel;
        this.roadCardModel=roadCardModel;
    }

    @Override
    public void onClick(View view){
        // The box is read at click time, so ticking it later lets the same listener proceed.
        if(!checkBox.isChecked()){
            fragment.logError("请先勾选停车场包月服务协议");
        }else{
            if(existCardModel!=null){
                // TempPayMethodCallback gets this listener, and through it reaches the fragment,
                // the checkbox and both models.
                new BaseModel1(new TempPayMethodCallback(this)).queryByClientAndGoodsType("month_card", roadCardModel.getParkComid());
            }else{
                if(StringUtils.isNotEmpty(roadCardModel.getPayway())&&roadCardModel.getPayway().equals("2")){
                    fragment.showPayDialog(roadCardModel, "");
                }else{
                    new TicketTitleListModel(new TicketTitleCallback(this)).queryTicketTitle(fragment.activity);
                }
            }
        }
    }
}
