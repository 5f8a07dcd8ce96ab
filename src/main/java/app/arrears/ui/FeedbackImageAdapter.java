/*
 * RecyclerView adapter that shows one image for each path in a list of feedback photo paths,
 * loading each with Glide into the row's ImageView. setPaths swaps in the list and refreshes the
 * whole view. Rows are inflated in onCreateViewHolder and filled through bindImage.
 */
package app.arrears.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lanlatro.epark.pub.nanjing.R;

import app.util2.StringUtils;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class FeedbackImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public List<String> paths;
    public LayoutInflater inflater;

    public FeedbackImageAdapter(Context context) {
        this.context = context;
        this.paths = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the caller's list itself, not a copy. Null is allowed and makes the list show no rows.
     */
    public void setPaths(List<String> paths) {
        this.paths = paths;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return paths != null ? paths.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates an ImageViewHolder.
        ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
        bindImage(imageViewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_feedback_img, parent, false);
        return new ImageViewHolder(view);
    }

    public final void bindImage(ImageViewHolder holder, final int position) {
        String photoPath = paths.get(position);
        // A null or empty path starts no Glide load.
        if (!StringUtils.isNullOrEmpty(photoPath)) {
            Glide.with(context).load(photoPath).into(holder.photoView);
        }
    }

    /**
     * Caches the photo view so bindImage does not have to look it up on each bind.
     */
    class ImageViewHolder extends RecyclerView.ViewHolder {
        public final ImageView photoView;

        public ImageViewHolder(View view) {
            super(view);
            photoView = (ImageView) view.findViewById(R.id.ivFeedBackPhoto);
        }
    }
}
