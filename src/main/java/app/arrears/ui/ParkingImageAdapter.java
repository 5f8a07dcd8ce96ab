/*
 * Recycler adapter for a grid of selected parking photos followed by one add tile. images holds
 * the chosen files, and getItemCount adds one for the trailing tile. getItemViewType marks the
 * last position as type 2 and every earlier one as type 1, and onCreateViewHolder builds the
 * matching holder. Image tiles load their file with Glide and raise a delete event through
 * DeleteImageClickListener. The add tile is hidden once maxCount images are present, and otherwise
 * raises an add event through AddImageClickListener. setImages replaces the contents and refreshes
 * the view.
 */
package app.arrears.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lanlatro.epark.pub.nanjing.R;

import java.io.File;
import java.util.ArrayList;

import com.bumptech.glide.Glide;

public class ParkingImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * List owned by the adapter and created in the constructor. setImages copies element
     * references into it, so later changes to the caller's list do not reach the adapter.
     */
    public ArrayList<File> images;// 当前已有图片
    public int maxCount; // 最大可容纳图片数量
    public LayoutInflater inflater;
    public Context context;

    public ParkingImageAdapter(Context c, int maxCount) {
        this.context = c;
        this.maxCount = maxCount;
        images = new ArrayList<File>();
        inflater = LayoutInflater.from(context);
    }

    /**
     * 设置图片数据（上传本地图片只能通过方法给数据并更新视图）
     */
    public void setImages(ArrayList<File> images) {
        // Clearing then adding keeps the same list object, so anything holding this list sees the
        // new contents.
        this.images.clear();
        this.images.addAll(images);
        notifyDataSetChanged(); // 更新视图
    }

    @Override
    public int getItemCount() {
        // One more than the image count, for the add tile, so an empty list still shows 1 item.
        return images.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        int item_count = getItemCount();
        int position_inverse = position + 1;

        int type_holder = 0; // ViewHolder样式
        // Example: with 2 images the count is 3; positions 0 and 1 give type 1, and position 2
        // gives type 2.
        if (position_inverse != item_count) {
            type_holder = 1;
        } else {
            type_holder = 2;
        }

        return type_holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ParkingImageViewHolder) { // 已有图片
            bindImage((ParkingImageViewHolder) holder, position);
        } else if (holder instanceof AddImageViewHolder) { // 添加图片按钮
            bindAddButton((AddImageViewHolder) holder, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh = null;
        // Sets 25 pixels of top and bottom padding on the RecyclerView itself each time a holder
        // is created.
        parent.setPadding(0, 25, 0, 25); // 设置每个元素间距
        switch (viewType) {
            case 1: // 图片存在【含数据】
                vh = new ParkingImageViewHolder(inflater.inflate(
                        R.layout.item_parkin_img1, parent, false));
                break;
            case 2: // 图片添加【无数据】
                vh = new AddImageViewHolder(inflater.inflate(
                        R.layout.item_parkin_img2, parent, false));
                break;
            default: // 不做绑定
                vh = null;
                break;
        }
        return vh;
    }

    /**
     * 绑定图片
     */
    public final void bindImage(ParkingImageViewHolder holder, int position) {
        File cf = images.get(position);
        // The Glide load is skipped when the file is null or no longer on disk; the delete button
        // is wired either way.
        if (cf != null && cf.exists()) {
            // 加载图片
            Glide.with(context).load(cf).into(ParkingImageViewHolder.getImageView(holder));
        }
        // 删除按钮
        ParkingImageViewHolder.getDeleteView(holder).setOnClickListener(
                new DeleteImageClickListener(this, cf, position));
    }

    /**
     * 绑定添加按钮
     */
    public final void bindAddButton(AddImageViewHolder holder, int position) {
        int count = getImageCount(); // 获取当前有效元素数量
        // Example: with maxCount 3, 3 images hide the tile and 2 show it. The click listener is
        // attached either way, but a GONE view receives no clicks.
        if (count >= maxCount) { // 元素总数达到最大容纳数量隐藏+号
            AddImageViewHolder.getAddLayout(holder).setVisibility(View.GONE); // 隐藏添加按钮
        } else {
            AddImageViewHolder.getAddLayout(holder).setVisibility(View.VISIBLE);
        }
        // 添加触发事件
        AddImageViewHolder.getAddLayout(holder).setOnClickListener(new AddImageClickListener(this));
    }

    /**
     * 现有数据
     */
    public int getImageCount() {
        return images.size();
    }

    /**
     * 图片带添加按钮模型
     */
    static class AddImageViewHolder extends RecyclerView.ViewHolder{

        // + 添加按钮布局(占位符)
        public final LinearLayout addLayout;

        public AddImageViewHolder(View itemView) {
            super(itemView);
            addLayout = (LinearLayout) itemView.findViewById(R.id.ll_imageview2);
        }

        public static LinearLayout getAddLayout(AddImageViewHolder holder) {
            return holder.addLayout;
        }
    }

    /**
     * 图片模型
     */
    static class ParkingImageViewHolder extends RecyclerView.ViewHolder{
        // 图片视图
        public final ImageView imageView;
        // 移除视图
        public final ImageView deleteView;

        public ParkingImageViewHolder(View v) {
            super(v);

            // Both views are looked up once per holder; bindImage reaches them through the static
            // getters.
            imageView = (ImageView) v.findViewById(R.id.imageview1);
            deleteView = (ImageView) v.findViewById(R.id.imgdel);
        }

        public static ImageView getImageView(ParkingImageViewHolder holder) {
            return holder.imageView;
        }

        public static ImageView getDeleteView(ParkingImageViewHolder holder) {
            return holder.deleteView;
        }
    }
}
