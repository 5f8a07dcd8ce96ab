/*
 * Builds a map marker icon by inflating the marker_show layout, setting its image from the stored
 * type string and rendering the view as a BitmapDescriptor. setData or setType must be called
 * first, because getBitmap reads the stored context and type. Types "2" to "5" each pick an icon;
 * any other value, null included, leaves the image as inflated. Both branches of isSerlect pick
 * the same resource, so the result depends on type alone.
 */
package com.lanlatro.epark.pub.nanjing.map;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.lanlatro.epark.pub.nanjing.R;

/**
 * @ClassName FlyMarker
 * @Description 按类型生成地图标记图标
 */
public class FlyMarker {
  private Context context;
  private String type;
  private String TAG="FlyMarker";
  public void setData(String type,Context context){
    this.type=type;
    this.context=context;
  }
  public BitmapDescriptor getBitmap(boolean isSerlect){
    // A new view is inflated on every call, so each marker gets its own rendering.
    View view = LayoutInflater.from(context).inflate(R.layout.marker_show, null);
    ImageView imgMarkerIcon = (ImageView) view.findViewById(R.id.imgMarkerIcon);
    // 添加Marker
    if("2".equals(type)){
      if(isSerlect){
        imgMarkerIcon.setImageResource(R.mipmap.icon_convenience_two);
      }else{
        imgMarkerIcon.setImageResource(R.mipmap.icon_convenience_two);
      }
    }else if("3".equals(type)){
      if(isSerlect){
        imgMarkerIcon.setImageResource(R.mipmap.icon_convenience_three);
      }else{
        imgMarkerIcon.setImageResource(R.mipmap.icon_convenience_three);
      }
    }else if("4".equals(type)){
      if(isSerlect){
        imgMarkerIcon.setImageResource(R.mipmap.icon_convenience_four);
      }else{
        imgMarkerIcon.setImageResource(R.mipmap.icon_convenience_four);
      }
    }else if("5".equals(type)){
      if(isSerlect){
        imgMarkerIcon.setImageResource(R.mipmap.icon_convenience_five);
      }else{
        imgMarkerIcon.setImageResource(R.mipmap.icon_convenience_five);
      }
    }
    // The view is rendered into a bitmap at this moment; changing the view afterwards does not
    // affect the returned descriptor.
    return BitmapDescriptorFactory.fromView(view);
  }

  public void setType(String type) {
    this.type = type;
  }
}
