/*
 * Fills the move-car address field from a tapped place suggestion, then closes the suggestion
 * dialog.
 */
package app.callback;

import android.view.View;
import android.widget.AdapterView;

import com.lanlatro.epark.pub.nanjing.activity.MoveCarActivity;
import com.lanlatro.epark.pub.nanjing.model.PoiBean;

import java.util.List;

public class MoveCarPoiClickListener implements AdapterView.OnItemClickListener {
    private final MoveCarActivity activity;
    private final List poiList;

    public MoveCarPoiClickListener(MoveCarActivity activity, List poiList) {
        this.activity = activity;
        this.poiList = poiList;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The address joins city name, ad, snippet and title with no separators. Each element of
        // the raw list is cast to PoiBean, and position indexes that same list.
        MoveCarActivity.getAddressEdit(activity)
                .setText(((PoiBean) poiList.get(position)).getCityName() + ((PoiBean) poiList.get(position)).getAd() + ((PoiBean) poiList.get(position)).getSnippet() + ((PoiBean) poiList.get(position)).getTitleName());
        MoveCarActivity.getPoiDialog(activity).dismiss();
    }
}
