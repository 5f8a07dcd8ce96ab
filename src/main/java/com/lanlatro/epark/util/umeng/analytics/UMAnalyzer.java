package com.lanlatro.epark.util.umeng.analytics;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * <br>
 * 功能简述: 友盟自定义数据分析util类
 */
public class UMAnalyzer {

	/**
	 * This holds the Application passed to init. It stays null until init runs, and each call to
	 * init replaces the stored value.
	 */
	private static Application sApplication;

	/**
	 * 初始化友盟统计
	 * @param application
	 */
	public static void init(Application application){
		//类级全局变量,保存一份
		sApplication = application;
		//E_UM_NORMAL	普通统计场景
		MobclickAgent.setScenarioType(application, MobclickAgent.EScenarioType.E_UM_NORMAL);
		// SDK debug logging is disabled here for every build.
		MobclickAgent.setDebugMode(false);
		// Automatic activity tracking is turned off so pages are reported only through the
		// onPageStart and onPageEnd calls in this class. If it were left on, activities would be
		// reported a second time, by class name, alongside the names passed in here.
		MobclickAgent.openActivityDurationTrack(false);// 禁止默认的页面统计方式
	}

	/**
	 * kill进程
	 * @param context
	 */
	public static void onKillProcess(Context context) {
		// This asks the SDK to save its pending statistics before the process is killed. It must
		// run before the process actually exits, because data reported after the kill is lost.
		MobclickAgent.onKillProcess(context);
	}

	/**
	 * Activity页面统计
	 * @param activity Activity
	 * @param pageName 页面名称
	 */
	public static void onActivityResume(Activity activity, String pageName) {
		// The page start is recorded before the session resume, and onActivityPause closes them in
		// the same order, so each Activity page's timing sits inside the session. Callers must
		// pass the same pageName to onActivityPause. A page that is started but never ended with a
		// matching name gets no duration.
		MobclickAgent.onPageStart(pageName);
		MobclickAgent.onResume(activity);
	}

	/**
	 * Activity页面统计
	 * @param activity Activity
	 * @param pageName 页面名称
	 */
	public static void onActivityPause(Activity activity, String pageName) {
		// The page name must match the one given to onActivityResume. Ending the page before
		// pausing the session keeps the page's duration inside the session's active period.
		MobclickAgent.onPageEnd(pageName);
		MobclickAgent.onPause(activity);
	}

	/**
	 * FragmentActivity页面统计
	 * @param activity FragmentActivity
	 */
	public static void onFragmentActivityResume(FragmentActivity activity) {
		// Only the session is resumed here, and no page is started. The pages inside a
		// FragmentActivity are expected to be reported by their fragments through onFragmentResume
		// and onFragmentPause. Without those calls, this activity adds session time but no page
		// entry.
		MobclickAgent.onResume(activity);
	}

	/**
	 * FragmentActivity页面统计
	 * @param activity FragmentActivity
	 */
	public static void onFragmentActivityPause(FragmentActivity activity) {
		// This is the session-only counterpart of onFragmentActivityResume. It must be called from
		// the same activity's onPause so that every resume has a matching pause.
		MobclickAgent.onPause(activity);
	}

	/**
	 * FragmentResume页面统计
	 * @param fragment Fragment
	 * @param tag Fragment名称
	 */
	public static void onFragmentResume(Fragment fragment, String tag) {
		// The fragment argument is not used, and only the tag identifies the page. The same tag
		// must be passed to onFragmentPause. Two fragments that share one tag are counted as one
		// page.
		MobclickAgent.onPageStart(tag);
	}

	/**
	 * FragmentPause页面统计
	 * @param fragment Fragment
	 * @param tag Fragment名称
	 */
	public static void onFragmentPause(Fragment fragment, String tag) {
		// The tag must equal the one passed to onFragmentResume, or the page is left open with no
		// duration.
		MobclickAgent.onPageEnd(tag);
	}

	/**
	 * 账号统计，用户登录，账号为空时不统计
	 * @param uid 账号
	 */
	public static void onSignIn(String uid) {
		// A null or empty uid returns without reporting, so callers may pass an account that is
		// not yet loaded without checking it first. For example, onSignIn("") and onSignIn(null)
		// both do nothing.
		if (uid == null || uid.isEmpty()) {
			return;
		}
		// The uid is sent exactly as given, with no trimming. A uid of "  " is not empty, so it
		// passes the check above and is reported.
		MobclickAgent.onProfileSignIn(uid);
	}

	/**
	 * 账号统计，用户登录，账号为空时不统计
	 * @param provider 登录方式
	 * @param uid 账号
	 */
	public static void onSignIn(String provider, String uid) {
		// Only the uid is checked. A null or empty provider still reaches the SDK, while an empty
		// uid skips reporting regardless of the provider.
		if (uid == null || uid.isEmpty()) {
			return;
		}
		// The provider labels the login method, and the uid identifies the account, as in the
		// single-argument overload.
		MobclickAgent.onProfileSignIn(provider, uid);
	}

	/**
	 * 账号统计，用户登出
	 */
	public static void onSignOff() {
		// This has no guard and is always forwarded, even if no sign-in was reported earlier. For
		// example, onSignOff can run after an onSignIn call that returned early because the uid
		// was empty.
		MobclickAgent.onProfileSignOff();
	}

	/**
	 * 自定义事件统计
	 * @param context Context
	 * @param id 事件ID
	 */
	public static void onEvent(Context context, String id) {
		// The event id should be one of the EVENT constants, so that the name reported matches the
		// one configured on the analytics side.
		MobclickAgent.onEvent(context, id);
	}

	/**
	 * 自定义事件统计
	 * @param context Context
	 * @param id 事件ID
	 * @param label 事件标签
	 */
	public static void onEvent(Context context, String id, String label) {
		// The label is a single string attribute attached to the event id.
		MobclickAgent.onEvent(context, id, label);
	}

	/**
	 * 自定义事件统计
	 * @param context Context
	 * @param id 事件ID
	 * @param map 事件属性
	 */
	public static void onEvent(Context context, String id, HashMap<String, String> map) {
		// The map holds string attribute names and values reported with the event. Its type is
		// HashMap, so callers holding another Map type need to copy the entries into a HashMap
		// first.
		MobclickAgent.onEvent(context, id, map);
	}

	/**
	 * 自定义计算事件统计（时长统计、总访问量、媒体播放量统计）
	 * @param context Context
	 * @param id 事件ID
	 * @param du 持续时间
	 */
	public static void onEvent(Context context, String id, int du) {
		// This is a value event with no attributes, because null is passed as the map. The du
		// value is reported as the event's numeric amount, for example a duration of 30 for a
		// 30-unit stay. The unit is whatever the caller measured, since this method does no
		// conversion.
		MobclickAgent.onEventValue(context, id, null, du);
	}


	/**
	 * 自定义计算事件统计（时长统计、总访问量、媒体播放量统计）
	 * @param context Context
	 * @param id 事件ID
	 * @param map 事件属性
	 * @param du 持续时间
	 */
	public static void onEvent(Context context, String id, HashMap<String, String> map, int du) {
		// This is the same as the previous overload, but with attributes attached. The map and the
		// du value are forwarded unchanged. Because du is an int, durations larger than
		// Integer.MAX_VALUE cannot be passed without being cut down first.
		MobclickAgent.onEventValue(context, id, map, du);
	}

	/**
	 * 自定义事件事件id
	 */
	public interface EVENT {
		//  开机广告界面
		String APP_OPEN = "App_open";
		//  Banner页界面点击
		String HOME_BANNER = "Home_banner";
		//  首页埋点事件
		String HOME_PAGE = "Home_page";
		//  首页点击事件
		String HOME_CLICK = "Home_click";
		//  登录界面
		String LOGIN_PAGE = "Login_page";
		//  注册失败
		String REGISTER_FAIL = "Register_fail";
		//  登录失败
		String LOGIN_FAIL = "Login_fail";
		//  注册界面返回
		String REGISTER_RETURN = "Register_return";
		//  登录界面返回
		String LOGIN_RETURN = "Login_return";
		//  登录界面点击登录
		String LOGIN_SUBMIT = "Login_submit";
		//  登录界面登录成功
		String LOGIN_SUCCESS = "Login_success";
		//  我的界面点击登录
		String ME_LOGIN = "Me_login";
		//  注册界面发送验证码
		String REGISTER_SENDCODE = "Register_sendcode";
		//  注册界面点击提交
		String REGISTER_SUBMIT = "Register_submit";
		//  注册界面点击提交后注册成功
		String REGISTER_SUCCESS = "Register_success";
		//  登录界面忘记密码
		String PASSWORD_FORGOT = "Password_forgot";
		//  密码相关,只适用于忘记密码,忘记密码界面
		String PASSWORD_ASCERTAINING = "Password_ascertaining";
		//  密码相关,只适用于忘记密码,设置新密码界面
		String PASSWORD_SETTING = "Password_setting";
		// 首页附近车位
		String HOME_ONSTREETPARKING = "Home_onstreetparking";
		// 首页扫二维码
		String HOME_SCANQRCODE = "Home_scanQRcode";
		//  扫描二维码相关,点击闪光灯打开
		String SCAN_TURN_ON_LIGHT = "turnOnLight";
		//  扫描二维码相关,点击闪光灯关闭
		String SCAN_TURN_OFF_LIGHT = "turnOffLight";
		//  扫描二维码相关,从相册读取重新扫描二维码
		String SCAN_TO_GALLERY = "tabIdeAlbumCode";
		//  扫描二维码相关,从相册读取二维码解码结果
		String SCAN_DECODE_RESULT = "finishIdeAlbumCode";
		//  扫描二维码相关,扫描成功
		String SCAN_COMPLETE = "finishScanning";
		//  首页点击充值
		String HOME_TOPUP = "Home_topup";
		//  首页点击绑定车牌
		String HOME_BOUNDLICENCEPLATE = "Home_boundlicenceplate";
		//  首页点击快捷充电
		String HOME_CHARGE = "Home_charge";
		//  首页点击购买月票
		String HOME_BUYPASS = "Home_buypass";
		//  首页点击停车场
		String HOME_FINDPARKINGLOT = "Home_findparkinglot";
		//  首页点击实时信息
		String HOME_INFO = "Home_info";
		//  首页点击更多信息
		String HOME_MOREINFO = "Home_moreinfo";
		//  首页点击订单记录
		String HOME_ORDERSRECORD = "Home_ordersrecord";
		//  首页点击代缴费
		String HOME_PAYFOROTHERS = "Home_payforothers";
		//  首页点击补缴欠费
		String HOME_PAYOVERDUEBILL = "Home_payoverduebill";
		//  实时信息列表
		String INFO_LIST = "info_list";
		//  实时信息详情
		String INFO_DETAIL = "info_detail";
		//  实时信息停留时长
		String INFO_LASTING = "info_lasting";
		//  实时信息分享
		String INFO_SHARE = "info_share";
		//  实时信息分享到朋友圈
		String INFO_SHARETOMOMENT = "info_sharetomoment";
		//  实时信息分享到微信
		String INFO_SHARETOWECHAT = "info_sharetowechat";
		//  查停车界面搜索确定
		String FIND_SEARCHDONE = "Find_searchdone";
		//  查停车界面
		String FIND_PAGE = "Find_page";
		//  查停车界面搜索
		String FIND_SEARCH = "Find_search";
		//  查停车界面切换到地图
		String FIND_SWITCHTOMAP = "Find_switchtomap";
		//  查停车界面切换到列表
		String FIND_SWITCHTOLIST = "Find_switchtolist";
		//  查停车界面返回
		String FIND_RETURN = "Find_return";
		//  查停车停留时长
		String FIND_TIMER_LASTING = "Find_timer_lasting";
		//  查停车停留时间
		String FIND_TIMER = "Find_timer";
		//  查停车界面查看列表详情
		String FIND_LISTDETAIL = "Find_listdetail";
		//  查停车界面开始导航
		String FIND_NAVIGATE = "Find_navigate";
		//  首页 点击收费通知
		String HOME_NOTIFICATION = "Home_notification";
		//  首页首次进入界面是否允许定位权限弹窗
		String HOME_POPUP = "Home_popup";
		//  我的界面点击修改密码
		String ME_PASSWORDCHANGE = "Me_passwordchange";
		//  我的界面修改密码成功提交
		String ME_PASSWORDSUCCEED = "Me_passwordsucceed";
		//  页面停留相关,只适用于首页
		String HOME_STAYTIME = "Home_staytime";
		//  我的界面离线地图
		String ME_OFFLINEMAP = "Me_offlinemap";
		//  我的界面离线地图点击更新
		String ME_OFFLINEMAP_START = "Me_offlinemap_start";

		//  我的界面
		String ME_PAGE = "Me_page";
		//  我的界面点击
		String ME_CLICK = "Me_click";
		//  我的界面停留时长
		String ME_TIME = "Me_time";
		//  我的界面 账号信息
		String ME_INFO = "Me_info";
		//  我的界面 账号信息 头像
		String ME_IMAGE = "Me_image";
		//  我的界面 账号信息 修改头像
		String ME_IMAGE_CHANGE = "Me_image_change";
		//  我的界面 账号信息 保存头像
		String ME_IMAGE_SAVE = "Me_image_save";
		//  我的界面 账号信息 昵称
		String ME_NAME = "Me_name";
		//  我的界面 账号信息 保存昵称
		String ME_NAME_SAVE = "Me_name_save";
		//  我的界面 账号信息 修改车牌绑定
		String ME_LICENCEPLATEBINDING = "Me_licenceplatebinding";
		//  我的界面 账号信息 修改车牌绑定界面
		String BOUND_PAGE = "Bound_page";
		//  我的界面 账号信息 修改车牌绑定 点击
		String BOUND_CLICKPLATE = "Bound_clickplate";
		//  我的界面 账号信息 修改车牌绑定 点击返回
		String BOUND_RETURN = "Bound_return";
		//  我的界面 账号信息 修改车牌绑定 新能源车牌
		String BOUND_EV = "Bound_ev";
		//  我的界面 账号信息 修改车牌绑定 添加车牌
		String BOUND_ADD = "Bound_add";
		//  我的界面 账号信息 修改车牌绑定 添加车牌 绑定成功
		String BOUND_SUCCEED = "Bound_succeed";
		//  我的界面 账号信息 修改车牌绑定 新能源车牌 取消
		String BOUND_EV_CANCEL = "Bound_ev_cancel";
		//  我的界面 账号信息 修改车牌绑定 解绑
		String BOUND_UNLINK = "Bound_unlink";
		//  我的界面 账号信息 修改车牌绑定 解绑成功
		String BOUND_UNLINKSUCCEED = "Bound_unlinksucceed";
		//  我的界面 账号信息 修改车牌绑定 解绑取消
		String BOUND_UNLINKCANCEL = "Bound_unlinkcancel";
		//  我的界面 账号信息 优惠券
		String ME_COUPON = "Me_coupon";
		//  我的界面 账号信息 优惠券 立即停车
		String PARK_COUPON = "Park_coupon";
		//  我的界面 优惠
		String ME_DISCOUNT = "Me_discount";
		//  我的界面 设置
		String ME_SETUP = "Me_setup";
		//  我的界面 设置 开启自动支付
		String ME_AUTOPAYON = "Me_autopayon";
		//  我的界面 设置 关闭自动支付
		String ME_AUTOPAYOFF = "Me_autopayoff";
		//  我的界面 设置 提醒设置
		String ME_SETALARM = "Me_setalarm";
		//  我的界面 设置 关闭提醒
		String ME_ALARMOFF = "Me_alarmoff";
		//  我的界面 设置 时间提醒
		String ME_TIMEALERT = "Me_timealert";
		//  我的界面 设置 开启声音
		String ME_SOUNDON = "Me_soundon";
		//  我的界面 设置 关闭声音
		String ME_SOUNDOFF = "Me_soundoff";
		//  我的界面 设置 开启震动
		String ME_VIBERATIONON = "Me_viberationon";
		//  我的界面 设置 关闭震动
		String ME_VIBERATIONOFF = "Me_viberationoff";
		//  我的界面 设置 关于我们
		String ME_ABOUTUS = "Me_aboutus";
		//  关于我们 关于APP
		String ME_ABOUTUS_ABOUTAPP = "Me_aboutus_aboutapp";
		//  关于我们 操作指引
		String ME_ABOUTUS_GUIDE = "Me_aboutus_guide";
		//  关于我们 官网
		String ME_ABOUTUS_WEB = "Me_aboutus_web";
		// 我的界面意见反馈
		String ME_ADVICE = "Me_advice";
		//  关于我们 关注我们
		String ME_ABOUTUS_FOLLOW = "Me_aboutus_follow";
		//  关于我们 服务
		String ME_ABOUTUS_SERVICE = "Me_aboutus_service";
		//  我的界面点击停车记录
		String ME_RECORD = "Me_record";
		//  我的界面 充电记录
		String REC_CHARGELIST = "Rec_chargelist";
		//  我的界面 充电记录详情
		String REC_CHARGEDETAIL = "Rec_chargedetail";
		//  我的界面 路侧记录
		String REC_ONSTREETLIST = "Rec_onstreetlist";
		//  我的界面 路侧记录详情
		String REC_ONSTREETDETAIL = "Rec_onstreetdetail";
		//  我的界面 停车场记录
		String REC_OFFSTREETLSIT = "Rec_offstreetlsit";
		//  我的界面 停车场记录详情
		String REC_OFFSTREETDETAIL = "Rec_offstreetdetail";
		//  我的界面 点击月票
		String ME_MONTHLYPASS = "Me_monthlypass";
		//  我的界面 点击发票管理
		String ME_INVOICE = "Me_invoice";
		//  注销按钮点击
		String ME_LOGOUT = "Me_logout";
		//  注销确认
		String ME_LOGOUT_LOGOUT = "Me_logout_logout";
		//  注销成功
		String ME_LOGOUT_DONE = "Me_logout_done";
		//  注销失败
		String ME_LOGOUT_FAIL = "Me_logout_fail";
		/**
		 * The value of this constant is sent as the event id, so changing the string would split
		 * its statistics across the old and new names.
		 */
		String ME_ACCOUNTINFOCHANGE = "Me_accountinfochange";
		//  我的界面 钱包
		String ME_WALLET = "Me_wallet";
		//  我的界面 钱包 明细
		String ME_WALLET_DETAIL = "Me_wallet_detail";
		//  我的界面 钱包 停留时长
		String ME_WALLET_TIME = "Me_wallet_time";
		//  我的界面 钱包 充值
		String ME_WALLET_TOPUP = "Me_wallet_topup";
		//  发票管理
		String INVOICE_LIST = "invoice_list";

		//  我的界面 优惠券 使用
		String ME_USECOUPON = "Me_usecoupon";
		//  我的界面 支付方式 进入充值 输入页面金额,点击下一步
		String TOPUP_CONFIRM = "Topup_confirm";
		//  我的界面 支付方式 进入充值 输入页面 选择支付宝支付方式
		String TOPUP_ALIPAY = "Topup_alipay";
		//  我的界面 支付方式 进入充值 输入页面 选择微信支付方式
		String TOPUP_WECHAT = "Topup_wechat";
		//  我的界面 支付方式 进入充值 输入页面 支付成功
		String TOPUP_SUCCEED = "Topup_succeed";
		//  我的界面 支付方式 进入充值 支付结果页
		String TOPUP_SUCCEEDPAGE = "Topup_succeedpage";
		//  我的界面 支付方式 进入充值 输入页面 支付失败
		String TOPUP_FAILED = "Topup_failed";
		//  我的界面 支付方式 进入充值 输入页面 停留时长
		String TOPUP_LASTING = "Topup_lasting";
		//  我的界面 支付方式 进入充值 输入页面 点击
		String TOPUP_CLICK = "Topup_click";

		//  我的界面 支付方式 进入月票信息 输入页面 支付宝支付页面
		String PASS_ALIPAY = "Pass_alipay";
		//  我的界面 支付方式 进入月票信息 输入页面 组合支付页面
		String PASS_COMBINATION = "Pass_combination";
		//  我的界面 支付方式 进入月票信息 输入页面 微信支付页面
		String PASS_WECHAT = "Pass_wechat";
		//  我的界面 支付方式 进入月票信息 输入页面 页面余额支付页面
		String PASS_BALANCE = "Pass_balance";
		//  我的界面 支付方式 进入月票信息 输入页面 支付成功
		String PASS_SUCCEED = "Pass_succeed";
		//  我的界面 支付方式 进入月票信息 支付结果页
		String PASS_SUCCEEDPAGE = "Pass_succeedpage";

		//  我的界面 支付方式 进入月票列表 点击后进入月票信息输入页面
		String PASS_LIST = "Pass_list";
		//  我的界面 支付方式 进入月票列表 点击后进入月票信息输入页面 点击购买
		String PASS_LIST_BUY = "Pass_list_buy";
		//  我的界面 支付方式 进入月票列表 点击后进入月票信息输入页面 点击购买 输入页面 立即购买
		String PASS_INPUT_BUYNOW = "Pass_input_buynow";
		//  我的界面 支付方式 进入月票列表 点击后进入月票信息输入页面 点击购买 输入页面立即购买 立即购买点击
		String PASS_CONFIRM_BUYNOW = "Pass_confirm_buynow";
		//  我的界面 支付方式 进入月票列表 点击后进入月票信息输入页面 月票续费区
		String PASS_RENEW = "Pass_renew";
		//  我的界面 支付方式 进入月票列表 点击后进入月票信息输入页面 月票续费区 输入页面 立即续费
		String PASS_RENEWINFO_NOW = "Pass_renewinfo_now";
		//  我的界面 支付方式 进入月票列表 点击后进入月票信息输入页面 月票续费区 续费输入页面 立即续费
		String PASS_RENEWINPUT_NOW = "Pass_renewinput_now";
		//  我的界面 支付方式 进入月票列表 点击后进入月票信息输入页面 月票续费区 续费输入页面 支付宝支付方式
		String PASS_RENEWINPUT_ALIPAY = "Pass_renewinput_alipay";
		//  我的界面 支付方式 进入月票列表 点击后进入月票信息输入页面 月票续费区 续费输入页面 微信支付方式
		String PASS_RENEWINPUT_WECHAT = "Pass_renewinput_wechat";
		//  我的界面 支付方式 进入月票列表 点击后进入月票信息输入页面 月票续费区 续费输入页面 页面余额支付方式
		String PASS_RENEWINPUT_BALANCE = "Pass_renewinput_balance";
		//  我的界面 支付方式 进入月票列表 点击后进入月票信息输入页面 月票续费区 续费输入页面 组合支付方式
		String PASS_RENEWINPUT_COMBINATION = "Pass_renewinput_combination";
		//  我的界面 支付方式 进入月票列表 点击后进入月票信息输入页面 月票续费区 续费输入页面 支付成功
		String PASS_RENEWINPUT_SUCCEED = "Pass_renewinput_succeed";
		//  我的界面 支付方式 进入月票列表 点击后进入月票信息输入页面 点击查询
		String PASS_PARKINGLOT_SEARCH = "Pass_parkinglot_search";
		//  我的界面 支付方式 进入月票列表 点击后进入月票信息输入页面 点击搜索结果
		String PASS_PARKINGLOT_CLICK = "Pass_parkinglot_click";
		//  首页我的停车卡点击
		String PARK_PAGE = "Park_page";
		//  首页我的停车卡点击已停车 点击
		String PARK_LARGE = "Park_large";
		//  首页我的停车卡点击已停车 停留时长
		String PARK_LASTING = "Park_lasting";
		//  首页我的停车卡点击已停车 点击返回
		String PARK_RETURN = "Park_return";
		//  首页我的停车卡点击已停车 停留时间
		String PARK_TIMER = "Park_timer";
		//  首页我的停车卡点击已停车 停留时长
		String PARK_TIMERLASTING = "Park_timerlasting";
		//  首页我的停车卡点击未支付点击
		String PARK_SMALL = "Park_small";
		//  首页我的停车卡点击后付费
		String PARK_POSTPAY = "Park_postpay";
		//  首页我的停车卡点击预付费
		String PARK_PREPAY = "Park_prepay";
		//  停车提交
		String PARK_SUBMIT = "Park_submit";
		//  停车成功
		String PARK_SUCCEED = "Park_succeed";
		//  停车失败
		String PARK_FAILED = "Park_failed";
		//  首页我的充电卡点击充电中点击
		String CHARGE_DETAIL = "Charge_detail";
		//  首页我的充电卡点击充电中停留时长
		String CHARGE_DETAIL_START = "Charge_detail_start";
		//  首页我的充电卡点击充电中点击返回
		String CHARGE_RETURN = "Charge_return";
		//  首页我的充电卡点击充电中停留时间
		String CHARGE_TIMER = "Charge_timer";
		//  首页我的充电卡点击充电中停留时长
		String CHARGE_TIMERLASTING = "Charge_timerlasting";
		//  首页我的充电卡点击已支付点击
		String CHARGE_NUM = "Charge_num";
		//  首页我的充电卡点击已支付确定点击
		String CHARGE_NUMCONFIRM = "Charge_numconfirm";
		//  首页我的充电卡点击已支付确定点击暂停
		String CHARGE_SPAUSE = "Charge_spause";
		//  首页我的充电卡点击已支付暂停点击继续充电
		String CHARGE_CONTINUE = "Charge_continue";
		//  我的界面发票管理
		String INVOICE_REC = "invoice_rec";
		//  查看发票详情进入发票状态列表
		String INVOICE_DETAIL = "invoice_detail";
		//  查看发票详情进入发票申请界面
		String INVOICE_SUBMIT = "invoice_submit";
		//  我的界面 输入页面 发票须知输入页面 下一步
		String INVOICE_INPUTINFO_SUBMIT = "invoice_inputinfo_submit";
		//  点击附近车位点击车位切换切换Tab
		String NEARBY_SWITCH = "Nearby_switch";
		//  点击附近车位点击车位切换切换Tab返回
		String NEARBY_RETURN = "Nearby_return";
		//  点击附近车位点击车位切换切换Tab页面浏览
		String NEARBY_PAGE = "Nearby_page";
		//  点击附近车位点击车位切换切换Tab点击
		String NEARBY_CLICK = "Nearby_click";
		//  点击附近车位点击车位切换切换Tab页面停留时长
		String NEARBY_TIME = "Nearby_time";
		//  点击附近车位点击车位切换切换Tab点击全部
		String NEARBY_ALL = "Nearby_all";
		//  点击附近车位点击车位切换切换Tab点击路侧
		String NEARBY_ONSTREET = "Nearby_onstreet";
		//  点击附近车位点击车位切换切换Tab点击停车场
		String NEARBY_OFFSTREET = "Nearby_offstreet";
		//  点击附近车位点击车位切换切换Tab点击充电桩
		String NEARBY_CHARGINGPILE = "Nearby_chargingpile";
		//  点击附近车位点击车位切换切换Tab点击停车场点击详情
		String NEARBY_DETAIL = "Nearby_detail";
		//  点击附近车位点击车位切换切换Tab点击停车场点击详情点击右上角导航
		String NEARBY_NAVIGATE = "Nearby_navigate";
		//  点击附近车位点击车位切换切换Tab点击停车场点击详情点击右上角导航停留时长
		String NEARBY_BUTTONLASTING = "Nearby_buttonlasting";
		//  点击附近车位点击车位切换切换Tab点击停车场点击详情点击规则说明弹窗点击
		String NEARBY_BUTTON = "Nearby_button";
		//  点击附近车位点击车位切换切换Tab点击停车场从该去点击
		String NEARBY_ROUTE = "Nearby_route";
		//  附近车位 路侧详情
		String NEARBY_ONSTREETDETAIL = "Nearby_onstreetdetail";
		//  附近车位 路侧详情 导航
		String NEARBY_ONSTREETDETAIL_NAVIGATE = "Nearby_onstreetdetail_navigate";
		//  附近车位 路侧详情 路线
		String NEARBY_ONSTREETDETAIL_ROUTE = "Nearby_onstreetdetail_route";
		//  附近车位 停车场详情
		String NEARBY_OFFSTREETDETAIL = "Nearby_offstreetdetail";
		//  附近车位 停车场详情 导航
		String NEARBY_OFFSTREETDETAIL_NAVIGATE = "Nearby_offstreetdetail_navigate";
		//  附近车位 停车场详情 路线
		String NEARBY_OFFSTREETDETAIL_ROUTE = "Nearby_offstreetdetail_route";
		//  附近车位 充电桩详情
		String NEARBY_CHARGINGDETAIL = "Nearby_chargingdetail";
		//  附近车位 充电桩详情 导航
		String NEARBY_CHARGING_NAVIGATE = "Nearby_charging_navigate";
		//  附近车位 充电桩详情 路线
		String NEARBY_CHARGING_ROUTE = "Nearby_charging_route";
		//  附近车位 筛选
		String NEARBY_FILTER = "Nearby_filter";
		//  附近车位 筛选 全部
		String NEARBY_FILTER_ALL = "Nearby_filter_all";
		//  附近车位 筛选 路侧
		String NEARBY_FILTER_ONSTREET = "Nearby_filter_onstreet";
		//  附近车位 筛选 停车场
		String NEARBY_FILTER_OFFSTREET = "Nearby_filter_offstreet";
		//  附近车位 筛选 充电桩
		String NEARBY_FILTER_CHARGING = "Nearby_filter_charging";
		//  附近车位 筛选 详情
		String NEARBY_FILTER_DETAIL = "Nearby_filter_detail";
		//  附近车位 筛选 详情 导航
		String NEARBY_FILTER_DETAIL_NAVIGATE = "Nearby_filter_detail_navigate";
		//  附近车位 筛选 详情 路线
		String NEARBY_FILTER_DETAIL_ROUTE = "Nearby_filter_detail_route";
		//   发票详情
		String INVOICE_INTRO = "invoice_intro";
		//   点击提交要求填写的信息页弹出提示窗是
		String INVOICE_SUBMIT_CONFIRM = "invoice_submit_confirm";
		//   点击提交要求填写的信息页弹出提示窗否
		String INVOICE_SUBMIT_CANCEL = "invoice_submit_cancel";
		//   填写的信息页点击提交开票失败
		String INVOICE_SUBMITFAILED = "invoice_submitfailed";
		//   填写的信息页点击提交开票成功
		String INVOICE_SUBMITSUCCEED = "invoice_submitsucceed";
		//   代缴费界面
		String ONBEHALF_PAGE = "onbehalf_page";
		//   代缴费界面点击列表样式
		String ONBEHALF_LIST = "onbehalf_list";
		//  代缴费界面输入
		String ONBEHALF_INPUT = "onbehalf_input";
		//  代缴费界面输入下一步
		String ONBEHALF_PAYNOW = "onbehalf_paynow";
		//  代缴费界面输入下一步微信支付
		String ONBEHALF_WECHAT = "onbehalf_wechat";
		//  代缴费界面输入下一步余额支付
		String ONBEHALF_BALANCE = "onbehalf_balance";
		//  代缴费界面输入下一步支付宝支付
		String ONBEHALF_ALIPAY = "onbehalf_alipay";
		//  代缴费界面输入下一步组合支付
		String ONBEHALF_COMBINATION = "onbehalf_combination";
		//  代缴费界面输入下一步点击支付成功
		String ONBEHALF_SUCCEED = "onbehalf_succeed";
		//  代缴费界面输入下一步点击支付成功成功页面
		String ONBEHALF_SUCCEEDPAGE = "onbehalf_succeedpage";
		//  代缴费界面输入下一步点击支付失败
		String ONBEHALF_FAILED = "onbehalf_failed";
		//  代缴费界面明细
		String ONBEHALF_DETAIL = "onbehalf_detail";
		//  收费通知
		String OVERDUE_LIST = "Overdue_list";
		//  收费通知立即支付
		String OVERDUE_PAYNOW = "Overdue_paynow";
		//  收费通知立即支付微信支付
		String OVERDUE_WECHAT = "Overdue_wechat";
		//  收费通知立即支付余额支付
		String OVERDUE_BALANCE = "Overdue_balance";
		//  收费通知立即支付组合支付
		String OVERDUE_COMBINATION = "Overdue_combination";
		//  收费通知立即支付支付宝支付
		String OVERDUE_ALIPAY = "Overdue_alipay";
		//  收费通知立即支付支付成功
		String OVERDUE_SUCCEED = "Overdue_succeed";
		// 收费通知立即支付支付成功页面
		String OVERDUE_SUCCEEDPAGE = "Overdue_succeedpage";
		//  收费通知立即支付支付失败
		String OVERDUE_FAILED = "Overdue_failed";
		//  收费通知明细
		String OVERDUE_DETAIL = "Overdue_detail";
		//  收费通知明细立即支付
		String OVERDUE_DETAIL_PAYNOW = "Overdue_detail_paynow";

	}
}
