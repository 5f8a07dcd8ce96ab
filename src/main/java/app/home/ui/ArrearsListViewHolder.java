/*
 * Binds a card that lists a vehicle's arrears. The constructor stores the context and runs
 * initViews, which finds the total row, the total text and the recycler, then attaches an
 * ArrearRecordAdapter over the arrears list. loadArrears starts an in-park payment query for a
 * plate through BaseModel10, and the response goes to an ArrearsCallback built with this holder.
 * The static getters let code outside the holder reach the adapter and the total views.
 */
package app.home.ui;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.arrears.ui.ArrearRecordAdapter;
import app.recyclerview.holder.CardViewHolder;

import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.model.ArrearModel;
import com.lanlatro.epark.pub.nanjing.model.BaseModel10;

import java.util.ArrayList;

/**
 * Description:查询逃费的布局视图
 */

public class ArrearsListViewHolder extends CardViewHolder {
    /**
     * Context used to build the adapter and the request; it must be set before initViews.
     */
    public Context context;
    /**
     * Total row and its text; initViews finds both by id, and code outside the holder reads them
     * through the static getters.
     */
    public RelativeLayout arrearsTotalLayout;
    public TextView arrearsTotalText;
    public RecyclerView arrearsRecycler;
    /**
     * Built once in initViews over the arrears list; getAdapter returns this same instance.
     */
    public ArrearRecordAdapter arrearsAdapter;
    /**
     * Backing list handed to the adapter; it starts empty until the callback sets data.
     */
    public ArrayList<ArrearModel> arrears = new ArrayList<>();

    public ArrearsListViewHolder(View root, Context context) {
        super(root);
        this.context = context;
        initViews();
    }

    /**
     * Each static accessor takes the holder as an argument and returns one of its fields; a null
     * holder throws.
     */
    public static ArrearRecordAdapter getAdapter(ArrearsListViewHolder holder) {
        return holder.arrearsAdapter;
    }

    public static RelativeLayout getArrearsTotalLayout(ArrearsListViewHolder holder) {
        return holder.arrearsTotalLayout;
    }

    public static TextView getArrearsTotalText(ArrearsListViewHolder holder) {
        return holder.arrearsTotalText;
    }

    /**
     * Views are bound once in the constructor; the root must contain all three ids.
     */
    public final void initViews() {
        arrearsTotalLayout = findView(R.id.rlArrearsTotal);
        arrearsTotalText = findView(R.id.tvArrearsTotal);
        arrearsRecycler = findView(R.id.recyclerView_arrears);

        // The adapter is created with the shared empty list and replaced only through setData.
        arrearsAdapter = new ArrearRecordAdapter(context, arrears);

        // Vertical and not reversed, so records run from top to bottom in list order.
        LinearLayoutManager arrearsManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        arrearsRecycler.setLayoutManager(arrearsManager);
        // Fixed size is declared because item changes do not resize the RecyclerView.
        arrearsRecycler.setHasFixedSize(true);
        arrearsRecycler.setAdapter(arrearsAdapter);

    }

    /**
     * The request is sent only when data is non-null; the plate number is passed through
     * unchanged.
     */
    public void loadArrears(Object data, String plateNumber) {
        // The data argument is only a null guard and its value is never read here; a null data
        // sends no request and leaves the list as it is.
        if (data != null) {
            // Each call builds a new BaseModel10 and ArrearsCallback, so every load is a separate
            // request tied to this holder.
            new BaseModel10(new ArrearsCallback(this)).getInParkPayment(context, plateNumber);
        }
    }

}
