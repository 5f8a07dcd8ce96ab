/*
 * Drives a row of six single-character EditText boxes as one six-character code field by moving
 * focus by hand between them. Only one box is focusable at a time: touches send focus to the next
 * empty box, typing a character advances it, and the delete key clears backwards. parkStr mirrors
 * the joined text, pos is the focused box, and length is the joined length seen at the previous
 * text change. Only the sixth box's watcher reports to OnInputFinishListener, so the listener
 * hears only about changes in the sixth box, and the setText calls in the setters also pass
 * through these watchers.
 */
package com.lanlatro.epark.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.lanlatro.epark.R;
import com.lanlatro.epark.util.TagUtil;

public class GroupEditTextView extends LinearLayout implements View.OnTouchListener,
		View.OnKeyListener {
	/**
	 * The six boxes are also kept in fastpark_text, in the same order, for access by position.
	 */
	private EditText fastpark_edit1, fastpark_edit2, fastpark_edit3,
			fastpark_edit4, fastpark_edit5, fastpark_edit6;
	private String parkStr = "";
	/**
	 * Index into fastpark_text of the box that currently has focus.
	 */
	private int pos = 0;
	/**
	 * Joined length from the previous onTextChanged, used to tell typing from deleting.
	 */
	private int length = 0;
	private EditText[] fastpark_text;
	private OnInputFinishListener onInputFinishListener = null;

	public GroupEditTextView(Context context) {
		super(context);
		initView();
	}

	public GroupEditTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}
	


	private void initView() {
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with a root returns that root, so the empty click listener goes on this
		// layout, making it clickable and consuming taps on it.
		View view=inflater.inflate(R.layout.display_text, this);
		view.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {}
		});
		fastpark_edit1 = (EditText) findViewById(R.id.fastpark_edit1);
		fastpark_edit2 = (EditText) findViewById(R.id.fastpark_edit2);
		fastpark_edit3 = (EditText) findViewById(R.id.fastpark_edit3);
		fastpark_edit4 = (EditText) findViewById(R.id.fastpark_edit4);
		fastpark_edit5 = (EditText) findViewById(R.id.fastpark_edit5);
		fastpark_edit6 = (EditText) findViewById(R.id.fastpark_edit6);

		fastpark_edit1.setOnTouchListener(this);
		fastpark_edit2.setOnTouchListener(this);
		fastpark_edit3.setOnTouchListener(this);
		fastpark_edit4.setOnTouchListener(this);
		fastpark_edit5.setOnTouchListener(this);
		fastpark_edit6.setOnTouchListener(this);

		fastpark_edit1.setOnKeyListener(this);
		fastpark_edit2.setOnKeyListener(this);
		fastpark_edit3.setOnKeyListener(this);
		fastpark_edit4.setOnKeyListener(this);
		fastpark_edit5.setOnKeyListener(this);
		fastpark_edit6.setOnKeyListener(this);

		fastpark_edit1.addTextChangedListener(new CustomTextWatcher(
				fastpark_edit1));
		fastpark_edit2.addTextChangedListener(new CustomTextWatcher(
				fastpark_edit2));
		fastpark_edit3.addTextChangedListener(new CustomTextWatcher(
				fastpark_edit3));
		fastpark_edit4.addTextChangedListener(new CustomTextWatcher(
				fastpark_edit4));
		fastpark_edit5.addTextChangedListener(new CustomTextWatcher(
				fastpark_edit5));
		// Passing true makes this the only watcher that calls onInputFinishListener.
		fastpark_edit6.addTextChangedListener(new CustomTextWatcher(
				fastpark_edit6, true));

		// Built last; the watchers read this array, but they run only on later text changes.
		fastpark_text = new EditText[] { fastpark_edit1, fastpark_edit2,
				fastpark_edit3, fastpark_edit4, fastpark_edit5, fastpark_edit6 };
	}

	public void setOnInputFinishListener(
			OnInputFinishListener onInputFinishListener) {
		this.onInputFinishListener = onInputFinishListener;
	}

	/**
	 * 初始化输入框焦点
	 */
	public void initEditFocus() {
		// With no text, the first box takes focus and the soft keyboard is shown for it, while the
		// other boxes are made non-focusable so taps cannot jump ahead.
		if ("".equals(parkStr)) {
			fastpark_edit1.requestFocus();
			fastpark_edit2.setFocusable(false);
			fastpark_edit3.setFocusable(false);
			fastpark_edit4.setFocusable(false);
			fastpark_edit5.setFocusable(false);
			fastpark_edit6.setFocusable(false);

			fastpark_edit1.setCursorVisible(true);
			InputMethodManager inputManager =
					(InputMethodManager) fastpark_edit1.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			inputManager.showSoftInput(fastpark_edit1, 0);
		} else {

			int len = parkStr.length();
			fastpark_edit1.setFocusable(false);
			fastpark_edit2.setFocusable(false);
			fastpark_edit3.setFocusable(false);
			fastpark_edit4.setFocusable(false);
			fastpark_edit5.setFocusable(false);
			fastpark_edit6.setFocusable(false);
			// Focus goes to the box after the last character: parkStr "AB1" (length 3) focuses box
			// index 3 with pos 3; six or more characters fall to the last box.
			if (len >= 0 && len < 6) {
				fastpark_text[len].setFocusable(true);
				fastpark_text[len].setFocusableInTouchMode(true);
				fastpark_text[len].requestFocus();
				pos = len;
				// The cursor is placed after any text the box already has.
				fastpark_text[len].setSelection(fastpark_text[len].getText()
						.toString().length());
			} else {
				fastpark_text[5].setFocusable(true);
				fastpark_text[5].setFocusableInTouchMode(true);
				fastpark_text[5].requestFocus();
				pos = 5;
				fastpark_text[5].setSelection(fastpark_text[pos].getText()
						.toString().length());
			}
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// A touch on any box is redirected to the current entry position; returning false
			// leaves the touch to the EditText's normal handling.
			initEditFocus();
		}
		return false;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {

		// 按中删除键而且pos>0
		if (keyCode == KeyEvent.KEYCODE_DEL
				&& event.getAction() == KeyEvent.ACTION_DOWN && pos > 0) {
			TagUtil.showLogDebug( "##" + pos);
			// On the last box with text, that box is cleared and keeps focus; otherwise the box
			// before pos is cleared and focus steps back, e.g. pos 3 clears box 2 and pos becomes
			// 2.
			if (pos == 5 && !"".equals(fastpark_text[pos].getText().toString())) {
				fastpark_text[pos].setText("");
				fastpark_text[pos].setFocusable(true);
				fastpark_text[pos].setFocusableInTouchMode(true);
				fastpark_text[pos].requestFocus();
			} else {
				fastpark_text[pos - 1].setText("");
				pos = pos - 1;
				fastpark_text[pos].setFocusable(true);
				fastpark_text[pos].setFocusableInTouchMode(true);
				fastpark_text[pos].requestFocus();

			}

			// Every box except the new pos loses focusability, so only one box can take input.
			for (int i = 0; i < fastpark_text.length; i++) {
				if (i != pos) {
					fastpark_text[i].setFocusable(false);
				}
			}
		}
		// Returning false leaves the key event unconsumed.
		return false;
	}

	private class CustomTextWatcher implements TextWatcher {
		private boolean canListen = false;

		public CustomTextWatcher(EditText mEditText) {
		}

		public CustomTextWatcher(EditText fastpark_edit6, boolean canListen) {
			this.canListen = canListen;
		}

		@Override
		public void afterTextChanged(Editable s) {
			TagUtil.showLogDebug("group edit text change");
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

			for (int i = 0; i < fastpark_text.length; i++) {
				// When the sixth box is focused, focus stays there with the cursor at the end, so
				// further typing edits that box rather than moving on.
				if (i == 5 && fastpark_edit6.isFocused()) {
					fastpark_edit6.setFocusable(true);
					fastpark_edit6.setFocusableInTouchMode(true);
					fastpark_edit6.requestFocus();
					fastpark_edit6.setSelection(fastpark_edit6.getText()
							.length());
					pos = 5;
					break;
				}
				// Advances only when the focused box holds one character and the joined text is
				// not shorter than before: typing "A" into box 0 with length 0 gives "A" (1 ≥ 0),
				// so box 1 gets focus and pos becomes 1; a deletion shrinks the text and does not
				// advance.
				if (fastpark_text[i].isFocused()
						&& fastpark_text[i].getText().toString().length() == 1
						&& length <= getEditString().length()) {
					// The sixth-box case above breaks first, so this branch runs only for boxes 0
					// to 4 and i + 1 stays within the array.
					fastpark_text[i + 1].setFocusable(true);
					fastpark_text[i + 1].setFocusableInTouchMode(true);
					fastpark_text[i + 1].requestFocus();
					fastpark_text[i + 1].setSelection(fastpark_text[i + 1]
							.getText().toString().length());
					pos = i + 1;
					break;
				}
			}

			parkStr = getEditString();
			// Updated after the checks, so the next change compares against this length.
			length = parkStr.length();
			if (onInputFinishListener != null && canListen)
				onInputFinishListener.onInputFinish(parkStr);
		}
	}

	public void setTextStr(String str, boolean onfocus) {
		if (str != null) {
			// parkStr is replaced for any non-null string, but the boxes are filled only when it
			// has exactly six characters.
			parkStr = str;
			int len = str.length();
			if (len == 6) {
				String strings = "";
				for (int i = 0; i < len; i++) {
					strings = str.substring(i, i + 1);
					fastpark_text[i].setText(strings);
					// onfocus decides whether each filled box stays focusable and enabled; the
					// last box is then focused regardless, with its cursor after its character.
					fastpark_text[i].setFocusable(onfocus);
					fastpark_text[i].setEnabled(onfocus);
				}
				fastpark_edit1.setCursorVisible(false);
				EditText editText = fastpark_text[len - 1];
				editText.setFocusable(true);
				editText.setFocusableInTouchMode(true);
				editText.requestFocus();
				editText.setCursorVisible(true);
				editText.setSelection(editText.getText().toString().length());
			}
		}
	}

	public void setTextStr(String str) {
		if (str != null) {
			parkStr = str;
			int len = str.length();

			if (len == 6) {
				String strings = "";
				for (int i = 0; i < len; i++) {
					strings = str.substring(i, i + 1);
					fastpark_text[i].setText(strings);
					// Fills all six boxes and disables them, leaving the value read-only.
					fastpark_text[i].setFocusable(false);
					fastpark_text[i].setEnabled(false);
				}
			}
		}
	}

	public void setTextString(String str) {
		if (str != null) {
			parkStr = str;
			int len = str.length();
			if (len == 6) {
				String strings = "";
				for (int i = 0; i < len; i++) {
					strings = str.substring(i, i + 1);
					fastpark_text[i].setText(strings);
				}
				// Fills all six boxes without changing their enabled state and puts focus on the
				// last box.
				fastpark_text[5].setFocusable(true);
				fastpark_text[5].setFocusableInTouchMode(true);
				fastpark_text[5].requestFocus();
			}

		}
	}
	public void setTextEnergy(String str) {
		if (!TextUtils.isEmpty(str)) {
			int len = str.length();
			String strings = "";
			for (int i = 0; i < len; i++) {
				strings = str.substring(i, i + 1);
				fastpark_text[i].setText(strings);
			}
			// A six-character value focuses the last box with the cursor at its end; a shorter one
			// focuses the first empty box, e.g. "AB12" focuses box index 4.
			if (len==6) {
				len=len-1;
				fastpark_text[len].setSelection(fastpark_text[len].getText()
						.toString().length());
			}
			fastpark_text[len].setFocusable(true);
			fastpark_text[len].setFocusableInTouchMode(true);
			fastpark_text[len].requestFocus();
			parkStr = str;
		}
	}
	public interface OnInputFinishListener {
		public void onInputFinish(String parkStr);
	}

	public EditText getEditView(){
		// Returns the sixth box.
		return fastpark_text[5];
	}
	private String getEditString() {
		// Joins the trimmed text of the six boxes in order, so whitespace typed into a box is not
		// counted.
		String str = fastpark_edit1.getText().toString().trim()
				+ fastpark_edit2.getText().toString().trim()
				+ fastpark_edit3.getText().toString().trim()
				+ fastpark_edit4.getText().toString().trim()
				+ fastpark_edit5.getText().toString().trim()
				+ fastpark_edit6.getText().toString().trim();
		return str;
	}
}
