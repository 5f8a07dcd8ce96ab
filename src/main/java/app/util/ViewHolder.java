package app.util;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 *<p>Listview的ViewHolder封装，用于减少代码量</p>
 */

public class ViewHolder {


  /**
   * 获取ListView的ViewHolder
   *
   * @param context     上下文
   * @param convertView 可复用的View
   * @param parent      父布局
   * @param layoutId    当前根布局ID
   * @param position    列表位置
   * @return ViewHolder
   */
  public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId,
                               int position) {
    if (convertView == null) {
      return new ViewHolder(context, parent, layoutId, position);
    }
    // Assumes every recycled convertView was inflated by this class, which set itself as the tag;
    // other views give null or a ClassCastException.
    ViewHolder holder = (ViewHolder) convertView.getTag();
    holder.position = position;
    return holder;
  }
  public int position;
  /**
   * 存放控件的 Hash, <id控件, value实际控件>
   */
  public SparseArray<View> views;
  /**
   * 当前ListView的根布局
   */
  public View rootView;
  public ViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
    this.position = position;
    this.views = new SparseArray<View>();
    // attachToRoot is false so the adapter, not the inflater, adds the row to the parent while
    // parent still supplies layout params.
    rootView = LayoutInflater.from(context).inflate(layoutId, parent, false);
    // The tag lets get() recover this holder when the view is recycled.
    rootView.setTag(this);
  }

  public View getRootView() {
    return rootView;
  }
}
