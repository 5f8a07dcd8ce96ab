package app.ui.listener;

import com.lanlatro.epark.pub.nanjing.fragment.ConvenienceFragment;

import app.nanjing.http.ResultListener;


import java.util.List;

/**
 * Appends one page of convenience results to the fragment list.
 */
public class ConvenienceListCallback implements ResultListener {

  public final ConvenienceFragment fragment;

  public ConvenienceListCallback(ConvenienceFragment convenienceFragment) {
    fragment = convenienceFragment;
  }

  @Override
  public void onResult(boolean success, Object result, String tag) {
    // Results arriving after the fragment is destroyed are dropped before touching views.
    if (fragment.destroyed) {
      return;
    }
    fragment.cancelProgress();
    if (success) {
      List list = (List) result;
      // Items are appended, not replaced, so the caller must clear parkList when reloading the
      // first page.
      fragment.parkList.addAll(list);
      fragment.mergeLists();
    } else {
      fragment.logError(result.toString());
    }
  }
}
