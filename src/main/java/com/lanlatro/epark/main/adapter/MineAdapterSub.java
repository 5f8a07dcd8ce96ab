/*
 * Extends the mine-page adapter with a verification status area in its header row. The constructor
 * registers the header delegate only when the mine configuration exists and reports version code
 * 0. Callers set or clear the verification state through setVerifyFlag and clearVerifyFlag, and
 * the header reads those fields on every bind, together with the stored login state. Taps on the
 * verify button are forwarded to the listener given to setOnAuthClickListener.
 */
package com.lanlatro.epark.main.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.Configurator;
import com.lanlatro.epark.configure.model.ItemConfigure;
import com.lanlatro.epark.configure.model.MineConfigure;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.trinity.main.adapter.MineAdapter;
import com.lanlatro.epark.trinity.main.adapter.MineHeadItemView;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class MineAdapterSub extends MineAdapter {

    /**
     * hasverifyflag records whether a verification result has been supplied at all; isverifyflag
     * holds that result and only matters once hasverifyflag is true.
     */
    private boolean hasverifyflag, isverifyflag;
    private OnAuthClickListener mOnAuthClickListener;

    public MineAdapterSub(Context context, List<ItemConfigure> datas) {
        super(context, datas);
        MineConfigure mConfig = Configurator.getConfigure().getMine();
        if (mConfig != null && mConfig.getVersionCode() == 0) {
            addItemViewDelegate(new MineHeadItemViewSub());
        }
    }

    public void clearVerifyFlag() {
        hasverifyflag = false;
        isverifyflag = false;
    }

    public void setVerifyFlag(boolean isverify) {
        hasverifyflag = true;
        isverifyflag = isverify;
    }

    public void setOnAuthClickListener(OnAuthClickListener listener) {
        this.mOnAuthClickListener = listener;
    }

    private class MineHeadItemViewSub extends MineHeadItemView {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.nj_trinity_item_mine_head;
        }

        @Override
        public void convert(ViewHolder holder, ItemConfigure data, int position) {
            super.convert(holder, data, position);
            boolean islogin = SettingPreferences.getInstance().isLogin();
            // The verify area shows only for a logged-in user with a known result; when logged in,
            // the button's visibility is then recomputed from the result alone, so it is hidden
            // once verified.
            holder.setVisible(R.id.item_mine_head_verify_layout, islogin && hasverifyflag);
            holder.setVisible(R.id.item_mine_head_verify_btn, islogin && hasverifyflag);
            if (islogin) {
                holder.setVisible(R.id.item_mine_head_verify_btn, !isverifyflag);
                holder.setOnClickListener(R.id.item_mine_head_verify_btn, mOnClickListener);

                TextView tvstate = holder.getView(R.id.item_mine_head_verify_state);
                tvstate.setText(isverifyflag ? "已认证" : "未认证");
                tvstate.setCompoundDrawablesWithIntrinsicBounds(isverifyflag ? R.mipmap.nj_mine_authentication : R.mipmap.nj_mine_notcertified, 0, 0, 0);
            }
        }

        private View.OnClickListener mOnClickListener = view -> {
            if (mOnAuthClickListener != null)
                mOnAuthClickListener.onAuthClick();
        };
    }


    public interface OnAuthClickListener {
        public void onAuthClick();
    }
}
