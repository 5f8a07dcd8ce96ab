/*
 * Backs a grid of album photos. Each photo is loaded from its file path with ImageLoader. Tapping
 * a cell passes that photo's path to the listener set through setAlbumSelectListener; if no
 * listener is set, the tap does nothing.
 */
package com.lanlatro.epark.parking.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.util.camera.CameraBitmapUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 相册图片网格，点一张即把它的路径交给监听者
 */
public class LocalPhotoSelectorAdapter extends BaseAdapter {

    public interface OnLocalPhotoSelectListener {
        void afterSelect(String picPath);
    }

    private Context context;
    /**
     * photos may be null. getCount then reports 0, so getItem is never asked for a row.
     */
    private List<CameraBitmapUtils.AlbumPhoto> photos;
    private OnLocalPhotoSelectListener listener;

    public LocalPhotoSelectorAdapter(Context context, List<CameraBitmapUtils.AlbumPhoto> photos) {
        this.context = context;
        this.photos = photos;
    }

    /**
     * The listener can be set or replaced at any time, because each click reads the field at the
     * moment of the click.
     */
    public void setAlbumSelectListener(OnLocalPhotoSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return photos == null ? 0 : photos.size();
    }

    @Override
    public CameraBitmapUtils.AlbumPhoto getItem(int position) {
        return photos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A recycled view keeps its old click listener until the line below replaces it. That
            // replacement makes sure a reused cell reports the photo it currently shows.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_local_photo, parent, false);
        }
        ImageView imageView = (ImageView) convertView.findViewById(R.id.img_local_photo);
        final String path = getItem(position).getImagePath();
        ImageLoader.getInstance().displayImage("file://" + path, imageView);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.afterSelect(path);
                }
            }
        });
        return convertView;
    }
}
