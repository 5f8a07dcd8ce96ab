/*
 * Controls the visibility of ShareFragment's clear-search button as the search text changes; only
 * onTextChanged has behavior.
 */
package app.ui.listener;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.lanlatro.epark.pub.nanjing.fragment.ShareFragment;

public class ShareSearchTextWatcher implements TextWatcher {

	private final ShareFragment fragment;

	public ShareSearchTextWatcher(ShareFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
		// count is the number of characters just inserted, not the text length. Typing shows the
		// button, and a pure deletion (count 0) hides it even if text remains.
		if (count > 0) {
			fragment.searchDelete.setVisibility(View.VISIBLE);
		} else {
			fragment.searchDelete.setVisibility(View.GONE);
		}
	}

	@Override
	public void afterTextChanged(Editable editable) {

	}
}
