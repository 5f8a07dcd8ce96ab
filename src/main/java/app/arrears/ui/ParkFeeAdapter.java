/*
 * Recycler adapter for BaseParkDataModel items shown as item_parkfee rows. onCreateViewHolder
 * always builds a ParkFeeViewHolder, and onBind casts the holder back and passes it the item
 * object for bindData to fill.
 */
package app.arrears.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.model.BaseParkDataModel;

import java.util.ArrayList;

import app.home.ui.ParkFeeViewHolder;
import app.widget.recycler.adapter.RecyclerAdapter;

public class ParkFeeAdapter extends RecyclerAdapter<BaseParkDataModel> {


	public ParkFeeAdapter(Context context, ArrayList<BaseParkDataModel> datas) {
		super(context, datas);	
	}

	@Override
	public void onBind(RecyclerView.ViewHolder holder, int position, int state, Object data) {
		// The cast relies on there being a single view type; adding another holder type would need
		// an instanceof check here.
		ParkFeeViewHolder parkFeeViewHolder=(ParkFeeViewHolder)holder;
			parkFeeViewHolder.bindData(data);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View convertView = inflate(R.layout.item_parkfee,parent);

		return new ParkFeeViewHolder(convertView,mContext);
	}


}
