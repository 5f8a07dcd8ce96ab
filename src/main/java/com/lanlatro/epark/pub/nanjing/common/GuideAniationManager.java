/*
 * Drives the first-launch guide: the constructor inflates four pages in pager order, getViews
 * hands them to the caller, and the caller reports page changes through onPageSelected and calls
 * startFirstAnimation for page 0. Each page's entrance animation runs at most once, tracked by one
 * bit per page in Flag_Played. Start offsets come from getLocationOnScreen and measured sizes, so
 * the pages must be laid out first. On the fourth page, calculateLocation must run before
 * start4XtranAnim, which reads the centre it stores; stopAnimDrawable halts the second page's
 * frame animation.
 */
package com.lanlatro.epark.pub.nanjing.common;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.model.ViewLoctionInfo;

import app.util2.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * <br><strong>描述 : </strong>
 * <br><strong>功能 : </strong>首次进入app引导页动画管理类
 * <br><strong>用法 : </strong>
 */
public class GuideAniationManager {

	private Activity context;
	private ArrayList<View> mViews = new ArrayList<View>();
	/**
	 * Bit set of pages whose animation has already played; it starts empty.
	 */
	private int Flag_Played = 0;
	/**
	 * The values 0x01, 0x10, 0x100 and 0x1000 are 1, 16, 256 and 4096, each a distinct single bit,
	 * so all four can be recorded in Flag_Played together.
	 */
	public int FIRST_FLAG = 0x01;
	public int SECOND_FLAG = 0x10;
	public int THIRD_FLAG = 0x100;
	public int FOUTH_FLAG = 0x1000;
	private View mPage1;
	private View mPage2;
	private View mPage3;
	private View mPage4;
	private ImageView imgFirstCar;
	private ImageView imgSecondBox;
	private ImageView imgSecondCar;
	private ImageView imgThirdPhone;
	private Animation shake;

	private TextView tx5Recode;
	private TextView tx5Back;
	private TextView tx5CarNum;
	private TextView tx5Near;
	private TextView tx5Recharge;
	private List<TextView> views5;
	private List<ViewLoctionInfo> infos5;
	private int x5parent;
	private int y5parent;
	private ViewGroup viewGuide5;
	private AnimationDrawable page2animDrawable;
	/**
	 * After calculateLocation this holds the screen centre of the fourth page's container, not its
	 * corner; it is null until the fourth page is first selected.
	 */
	private int[] locViewGuid5;
	private final static int xOffset = ((16));
	private final static int yOffset = ((-13));

	private AnimationSet set4;

	public GuideAniationManager(Activity context) {
		super();
		this.context = context;
		initView();
	}

	private void initView() {
		LayoutInflater infalter = LayoutInflater.from(this.context);
		mPage1 = infalter.inflate(R.layout.first_guide_page, null);
		mPage2 = infalter.inflate(R.layout.second_guide_page, null);
		mPage3 = infalter.inflate(R.layout.third_guide_page, null);
		mPage4 = infalter.inflate(R.layout.fourth_guide_page, null);
		mViews.add(mPage1);
		mViews.add(mPage2);
		mViews.add(mPage3);
		mViews.add(mPage4);

		imgFirstCar = (ImageView) mPage1.findViewById(R.id.img_first_car);
		imgSecondCar = (ImageView) mPage2.findViewById(R.id.img_second_car);
		imgSecondBox = (ImageView) mPage2.findViewById(R.id.img_page2_box);
		imgThirdPhone = (ImageView) mPage3.findViewById(R.id.img_third_phone);

		viewGuide5 = (ViewGroup) mPage4.findViewById(R.id.view_guide5_parent);
		tx5Recode = (TextView) mPage4.findViewById(R.id.tx_guide_recode);
		tx5Back = (TextView) mPage4.findViewById(R.id.tx_guide_back);
		tx5CarNum = (TextView) mPage4.findViewById(R.id.tx_guide_car_num);
		tx5Near = (TextView) mPage4.findViewById(R.id.tx_guide_near);
		tx5Recharge = (TextView) mPage4.findViewById(R.id.tx_guide_recharge);
		views5 = new ArrayList<TextView>();
		infos5 = new ArrayList<ViewLoctionInfo>();
		views5.add(tx5Recode);
		views5.add(tx5Back);
		views5.add(tx5CarNum);
		views5.add(tx5Near);
		views5.add(tx5Recharge);

	}

	public ArrayList<View> getViews() {
		return mViews;
	}

	public void onPageSelected(int position) {

		// Position 0 is not handled here because startFirstAnimation covers it; positions above 3
		// do nothing.
		if(position == 1)
		{
			if(recodePlayedAnim(SECOND_FLAG)){
				return;
			}
			
			// 平移车动画
			start2XtranAnim();

			// 开箱子动画
			start2AnimDrawable();
		}else if(position == 2){
			if(recodePlayedAnim(THIRD_FLAG)){
				return;
			}
			
			// 平移车动画
			start3XtranAnim();
		}else if(position == 3){
			if(recodePlayedAnim(FOUTH_FLAG)){
				return;
			}
			
			// Must precede start4XtranAnim, which reads the centre computed here.
			calculateLocation();
			
			start4XtranAnim();
		}
	}

	/**
	 * Test-and-set: returns true if the bit is already set; otherwise it sets the bit and returns
	 * false, so a page is marked as played before its animation starts. Example: with Flag_Played
	 * 0x01 and flag 0x10, 0x01 & 0x10 = 0, so Flag_Played becomes 0x11 and false is returned; a
	 * second call returns true.
	 */
	private boolean recodePlayedAnim(int flag)
	{
		if((Flag_Played & flag) == flag){
			return true;
		}else{
			Flag_Played |= flag;
			return false;
		}
	}
	
	/**
	 * 设置view平移动画
	 * 
	 * @param time
	 *            动画时长
	 */
	private void setXTranAnimation(int x_s,int x_e,View view,long time) {
		// Deltas are pixels relative to the view's laid-out position, vertical motion is zero, and
		// fillAfter keeps the view at the end offset.
		Animation animation = new TranslateAnimation(x_s, x_e, 0, 0);
		animation.setDuration(time);
		// 设置此属性后，在动画结束后会停留在动画结束的位置
		animation.setFillAfter(true);
		view.startAnimation(animation);
	}

	public void startFirstAnimation() {
		if(recodePlayedAnim(FIRST_FLAG)){
			return;
		}
		
		// 平移车动画
		int[] location = new int[2];
		imgFirstCar.getLocationOnScreen(location);
		int xCar = location[0];
		// Starts with the car's left edge at the right screen edge and ends with the car centred.
		// Example: screen width 1080, car at x 100, width 200: from 1080 - 100 = 980, to 540 - 100
		// - 100 = 340, which puts the left edge at 440 and the centre at 540.
		setXTranAnimation(ScreenUtils.getScreenWidth(context) - xCar, ScreenUtils.getScreenWidth(context)/2 - xCar - imgFirstCar.getMeasuredWidth()/2, imgFirstCar, 1000);
	}
	
	
	// ---------------------------------------------------------------------------------------------------------|
	// 第二页start
	private void start2XtranAnim() {
		
		int[] location = new int[2];
		imgSecondBox.getLocationOnScreen(location);
		int xBox = location[0] + imgSecondBox.getMeasuredWidth();
		
		imgSecondCar.getLocationOnScreen(location);
		int xCar = location[0];
		
		// Starts with the car's right edge at twice the screen width and ends with its left edge
		// 20 px left of the box's right edge. Example: a box at x 300 with width 200 gives xBox
		// 500; a car at x 100 ends at offset 500 - 20 - 100 = 380, that is, at x 480.
		setXTranAnimation(ScreenUtils.getScreenWidth(context)*2 - xCar - imgSecondCar.getMeasuredWidth(), xBox - 20 - xCar, imgSecondCar, 1000);
	}
	
	
	private void start2AnimDrawable() {
		// The box's background must be an AnimationDrawable or this cast throws
		// ClassCastException; it is kept in a field so stopAnimDrawable can reach it.
		page2animDrawable = (AnimationDrawable) imgSecondBox.getBackground();
		page2animDrawable.setOneShot(true);
		// The frames start 200 ms after selection and play once, because one-shot is set.
		imgSecondBox.postDelayed(new Runnable() {

			@Override
			public void run() {
				context.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						page2animDrawable.start();
					}
				});
			}
		}, 200);
	}
	// 第二页 end
	// ---------------------------------------------------------------------------------------------------------|
	

	// ---------------------------------------------------------------------------------------------------------|
	// 第三页start
	private void start3XtranAnim() {
		int[] location = new int[2];
		imgThirdPhone.getLocationOnScreen(location);
		
		int whereX = location[0];
		
		// Ends at offset 0, the phone's own layout position.
		setXTranAnimation(ScreenUtils.getScreenWidth(context)*2 - whereX - imgThirdPhone.getMeasuredWidth()/3, 0, imgThirdPhone, 1000);
	}
	// 第三页 end
	// ---------------------------------------------------------------------------------------------------------|
	
	// 第四页start
	private void calculateLocation() {

		// 获得位置 x y
		locViewGuid5 = new int[2];
		viewGuide5.getLocationOnScreen(locViewGuid5);
		// 为x y赋值parent的位置
		x5parent = locViewGuid5[0];
		y5parent = locViewGuid5[1];
		// 中心点坐标
		locViewGuid5[0] = x5parent + viewGuide5.getMeasuredWidth() / 2;
		locViewGuid5[1] = y5parent + viewGuide5.getMeasuredHeight() / 2;

	}

	private void start4XtranAnim() {
		
		int size = views5.size();
		for (int i = 0; i < size; i++) {
			TextView view = views5.get(i);
			AnimationSet set = getXY4Anim2(view, 0, 0, 0, 0);
			
			// 平移动画
			set.setDuration(1000);
			// 设置此属性后，在动画结束后会停留在动画结束的位置
			set.setFillAfter(true);
			view.startAnimation(set);
		}
		
	}

	private AnimationSet getXY4Anim2(View view, int x_s, int x_e, int y_s, int y_e) {
		// true makes the translation and the fade share the set's interpolator; the duration and
		// fill are set by start4XtranAnim.
		AnimationSet animationSet = new AnimationSet(true);

		// Each label starts with its top-left at the container centre raised by 25 px, then slides
		// back while fading in. Example: centre (540, 600) and a label at (100, 400) give the
		// start offset (440, 175), the screen point (540, 575).
		int[] location = new int[2];
		view.getLocationOnScreen(location);
		int x_now = location[0];
		int y_now = location[1];
		
		// 从中心点平移回原位
		Animation moveBack = new TranslateAnimation(locViewGuid5[0] - x_now, 0, locViewGuid5[1] - y_now - 25, 0);
		
		Animation fadeIn = new AlphaAnimation(0,1);

		animationSet.addAnimation(moveBack);
		animationSet.addAnimation(fadeIn);
		return animationSet;
	}
	
	
	private TranslateAnimation getXY4Anim() {
		TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_PARENT, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		return animation;
	}
	
	// 第四页 end
	// ---------------------------------------------------------------------------------------------------------|
	

	public void setShakeAnimation(){
	}
	
	public void stopAnimDrawable() {
		stopAnimDrawable(page2animDrawable);
	}
	
	public static void stopAnimDrawable(AnimationDrawable animDrawable) {
		// Null check needed because page2animDrawable stays null until the second page is first
		// selected.
		if(animDrawable != null){
			animDrawable.stop();
		}
	}
	
}
