/*
 * A row of one-character EditText boxes for typing a code one character at a time, with focus
 * moving forward as each box fills and back on delete. setGroParkNumType must be called before any
 * other method, because it sizes both arrays and builds the boxes through initView; the arrays
 * stay null until then. Focus is steered by toggling setFocusable so that the box at pos takes the
 * next input, and parkStr caches the joined text. Every text change sends the joined string to
 * OnInputFinishListener. setGroCharLoc and setGroAllChar switch boxes to letter input.
 */
package com.lanlatro.epark.trinity.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlatro.epark.R;

import java.lang.reflect.Field;

public class GroupEditTextViewNew extends LinearLayout implements View.OnTouchListener, View.OnKeyListener {

	private CustomTextWatcher[] textWatchers;
	private EditText[] fastpark_text;
	private int fastTextCount = 6;
	/**
	 * Joined text of all boxes; initEditFocus uses its length to choose which box to focus.
	 */
	private String parkStr = "";
	/**
	 * Index of the box currently meant to take input; delete handling steps it back from here.
	 */
	private int pos = 0;
	/**
	 * Length of parkStr after the last change; the watcher compares it with the current joined
	 * length so that a shrinking string does not move focus forward.
	 */
	private int length = 0;

	public static int OnlyNumber = 0;
	public static int OneCharAndNumber = 1;

	private int GroParkNumType;

	public GroupEditTextViewNew(Context context) {
		this(context, null);
	}

	public GroupEditTextViewNew(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (isInEditMode()) {
			// Lets the layout preview draw six boxes without any caller code.
			setGroParkNumType(6);
		}
	}

	/**
	 * Returns this so calls can chain, as in setGroParkNumType(7).setGroCharLoc(...). Calling it
	 * again rebuilds every box, which drops typed text and letter flags.
	 */
	public GroupEditTextViewNew setGroParkNumType(int groEditLen) {
		this.fastTextCount = groEditLen;
		this.fastpark_text = new EditText[fastTextCount];
		this.textWatchers = new CustomTextWatcher[fastTextCount];
		initView();
		return this;
	}

	public void setGroCharLoc(Integer[] groEditLocs){
		// Each index must lie within 0..fastTextCount-1; for example {0} makes only the first box
		// accept letters.
		for( int i = 0, size = groEditLocs.length; i < size; i++ ){
			int chPos = groEditLocs[i];
			fastpark_text[chPos].setInputType( InputType.TYPE_CLASS_TEXT );
			textWatchers[chPos].setChar(true);
		}
	}

	public void setGroAllChar(){
		for( int i = 0, length = fastpark_text.length; i < length; i++){
			fastpark_text[i].setInputType( InputType.TYPE_CLASS_TEXT );
			textWatchers[i].setChar(true);
		}
	}

	private void initView() {
		removeAllViews();
		// One shared LengthFilter(1) caps every box at a single character.
		InputFilter[] filters = new InputFilter[] { new InputFilter.LengthFilter(1) }; // 最大长度为1
		// Zero width with weight 1 splits the row evenly among the boxes.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
		int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				1.35f, getResources().getDisplayMetrics());
		for (int i = 0; i < fastTextCount; i++) {
			fastpark_text[i] = new EditText(getContext());
			fastpark_text[i].setLayoutParams(lp);
			fastpark_text[i].setGravity(Gravity.CENTER);
			fastpark_text[i].setPadding(0, padding, 0, 0);
			fastpark_text[i].setInputType(InputType.TYPE_CLASS_NUMBER);
			fastpark_text[i].setFilters(filters);
			fastpark_text[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
			fastpark_text[i].setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
			// The end boxes get cap backgrounds; with a count of 1, the left style wins.
			if (i == 0) {
				fastpark_text[i].setBackgroundResource(R.drawable.bg_edit_park_left);
			} else if (i == fastTextCount - 1) {
				fastpark_text[i].setBackgroundResource(R.drawable.bg_edit_park_right);
			} else {
				fastpark_text[i].setBackgroundResource(R.drawable.bg_edit_park_center);
			}
			fastpark_text[i].setOnTouchListener(this);
			fastpark_text[i].setOnKeyListener(this);
			textWatchers[i] = new CustomTextWatcher( fastpark_text[i]);
			fastpark_text[i].addTextChangedListener( textWatchers[i]);
			fastpark_text[i].setTextColor( getResources().getColorStateList(R.color.trinity_number_text_color));
			// 通过反射设置自定义光标样式
			try {
				Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
				f.setAccessible(true);
				f.set(fastpark_text[i], R.drawable.bg_cursor_shape);
			} catch (Exception e) {
				e.printStackTrace();
			}
			addView(fastpark_text[i]);
		}
	}

	private OnInputFinishListener onInputFinishListener = null;

	public void setOnInputFinishListener(OnInputFinishListener onInputFinishListener) {
		this.onInputFinishListener = onInputFinishListener;
	}

	/**
	 * 初始化焦点
	 */
	public void initEditFocus() {
		// With nothing entered, the loop stops before index 0 so box 0 stays focusable and gets
		// the soft keyboard. Otherwise focus goes to index parkStr.length(): with 6 boxes and
		// "AB1", box 3 gets focus and pos becomes 3, and a full string lands on the last box.
		if ("".equals(parkStr)) {
			for (int i = fastTextCount - 1; i > 0; i--) {
				fastpark_text[i].setFocusable(false);
			}
			fastpark_text[0].requestFocus();
			fastpark_text[0].setCursorVisible(true);
			InputMethodManager inputManager = (InputMethodManager) fastpark_text[0].getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			inputManager.showSoftInput(fastpark_text[0], 0);
		} else {
			int len = parkStr.length();
			for (int i = fastTextCount - 1; i >= 0; i--) {
				fastpark_text[i].setFocusable(false);
			}
			if(len >= 0 && len < fastTextCount ) {
				fastpark_text[len].setFocusable(true);
				fastpark_text[len].setFocusableInTouchMode(true);
				fastpark_text[len].requestFocus();
				pos = len;
				fastpark_text[len].setSelection(fastpark_text[len].getText().toString().length());
			} else {
				fastpark_text[fastTextCount - 1].setFocusable(true);
				fastpark_text[fastTextCount - 1].setFocusableInTouchMode(true);
				fastpark_text[fastTextCount - 1].requestFocus();
				pos = fastTextCount - 1;
				fastpark_text[fastTextCount - 1].setSelection(fastpark_text[pos].getText().toString().length());
			}
		}
	}

	/**
	 * 监听点击事件
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Any touch-down reroutes focus through initEditFocus, so tapping an earlier box does not
		// open it for editing; returning false lets the EditText still handle the touch.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			initEditFocus();
		}
		return false;
	}

	/**
	 * 监听 KEY 事件
	 */
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// On a filled last box, delete clears that box and stays there. Otherwise it clears the
		// previous box and steps back: at pos 3, box 2 is cleared and pos becomes 2. The setText
		// calls fire the watcher, which reports the shorter string.
		if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN && pos > 0) {

			if (pos == fastTextCount - 1 && !"".equals(fastpark_text[pos].getText().toString())) {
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

			for (int i = 0; i < fastTextCount; i++) {
				if (i != pos) {
					fastpark_text[i].setFocusable(false);
				}
			}

		}
		return false;
	}

	/**
	 * 提供设置文本的方法
	 */
	public void setTextStr(String str) {
		// Only a string of exactly fastTextCount characters is taken. Each box is filled and
		// disabled for a read-only display. The watcher fires on every setText, so the listener
		// sees the string grow one character at a time.
		if (str != null) {
			int len = str.length();
			if (len == fastTextCount) {
				parkStr = str;
				for (int i = 0; i < len; i++) {
					String strings = str.substring(i, i + 1);
					fastpark_text[i].setText(strings);
					fastpark_text[i].setFocusable(false);
					fastpark_text[i].setEnabled(false);
				}
			}
		}
	}

	/**
	 * 提供清空输入框内容的方法
	 */
	public void clearTextStr() {
		// Clears from the last box down to the first, ending with box 0 focused and pos 0.
		for (int i = fastTextCount - 1; i >= 0; i--) {
			fastpark_text[i].setText("");
			if (i == 0) {
				fastpark_text[0].setFocusable(true);
				fastpark_text[0].setFocusableInTouchMode(true);
				fastpark_text[0].requestFocus();
				pos = 0;
			}
		}
	}

	/**
	 * 提供设置文本的方法
	 */
	public void setTextString(String str) {
		// Fills the boxes as setTextStr does, but leaves them enabled and puts focus on the last
		// box.
		if (str != null) {
			int len = str.length();
			if (len == fastTextCount) {
				parkStr = str;
				for (int i = 0; i < len; i++) {
					String strings = str.substring(i, i + 1);
					fastpark_text[i].setText(strings);
				}
				fastpark_text[fastTextCount - 1].setFocusable(true);
				fastpark_text[fastTextCount - 1].setFocusableInTouchMode(true);
				fastpark_text[fastTextCount - 1].requestFocus();
			}
		}
	}

	/**
	 * 提供设置文本的方法
	 */
	public void setTextStr(String str, boolean isFocus) {
		// isFocus drives both focusable and enabled on each box. The last box is then made
		// focusable regardless, and its cursor is placed at the end before and after it takes
		// focus.
		if (str != null) {
			int len = str.length();
			if (len == fastTextCount) {
				parkStr = str;
				for (int i = 0; i < len; i++) {
					String strings = str.substring(i, i + 1);
					fastpark_text[i].setText(strings);
					fastpark_text[i].setFocusable(isFocus);
					fastpark_text[i].setEnabled(isFocus);
				}

				fastpark_text[0].setCursorVisible(false);
				EditText editText0 = fastpark_text[fastTextCount - 1];
				editText0.setSelection(editText0.getText().toString().length());

				editText0.setFocusable(true);
				editText0.setFocusableInTouchMode(true);
				editText0.requestFocus();
				editText0.setCursorVisible(true);
				editText0.setSelection(editText0.getText().toString().length());

			}
		}
	}

	public interface OnInputFinishListener {
		void onInputFinish(String str);
	}

	/**
	 * Returns the last box.
	 */
	public EditText getEditView() {
		return fastpark_text[fastTextCount - 1];
	}

	/**
	 * One watcher per box; it reacts only in onTextChanged, and s is the text of its own box.
	 */
	private class CustomTextWatcher implements TextWatcher {

		private boolean isChar = false;

		public CustomTextWatcher(EditText editText) {

		}

		public void setChar( boolean isChar ){
			this.isChar = isChar;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// In a letter box, anything but a single letter clears each focusable box and
			// refocuses it, which undoes the typed character.
			if(isChar && !TextUtils.isEmpty( s ) && !s.toString().matches("[a-zA-Z]")) {
				for (int i = 0; i < fastTextCount; i++) {
					if (fastpark_text[i].isFocusable()) {
						if (fastpark_text[i].getText().toString().length() > 0) {
							fastpark_text[i].setText("");
						}
						fastpark_text[i].setFocusable(true);
						fastpark_text[i].setFocusableInTouchMode(true);
						fastpark_text[i].requestFocus();
						parkStr = getEditString();
					} else {
						fastpark_text[i].setFocusable(false);
					}
				}
			}

			// If the last box has focus, it keeps focus and pos is set to it. Otherwise the first
			// focused box holding one character hands focus to i+1, provided the joined text did
			// not shrink. With "12" and length 2, typing into box 2 gives a joined length of 3, so
			// focus moves to box 3 and pos becomes 3.
			for (int i = 0; i < fastTextCount; i++) {
				if (i == fastTextCount - 1 && fastpark_text[fastTextCount - 1].isFocused()) {
					fastpark_text[fastTextCount - 1].setFocusable(true);
					fastpark_text[fastTextCount - 1].setFocusableInTouchMode(true);
					fastpark_text[fastTextCount - 1].requestFocus();
					fastpark_text[fastTextCount - 1].setSelection(fastpark_text[fastTextCount - 1].getText().length());
					pos = fastTextCount - 1;
					if(isChar && s.toString().matches("[a-z]")) {
						// setText re-enters onTextChanged on this watcher, now with the uppercase
						// letter.
						fastpark_text[i].setText(s.toString().toUpperCase());
					}
					break;
				} else {
					if (fastpark_text[i].isFocused() && fastpark_text[i].getText().toString().length() == 1
							&& length <= getEditString().length()) {
						if(isChar && s.toString().matches("[a-z]")) {
							fastpark_text[i].setText(s.toString().toUpperCase());
						}
						fastpark_text[i].setFocusable(false);
						fastpark_text[i + 1].setFocusable(true);
						fastpark_text[i + 1].setFocusableInTouchMode(true);
						fastpark_text[i + 1].requestFocus();
						fastpark_text[i + 1].setSelection(fastpark_text[i + 1].getText().toString().length());
						pos = i + 1;
						break;
					}
				}
			}

			// Runs after every change, so the listener receives partial strings as well as
			// complete ones.
			parkStr = getEditString();
			length = parkStr.length();
			if (onInputFinishListener != null) {
				onInputFinishListener.onInputFinish(parkStr);
			}
		}

		@Override
		public void afterTextChanged(Editable s) {

		}

	}

	/**
	 * Empty boxes add nothing and text is trimmed, so boxes "1", "", "3" give "13" and positions
	 * are lost.
	 */
	private String getEditString() {
		String str = "";
		for (int i = 0; i < fastTextCount; i++) {
			str += fastpark_text[i].getText().toString().trim();
		}
		return str;
	}

	/**
	 * The index is not checked against the number of boxes.
	 */
	public EditText getEditText( int pos){
		return fastpark_text[pos];
	}

}
