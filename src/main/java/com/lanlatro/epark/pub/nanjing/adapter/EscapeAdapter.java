/*
 * Shows grouped arrears records in one list. Each Type group is flattened into a header row,
 * record rows and a bottom row, and a position is mapped back to its group by subtracting the
 * sizes of earlier groups. getCount, getItem and getItemViewType all walk mList in order with the
 * same running offset, so they must agree on each group's size(). getView picks one of three
 * layouts by view type. Record rows can open a detail popup, open the feedback screen, or pass the
 * record to the pay callback set through setOnClickListener.
 */
package com.lanlatro.epark.pub.nanjing.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.common.JumpActivityManager;
import com.lanlatro.epark.pub.nanjing.model.ArrearsModel;
import com.lanlatro.epark.pub.nanjing.model.Type;
import com.lanlatro.epark.pub.nanjing.tool.NanJingSignUtils;

import app.date.DateUtils;
import foundation.log.LogUtil;
import app.util2.StringUtils;
import app.grid.dialog.BottomPopup;

import java.util.List;

public class EscapeAdapter extends BaseAdapter {
    /**
     * Groups in display order; each contributes type.size() positions to the flat list.
     */
    private List<Type> mList;
    private LayoutInflater inflater;
    private Context mContext;
    /**
     * View-type ids returned by getItemViewType; ListView requires them to lie between 0 and
     * getViewTypeCount() minus 1.
     */
    private final static int TYPE_HEADER = 0;
    private final static int TYPE_ITEM = 1;
    private final static int TYPE_BOTTOM = 2;
    /**
     * Holds the latest detail popup so its close button can dismiss it; each detail tap replaces
     * it.
     */
    private BottomPopup selectCar;//弹出选中车辆详细信息
    /**
     * Receives the record whose pay button was tapped; while it is null, pay taps do nothing.
     */
    private OnClickListener mOnClickListener;

    public EscapeAdapter(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(context);
    }

    public void setDatas(List<Type> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Sums the group sizes; a null or empty list gives 0, and ListView then asks for no rows.
        int count = 0;
        if (mList != null) {
            for (Type type : mList) {
                count += type.size();
            }
        }
        return count;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Walks the groups while temp counts the positions already passed. With groups of size 4 and
     * 3, position 5 gives current 5 in the first group, which is not below 4, so temp becomes 4.
     * In the second group current is 1, which is below 3, so the second group's item 1 is
     * returned.
     */
    @Override
    public Object getItem(int position) {
        int temp = 0;

        for (Type type : mList) {
            int size = type.size();
            int current = position - temp;
            if (current < size) {
                LogUtil.d("getItem","current==="+current);
                return type.getItem(current);
            } else {
                temp = temp + size;
            }
        }
        // Reached only when position is at or past the total of all group sizes.
        return null;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    /**
     * Offset 0 within a group is its header and offset getmList().size() + 1 is its bottom row;
     * any other position falls through to TYPE_ITEM. For a group whose getmList() holds 2 records,
     * offset 0 is the header, 3 is the bottom row, and 1 and 2 are items.
     */
    @Override
    public int getItemViewType(int position) {
        int temp = 0;

        for (Type type : mList) {
            int size = type.size();
            LogUtil.d("getItemViewType","size==="+size);
            int current = position - temp;
            LogUtil.d("getItemViewType","position==="+position);
            LogUtil.d("getItemViewType","head==="+temp);
            LogUtil.d("getItemViewType","current==="+current);
            if (current == 0) {
                return TYPE_HEADER;
            } else {
                if (current == (type.getmList().size() + 1)) {
                    return TYPE_BOTTOM;
                } else {
                    // temp advances by the whole group even when the position lies inside it.
                    // Later groups then see a negative offset that matches neither check, so the
                    // loop ends with TYPE_ITEM.
                    temp = temp + size;
                }
                LogUtil.d("getItemViewType","head2==="+temp);
            }
        }
        return TYPE_ITEM;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The view type also decides what getItem returns here: a String for headers, an
        // ArrearsModel for records and an Integer for bottom rows. The casts below rely on
        // Type.getItem following that pattern.
        int type = getItemViewType(position);
        ViewHolder holder;
        switch (type) {
            case TYPE_HEADER:
                // Each case inflates its layout only when no view is recycled; ListView passes
                // back a view of the same type, so its tag holds a holder filled for this case.
                if (convertView == null) {
                    holder = new ViewHolder();
                    convertView = inflater.inflate(R.layout.item_arrears_header, parent, false);
                    holder.tvCarNo = (TextView) convertView.findViewById(R.id.tvCarNo);
                    holder.tvCarType = (TextView) convertView.findViewById(R.id.tvCarType);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }
                // Only the car number is set; the header's tvCarType keeps what the layout
                // defines.
                holder.tvCarNo.setText((String) getItem(position));
                break;
            case TYPE_ITEM:
                if (convertView == null) {
                    holder = new ViewHolder();
                    convertView = inflater.inflate(R.layout.item_arrears, parent, false);
                    holder.tvParkName = (TextView) convertView.findViewById(R.id.tvParkName);
                    holder.tvCarCost = (TextView) convertView.findViewById(R.id.tvCarCost);
                    holder.tvCarIntimeDate = (TextView) convertView.findViewById(R.id.tvCarIntimeDate);
                    holder.tvCarIntime = (TextView) convertView.findViewById(R.id.tvCarIntime);
                    holder.tvCarParkingTime = (TextView) convertView.findViewById(R.id.tvCarParkingTime);
                    holder.tvCarOuttimeDate = (TextView) convertView.findViewById(R.id.tvCarOuttimeDate);
                    holder.tvCarOuttime = (TextView) convertView.findViewById(R.id.tvCarOuttime);
                    holder.tvFeedBack = (TextView) convertView.findViewById(R.id.tvFeedBack);
                    holder.btCarDetail = (Button) convertView.findViewById(R.id.btCarDetail);
                    holder.btCarPay = (Button) convertView.findViewById(R.id.btCarPay);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }
                // Each field is set even when its value is empty, so a recycled row never keeps
                // the previous record's text.
                final ArrearsModel model = (ArrearsModel) getItem(position);
                if (!StringUtils.isEmpty(model.getSecname())) {
                    holder.tvParkName.setText(model.getSecname());
                } else {
                    holder.tvParkName.setText("");
                }
                // The amount is prefixed with ￥, and the emptiness check runs on the string form
                // of getShouldpay.
                if (!StringUtils.isEmpty(model.getShouldpay() + "")) {
                    holder.tvCarCost.setText("￥" + model.getShouldpay());
                } else {
                    holder.tvCarCost.setText("");
                }
                // The entry timestamp is split into a date line and a time line from the same
                // value; the exit time below works the same way.
                if (!StringUtils.isEmpty(model.getIntime())) {
                    holder.tvCarIntimeDate.setText(DateUtils.timestamp2Date(model.getIntime(), "yyyy-MM-dd"));
                } else {
                    holder.tvCarIntimeDate.setText("");
                }
                if (!StringUtils.isEmpty(model.getIntime())) {
                    holder.tvCarIntime.setText(DateUtils.timestamp2Date(model.getIntime(), "HH:mm:ss"));
                } else {
                    holder.tvCarIntime.setText("");
                }
                // NanJingSignUtils.getNewDuration formats the raw duration for display.
                if (!StringUtils.isEmpty(model.getDuration())) {
                    holder.tvCarParkingTime.setText(NanJingSignUtils.getNewDuration(model.getDuration()));
                } else {
                    holder.tvCarParkingTime.setText("");
                }
                if (!StringUtils.isEmpty(model.getOuttime())) {
                    holder.tvCarOuttimeDate.setText(DateUtils.timestamp2Date(model.getOuttime(), "yyyy-MM-dd"));
                } else {
                    holder.tvCarOuttimeDate.setText("");
                }
                if (!StringUtils.isEmpty(model.getOuttime())) {
                    holder.tvCarOuttime.setText(DateUtils.timestamp2Date(model.getOuttime(), "HH:mm:ss"));
                } else {
                    holder.tvCarOuttime.setText("");
                }
                // Listeners are rebound on every bind so they capture the current model, not the
                // one the recycled row first showed.
                holder.btCarPay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mOnClickListener != null) {
                            mOnClickListener.onClickListener(model);
                        }
                    }
                });
                holder.tvFeedBack.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the feedback screen with the fixed argument "3" and this record's
                        // order id.
                        JumpActivityManager.getInstance().jumpFeedbackOtherActivity(mContext, "3", model.getOrderid());
                    }
                });
                holder.btCarDetail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A new popup is built on each tap and filled from the same model fields
                        // as the row, plus plate, vehicle type, memo and phone.
                        selectCar = new BottomPopup(mContext, R.style.BottomScheme,
                                R.layout.pop_parking_fee_detail);
                        selectCar.setAnimationStyle(R.style.AnimationBottomFade);
                        selectCar.show(true);
                        ImageView ivCancel = (ImageView) selectCar.getContentView().findViewById(R.id.ivCancel);
                        TextView tvCarNo = (TextView) selectCar.getContentView().findViewById(R.id.tvCarNo);
                        LinearLayout llCarType = (LinearLayout) selectCar.getContentView().findViewById(R.id.llCarType);
                        TextView tvCarType = (TextView) selectCar.getContentView().findViewById(R.id.tvCarType);
                        TextView tvParkName = (TextView) selectCar.getContentView().findViewById(R.id.tvParkName);
                        TextView tvCarCost = (TextView) selectCar.getContentView().findViewById(R.id.tvCarCost);
                        TextView tvCarIntimeDate = (TextView) selectCar.getContentView().findViewById(R.id.tvCarIntimeDate);
                        TextView tvCarIntime = (TextView) selectCar.getContentView().findViewById(R.id.tvCarIntime);
                        TextView tvCarParkingTime = (TextView) selectCar.getContentView().findViewById(R.id.tvCarParkingTime);
                        TextView tvCarOuttimeDate = (TextView) selectCar.getContentView().findViewById(R.id.tvCarOuttimeDate);
                        TextView tvCarOuttime = (TextView) selectCar.getContentView().findViewById(R.id.tvCarOuttime);
                        TextView tvParkFeeIndex = (TextView) selectCar.getContentView().findViewById(R.id.tvParkFeeIndex);
                        TextView tvPhone = (TextView) selectCar.getContentView().findViewById(R.id.tvPhone);
                        if (!StringUtils.isEmpty(model.getCarplate())) {
                            tvCarNo.setText(model.getCarplate());
                        } else {
                            tvCarNo.setText("");
                        }
                        // Codes "1", "3" and "4" show the same label and "2" shows another; any
                        // other or empty code hides llCarType.
                        if (!StringUtils.isEmpty(model.getCartype())) {
                            if (model.getCartype().equals("1")) {
                                llCarType.setVisibility(View.VISIBLE);
                                tvCarType.setText("小型车");
                            } else if (model.getCartype().equals("2")) {
                                llCarType.setVisibility(View.VISIBLE);
                                tvCarType.setText("大型车");
                            } else if (model.getCartype().equals("3")) {
                                llCarType.setVisibility(View.VISIBLE);
                                tvCarType.setText("小型车");
                            } else if (model.getCartype().equals("4")) {
                                llCarType.setVisibility(View.VISIBLE);
                                tvCarType.setText("小型车");
                            } else {
                                llCarType.setVisibility(View.GONE);
                                tvCarType.setText("");
                            }
                        } else {
                            llCarType.setVisibility(View.GONE);
                            tvCarType.setText("");
                        }
                        if (!StringUtils.isEmpty(model.getSecname())) {
                            tvParkName.setText(model.getSecname());
                        } else {
                            tvParkName.setText("");
                        }
                        if (!StringUtils.isEmpty(model.getShouldpay() + "")) {
                            tvCarCost.setText("￥" + model.getShouldpay());
                        } else {
                            tvCarCost.setText("");
                        }
                        if (!StringUtils.isEmpty(model.getIntime())) {
                            tvCarIntimeDate.setText(DateUtils.timestamp2Date(model.getIntime(), "yyyy-MM-dd"));
                        } else {
                            tvCarIntimeDate.setText("");
                        }
                        if (!StringUtils.isEmpty(model.getIntime() + "")) {
                            tvCarIntime.setText(DateUtils.timestamp2Date(model.getIntime(), "HH:mm:ss"));
                        } else {
                            tvCarIntime.setText("");
                        }
                        if (!StringUtils.isEmpty(model.getDuration())) {
                            tvCarParkingTime.setText(NanJingSignUtils.getNewDuration(model.getDuration()));
                        } else {
                            tvCarParkingTime.setText("");
                        }
                        if (!StringUtils.isEmpty(model.getOuttime())) {
                            tvCarOuttimeDate.setText(DateUtils.timestamp2Date(model.getOuttime(), "yyyy-MM-dd"));
                        } else {
                            tvCarOuttimeDate.setText("");
                        }
                        if (!StringUtils.isEmpty(model.getOuttime())) {
                            tvCarOuttime.setText(DateUtils.timestamp2Date(model.getOuttime(), "HH:mm:ss"));
                        } else {
                            tvCarOuttime.setText("");
                        }
                        if (!StringUtils.isEmpty(model.getMemo())) {
                            tvParkFeeIndex.setText(model.getMemo());
                        } else {
                            tvParkFeeIndex.setText("");
                        }
                        if (!StringUtils.isEmpty(model.getStrTel())) {
                            tvPhone.setText(model.getStrTel());
                        } else {
                            tvPhone.setText("");
                        }
                        // A tap opens the dialer with the number filled in, without placing the
                        // call; an empty number does nothing.
                        tvPhone.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (!StringUtils.isEmpty(model.getStrTel())) {
                                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + model.getStrTel()));
                                    // NEW_TASK lets startActivity run even when mContext is not an
                                    // Activity.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    mContext.startActivity(intent);
                                }
                            }
                        });
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Dismisses the popup held in selectCar, which is the one opened
                                // most recently.
                                selectCar.dismiss();
                            }
                        });
                    }
                });
                break;
            case TYPE_BOTTOM:
                if (convertView == null) {
                    holder = new ViewHolder();
                    convertView = inflater.inflate(R.layout.item_arrears_bottom, parent, false);
                    holder.llBottom = (LinearLayout) convertView.findViewById(R.id.llBottom);
                    holder.tvTotalcount = (TextView) convertView.findViewById(R.id.tvTotalcount);
                    holder.ivSelect = (ImageView) convertView.findViewById(R.id.ivSelect);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }
                holder.llBottom.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
                // The bottom row's item is an Integer count, shown between "共" and "笔".
                holder.tvTotalcount.setText("共" + (Integer) getItem(position) + "笔");
                // The expand icon is set again on every bind, so a recycled bottom row always
                // shows it.
                holder.ivSelect.setBackground(mContext.getResources().getDrawable(R.drawable.ic_expand_more_black));
                break;
            default:
                break;
        }

        return convertView;
    }

    /**
     * Only one pay listener is kept; setting another replaces it.
     */
    public void setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onClickListener(ArrearsModel model);
    }

    /**
     * One holder class serves all three row types; each case fills only its own fields, and the
     * others stay null.
     */
    private class ViewHolder {
        TextView tvCarNo;
        TextView tvCarType;
        TextView tvParkName;
        TextView tvCarCost;
        TextView tvCarIntimeDate;
        TextView tvCarIntime;
        TextView tvCarParkingTime;
        TextView tvCarOuttimeDate;
        TextView tvCarOuttime;
        TextView tvFeedBack;
        TextView btCarDetail;
        TextView btCarPay;
        LinearLayout llBottom;
        TextView tvTotalcount;
        ImageView ivSelect;
    }

    @Override
    public boolean isEnabled(int position) {
        // Header rows cannot be clicked or selected; record and bottom rows can.
        return getItemViewType(position) != TYPE_HEADER;
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Returning false makes ListView check isEnabled for each position.
        return false;
    }
}
