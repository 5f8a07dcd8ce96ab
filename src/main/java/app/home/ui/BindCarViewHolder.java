/*
 * Binds one CarModel into a bound-car card: the plate text, a colour-coded plate-type badge chosen
 * from getCardColor, and an auth icon and button chosen from getIsverifyflag. initViews, called
 * from the constructor, looks up the views once. bind only writes to those views, reading colours
 * and drawables through the stored context.
 */
package app.home.ui;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.model.CarModel;

import app.util2.StringUtils;
import app.recyclerview.holder.CardViewHolder;

public class BindCarViewHolder extends CardViewHolder {
    public Context context;
    public TextView carNoView;
    public LinearLayout carTypeLayout;
    public TextView carTypeView;
    public LinearLayout defaultLayout;
    public ImageView authIcon;
    public Button authButton;
    public RelativeLayout unbindLayout;
    public String tag = "BindCarViewHolder";

    public BindCarViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        initViews();
    }

    /**
     * Being final, this cannot be overridden, so the constructor's call always runs this lookup.
     */
    public final void initViews() {
        carNoView = findView(R.id.tvBindCarNo);
        carTypeLayout = findView(R.id.llBindCarType);
        carTypeView = findView(R.id.tvBindCarType);

        defaultLayout =findView(R.id.llBindCarDefault);
        authIcon =findView(R.id.ivBindCarAuth);
        authButton =findView(R.id.btBindCarAuth);
        unbindLayout = findView(R.id.rlUnBindCar);
    }

    @Override
    public void bind(Object data) {
        // The data must be a CarModel; any other type fails at this cast.
        CarModel carModel = (CarModel) data;
        //车牌号
        if (!StringUtils.isNullOrEmpty(carModel.getCarnumber())) {
            carNoView.setText(carModel.getCarnumber());
        } else {
            carNoView.setText("");
        }
        //车类型
        if (!StringUtils.isNullOrEmpty(carModel.getCardColor())) {
            if (carModel.getCardColor().equals("1")) {
                carTypeLayout.setBackground(context.getResources().getDrawable(R.drawable.bg_bind_car_blue));
                carTypeView.setTextColor(context.getResources().getColor(R.color.color_ff3c75ff));
                carTypeView.setText("蓝牌车");
            } else if (carModel.getCardColor().equals("2")) {
                carTypeLayout.setBackground(context.getResources().getDrawable(R.drawable.bg_bind_car_yellow));
                carTypeView.setTextColor(context.getResources().getColor(R.color.color_ffff8e13));
                carTypeView.setText("黄牌车");
            } else if (carModel.getCardColor().equals("3")) {
                carTypeLayout.setBackground(context.getResources().getDrawable(R.drawable.bg_bind_car_green));
                carTypeView.setTextColor(context.getResources().getColor(R.color.color_ff00c979));
                carTypeView.setText("绿牌车");
            } else if (carModel.getCardColor().equals("4")) {
                carTypeLayout.setBackground(context.getResources().getDrawable(R.drawable.bg_bind_car_white));
                carTypeView.setTextColor(context.getResources().getColor(R.color.color_e61d1e21));
                carTypeView.setText("白牌车");
            } else {
                carTypeLayout.setBackground(context.getResources().getDrawable(R.drawable.bg_bind_car_blue));
                carTypeView.setTextColor(context.getResources().getColor(R.color.color_ff3c75ff));
                carTypeView.setText("蓝牌车");
            }
        }

        //认证状态
        if (!StringUtils.isNullOrEmpty(carModel.getIsverifyflag() + "")) {
            // Flag 0 is the only case with white button text on the bg_bind_car_auth background,
            // labelled 去认证.
            if (carModel.getIsverifyflag() == 0) {
                authIcon.setBackground(context.getResources().getDrawable(R.mipmap.auth_not));
                authButton.setText("去认证");
                authButton.setTextColor(context.getResources().getColor(R.color.color_ffffff));
                authButton.setBackground(context.getResources().getDrawable(R.drawable.bg_bind_car_auth));
            } else if (carModel.getIsverifyflag() == 1) {
                authIcon.setBackground(context.getResources().getDrawable(R.mipmap.checking));
                authButton.setText("查看详情");
                authButton.setTextColor(context.getResources().getColor(R.color.color_ff3c75ff));
                authButton.setBackground(context.getResources().getDrawable(R.drawable.bg_blue_xiangqing));
            } else if (carModel.getIsverifyflag() == 2) {
                authIcon.setBackground(context.getResources().getDrawable(R.mipmap.auth));
                authButton.setText("查看详情");
                authButton.setTextColor(context.getResources().getColor(R.color.color_ff3c75ff));
                authButton.setBackground(context.getResources().getDrawable(R.drawable.bg_blue_xiangqing));
            } else if (carModel.getIsverifyflag() == 3) {
                authIcon.setBackground(context.getResources().getDrawable(R.mipmap.nopass));
                authButton.setText("重新认证");
                authButton.setTextColor(context.getResources().getColor(R.color.color_ff3c75ff));
                authButton.setBackground(context.getResources().getDrawable(R.drawable.bg_blue_xiangqing));
            }
        }
    }
}
