/*
 * Each tap on the switch-title button opens a fresh bottom popup with a wheel of invoice title
 * names. The popup is stored on the host through ArrearsAdapter, so TicketHintClickListener and
 * TicketCancelClickListener dismiss the one currently shown. Turning the wheel writes the index
 * straight into the shared selectedIndex array. The dialog's hint text changes only when OK is
 * tapped.
 */
package app.arrears.ui;

import android.view.View;
import android.widget.TextView;

import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.model.TicketTitleModel;
import com.lanlatro.epark.pub.nanjing.mywheelview.MyWheelView;

import app.grid.dialog.BottomPopup;

import java.util.ArrayList;
import java.util.List;

/**
 * 切换抬头
 */
public class TicketTitlePickerClickListener implements View.OnClickListener {
    public final ArrayList titles;
    public final int[] selectedIndex;
    public final TicketDialogCallback owner;
    public final TextView contentView;

    public TicketTitlePickerClickListener(TicketDialogCallback owner, ArrayList titles, int[] selectedIndex, TextView contentView) {
        this.owner = owner;
        this.titles = titles;
        this.selectedIndex = selectedIndex;
        this.contentView = contentView;
    }

    @Override
    public void onClick(View v) {
        // A new popup is created on every tap and replaces the one stored for the host.
        ArrearsAdapter.setTicketPopup(owner.owner.host, new BottomPopup(ArrearsAdapter.getContext(owner.owner.host), R.style.BottomScheme, R.layout.pop_ticket_pay));
        ArrearsAdapter.getTicketPopup(owner.owner.host).setAnimStyle(R.style.AnimationBottomFade);
        ArrearsAdapter.getTicketPopup(owner.owner.host).showDialog(true);

        TextView tvCancel = (TextView) ArrearsAdapter.getTicketPopup(owner.owner.host).getContentView().findViewById(R.id.tvCancel);
        TextView tvOK = (TextView) ArrearsAdapter.getTicketPopup(owner.owner.host).getContentView().findViewById(R.id.tvOK);
        MyWheelView wheelView = (MyWheelView) ArrearsAdapter.getTicketPopup(owner.owner.host).getContentView().findViewById(R.id.wheelview);
        // The visible count equals the number of titles, so all of them show at once, and the
        // wheel does not wrap around.
        wheelView.setItemsVisibleCount(titles.size());
        wheelView.setCyclic(false);

        // Names are added in the same order as titles, so a wheel index is also an index into
        // titles.
        List<String> items = new ArrayList<>();
        for (TicketTitleModel titleModel : (ArrayList<TicketTitleModel>) titles) {
            items.add(titleModel.getTitleName());
        }

        wheelView.setItems(items);
        wheelView.setTextSize(16.0F);
        // Each selection is written into selectedIndex as soon as the wheel reports it, not when
        // OK is tapped.
        wheelView.setOnItemSelectedListener(index -> selectedIndex[0] = index);

        // 确定
        tvOK.setOnClickListener(new TicketHintClickListener(this));
        // 取消
        tvCancel.setOnClickListener(new TicketCancelClickListener(this));
    }
}
