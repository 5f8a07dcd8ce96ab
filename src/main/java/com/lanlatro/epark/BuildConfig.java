package com.lanlatro.epark;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
	
	//版本名
	public static final String VERSION_NAME          = "2.1.18";
	
	//版本号
	public static final int VERSION_CODE = 24;
	
	//包名
	public static final String APPLICATION_ID = "com.lanlatro.epark.pub.nanjing";
	
	//构建类型
	public static final String BUILD_TYPE    = "release";
	
	//debug模式
	public static final boolean    DEBUG = Boolean.parseBoolean("true");
	
	public static final int URL_TYPE = 2;
	
	public static final String UPDATE_KEY =  "roadapp";
	
	public static final String REQUEST_KEY ="YOUR_REQUEST_KEY";
	public static final boolean LOG_DEBUG = false;
	public static final boolean IS_TEST = false;
	public static final boolean	isNeedCity = false;
	public static final boolean isDemo = false;
	public static final boolean hasGeomagnetic = true;
	public static final String COMID = "200000057";
    public static final String FLAVOR = "nanjing";

	public static final String App_City_Name="南京";
	public static final String CityAbbreviation="苏";
    public static final String BUGLYID="YOUR_BUGLY_ID";

    public static final String longitude="118.803181";
    public static final String latitude="32.065739";

    //线上切换URL
    
	public static final String Url_Common = "http://app.parking.example:9070";
	public static final String Url_Channel = null;
	public static final String Url_DwonUp= "http://app.parking.example:9070";

	 /**
	  *从服务器端拿到的APP的ID[城市ID服务器端拿到]
	  */
	public static final String APP_ID = "YOUR_APP_ID";
}
