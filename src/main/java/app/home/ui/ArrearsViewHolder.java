/*
 * Shows one plate's arrears card. bind takes a Type, writes its plate and total count, and hands
 * its arrears list to an ArrearsAdapter inside a nested list view. Tapping the bottom strip
 * switches that adapter between a page size of 2 and the full list size, and swaps the expand icon
 * to match. The constructor stores the context before calling initViews, because the adapter
 * created there needs it. bind and onClick both rely on the views and adapter that initViews sets
 * up.
 */
package app.home.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.model.ArrearsModel;
import com.lanlatro.epark.pub.nanjing.model.Type;

import app.arrears.ui.ArrearsAdapter;
import app.recyclerview.holder.CardViewHolder;

import foundation.scrollview.ListViewforScrollview;

import java.util.ArrayList;

/**
 * 按车牌展示欠费记录
 */
public class ArrearsViewHolder extends CardViewHolder implements View.OnClickListener {
    public Context context;
    public TextView carNoView;
    public TextView carTypeView;
    public ListViewforScrollview listView;
    public LinearLayout bottomLayout;
    public TextView totalCountView;
    public ImageView selectIcon;
    public ArrearsAdapter adapter;
    public String tag = "BaseArrearsViewHolder";
    /**
     * Kept from the last bind so onClick knows the full size to expand to; it is null until bind
     * runs.
     */
    public ArrayList<ArrearsModel> arrearsList;

    public ArrearsViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        initViews();
    }

    /**
     * Being final, this cannot be overridden, so the call from the constructor always runs this
     * lookup.
     */
    public final void initViews() {
        carNoView = findView(R.id.tvCarNo);
        carTypeView = findView(R.id.tvCarType);
        listView = findView(R.id.listView);
        bottomLayout = findView(R.id.llBottom);
        totalCountView = findView(R.id.tvTotalcount);
        selectIcon = findView(R.id.ivSelect);
        bottomLayout.setOnClickListener(this);
        // The adapter is created once per holder and refilled on every bind, so a recycled holder
        // reuses it.
        adapter = new ArrearsAdapter(context, 2);
        listView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.llBottom:
                // With no bound list or an empty one there is nothing to expand, so the tap is
                // ignored.
                if (arrearsList == null || arrearsList.size() <= 0) break;

                // The state is read back from the adapter rather than stored here. A count above 2
                // collapses the list to 2; otherwise it expands to arrearsList.size().
                if (adapter.getCount() > 2) {
                    adapter.setPageSize(2);
                    selectIcon.setBackground(context.getResources().getDrawable(R.drawable.ic_expand_more_black));
                } else {
                    adapter.setPageSize(arrearsList.size());
                    selectIcon.setBackground(context.getResources().getDrawable(R.drawable.ic_expand_less_black));
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void bind(Object data) {
        Type type = (Type) data;
        String carplate = type.getCarplate();
        carNoView.setText(carplate);
        int count = type.getTotalcount();
        // The label uses getTotalcount, not arrearsList.size(), so it shows whatever total the
        // model carries.
        totalCountView.setText("共" + count + "笔");
        arrearsList = type.getmList();
        adapter.setItems(arrearsList);
        // The icon is chosen after setItems so it reflects the new list; a count above 2 shows the
        // expand-more icon.
        if (adapter.getCount() > 2) {
            selectIcon.setBackground(context.getResources().getDrawable(R.drawable.ic_expand_more_black));
        } else {
            selectIcon.setBackground(context.getResources().getDrawable(R.drawable.ic_expand_less_black));
        }
    }
}
