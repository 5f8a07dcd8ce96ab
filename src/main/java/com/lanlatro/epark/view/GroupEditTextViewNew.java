/*
 * Builds a row of one-character EditText fields for a parking-space code and moves focus so typing
 * fills them left to right and delete walks back. setGroParkNumType must run first: it sizes the
 * arrays and, through initView, creates each field with a one-character filter, a numeric keyboard
 * and its own CustomTextWatcher, which setGroCharLoc or setGroAllChar can switch to letter mode.
 * The watcher advances focus and onKey retreats, both tracking the current index in pos, and
 * mostly only that field is left focusable. After every change the joined text goes into parkStr
 * and to OnInputFinishListener.
 */
package com.lanlatro.epark.view;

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
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.lanlatro.epark.R;
import com.lanlatro.epark.util.TagUtil;

/**
 * 分组edittext，每个输入框输入一位
 */
public class GroupEditTextViewNew extends LinearLayout implements View.OnTouchListener, View.OnKeyListener {
	/**
	 * Joined text of all fields, refreshed by the watcher and overwritten by the setText methods;
	 * initEditFocus uses its length to pick the field to focus.
	 */
	private String parkStr = "";//车位号
	private EditText fastpark_text[];//车位号输入框数组
	/**
	 * Index of the field currently taking input; onKey reads it to decide which field to clear.
	 */
	private int pos = 0;//当前位置
	/**
	 * Length of parkStr after the previous change, compared in onTextChanged with the new total to
	 * tell an insertion, which advances focus, from a deletion, which does not.
	 */
	private int length = 0;//总长度
	private LinearLayout ll_parent;//父容器
	private CustomTextWatcher textWatchers[];//各输入框的文字监听

	private OnInputFinishListener onInputFinishListener = null;//输入完成后回调

	private Context context;

	public static int OnlyNumber = 0;//仅数字键盘
	public static int OneCharAndNumber = 1;//第一位字母，其余为数字

	private int GroParkNumType;//输入车牌样式

	private int fastTextCount;//编辑框个数

	/**
	 * Acts on whichever field is focused rather than on the field passed to its constructor, and
	 * in letter mode rejects any text that is not one ASCII letter.
	 */
	private class CustomTextWatcher implements TextWatcher {
		private boolean isChar = false;//是否只输入字母

		public CustomTextWatcher(EditText fastpark_text) {
		}

		public void setChar(boolean isChar) {
			this.isChar = isChar;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// String.matches needs the whole text to be one letter, so with the one-character
			// filter a digit such as "5" fails; every focusable field is then cleared and
			// refocused and every other field made unfocusable.
			if (isChar&&!TextUtils.isEmpty(s) && !s.toString().matches("[a-zA-Z]")) {
				TagUtil.showToast("请输入字母或数字");
				for (int j = 0; j < fastTextCount; j++)
					if (fastpark_text[j].isFocusable()) {
						if (fastpark_text[j].getText().toString().length() > 0) {
							fastpark_text[j].setText("");
						}
						fastpark_text[j].setFocusable(true);
						fastpark_text[j].setFocusableInTouchMode(true);
						fastpark_text[j].requestFocus();
						parkStr = getEditString();
					} else {
						fastpark_text[j].setFocusable(false);
					}
			}
			// The last field is tested first so the advance step below, which uses i + 1, never
			// runs for it; typing there keeps focus in place with the cursor at the end.
			for (int i = 0; i < fastTextCount; i++) {
				if(i==fastTextCount-1&&fastpark_text[fastTextCount-1].isFocused()){
					fastpark_text[fastTextCount-1].setFocusable(true);
					fastpark_text[fastTextCount-1].setFocusableInTouchMode(true);
					fastpark_text[fastTextCount-1].requestFocus();
					fastpark_text[fastTextCount-1].setSelection(fastpark_text[fastTextCount-1].getText().length());
					pos=fastTextCount-1;
					// Lowercase letters are rewritten in uppercase; setText re-enters this
					// watcher, where the uppercase text no longer matches [a-z], so the rewrite
					// happens once.
					if (isChar&&s.toString().matches("[a-z]")) {
						String string = s.toString().toUpperCase();
						fastpark_text[i].setText(string);
					}
					break;
				}
				// Advances only when the focused field holds its one character and the total did
				// not shrink, e.g. 3 before and 4 now; after a delete the total is smaller and
				// focus stays.
				if (fastpark_text[i].isFocused()
						&& fastpark_text[i].getText().toString().length() == 1
						&& length <= getEditString().length()) {
					if (isChar&&s.toString().matches("[a-z]")) {
						String string = s.toString().toUpperCase();
						fastpark_text[i].setText(string);
					}
					// Making the filled field unfocusable leaves the next one as the field that
					// receives input.
					fastpark_text[i].setFocusable(false);
					fastpark_text[i + 1].setFocusable(true);
					fastpark_text[i + 1].setFocusableInTouchMode(true);
					fastpark_text[i + 1].requestFocus();
					fastpark_text[i + 1].setSelection(fastpark_text[i + 1].getText().toString().length());
					pos = i + 1;
					break;
				}
			}
			// The listener is called on every change, not only when all fields are full, so it
			// also receives partial codes.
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

	public GroupEditTextViewNew(Context context) {
		super(context);
		this.context = context;
		ll_parent = (LinearLayout) ((LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.item_pub_group_text_new, this);
	}

	public GroupEditTextViewNew(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		ll_parent = (LinearLayout) ((LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.item_pub_group_text_new, this);
	}

	/**
	 * 设置编辑框个数并创建输入框
	 *
	 * @param groEditLen 编辑框个数
	 * @return 当前控件
	 */
	public GroupEditTextViewNew setGroParkNumType(int groEditLen) {
		// The arrays are created here, so this must run before any other method that uses the
		// fields; calling it again rebuilds the row.
		this.fastTextCount = groEditLen;
		fastpark_text = new EditText[fastTextCount];
		textWatchers = new CustomTextWatcher[fastTextCount];
		initView();
		return this;
	}

	/**
	 * @param groEditLen 哪些edit当中含字母
	 */
	public void setGroCharLoc(Integer[] groEditLen) {//设置哪些edit当中含字母
		// Each value is a field index; call after setGroParkNumType, because initView sets every
		// field to numeric input.
		int len = groEditLen.length;
		for (int i = 0; i < len; i++) {
			int index = groEditLen[i];
			fastpark_text[index].setInputType(InputType.TYPE_CLASS_TEXT);
			textWatchers[index].setChar(true);
		}
	}

	/**
	 * 全部设置为字母输入框
	 */
	public void setGroAllChar() {
		// Same as setGroCharLoc applied to every field index.
		int len = fastpark_text.length;
		for (int i = 0; i < len; i++) {
			fastpark_text[i].setInputType(InputType.TYPE_CLASS_TEXT);
			textWatchers[i].setChar(true);
		}
	}

	private void initView() {
		// Removing old children lets setGroParkNumType run again without duplicating fields; the
		// filter array and layout params are shared by all fields.
		ll_parent.removeAllViews();
		InputFilter[] filters = new InputFilter[]{new InputFilter.LengthFilter(1)};
		// Width 0 with weight 1 gives each field an equal share of the row.
		LayoutParams lp = new LayoutParams(
				0, LayoutParams.MATCH_PARENT, 1);
		// 1.35 dp converted to pixels for the screen density, used as top padding.
		int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.35f, getResources().getDisplayMetrics());
		for (int i = 0; i < fastTextCount; i++) {
			fastpark_text[i] = new EditText(context);
			fastpark_text[i].setLayoutParams(lp);
			fastpark_text[i].setGravity(Gravity.CENTER);
			fastpark_text[i].setPadding(0, padding, 0, 0);
			fastpark_text[i].setInputType(InputType.TYPE_CLASS_NUMBER);
			fastpark_text[i].setFilters(filters);

			fastpark_text[i].setTextSize(	TypedValue.COMPLEX_UNIT_SP, 25f);
			fastpark_text[i].setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

			// The first and last fields get edge backgrounds and the rest a middle one; with a
			// single field only the left background is used.
			if (i == 0) {
				fastpark_text[i].setBackgroundResource(R.drawable.park_left_img_n);
			} else if (i == fastTextCount-1) {
				fastpark_text[i].setBackgroundResource(R.drawable.park_right_img_n);
			} else {
				fastpark_text[i].setBackgroundResource(R.drawable.service_center_img_n);
			}
			fastpark_text[i].setOnTouchListener(this);
			fastpark_text[i].setOnKeyListener(this);
			textWatchers[i] = new CustomTextWatcher(fastpark_text[i]);
			fastpark_text[i].addTextChangedListener(textWatchers[i]);
			ll_parent.addView(fastpark_text[i]);
		}
	}

	/**
	 * 监听接口
	 */
	public interface OnInputFinishListener {
		// 监听方法
		void onInputFinish(String codeString);
	}

	/**
	 * 设置监听方法
	 *
	 * @param listener 输入回调
	 */
	public void setOnInputFinishListener(OnInputFinishListener listener) {
		onInputFinishListener = listener;
	}

	/**
	 * 初始化编辑框焦点
	 */
	public void initEditFocus() {
		// With nothing entered, the first field gets focus and the soft keyboard; otherwise the
		// field just after the entered text is focused, e.g. six fields and parkStr "AB12" give
		// index 4, while a full six-character code gives the last field.
		if ("".equals(parkStr)) {
			for (int i = fastTextCount - 1; i > 0; i--) {
				fastpark_text[i].setFocusable(false);
			}
			fastpark_text[0].requestFocus();
			fastpark_text[0].setCursorVisible(true);
			InputMethodManager inputManager =
					(InputMethodManager) fastpark_text[0].getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			inputManager.showSoftInput(fastpark_text[0], 0);
		} else {
			int i = parkStr.length();
			for (int j = fastTextCount - 1; j >= 0; j--) {
				fastpark_text[j].setFocusable(false);
			}
			if (i >= 0 && i < fastTextCount) {
				fastpark_text[i].setFocusable(true);
				fastpark_text[i].setFocusableInTouchMode(true);
				fastpark_text[i].requestFocus();
				pos = i;
				fastpark_text[i].setSelection(fastpark_text[i].getText().toString().length());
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
	 * 按下时初始化编辑框焦点
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning false lets the EditText still handle the touch after focus has been rerouted.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			initEditFocus();
		}
		return false;
	}

	/**
	 * 实现KeyListener监听接口，删除键时清空并回退到上一个输入框
	 */
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_DEL
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			// At the last field a character there is cleared first and focus stays; otherwise the
			// previous field is cleared and becomes current, because after typing focus already
			// sits on the empty next field. Example with six fields and pos 3: field 2 is cleared
			// and pos becomes 2. At pos 0 nothing happens.
			if (pos > 0) {
				TagUtil.showLogDebug("##" + pos);
				if(pos==fastTextCount-1){
					if(!"".equals(fastpark_text[pos].getText().toString())) {
						fastpark_text[pos].setText("");
						fastpark_text[pos].setFocusable(true);
						fastpark_text[pos].setFocusableInTouchMode(true);
						fastpark_text[pos].requestFocus();
					}else{
						fastpark_text[pos - 1].setText("");
						pos=pos-1;
						fastpark_text[pos].setFocusable(true);
						fastpark_text[pos].setFocusableInTouchMode(true);
						fastpark_text[pos].requestFocus();
					}
				}else {
					fastpark_text[pos - 1].setText("");
					pos=pos-1;
					fastpark_text[pos].setFocusable(true);
					fastpark_text[pos].setFocusableInTouchMode(true);
					fastpark_text[pos].requestFocus();
				}
				// Every field but the new current one becomes unfocusable, the same single-focus
				// rule the watcher keeps.
				for (int j = 0; j < fastTextCount; j++)
					if (j != pos) {
						fastpark_text[j].setFocusable(false);
					}
			}
		}
		// Returning false leaves the key event to the field's default handling as well.
		return false;
	}

	/**
	 * 设置车牌号并锁定输入框
	 */
	public void setTextStr(String code) {
		if (code == null)
			return;
		// parkStr is replaced even when the length does not match, but the fields are only filled
		// when it equals the field count; each filled field is then disabled, locking the code.
		parkStr = code;
		int len = code.length();
		if (len == fastTextCount) {
			for (int i = 0; i < len; i++) {
				String strings = code.substring(i, 1+i);
				// Each setText runs that field's watcher, so the input listener is called once per
				// character.
				fastpark_text[i].setText(strings);
				fastpark_text[i].setFocusable(false);
				fastpark_text[i].setEnabled(false);
			}

		}
	}

	/**
	 * 清空车牌号
	 */
	public void clearTextStr() {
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
	 * 设置车牌号，并获取焦点
	 */
	public void setTextString(String code) {
		if (code == null)
			return;
		parkStr = code;
		int len = code.length();
		// Fills the fields like setTextStr but leaves them enabled and moves focus to the last
		// field.
		if (len == fastTextCount) {
			for (int i = 0; i < len; i++) {
				String strings = code.substring(i, 1+i);
				fastpark_text[i].setText(strings);
			}
			fastpark_text[fastTextCount - 1].setFocusable(true);
			fastpark_text[fastTextCount - 1].setFocusableInTouchMode(true);
			fastpark_text[fastTextCount - 1].requestFocus();
		}
	}

	/**
	 * 设置车牌号，isSet决定各输入框是否可用，最后一个输入框获取焦点
	 */
	public void setTextStr(String code, boolean isSet) {
		if (code == null)
			return;
		parkStr = code;
		int len = code.length();
		if (len == fastTextCount) {
			for (int i = 0; i < len; i++) {
				String strings = code.substring(i, 1+i);
				fastpark_text[i].setText(strings);
				fastpark_text[i].setFocusable(isSet);
				fastpark_text[i].setEnabled(isSet);
			}
			// The last field gets focus and a visible cursor at its end even when isSet is false.
			fastpark_text[0].setCursorVisible(false);
			EditText editText = fastpark_text[fastTextCount-1];
			editText.setSelection(editText.getText().toString().length());
			editText.setFocusable(true);
			editText.setFocusableInTouchMode(true);
			editText.requestFocus();
			editText.setCursorVisible(true);
			editText.setSelection(editText.getText().toString().length());

		}
	}

	public EditText getEditView(){
		return fastpark_text[fastTextCount -1];
	}

	/**
	 * 拼接各输入框的内容返回
	 *
	 * @return 输入的车牌
	 */
	private String getEditString() {
		// Empty fields add nothing, so the result matches positions only when fields are filled
		// left to right, e.g. "A", "" and "3" give "A3".
		String getstr = "";
		for (int i = 0; i < fastTextCount; i++) {
			getstr += fastpark_text[i].getText().toString().trim();
		}
		return getstr;
	}

	/**
	 * 返回指定位置的输入框
	 */
	public EditText getEditText(int pos){
		return fastpark_text[pos];
	}
}
