/*
 * Home-page card that shows either a go-park prompt or a running parking timer for one order.
 * reqPostRun queues regMsgReceiver, which builds the handler, registers a MsgReceiver under a tag
 * ending in the card index, and subscribes to RxBus. Receiver messages reach handlePosiData, which
 * stores the order, picks roadside or lot from parktype, and refreshes visibility, the timer, the
 * place and the berth/plate label. initView inflates view stubs lazily according to parkType.
 * Clicks go to parking, renewal, locking or contribution through a presenter created on first use,
 * and onDestroy releases the receiver, RxBus and presenter.
 */
package com.lanlatro.epark.activity.manage.home;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.Configurator;
import com.lanlatro.epark.http.mode.trinity.ParkingOrderInfo;
import com.lanlatro.epark.parking.presenter.HomePagePresenter;
import com.lanlatro.epark.parking.ui.activity.FastParkActivity;
import com.lanlatro.epark.publics.helper.CitySelectHelper;
import com.lanlatro.epark.service.MsgReceiver;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.util.MathsUtil;
import com.lanlatro.epark.util.TagUtil;
import com.lanlatro.epark.view.time.ECountTimeView;
import com.lanlatro.epark.view.tx.AutoTextView2;

import rxbus.ecaray.com.rxbuslib.rxbus.RxBus;
import rxbus.ecaray.com.rxbuslib.rxbus.RxBusReact;

public class HomeRoadSideView extends AbstractHomeViewControl implements View.OnClickListener {

	/**
	 * Null until getControlView inflates it, so getControlView must run before reqPostRun or any
	 * later initView call.
	 */
	private View viewRoot;
	/**
	 * Starts with the constructor value and is overwritten by every order handlePosiData receives.
	 */
	private int parkType;// 标记是路内停车还是路外停车
	/**
	 * NO_PARK makes initView inflate the go-park stub. The other two styles use the timer stub.
	 */
	static int CONSTANT_PARK_STYLE_NO_PARK = 0;
	static int CONSTANT_PARK_STYLE_LOT_PARK = 1;
	static int CONSTANT_PARK_STYLE_ROAD_PARK = 2;

	/*
	 * 无泊位车提示，无泊位车停完车后进入页面的样式
	 */
	private View rlNoPark;// 无泊位车进入
	private View rlToPark;// 首次进入，到经行停车

	/*以下是计时中的view*/
	private View llTimeRoot;

	private TextView txParkType;
	private View rlMoney;
	private AutoTextView2 txNeedMoney;// 当前要付的钱数
	private TextView txMonCard;
	private TextView txRenew;
	private TextView txLock;
	private TextView txBerthPlate;
	private TextView txPlace;
	private TextView tx_stub_park_detail;// 停车详情，开通捐赠时可见

	private View rlNoParent;
	private ECountTimeView ectTime;
	private HomePagePresenter homePresenter;
	private MsgReceiver msgReceiver;// 监听后台循环Service，返回的时间集合
	/**
	 * Latest order from handlePosiData. Click handling and setLock read it, and it is null before
	 * the first message arrives.
	 */
	private ParkingOrderInfo fieldTimeInfo;// 记录处理后的值
	private String rxTag;

	@Override
	protected void initHandler() {
		// Built once. Repeated regMsgReceiver calls reuse this handler.
		if (handler == null) {
			handler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					// arg1 3 means not overtime and 4 means overtime; this flag is passed to
					// ectTime.setTime. Other values are ignored.
					if (msg.arg1 == 3) {
						handlePosiData(msg.obj, false);
					} else if (msg.arg1 == 4) {
						handlePosiData(msg.obj, true);
					}
				}
			};
		}
	}

	/*处理计时广播返回的订单数据*/
	private void handlePosiData(Object obj, boolean isOutTime) {
		// obj must be a ParkingOrderInfo, or the cast throws.
		ParkingOrderInfo timeInfo = (ParkingOrderInfo) obj;
		fieldTimeInfo = timeInfo;
		boolean isUnPayed = timeInfo.isPostPaid();
		// parktype "1" means roadside. Any other value, including null, is treated as a lot.
		if ("1".equals(timeInfo.parktype)) {
			parkType = CONSTANT_PARK_STYLE_ROAD_PARK;
		} else {
			parkType = CONSTANT_PARK_STYLE_LOT_PARK;
		}
		// Must run before the ectTime check, because it calls initView, which inflates the timer
		// stub and assigns ectTime.
		setViewVisible(isUnPayed, timeInfo);
		if (ectTime != null) {
			ectTime.setTime(timeInfo.time, isOutTime, isUnPayed);
			// Compares against the berth/plate label shown from the previous order, since
			// setConactVehicle updates that label only afterwards.
			if (!TextUtils.isEmpty(timeInfo.sectionname) && !txBerthPlate.getText().equals(timeInfo.sectionname)) {
				txPlace.setText(timeInfo.sectionname);
			} else {
				txPlace.setText("");
			}

			String berthCarNum = "";
			// For example, berthcode "A12" gives "泊位A12 ", and the plate is appended later.
			if (!TextUtils.isEmpty(timeInfo.berthcode)) {
				berthCarNum = "泊位".concat(timeInfo.berthcode).concat(" ");
			} 

			setConactVehicle(berthCarNum, timeInfo);

		}
	}

	/**
	 * Roadside: unpaid orders show the amount and hide renew, paid orders show renew. Lot: card
	 * orders ("1") hide the amount and show the month-card tag, the lock is shown, and its state
	 * comes from orderlock. Both styles end in setContribute.
	 */
	public void setViewVisible(boolean isUnPayed, ParkingOrderInfo timeInfo) {
		if (CONSTANT_PARK_STYLE_ROAD_PARK == parkType) {
			initView(viewRoot);
			// Skips the update when the timer views were not found.
			if (txParkType == null) {
				return;
			}
			txParkType.setText("路边停车");
			if (isUnPayed) {
				rlMoney.setVisibility(View.VISIBLE);
				txRenew.setVisibility(View.GONE);
				if (!txNeedMoney.getText().equals(timeInfo.payprice)) {
					txNeedMoney.setText(MathsUtil.formatMoneyData(String.valueOf(timeInfo.payprice)));
				}
			} else {
				rlMoney.setVisibility(View.GONE);
				txRenew.setVisibility(View.VISIBLE);
				tx_stub_park_detail.setVisibility(View.GONE);
			}
			txMonCard.setVisibility(View.GONE);
			txLock.setVisibility(View.GONE);

		} else if (CONSTANT_PARK_STYLE_LOT_PARK == parkType) {
			initView(viewRoot);
			if (txParkType == null) {
				return;
			}

			txParkType.setText("路外停车场");
			if ("1".equals(timeInfo.iscard)) {
				rlMoney.setVisibility(View.GONE);
				txMonCard.setVisibility(View.VISIBLE);
			} else {
				rlMoney.setVisibility(View.VISIBLE);
				txMonCard.setVisibility(View.GONE);
				if (!txNeedMoney.getText().equals(timeInfo.payprice)) {
					txNeedMoney.setText(MathsUtil.formatMoneyData(String.valueOf(timeInfo.payprice)));
				}
			}
			txRenew.setVisibility(View.GONE);
			txLock.setVisibility(View.VISIBLE);
			tx_stub_park_detail.setVisibility(View.GONE);

			// isFirst true applies orderlock directly, without comparing it to the stored order.
			setLock(true, timeInfo.orderlock);
		}
		setContribute(timeInfo.isForward());//正向接口

	}

	/**
	 * 是否为正向接口  显示隐藏捐赠模块
	 * @param isOpen 是否开通捐赠
	 */
	private void setContribute(boolean isOpen) {
		// The timer becomes clickable for contribution only when the order is forward and the
		// configuration allows contribution. The tap then goes to reqSwithContribut.
		if (isOpen) {// true 为开通捐赠，
			boolean isCanContribute = Configurator.support().isNeedContribute();
			if (isCanContribute && llTimeRoot != null) {
				llTimeRoot.setOnClickListener(this);
				if ("hefei".equals("nanjing") || "深圳".equals("南京"))
					tx_stub_park_detail.setVisibility(View.VISIBLE);
				else
					tx_stub_park_detail.setVisibility(View.GONE);
			}
		} else {
			// Removes the click listener, so tapping the timer does nothing.
			if (llTimeRoot != null) {
				llTimeRoot.setOnClickListener(null);
				tx_stub_park_detail.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 拼接泊位号和车牌号并显示
	 */
	private String setConactVehicle(String berthCarNum, ParkingOrderInfo timeInfo) {
		// Appends the plate to the berth label. For example, "泊位A12 " plus "苏A12345" gives "泊位A12
		// 苏A12345".
		if (!TextUtils.isEmpty(timeInfo.carnumber)) {

			// TODO 其否是长租车，或者vip车辆的处理，暂时不处理

			if (TextUtils.isEmpty(String.valueOf(timeInfo.vehicletype))) {
				timeInfo.vehicletype = "1";
			}
			if ("1" == timeInfo.vehicletype) {
			}
			String vehicle = timeInfo.carnumber;
			berthCarNum = berthCarNum.concat(vehicle);
		}

		// Calls setText only when the label actually differs.
		if (!txBerthPlate.getText().equals(berthCarNum)) {
			txBerthPlate.setText(berthCarNum);
		}
		return berthCarNum;
	}

	/**
	 * The initial parkType decides which stub initView inflates first.
	 */
	public HomeRoadSideView(Activity context, int index, int parkType) {
		super(context, index);
		this.parkType = parkType;
	}

	@Override
	public View getControlView() {
		if (viewRoot == null) {
			// Inflated once with no parent. The null check keeps later calls returning the same
			// view.
			viewRoot = context.getLayoutInflater().inflate(R.layout.view_count_home_road_side, null);
			initView(viewRoot);
		}
		return viewRoot;
	}

	/**
	 * City-select events rerun initView. Its null guards stop stubs from inflating again, so
	 * usually only closeCountText(false) takes effect.
	 */
	@RxBusReact(clazz = Boolean.class, tag = "CONSTANT_CITY_SELECT")
	public void isCitySelect(boolean isSelect){
		initView(viewRoot);
	}

	/**
	 * Each stub is inflated at most once, guarded by rlToPark or txParkType being null. A ViewStub
	 * disappears from the tree after inflating, so a second findViewById for it would return null.
	 */
	private synchronized void initView(View view) {
		if (rlNoParent == null) {
			rlNoParent = view.findViewById(R.id.rl_no_park_parent);
		}
		if (parkType == CONSTANT_PARK_STYLE_NO_PARK) {
			if (rlToPark == null) {
				CitySelectHelper.getDefault().isSelect();
				inflateLayout(view, R.id.stub_to_parking);
				rlToPark = view.findViewById(R.id.rl_to_park);
				rlToPark.setOnClickListener(this);
				if (rlNoPark != null) {
					rlNoPark.setVisibility(View.GONE);
				}
				rlToPark.setVisibility(View.VISIBLE);
			}

		} else {
			if (txParkType == null) {
				inflateLayout(view, R.id.stub_piece_parking);
				llTimeRoot = view.findViewById(R.id.ll_time_root);
				txParkType = (TextView) view.findViewById(R.id.tx_stub_park_type);
				rlMoney = view.findViewById(R.id.rl_road_money);
				txNeedMoney = (AutoTextView2) view.findViewById(R.id.tx_stub_money);
				txMonCard = (TextView) view.findViewById(R.id.tx_stub_mon_card);
				txRenew = (TextView) view.findViewById(R.id.tx_stub_renew);
				txLock = (TextView) view.findViewById(R.id.tx_stub_park_lock);
				tx_stub_park_detail = (TextView) view.findViewById(R.id.tx_stub_park_detail);

				txRenew.setOnClickListener(this);
				txLock.setOnClickListener(this);

				txBerthPlate = (TextView) view.findViewById(R.id.tx_stub_park_num);
				txPlace = (TextView) view.findViewById(R.id.tx_stub_park_place);
				ectTime = (ECountTimeView) view.findViewById(R.id.ect_stub_time);
			}

		}

		// Always ends by showing the timer area and updating the no-park parent.
		closeCountText(false);

	}

	/**
	 * @param isNoGeni true 时提示暂无停车计时，否则提示当前城市未开通停车服务
	 */
	private void initCanNotPark(View view, boolean isNoGeni) {
		inflateLayout(view, R.id.stub_no_geni);
		rlNoPark = view.findViewById(R.id.rl_head_no_park_record);
		ImageView ivNoPark = (ImageView) view.findViewById(R.id.img_home_no_park);
		TextView txNoPark = (TextView) view.findViewById(R.id.tx_home_no_park);

		rlNoPark.setOnClickListener(this);

		String noParkStr = (isNoGeni ? "暂无停车计时" : "当前城市暂未开通停车服务");
		ivNoPark.setImageResource(isNoGeni ? R.drawable.parking_home_ic_not_record : R.drawable.parking_home_ic_not_openparking);
		txNoPark.setText(noParkStr);
		if (rlToPark != null) {
			rlToPark.setVisibility(View.GONE);
		}
		rlNoPark.setVisibility(View.VISIBLE);

	}

	@Override
	public void closeCountText(boolean isClose) {
		// For example, isClose false makes the timer VISIBLE and the no-park parent GONE.
		int timeVid = (isClose ? View.GONE : View.VISIBLE);
		int noParkVid = (isClose ? View.VISIBLE : View.GONE);
		if (llTimeRoot != null && timeVid != llTimeRoot.getVisibility()) {
			llTimeRoot.setVisibility(timeVid);
		}
		if (rlNoParent != null) {
			// The first card (index 0) with no parking keeps the no-park parent visible whatever
			// isClose is.
			if ((index == 0 && parkType == CONSTANT_PARK_STYLE_NO_PARK)) {
				rlNoParent.setVisibility(View.VISIBLE);
			} else if (noParkVid != rlNoParent.getVisibility()) {
				rlNoParent.setVisibility(noParkVid);
			}
		}
	}

	private void inflateLayout(View view, int viewId) {
		ViewStub stub = (ViewStub) view.findViewById(viewId);
		stub.inflate();
	}

	////////////////////// MsgReceiver初始化或销毁
	@Override
	public void reqPostRun(final int flag) {
		// Posts to the view's message queue, so registration runs after the currently queued UI
		// work.
		viewRoot.post(new Runnable() {
			@Override
			public void run() {
				regMsgReceiver(flag);
			}
		});
	}

	public void regMsgReceiver(int flag) {
		// The index is updated before the tag is built. For example, flag 2 gives the tag ending
		// "roadnanjing2".
		index = flag;
		initHandler();
		rxTag = "com.lanlatro.epark.pub.times.acition.one.all.roadnanjing" + flag;
		TagUtil.showLogError(rxTag);
		// An existing receiver is released and then registered again under the new tag, keeping
		// the handler it was created with.
		if (msgReceiver != null) {
			msgReceiver.onDestroy();
		} else {
			msgReceiver = new MsgReceiver(handler);
		}

		msgReceiver.resisterCountReceiver(context, rxTag);
		RxBus.getDefault().register(this);
	}

	@Override
	public void onDestroy() {
		// Undoes what regMsgReceiver set up, and also the presenter if one was created.
		if (msgReceiver != null) {
			msgReceiver.onDestroy();
		}
		RxBus.getDefault().unregister(this);
		if (homePresenter != null) {
			homePresenter.onDestroy();
		}
	}


	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.rl_to_park) {// 路内停车
			AppFunctionUtil.toPark(context, "");
		} else if (v.getId() == R.id.tx_stub_renew) {
			// Without a stored order, the renew screen receives null berth and order ids.
			String berthcode = null;
			String orderid = null;
			if (fieldTimeInfo != null) {
				berthcode = fieldTimeInfo.berthcode; //已泊停车就使用已有的泊位编号
				orderid = fieldTimeInfo.orderid;	//和停车订单编号
			}
			FastParkActivity.build().setBerthCode(berthcode)
							 .setType(1)
					         .setOrderId(orderid).to(context);//跳转续缴停车费

		} else if (v.getId() == R.id.tx_stub_park_lock) {
			// Lock and contribution taps are ignored until an order has arrived.
			if(fieldTimeInfo==null) return;
			getHomePresenter().reqLockCar(fieldTimeInfo.orderid, fieldTimeInfo.orderlock);
		} else if (v.getId() == R.id.ll_time_root) {
			if(fieldTimeInfo==null) return;
				getHomePresenter().reqSwithContribut(fieldTimeInfo);
		} else if (v.getId() == R.id.rl_head_no_park_record) {
			getHomePresenter().toContributeNoData("暂无停车计时");//跳转到我要捐赠页面
		}
	}

	/**
	 * Created on first use. context must be a MainActivity, or the cast throws.
	 */
	private HomePagePresenter getHomePresenter() {
		if (homePresenter == null) {
			homePresenter = new HomePagePresenter((com.lanlatro.epark.main.ui.activity.MainActivity) context, this);
		}
		return homePresenter;
	}

	/**
	 * isFirst true applies the state unconditionally. Otherwise the state changes only when
	 * lockStr differs from the stored orderlock, and the new value is stored so the next lock
	 * request uses it. For example, stored "0" and lockStr "1" store "1" and select the lock.
	 */
	public void setLock(boolean isFirst, String lockStr) {
		final boolean isLock = "1".equals(lockStr);
		if (isFirst) {
			txLock.setSelected(isLock);
		} else {
			if (fieldTimeInfo != null && !fieldTimeInfo.orderlock.equals(lockStr)) {
				fieldTimeInfo.orderlock = lockStr;
				txLock.setSelected(isLock);
			}
		}
	}

}
