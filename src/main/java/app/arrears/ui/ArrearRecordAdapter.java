/*
 * Shows ArrearModel records in a RecyclerView through RecyclerAdapter. onCreateViewHolder inflates
 * item_arrears into an ArrearRecordViewHolder, and onBind passes each row's object to that
 * holder's bindData. The position and state arguments are not used, so each row depends only on
 * its item.
 */
package app.arrears.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.model.ArrearModel;

import java.util.ArrayList;

import app.home.ui.ArrearRecordViewHolder;
import app.widget.recycler.adapter.RecyclerAdapter;

/**
 * A single-type adapter in which every holder is an ArrearRecordViewHolder.
 */
public class ArrearRecordAdapter extends RecyclerAdapter<ArrearModel>{


	public ArrearRecordAdapter(Context context, ArrayList<ArrearModel> datas) {
		super(context, datas);	
	}

	@Override
	public void onBind(RecyclerView.ViewHolder holder, int position, int state, Object o) {
		// The cast relies on onCreateViewHolder always making an ArrearRecordViewHolder.
		ArrearRecordViewHolder arrearsViewHolder=(ArrearRecordViewHolder)holder;
		arrearsViewHolder.bindData(o);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new ArrearRecordViewHolder(inflate(R.layout.item_arrears,parent),mContext);
	}

}
