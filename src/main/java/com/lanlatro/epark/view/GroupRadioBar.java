/*
 * Shows four inflated radio buttons as a single-choice bar and reports the chosen index 0 to 3
 * through OnSelectListener. Each click goes through onClick, which updates selectPos, calls the
 * listener, then restyles the buttons so the chosen one is checked, black and 14sp while the rest
 * are unchecked, gray and 12sp. initRadioSelect puts the bar into a no-selection state with
 * selectPos -1, after which a click on any button, the first included, counts as a change.
 */
package com.lanlatro.epark.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.lanlatro.epark.R;

/**
 * 自定义控件 地区选择
 */
public class GroupRadioBar extends LinearLayout implements View.OnClickListener {

	/**
	 * Index of the chosen button, 0 to 3, or -1 after initRadioSelect; it starts at 0 to match the
	 * first button being drawn large in initView, and onClick compares against it to skip repeat
	 * clicks.
	 */
	private int selectPos = 0; //选择的位置

	private RadioButton radio1, radio2, radio3, radio4;

	private OnSelectListener onSelectListener = null;

	/**
	 * Text sizes in sp: size for unselected buttons, bigger for the selected one.
	 */
	private final float size = 12;
	private final float bigger = 14;

	public GroupRadioBar(Context context) {
		super(context);
		initView();
	}

	public GroupRadioBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	/**
	 * Inflates view_group_radio into this layout and routes every button's click to onClick; only
	 * the first button gets the larger size so the initial look matches selectPos 0, while colours
	 * stay as the layout defines them.
	 */
	private void initView() {
		View view = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_group_radio, this);
		radio1 = (RadioButton) view.findViewById(R.id.area_radio1);
		radio2 = (RadioButton) view.findViewById(R.id.area_radio2);
		radio3 = (RadioButton) view.findViewById(R.id.area_radio3);
		radio4 = (RadioButton) view.findViewById(R.id.area_radio4);
		radio1.setOnClickListener(this);
		radio2.setOnClickListener(this);
		radio3.setOnClickListener(this);
		radio4.setOnClickListener(this);
		radio1.setTextSize(TypedValue.COMPLEX_UNIT_SP,bigger);
		radio2.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
		radio3.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
		radio4.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
	}

	/**
	 * 点击事件，选择位置0-3
	 *
	 * @param v 被点击的按钮
	 */
	@Override
	public void onClick(View v) {
		// Each case acts only when the clicked index differs from selectPos, so clicking the
		// current choice neither calls the listener nor restyles anything; the listener runs
		// before the restyling, already seeing the new selectPos.
		switch (v.getId()) {
			case R.id.area_radio1:
				if (selectPos != 0) {
					selectPos = 0;
					if (onSelectListener != null) {
						onSelectListener.onSelect(selectPos);
					}
					radio1.setChecked(true);
					radio2.setChecked(false);
					radio3.setChecked(false);
					radio4.setChecked(false);
					radio1.setTextColor(getResources().getColor(R.color.black));
					radio2.setTextColor(getResources().getColor(R.color.gray));
					radio3.setTextColor(getResources().getColor(R.color.gray));
					radio4.setTextColor(getResources().getColor(R.color.gray));
					radio1.setTextSize(TypedValue.COMPLEX_UNIT_SP,bigger);
					radio2.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
					radio3.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
					radio4.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
				}
				break;
			case R.id.area_radio2:
				if (selectPos != 1) {
					selectPos = 1;
					if (onSelectListener != null) {
						onSelectListener.onSelect(selectPos);
					}
					radio1.setChecked(false);
					radio2.setChecked(true);
					radio3.setChecked(false);
					radio4.setChecked(false);
					radio1.setTextColor(getResources().getColor(R.color.gray));
					radio2.setTextColor(getResources().getColor(R.color.black));
					radio3.setTextColor(getResources().getColor(R.color.gray));
					radio4.setTextColor(getResources().getColor(R.color.gray));
					radio1.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
					radio2.setTextSize(TypedValue.COMPLEX_UNIT_SP, bigger);
					radio3.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
					radio4.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
				}
				break;
			case R.id.area_radio3:
				if (selectPos != 2) {
					selectPos = 2;
					if (onSelectListener != null) {
						onSelectListener.onSelect(selectPos);
					}
					radio1.setChecked(false);
					radio2.setChecked(false);
					radio3.setChecked(true);
					radio4.setChecked(false);
					radio1.setTextColor(getResources().getColor(R.color.gray));
					radio2.setTextColor(getResources().getColor(R.color.gray));
					radio3.setTextColor(getResources().getColor(R.color.black));
					radio4.setTextColor(getResources().getColor(R.color.gray));
					radio1.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
					radio2.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
					radio3.setTextSize(TypedValue.COMPLEX_UNIT_SP, bigger);
					radio4.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
				}
				break;

			case R.id.area_radio4:
				if (selectPos != 3) {
					selectPos = 3;
					if (onSelectListener != null) {
						onSelectListener.onSelect(selectPos);
					}
					radio1.setChecked(false);
					radio2.setChecked(false);
					radio3.setChecked(false);
					radio4.setChecked(true);
					radio1.setTextColor(getResources().getColor(R.color.gray));
					radio2.setTextColor(getResources().getColor(R.color.gray));
					radio3.setTextColor(getResources().getColor(R.color.gray));
					radio4.setTextColor(getResources().getColor(R.color.black));
					radio1.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
					radio2.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
					radio3.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
					radio4.setTextSize(TypedValue.COMPLEX_UNIT_SP, bigger);
				}
				break;
			default:
				break;
		}
	}

	/**
	 * 监听事件
	 *
	 * @param onSelectListener 选择回调
	 */
	public void setOnSelectListener(OnSelectListener onSelectListener) {
		// Passing null stops notifications, since onClick checks for null before each call.
		this.onSelectListener = onSelectListener;
	}

	/**
	 * 监听接口
	 */
	public interface OnSelectListener {
		// 监听方法
		void onSelect(int pos);
	}

	/**
	 * 清空选择
	 */
	public void initRadioSelect() {
		// Unchecks and greys every button at the small size without calling the listener.
		radio1.setChecked(false);
		radio2.setChecked(false);
		radio3.setChecked(false);
		radio4.setChecked(false);
		radio1.setTextColor(getResources().getColor(R.color.gray));
		radio2.setTextColor(getResources().getColor(R.color.gray));
		radio3.setTextColor(getResources().getColor(R.color.gray));
		radio4.setTextColor(getResources().getColor(R.color.gray));
		radio1.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
		radio2.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
		radio3.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
		radio4.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
		// -1 rather than 0 matters: with 0, a later click on the first button would be ignored by
		// the change check in onClick.
		selectPos = -1;
	}
}
