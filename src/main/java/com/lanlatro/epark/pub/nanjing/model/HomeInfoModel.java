/*
 * Holds the home-screen reply as public fields with getters and setters, and sends the two GET
 * requests that fill it: getHomeDefault for the base info and getParkingConsultation for one page
 * of articles. Both start from the common parameter map, add method, service and module, turn the
 * map into a URL with UrlBuilder, and send it with an empty JSON body through HttpHelper. Each
 * call replaces baseRestApi, so it always points at the newest request. The nested beans give the
 * shape of the activity flag, banners, bound cars and news items.
 */
package com.lanlatro.epark.pub.nanjing.model;

import android.content.Context;

import com.lanlatro.epark.pub.nanjing.api.RestApi;
import com.lanlatro.epark.pub.nanjing.common.BaseApiModel;

import app.http.response.HttpHelper;
import app.http.response.HttpResponse;
import app.http.response.RequestParams;
import app.util.UrlBuilder;

import app.callback.ResultCallback;

import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONObject;

/**
 * 首页信息类
 */
public class HomeInfoModel extends BaseApiModel {
    /**
     * Response model for the home screen; the field names are kept as they stand so they line up
     * with the response keys, and renaming one breaks the mapping for that key.
     */
    public ActresultBean actresult;
    /**
     * alipayappid and weixinappid are held as plain strings, and nothing in this class reads or
     * checks them.
     */
    public String alipayappid;
    /**
     * Both articleMap and data hold NewsModel lists; data is the one filled by the paged
     * getParkingConsultation reply, so check which list a screen reads before changing either.
     */
    public ArrayList<NewsModel> articleMap;
    /**
     * bannerMap, carinfo and newsinfo start out null, not empty, so code that loops over them must
     * check for null unless the list has been set.
     */
    public ArrayList<BannerMapBean> bannerMap;
    /**
     * berthcode is held as text, so leading zeros or letters in it stay as they are.
     */
    public String berthcode;
    /**
     * bindcount and maxbind arrive as plain ints, so a missing key leaves them at 0 and a reply
     * without them reads as no cars bound and no limit headroom.
     */
    public int bindcount;
    /**
     * carinfo has one CarinfoBean per bound car, but its size and bindcount are separate fields,
     * and nothing here keeps them equal.
     */
    public ArrayList<CarinfoBean> carinfo;
    public String carnumtip;
    public ArrayList<NewsModel> data;
    /**
     * The is* and ishas* fields are int flags, not booleans; an absent key stays 0, so code that
     * tests them must treat 0 and "not sent" alike.
     */
    public int isarrear;
    public int isautopay;
    public int isbind;
    public int ischarging;
    public int ishasact;
    public int ishasarticle;
    public int ishasbanner;
    public int ishasnews;
    public int isploparking;
    public int isroadparking;
    public int maxbind;
    public String message;
    /**
     * newsinfo holds NewsinfoBean items, a different type from the NewsModel lists in articleMap
     * and data, so the two kinds of news are read through different getters and beans.
     */
    public ArrayList<NewsinfoBean> newsinfo;
    public String ngis;
    /**
     * openactivity is an int like the is* flags, so a reply that omits it and one that sends 0
     * look the same.
     */
    public int openactivity;
    /**
     * pageIndex, pageSize and totalCount describe the paged list in data; comparing the loaded
     * count against totalCount is how a caller can tell whether another page exists.
     */
    public int pageIndex;
    public int pageSize;
    /**
     * runtime and state are ints, while ts, _inTime and _outTime are longs, so only the latter
     * three can hold a value above 2,147,483,647.
     */
    public int runtime;
    public int state;
    public int totalCount;
    /**
     * ts, runtime, message, state and ngis appear on every model here as common reply fields,
     * alongside _inTime, _outTime and _rid below.
     */
    public long ts;
    public String weixinappid;
    /**
     * Another common params.
     */
    public long _inTime;
    public long _outTime;
    public String _rid;

    /**
     * The callback is handed to the base class and is reused by every request this instance sends,
     * so one instance should serve one screen's handler.
     */
    public HomeInfoModel(ResultCallback<HttpResponse> restApiCallback) {
        super(restApiCallback);
    }

    public ActresultBean getActresult() {
        return actresult;
    }

    public String getAlipayappid() {
        return alipayappid;
    }

    /**
     * Like the other list getters here, this returns the stored list itself, not a copy, so a
     * caller that adds or removes items changes this model's list too.
     */
    public ArrayList<NewsModel> getArticleMap() {
        return articleMap;
    }

    public ArrayList<BannerMapBean> getBannerMap() {
        return bannerMap;
    }

    public String getBerthcode() {
        return berthcode;
    }

    public int getBindcount() {
        return bindcount;
    }

    public ArrayList<CarinfoBean> getCarinfo() {
        return carinfo;
    }

    public String getCarnumtip() {
        return carnumtip;
    }

    public ArrayList<NewsModel> getData() {
        return data;
    }

    /**
     * Requests the home page data with a GET; params starts from the shared common set and then
     * gets method, service and module, and UrlBuilder turns the sorted TreeMap into the query
     * string.
     */
    public void getHomeDefault(Context mContext) {
        // TreeMap keeps the keys in sorted order, so the built URL is the same for the same params
        // no matter the order of the put calls.
        TreeMap<String,Object> params= RequestParams.buildCommonParams(mContext);
        // TreeMap.put replaces any value the common set already holds under the same key, so
        // method, service and module always take the values given here, whatever buildCommonParams
        // put in.
        params.put("method","getBaseInfo");
        params.put("service", "Trinity");
        params.put("module", "app");
        //组装URL地址
        try {
            // params is passed only here, so any key added after this line would not be part of
            // the URL.
            String url= UrlBuilder.signParams(params);
            // An empty JSON body is attached even for GET; every request here is sent through the
            // same HttpResponse path, which takes a body.
            JSONObject jsonObject = new JSONObject();
            // baseRestApi is overwritten on each call, so a second request from the same instance
            // replaces the reference to the first.
            baseRestApi = new HttpResponse(url, RestApi.HttpMethod.GET);
            baseRestApi.setJsonBody(jsonObject);
            HttpHelper.sendRequest(baseRestApi, restApiCallback);
        }catch (Exception e){

            // An exception from signParams, the HttpResponse constructor, setJsonBody or
            // sendRequest ends up here. It is only printed and the method returns normally, so the
            // caller never sees it, and if the failure comes before sendRequest nothing is sent.
            e.printStackTrace();
        }
    }

    public int getIsarrear() {
        return isarrear;
    }

    public int getIsautopay() {
        return isautopay;
    }

    public int getIsbind() {
        return isbind;
    }

    public int getIscharging() {
        return ischarging;
    }

    public int getIshasact() {
        return ishasact;
    }

    public int getIshasarticle() {
        return ishasarticle;
    }

    public int getIshasbanner() {
        return ishasbanner;
    }

    public int getIshasnews() {
        return ishasnews;
    }

    public int getIsploparking() {
        return isploparking;
    }

    public int getIsroadparking() {
        return isroadparking;
    }

    public int getMaxbind() {
        return maxbind;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<NewsinfoBean> getNewsinfo() {
        return newsinfo;
    }

    public String getNgis() {
        return ngis;
    }

    public int getOpenactivity() {
        return openactivity;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    /**
     * Fetches one page of parking consultation articles; pageIndex and pageSize are sent as
     * strings, for example 1 and 10 become "1" and "10".
     */
    public void getParkingConsultation(Context mContext, int pageIndex, int pageSize) {
        TreeMap<String,Object> params= RequestParams.buildCommonParams(mContext);
        // The pageIndex and pageSize put below are the method arguments, which hide the fields of
        // the same name; this call leaves the fields unchanged.
        params.put("method","getParkingConsultation");
        // The + "" turns the int into its decimal text, so a negative or zero page goes out
        // unchecked.
        params.put("pageIndex", pageIndex+"");
        params.put("pageSize", pageSize+"");
        // service is "Std" here and "Trinity" in getHomeDefault, while module is "app" in both;
        // the method value also differs between the two requests.
        params.put("service", "Std");
        params.put("module", "app");

        //组装URL地址
        try {
            String url= UrlBuilder.signParams(params);

            JSONObject jsonObject = new JSONObject();
            // This also replaces baseRestApi, so after getHomeDefault and then this call,
            // baseRestApi refers to the page request.
            baseRestApi = new HttpResponse(url, RestApi.HttpMethod.GET);
            baseRestApi.setJsonBody(jsonObject);
            HttpHelper.sendRequest(baseRestApi, restApiCallback);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public int getRuntime() {
        return runtime;
    }

    public int getState() {
        return state;
    }

    /**
     * totalCount is an int, so a reply without it reads as 0, and a check such as loaded <
     * totalCount then reports that no further page exists.
     */
    public int getTotalCount() {
        return totalCount;
    }

    public long getTs() {
        return ts;
    }

    public String getWeixinappid() {
        return weixinappid;
    }

    public long get_inTime() {
        return _inTime;
    }

    public long get_outTime() {
        return _outTime;
    }

    public String get_rid() {
        return _rid;
    }

    public void setActresult(ActresultBean actresult) {
        this.actresult = actresult;
    }

    public void setAlipayappid(String alipayappid) {
        this.alipayappid = alipayappid;
    }

    /**
     * The setters store the reference they are given, so a list passed to setArticleMap,
     * setBannerMap, setCarinfo, setData or setNewsinfo is still shared with the caller afterwards.
     */
    public void setArticleMap(ArrayList<NewsModel> articleMap) {
        this.articleMap = articleMap;
    }

    public void setBannerMap(ArrayList<BannerMapBean> bannerMap) {
        this.bannerMap = bannerMap;
    }

    public void setBerthcode(String berthcode) {
        this.berthcode = berthcode;
    }

    /**
     * No setter checks its value, so setBindcount will store a negative count or one above
     * maxbind.
     */
    public void setBindcount(int bindcount) {
        this.bindcount = bindcount;
    }

    public void setCarinfo(ArrayList<CarinfoBean> carinfo) {
        this.carinfo = carinfo;
    }

    public void setCarnumtip(String carnumtip) {
        this.carnumtip = carnumtip;
    }

    public void setData(ArrayList<NewsModel> data) {
        this.data = data;
    }

    public void setIsarrear(int isarrear) {
        this.isarrear = isarrear;
    }

    public void setIsautopay(int isautopay) {
        this.isautopay = isautopay;
    }

    public void setIsbind(int isbind) {
        this.isbind = isbind;
    }

    public void setIscharging(int ischarging) {
        this.ischarging = ischarging;
    }

    public void setIshasact(int ishasact) {
        this.ishasact = ishasact;
    }

    public void setIshasarticle(int ishasarticle) {
        this.ishasarticle = ishasarticle;
    }

    public void setIshasbanner(int ishasbanner) {
        this.ishasbanner = ishasbanner;
    }

    public void setIshasnews(int ishasnews) {
        this.ishasnews = ishasnews;
    }

    public void setIsploparking(int isploparking) {
        this.isploparking = isploparking;
    }

    public void setIsroadparking(int isroadparking) {
        this.isroadparking = isroadparking;
    }

    public void setMaxbind(int maxbind) {
        this.maxbind = maxbind;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNewsinfo(ArrayList<NewsinfoBean> newsinfo) {
        this.newsinfo = newsinfo;
    }

    public void setNgis(String ngis) {
        this.ngis = ngis;
    }

    public void setOpenactivity(int openactivity) {
        this.openactivity = openactivity;
    }

    /**
     * setPageIndex and setPageSize only change the fields. getParkingConsultation takes its paging
     * from its arguments, so setting these does not change what the next request asks for.
     */
    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setRuntime(int runtime) {
        this.runtime = runtime;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setTs(long ts) {
        this.ts = ts;
    }

    public void setWeixinappid(String weixinappid) {
        this.weixinappid = weixinappid;
    }

    public void set_inTime(long _inTime) {
        this._inTime = _inTime;
    }

    public void set_outTime(long _outTime) {
        this._outTime = _outTime;
    }

    public void set_rid(String _rid) {
        this._rid = _rid;
    }

    /**
     * Holds the single isshowresult flag of the activity result block, an int where 0 is also the
     * value when the key is missing.
     */
    public static class ActresultBean {
        public int isshowresult;

        public int getIsshowresult() {
            return isshowresult;
        }

        public void setIsshowresult(int isshowresult) {
            this.isshowresult = isshowresult;
        }
    }

    /**
     * One banner entry; imgtype is an int flag and outtime stays a string, so nothing here parses
     * it as a date.
     */
    public static class BannerMapBean {
        public String detailurl;
        /**
         * id is a String, so two banner ids must be compared with equals; == compares references.
         */
        public String id;
        public int imgtype;
        public String imgurl;
        public String outtime;
        public String shortcontent;
        public String title;
        public String url;

        public String getDetailurl() {
            return detailurl;
        }

        public String getId() {
            return id;
        }

        public int getImgtype() {
            return imgtype;
        }

        public String getImgurl() {
            return imgurl;
        }

        public String getOuttime() {
            return outtime;
        }

        public String getShortcontent() {
            return shortcontent;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public void setDetailurl(String detailurl) {
            this.detailurl = detailurl;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImgtype(int imgtype) {
            this.imgtype = imgtype;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }

        public void setOuttime(String outtime) {
            this.outtime = outtime;
        }

        public void setShortcontent(String shortcontent) {
            this.shortcontent = shortcontent;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * One bound car; isOwnerflag, isverified, isverifyflag and verifyflag are separate int flags
     * and are kept apart because the reply sends them as distinct keys.
     */
    public static class CarinfoBean {
        public String bindtime;
        public String cardColor;
        /**
         * carnumber, carnumtype and cardColor are stored as the strings received, and nothing here
         * changes case or spacing, so compare them as they are.
         */
        public String carnumber;
        public String carnumtype;
        public String id;
        public int isOwnerflag;
        public int isverified;
        public int isverifyflag;
        public int verifyflag;

        public String getBindtime() {
            return bindtime;
        }

        public String getCardColor() {
            return cardColor;
        }

        public String getCarnumber() {
            return carnumber;
        }

        public String getCarnumtype() {
            return carnumtype;
        }

        public String getId() {
            return id;
        }

        public int getIsOwnerflag() {
            return isOwnerflag;
        }

        public int getIsverified() {
            return isverified;
        }

        public int getIsverifyflag() {
            return isverifyflag;
        }

        public int getVerifyflag() {
            return verifyflag;
        }

        public void setBindtime(String bindtime) {
            this.bindtime = bindtime;
        }

        public void setCardColor(String cardColor) {
            this.cardColor = cardColor;
        }

        public void setCarnumber(String carnumber) {
            this.carnumber = carnumber;
        }

        public void setCarnumtype(String carnumtype) {
            this.carnumtype = carnumtype;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsOwnerflag(int isOwnerflag) {
            this.isOwnerflag = isOwnerflag;
        }

        public void setIsverified(int isverified) {
            this.isverified = isverified;
        }

        public void setIsverifyflag(int isverifyflag) {
            this.isverifyflag = isverifyflag;
        }

        public void setVerifyflag(int verifyflag) {
            this.verifyflag = verifyflag;
        }
    }

    /**
     * One news item; time is kept as the raw string from the reply.
     */
    public static class NewsinfoBean {
        /**
         * All five fields are Strings with no checks, so picurl and url may be empty or null when
         * the item is shown.
         */
        public String picurl;
        public String shortcontent;
        public String time;
        public String title;
        public String url;

        public String getPicurl() {
            return picurl;
        }

        public String getShortcontent() {
            return shortcontent;
        }

        public String getTime() {
            return time;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public void setPicurl(String picurl) {
            this.picurl = picurl;
        }

        public void setShortcontent(String shortcontent) {
            this.shortcontent = shortcontent;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
