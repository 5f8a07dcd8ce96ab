/*
 * A page-indicator row of dots with one highlighted dot that slides across them. setPoints fills
 * the container with num 10dp dots, each dot after the first preceded by a 10dp gap. A
 * global-layout listener measures the on-screen distance between the first two dots into mSpec.
 * showMovePoint and moveOnPoint multiply mSpec by a page position, plus any fractional offset, and
 * set the result as the highlight's left margin. Until a layout pass has run with at least two
 * dots, mSpec is 0, so the highlight stays at the left edge.
 */
package com.lanlatro.epark.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lanlatro.epark.R;

/**
 * 可以实现平滑移动的点
 */

public class MovePointsView extends RelativeLayout{


	private LinearLayout pointContainer;
	private View movePoint;
	/**
	 * Pixel distance between the left edges of neighbouring dots, updated on every global layout.
	 */
	private int mSpec;

	public MovePointsView(Context context) {
		this(context, null);
	}

	public MovePointsView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MovePointsView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initParams();
		initView();
	}


	private void initParams() {
	}


	private void initView() {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Passing this as the root attaches the inflated children, so the findViewById calls below
		// can find them.
		inflater.inflate(R.layout.view_move_points, this);
		pointContainer = (LinearLayout) findViewById(R.id.point_container);
		movePoint = findViewById(R.id.splash_point_selected);

		// Registered once from the constructor; the listener keeps firing on every later layout,
		// so mSpec follows size changes.
		startListen();
	}

	private void startListen( ){
		movePoint.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				try {
					// At density 2, each dot is 20px with a 20px margin, so mSpec is 40. With
					// fewer than two dots, getChildAt(1) is null, the exception is caught and
					// mSpec keeps its previous value.
					mSpec = pointContainer.getChildAt(1).getLeft() - pointContainer.getChildAt(0).getLeft();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	public void setPoints(int num) {
		// Clearing first makes a repeated call replace the dots rather than append to them.
		pointContainer.removeAllViews();
		int widthSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				10,
				getResources().getDisplayMetrics());

		for (int i = 0; i < num; i++){
			ImageView imageView = new ImageView(getContext());
			imageView.setImageResource(R.drawable.splash_point_normal);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(widthSize, widthSize);
			// The first dot gets no margin, so the row starts flush with the container's left
			// edge.
			if (i != 0) {
				params.leftMargin = widthSize;
			}
			pointContainer.addView(imageView, params);
		}
	}

	public void showMovePoint(int position ){
		// With mSpec 40, position 2 gives a left margin of 80px.
		int spec = position * mSpec;
		setPointPoint(spec);
	}

	/**
	 * With mSpec 40, position 1 and offset 0.25, spec is 40 + 10.0 + 0.5 = 50.5, which truncates
	 * to 50.
	 */
	public void moveOnPoint(int position, float positionOffeset){
		//这里这里偏移 0.5 是为了纠正小数进行整型转换时造成的误差
		int spec = (int) (mSpec * position + mSpec *positionOffeset + 0.5);
		setPointPoint(spec);
	}

	private RelativeLayout.LayoutParams layoutParams;
	private int widthSize;

	private void setPointPoint(int spec){
		// The params are fetched and sized once, then cached; later calls only change leftMargin.
		// The cast requires movePoint's parent to be a RelativeLayout.
		if (layoutParams == null) {
			widthSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
					10,
					getResources().getDisplayMetrics());
			layoutParams = (RelativeLayout.LayoutParams) movePoint.getLayoutParams();
			layoutParams.width = widthSize;
			layoutParams.height = widthSize;
		}
		layoutParams.leftMargin = spec;
		// Reassigning the params triggers a new layout, which moves the highlight on screen.
		movePoint.setLayoutParams(layoutParams);
	}
}
