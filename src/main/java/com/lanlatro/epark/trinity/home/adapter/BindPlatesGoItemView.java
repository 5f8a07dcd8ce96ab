/*
 * Row delegate for the bind-new-plate entry. It always takes the last position of the shared list,
 * shows the bind count against the limit and dims itself when the limit is reached.
 */
package com.lanlatro.epark.trinity.home.adapter;

import com.lanlatro.epark.R;
import com.lanlatro.epark.http.mode.trinity.BindCarInfo;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 绑定新车牌（列表最后一项），显示已绑定数量和上限
 */
public class BindPlatesGoItemView implements ItemViewDelegate<BindCarInfo> {
    private List<BindCarInfo> mDatas;
    private boolean mOverBindCount;
    private int mMaxCount;
    private int mBindCount;

    public BindPlatesGoItemView(List<BindCarInfo> datas) {
        mDatas = datas;
    }

    /**
     * Keeps the bind limit for the next bind of the go row.
     */
    public void onOverBindPlatesCount(boolean overBindCount, int maxCount, int bindCount) {
        // The stored values appear only the next time convert runs for this row.
        mOverBindCount = overBindCount;
        mMaxCount = maxCount;
        mBindCount = bindCount;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.trinity_item_bind_plates_go;
    }

    @Override
    public boolean isForViewType(BindCarInfo item, int position) {
        // Reads the same list the adapter holds, so the match follows its current size: with three
        // entries, only position 2 is this row.
        return mDatas.size() - 1 == position;
    }

    @Override
    public void convert(ViewHolder holder, BindCarInfo carInfo, int position) {
        // A bind count of 2 and a limit of 5 reads "2/5". A limit of zero, the value before
        // onOverBindPlatesCount is first called, leaves the text empty.
        holder.setText(R.id.item_bind_plates_go_count, mMaxCount > 0 ? mBindCount + "/" + mMaxCount : "");
        holder.getConvertView().setAlpha(mOverBindCount ? 0.5f : 1f);
    }
}
