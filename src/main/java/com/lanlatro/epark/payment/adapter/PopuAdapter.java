/*
 * Lists items from a caller-supplied list and narrows them by substring as text is typed. cars
 * holds what is displayed and cars_backdatas holds the full set; the filter scans the full set and
 * replaces cars with its result. Each row shows the item's toString and a delete control that
 * passes that text to the registered OnDeleteClickListener.
 */
package com.lanlatro.epark.payment.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.lanlatro.epark.R;

import java.util.ArrayList;
import java.util.List;

public class PopuAdapter<T> extends BaseAdapter implements Filterable{
    private List<T> cars;
    private Context mContext;
    private List<T> cars_backdatas=new ArrayList<>();
    private PopuFilter mFilter;//自定义一个过滤器，需要继承Filter

    /**
     * cars starts as a separate list holding the given items, while cars_backdatas keeps the
     * caller's list itself. Later changes to that list therefore reach the filter but not the
     * display until a filter runs again.
     */
    public PopuAdapter(List<T> cars_backdatas, Context mContext) {
        this.cars=new ArrayList<>();
        this.cars_backdatas=cars_backdatas;
        cars.addAll(cars_backdatas);
        this.mContext = mContext;
    }

    OnDeleteClickListener onDeleteClickListener;

    public OnDeleteClickListener getOnDeleteClickListener() {
        return onDeleteClickListener;
    }

    public void setOnDeleteClickListener(OnDeleteClickListener onDeleteClickListener) {
        this.onDeleteClickListener = onDeleteClickListener;
    }

    public interface OnDeleteClickListener{
        void ondelteclick(String car);
    }

    @Override
    public int getCount() {
        return cars.size();
    }

    @Override
    public Object getItem(int position) {
        return cars.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call, and convertView is not reused.
        convertView = LayoutInflater.from(mContext).inflate(R.layout.nj_popu_item, parent,false);
        TextView car = (TextView) convertView.findViewById(R.id.carnum);
        TextView delete= (TextView) convertView.findViewById(R.id.delete);
        car.setText(cars.get(position).toString());
        // The click handler captures position, so it reports whatever item sits at that index in
        // cars at the moment of the tap.
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDeleteClickListener!=null){
                    onDeleteClickListener.ondelteclick(cars.get(position).toString());
                }
            }
        });
        return convertView;
    }
    @Override
    public Filter getFilter() {
        if (mFilter == null) {
            mFilter = new PopuFilter();
        }
        return mFilter;
    }
    //按输入文字过滤 cars_backdatas，过滤结果赋给 cars；输入为空时显示全部数据
    class PopuFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            FilterResults results = new FilterResults();
            List<T> list=new ArrayList<>();
            // Null or empty input returns the full list itself rather than a copy, so afterwards
            // cars and cars_backdatas are the same list object.
            if("".equals(charSequence)||charSequence==null){
                results.count=cars_backdatas.size();
                results.values=cars_backdatas;
            }else {
                Log.e("performFiltering: ",charSequence+"");
                for (T car: cars_backdatas) {
                    // Matching is a case-sensitive substring search on toString. For input "A1",
                    // an item "A12" matches but "a12" does not.
                    if(car.toString().contains(charSequence)){
                        list.add(car);
                    }
                }
                results.count=list.size();
                results.values=list;
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            cars= (List<T>) filterResults.values;
            // An empty result still replaces cars, but notifyDataSetInvalidated is sent instead of
            // notifyDataSetChanged.
            if (filterResults.count>0) {
                notifyDataSetChanged();//用过滤结果替换 cars 后刷新，实现动态搜索
            }else{
                notifyDataSetInvalidated();
            }
        }
    }
}
