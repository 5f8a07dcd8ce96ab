/*
 * Builds a fixed-height title bar entirely in code, with no XML layout: a back button pinned left,
 * a centred block holding title and subtitle, and a right slot where a text button and an icon
 * button share one spot. All child views are created in the constructor and kept in public fields,
 * and the setters only change text, icon, click listener and visibility. The setters can be called
 * in any order; whichever of setRightText and setRightIcon runs last decides which right button
 * shows.
 */
package foundation.widget.layout;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlatro.epark.pub.nanjing.R;

/**
 * The title bar a screen builds in code: a back button on the left, a title with an optional
 * subtitle in the middle, and a text or an icon button on the right. The buttons stay hidden until
 * they are set.
 */
public class NavigationBar extends RelativeLayout {

    public ImageView backButton;
    public TextView titleView;
    public TextView subTitleView;
    public TextView rightTextView;
    public ImageView rightIconView;

    public NavigationBar(Context context) {
        super(context);
        // The 48dp height and 12dp side padding are converted to px once, and every child gets
        // that same height so all of them line up in one row.
        int height = dp(48);
        int padding = dp(12);
        setMinimumHeight(height);

        backButton = new ImageView(context);
        backButton.setImageResource(R.drawable.abc_ic_ab_back_material);
        backButton.setColorFilter(Color.BLACK);
        backButton.setPadding(padding, 0, padding, 0);
        // Stays hidden until setBackButton gives it a listener, so a bar without a back action
        // shows no empty button.
        backButton.setVisibility(GONE);
        RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, height);
        backParams.addRule(ALIGN_PARENT_LEFT);
        backParams.addRule(CENTER_VERTICAL);
        addView(backButton, backParams);

        LinearLayout titleLayout = new LinearLayout(context);
        titleLayout.setOrientation(LinearLayout.VERTICAL);
        titleLayout.setGravity(Gravity.CENTER);
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setTextColor(Color.BLACK);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleLayout.addView(titleView);
        subTitleView = new TextView(context);
        subTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        subTitleView.setTextColor(Color.GRAY);
        subTitleView.setSingleLine(true);
        subTitleView.setVisibility(GONE);
        titleLayout.addView(subTitleView);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, height);
        titleParams.addRule(CENTER_IN_PARENT);
        // Equal 56dp margins on both sides keep the title block centred while leaving room at each
        // edge for the side buttons; a long title is cut with an ellipsis at its end instead of
        // running under them.
        titleParams.leftMargin = dp(56);
        titleParams.rightMargin = dp(56);
        addView(titleLayout, titleParams);

        rightTextView = new TextView(context);
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        rightTextView.setTextColor(Color.BLACK);
        rightTextView.setGravity(Gravity.CENTER);
        rightTextView.setPadding(padding, 0, padding, 0);
        rightTextView.setVisibility(GONE);
        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, height);
        // These rules match the icon's below, so text and icon occupy the same place; each setter
        // hides the other button whenever it shows its own.
        textParams.addRule(ALIGN_PARENT_RIGHT);
        textParams.addRule(CENTER_VERTICAL);
        addView(rightTextView, textParams);

        rightIconView = new ImageView(context);
        rightIconView.setPadding(padding, 0, padding, 0);
        rightIconView.setVisibility(GONE);
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, height);
        iconParams.addRule(ALIGN_PARENT_RIGHT);
        iconParams.addRule(CENTER_VERTICAL);
        addView(rightIconView, iconParams);
    }

    /**
     * Converts dp to px and truncates toward zero, e.g. at density 1.5, dp(12) gives 18 and dp(7)
     * gives 10 (10.5 cut down).
     */
    public int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * An empty subtitle hides its line.
     */
    public void setSubTitle(String subTitle) {
        subTitleView.setText(subTitle);
        // TextUtils.isEmpty is true for null and for zero-length text, so either one hides the
        // subtitle line and the title is centred on its own.
        subTitleView.setVisibility(TextUtils.isEmpty(subTitle) ? GONE : VISIBLE);
    }

    public void setBackButton(View.OnClickListener listener) {
        // Once shown, the back button stays visible; nothing in this class hides it again.
        backButton.setVisibility(VISIBLE);
        backButton.setOnClickListener(listener);
    }

    /**
     * Shows the right text button in place of the right icon.
     */
    public void setRightText(String text, View.OnClickListener listener) {
        rightIconView.setVisibility(GONE);
        rightTextView.setText(text);
        rightTextView.setVisibility(VISIBLE);
        rightTextView.setOnClickListener(listener);
    }

    /**
     * Shows the right icon button in place of the right text.
     */
    public void setRightIcon(int drawableRes, View.OnClickListener listener) {
        rightTextView.setVisibility(GONE);
        rightIconView.setImageResource(drawableRes);
        rightIconView.setVisibility(VISIBLE);
        rightIconView.setOnClickListener(listener);
    }
}
