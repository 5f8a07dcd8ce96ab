/*
 * Holds one coupon parsed by Gson from a server response and works out from its raw string and int
 * fields whether and where it can be used. isUsable combines the server's usable flag with
 * couponstatus. isPloCoupon, isPloUsable and isRoadUsable read tid and useway to decide lot or
 * roadside use. The three getUseway methods map the same useway code to a label, a background
 * color and a text color. The constructors fill only a few fields and leave the rest for Gson or
 * at their defaults.
 */
package com.lanlatro.epark.mine.entity;

import com.synedex.ecarnetwork.bean.ResBase;
import com.google.gson.annotations.SerializedName;

/**
 * 优惠券实体类
 */
public class ResCouponEntity extends ResBase{

    public static int COUPON_ENABLE = 2;    //可用
    public static int COUPON_USED = 3;      //已使用
    public static int COUPON_OVERDUE = 5;   //过期
    public static int COUPON_CONSUMPTION_LIMIT = 6;        //金额不足

    public String reusage;//	优惠类型"reusage": "1", 1：限次  2：通用

    public String isoverlying;//判断是否可混合叠加isoverlying   1：可叠加 0：不可叠加

    @SerializedName("couponno")
    public String couponno;//优惠券编号,用于使用

    public String strategy;//优惠策略  1：满x小时/天 打y折 。 2：满x小时/天 抵扣y时/天

    @SerializedName("isOnlyUseForParklot")
    public boolean isOnlyForParklot;//特殊字段,仅用于停车记录生成优惠券使用

    /**优惠券是否可用*/
    public boolean isUsable(){
        // Both checks must pass: usable true with couponstatus 3 gives false, and couponstatus 2
        // with usable false also gives false.
        return usable && couponstatus == COUPON_ENABLE;
    }

	public String hourdesc;

	@SerializedName("deductname")
	public String deductname;
	public String payratio;

	@SerializedName("timelimit")
	public String timelimit;

	public String mebext;

	@SerializedName("statusdesc")
	public String statusdesc;

	@SerializedName("description")
	public String description;

	@SerializedName("usable")
	public boolean usable;//true:可用(可查看详情)；false:不可用(不可查看详情)（默认)

	/**
	 * Gson fills amount from either JSON key, "amount" or "useamount".
	 */
	@SerializedName(value = "amount",alternate = "useamount")
	public String amount;

	public String tid;//车场id

	@SerializedName("endtime")
	public Long endtime;     //结束时间

	public String useway;//使用方式  0：通用 1：停车场推送 2：路内推送

	/** 是否复用券 */
	public boolean isReusage(){
		// Only the exact string "2" counts; "1", null or any other value gives false.
		return "2".equals(reusage);
	}

	/** 是否可以多个券同时混合 */
	public boolean isMixOverlying(){
		return "1".equals(isoverlying);
	}

	/** 是否车场券 */
	public boolean isPloCoupon(){
		// Any non-null tid makes this a lot coupon, even an empty string.
		return tid!=null;
	}
	/**
	 * 是否可以使用库内券
	 * */
	public boolean isPloUsable(){
		// A lot coupon always passes; otherwise useway "0" or "1" passes, so tid null with useway
		// "2" gives false.
		return isPloCoupon() || "0".equals(useway) || "1".equals(useway);
	}

	public boolean isRoadUsable(){
		// This is the reverse of the lot check: any tid excludes the coupon. With tid null, a
		// missing useway counts as usable, so tid null and useway null gives true here but false
		// in isPloUsable.
		return !isPloCoupon() && ( useway == null || "0".equals(useway) || "2".equals(useway));
	}

	@SerializedName("couponstatus")
	public int couponstatus;   //状态，2：可用 3：已使用 5：过期 6：金额不足

	@SerializedName("title")
	public String title;  //标题

	@SerializedName("createtime")
	public Long createtime;   //发放时间

	@SerializedName("starttime")
	public Long starttime;     //开始时间

	@SerializedName("channellimit")
	public String channellimit;

	public String fontcolor;//标题颜色

	@SerializedName("consumelimit")
	public String consumelimit;//消费限制


	public String ratioprice;//打折金额


	public String tips;

	public String ploname;

	public String couponvalue;//抵扣卷金额

	public String couponuselink;

	public int couponscount;

	public String useranage;

	public String balance;

	public String mebtype;

	public ResCouponEntity(String amount,String channellimit,String consumelimit,int couponstatus,Long endtime) {
        this.amount = amount;
		this.channellimit = channellimit;
		this.consumelimit = consumelimit;
		this.couponstatus = couponstatus;
		this.endtime = endtime;
    }

    public ResCouponEntity(int couponstatus) {
        this.couponstatus = couponstatus;
    }

	public boolean isEmptyEntity(){
    	// True when couponstatus is none of 2, 5 or 6; for example 3 (used) or the int default 0
    	// gives true.
    	return !(couponstatus == COUPON_OVERDUE || couponstatus == COUPON_CONSUMPTION_LIMIT || couponstatus == COUPON_ENABLE);
    }

    public String getUseway(){
		String msg=null;
		if(useway==null){
			return null;
		}
		// A useway other than "0", "1" or "2" falls through with msg still null, so the caller
		// gets null just as for a missing useway.
		switch (useway){
			case "0":
				msg="\u901a\u7528\u5238";
				break;
			case "1":
				msg="\u505c\u8f66\u573a\u5238";
				break;
			case "2":
				msg="\u8def\u5185\u5238";
				break;
		}
		return msg;
	}

	public String getUsewayBGColor(){
		String color=null;
		if(useway==null){
			return null;
		}
		// Switches on the same three codes as getUseway, so a label and its background color come
		// from one useway value.
		switch (useway){
			case "0":
				color="#E7EDFB";
				break;
			case "1":
				color="#FEE9D6";
				break;
			case "2":
				color="#DAF0E4";
				break;
		}
		return color;
	}

	public String getUsewayTextColor(){
		String color=null;
		if(useway==null){
			return null;
		}
		// Each text color pairs with the background color for the same code; unknown codes return
		// null.
		switch (useway){
			case "0":
				color="#678ED3";
				break;
			case "1":
				color="#F18632";
				break;
			case "2":
				color="#56AB77";
				break;
		}
		return color;
	}

}
