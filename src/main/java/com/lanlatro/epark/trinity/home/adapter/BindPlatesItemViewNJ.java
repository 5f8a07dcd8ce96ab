/*
 * Item delegate for nj_trinity_item_bind_plates that accepts every item. Each row shows the plate
 * number, a verification or ownership state, and a plate image chosen by plate length. Plates
 * starting with 苏A get a verified label or an unverified button that carries its BindCarInfo as a
 * tag. Other plates show only 本人 or 他人. A button click goes through mOnClickListener to the
 * OnVerifiedClickListener. That listener is read at click time, so one set after binding still
 * receives clicks.
 */
package com.lanlatro.epark.trinity.home.adapter;

import android.view.View;

import com.lanlatro.epark.R;
import com.lanlatro.epark.http.mode.trinity.BindCarInfo;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class BindPlatesItemViewNJ implements ItemViewDelegate<BindCarInfo> {
    private List<BindCarInfo> mDatas;

    public BindPlatesItemViewNJ(List<BindCarInfo> datas) {
        mDatas = datas;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.nj_trinity_item_bind_plates;
    }

    @Override
    public boolean isForViewType(BindCarInfo item, int position) {
        // This matches every position and item, so unlike BindPlatesItemView it does not leave the
        // last row to another delegate.
        return true;
    }

    @Override
    public void convert(ViewHolder holder, BindCarInfo carInfo, int position) {
        String carnumber = carInfo.getCarnumberFormat();
        // A null plate is shown as "--"; in that case the verification and ownership block below
        // is skipped.
        holder.setText(R.id.page_bind_plates_number, carnumber != null ? carnumber : "--");
        // Only the exact string "1" counts as verified; null or any other value is treated as
        // unverified.
        boolean isVerified = "1".equals(carInfo.isverifyflag);// 是否已认证
        // The ownership label starts hidden on every bind, and only the non-苏A branch shows it
        // again.
        holder.setVisible(R.id.page_bind_plates_unverified, false);
        if (carnumber != null) {
            // 苏A车牌
            if (carnumber.startsWith("苏A")) {
                // The label text depends on isOwnerflag, while whether it shows depends on
                // isverifyflag.
                holder.setText(R.id.page_bind_plates_verified, "1".equals(carInfo.isOwnerflag) ? "已认证（本人）" : "已认证（他人）");
                // 此处要用isOwnerflag是否本人判断
                if ("1".equals(carInfo.isOwnerflag))
                    holder.setVisible(R.id.page_bind_plates_verified, true); // 本人车牌才可见
                // With isverifyflag "1" the verified label shows and the button hides; otherwise
                // the button shows instead.
                holder.setVisible(R.id.page_bind_plates_verified, isVerified); //认证后
                holder.setVisible(R.id.page_bind_plates_unverified_btn, !isVerified);//未认证
                View unverifiedView = holder.getView(R.id.page_bind_plates_unverified_btn);
                if (unverifiedView != null) {
                    unverifiedView.setVisibility(isVerified ? View.GONE : View.VISIBLE);
                    // The tag and listener are reset on each bind, so a recycled button always
                    // reports the item currently bound.
                    unverifiedView.setTag(carInfo);
                    unverifiedView.setOnClickListener(mOnClickListener);
                }
            } else {
                // Non-苏A plates need no verification, so both verification views hide and only the
                // ownership text is shown.
                holder.setVisible(R.id.page_bind_plates_verified, false);// 认证不可见
                holder.setVisible(R.id.page_bind_plates_unverified_btn, false);// 没有认证按钮
                holder.setVisible(R.id.page_bind_plates_unverified, true);//非苏A车牌，不用认证，是否本人要展示出来
                if ("1".equals(carInfo.isOwnerflag)) {//显示是否本人
                    holder.setText(R.id.page_bind_plates_unverified, "本人");
                } else {
                    holder.setText(R.id.page_bind_plates_unverified, "他人");
                }
            }
        }

        // A plate of exactly 11 characters shows the energy badge and the nj_bdcp_lvpai image; any
        // other length, or a null plate, hides the badge and uses nj_bdcp_lp.
        holder.setVisible(R.id.page_bind_plates_energy, (carnumber != null && carnumber.length() == 11) ? View.VISIBLE : View.GONE);
        holder.setImageResource(R.id.page_bind_plates_image_view, (carnumber != null && carnumber.length() == 11) ? R.mipmap.nj_bdcp_lvpai : R.mipmap.nj_bdcp_lp);

    }

    /**
     * One listener is shared by all rows. It ignores views whose tag is not a BindCarInfo and does
     * nothing while no OnVerifiedClickListener is set.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mOnVerifiedClickListener != null) {
                Object tag = v.getTag();
                if (tag instanceof BindCarInfo) {
                    mOnVerifiedClickListener.onVerifiedClick((BindCarInfo) tag);
                }
            }
        }
    };

    private OnVerifiedClickListener mOnVerifiedClickListener;

    public void setOnVerifiedClickListener(OnVerifiedClickListener onVerifiedClickListener) {
        mOnVerifiedClickListener = onVerifiedClickListener;
    }

    public interface OnVerifiedClickListener {
        void onVerifiedClick(BindCarInfo bindCarInfo);
    }
}
