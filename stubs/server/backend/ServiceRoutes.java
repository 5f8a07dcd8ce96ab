/*
 * Part of the backend stand-in (see Backend.java): finding parking and the app's services.
 * - Parks and roadside berths with coordinates, free berths and prices: the Home park banner's nearby query
 *   (querySocialParkInfo, filtered by radius and ordered by great-circle distance from the given point), the
 *   convenience map's list and name search (queryShareInfoList), the feedback screen's park list
 *   (queryShareParkInfo), the park detail page (apph5/index.html#/pages/nearbyParkInfo/...) and the
 *   find-parking tab's page (sys host /dist/index.html#/Index).
 * - Move-car requests per account (system/data selfHelpMoveCar, selfHelpMoveCarUploadFile with the photo kept
 *   and served, selfHelpMoveCarLocalQuery: history and details, with a state the operator sets).
 * - The app version (system/data checkForUpdate) and the apk it offers, served from the URL the answer gives.
 * The apph5 pages all load /apph5/index.html: the page after '#' never reaches a server, so the page itself
 * reads it and shows that page's title (and, for nearbyParkInfo, the park).
 * install() also installs ContentRoutes (complaints, points, banners, news and promotions), reachable as .content.
 */
package backend;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ServiceRoutes {

    static final String SYSTEM_HOST = "http://app.cityparking.example:9070";

    /** A car park (type 2) or a road's berths (type 3); free berths and price change as tests need. */
    public static class Park {
        public final String code;
        public final String name;
        public final double lat;
        public final double lng;
        public final int type;
        public String address = "";
        public String region = "";
        public int capacity;
        public int freeBerths;
        /** Yuan an hour. */
        public double price;

        Park(String code, String name, double lat, double lng, int type, int freeBerths, double price) {
            this.code = code;
            this.name = name;
            this.lat = lat;
            this.lng = lng;
            this.type = type;
            this.capacity = freeBerths;
            this.freeBerths = freeBerths;
            this.price = price;
        }

        String feedesc() {
            return String.format("%.2f元/小时", price);
        }
    }

    /** One move-car request; state 0 submitted, 1 owner notified, 2 car moved. */
    public static class MoveCar {
        public final int id;
        public final Accounts.Account account;
        public final String carnumber;
        public final String mobileno;
        public final String address;
        public final String lat;
        public final String lon;
        public final String fsurl;
        public final String createtime;
        public int state;

        MoveCar(int id, Accounts.Account account, Backend.Request r, String fsurl) {
            this.id = id;
            this.account = account;
            this.carnumber = r.get("carnumber");
            this.mobileno = r.get("mobileno");
            this.address = r.get("address");
            this.lat = r.get("lat");
            this.lon = r.get("lon");
            this.fsurl = fsurl;
            this.createtime = now();
        }
    }

    private final Backend backend;
    /** Complaints, points, banners, news...: installed together with these routes. */
    public ContentRoutes content;
    private final List<Park> parks = new ArrayList<>();
    private final List<MoveCar> moveCars = new ArrayList<>();
    /** Photos uploaded with move-car requests, by the id in their URL. */
    private final List<byte[]> photos = new ArrayList<>();
    private final Map<Accounts.Account, String> lastPhoto = new LinkedHashMap<>();
    private int versionCode;
    private String versionName;
    private byte[] apk;
    private boolean forcedUpdate;

    ServiceRoutes(Backend backend) {
        this.backend = backend;
    }

    public static ServiceRoutes install(Backend backend) {
        ServiceRoutes routes = new ServiceRoutes(backend);
        backend.route("/client/common/share/apply/querySocialParkInfo", routes::socialParkInfo);
        backend.route("/parkshare/tSharePlaInfo/queryShareInfoList/1/500", routes::shareInfoList);
        backend.route("/client/common/share/suggest/queryShareParkInfo", routes::shareParkInfo);
        backend.route("/apph5/index.html", routes::h5Page);
        backend.route("/dist/index.html", routes::nearbyPage);
        backend.route("method:selfHelpMoveCarUploadFile", routes::moveCarUpload);
        backend.route("method:selfHelpMoveCar", routes::moveCar);
        backend.route("method:selfHelpMoveCarLocalQuery", routes::moveCarHistory);
        backend.route("/fs/movecar/*", routes::moveCarPhoto);
        backend.route("method:checkForUpdate", routes::checkForUpdate);
        backend.route("/download/*", routes::download);
        routes.content = ContentRoutes.install(backend, routes);
        return routes;
    }

    // ---------------------------------------------------------------- test hooks

    /** Adds a car park; its capacity starts at freeBerths (change capacity, address, region on the result). */
    public synchronized Park addPark(String name, double lat, double lng, int freeBerths, double price) {
        Park park = new Park("P" + (parks.size() + 1), name, lat, lng, 2, freeBerths, price);
        parks.add(park);
        return park;
    }

    /** Adds a road's roadside berths. */
    public synchronized Park addRoad(String name, double lat, double lng, int freeBerths, double price) {
        Park park = new Park("R" + (parks.size() + 1), name, lat, lng, 3, freeBerths, price);
        parks.add(park);
        return park;
    }

    /** The operator's handling of a move-car request: 0 submitted, 1 owner notified, 2 car moved. */
    public synchronized void setMoveCarState(int id, int state) {
        for (MoveCar m : moveCars) {
            if (m.id == id) m.state = state;
        }
    }

    public synchronized List<MoveCar> moveCars() {
        return new ArrayList<>(moveCars);
    }

    /** The version the update check offers, and the apk it serves. */
    public synchronized void setVersion(int code, String name, byte[] bytes) {
        versionCode = code;
        versionName = name;
        apk = bytes;
    }

    public synchronized void setForcedUpdate(boolean forced) {
        forcedUpdate = forced;
    }

    // ---------------------------------------------------------------- parks

    /** Great-circle distance in metres (haversine). */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dp = p2 - p1, dl = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * 6371008.8 * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    static double number(String s, double otherwise) {
        try {
            return s == null || s.trim().isEmpty() ? otherwise : Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    static boolean nameMatches(Park park, String name) {
        return name == null || name.trim().isEmpty() || park.name.contains(name.trim());
    }

    private synchronized Object socialParkInfo(Backend.Request r) {
        double lat = number(r.get("lat"), Double.NaN);
        double lng = number(r.get("lng"), Double.NaN);
        if (Double.isNaN(lat) || Double.isNaN(lng)) return share(500, "缺少坐标", null);
        double radius = number(r.get("radius"), 0);
        List<Park> found = new ArrayList<>();
        for (Park p : parks) {
            if (nameMatches(p, r.get("parkName")) && (radius <= 0 || distance(lat, lng, p.lat, p.lng) <= radius)) {
                found.add(p);
            }
        }
        found.sort(Comparator.comparingDouble(p -> distance(lat, lng, p.lat, p.lng)));
        List<Object> result = new ArrayList<>();
        for (Park p : found) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("parkCode", p.code);
            m.put("parkName", p.name);
            m.put("address", p.address);
            m.put("distance", String.valueOf(Math.round(distance(lat, lng, p.lat, p.lng))));
            m.put("capacityNum", String.valueOf(p.capacity));
            m.put("freeNum", String.valueOf(p.freeBerths));
            m.put("lng", String.valueOf(p.lng));
            m.put("lat", String.valueOf(p.lat));
            m.put("feedesc", p.feedesc());
            result.add(m);
        }
        return share(200, "SUCCESS", result);
    }

    private synchronized Object shareInfoList(Backend.Request r) {
        List<Object> records = new ArrayList<>();
        for (Park p : parks) {
            if (!nameMatches(p, r.get("parkName"))) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("name", p.name);
            m.put("latitude", String.valueOf(p.lat));
            m.put("longitude", String.valueOf(p.lng));
            m.put("type", p.type);
            records.add(m);
        }
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("records", records);
        page.put("total", records.size());
        page.put("current", 1);
        page.put("size", 500);
        return share(200, "SUCCESS", page);
    }

    private synchronized Object shareParkInfo(Backend.Request r) {
        List<Object> attributes = new ArrayList<>();
        for (Park p : parks) {
            if (p.type != 2 || !nameMatches(p, r.get("parkName"))) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("parkname", p.name);
            m.put("parkCode", p.code);
            m.put("regionName", p.region);
            m.put("isOnRecordFlag", "1");
            attributes.add(m);
        }
        return dataAnswer(attributes);
    }

    synchronized Park park(String code) {
        for (Park p : parks) {
            if (p.code.equals(code)) return p;
        }
        return null;
    }

    /** {code, message, data: [{attributes}]}: the list shape several share answers take. */
    static Map<String, Object> dataAnswer(Object attributes) {
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("attributes", attributes);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", 200);
        answer.put("message", "SUCCESS");
        answer.put("data", List.of(entry));
        return answer;
    }

    static Map<String, Object> share(int code, String message, Object result) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", code);
        answer.put("message", message);
        answer.put("result", code == 200 ? result : message);
        return answer;
    }

    // ---------------------------------------------------------------- pages

    static String esc(Object s) {
        return String.valueOf(s).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + esc(title) + "</title></head><body><h1 id=\"title\">" + esc(title) + "</h1>" + body + "</body></html>";
    }

    /** The apph5 pages the app opens; the page names come after '#/pages/.../' in the URL. */
    static final Map<String, String> H5_TITLES = new LinkedHashMap<>();

    static {
        H5_TITLES.put("monthService", "开通月租服务");
        H5_TITLES.put("shareApply", "分享停车申请");
        H5_TITLES.put("makeAppoint", "我的预约");
        H5_TITLES.put("invoice", "电子发票");
        H5_TITLES.put("shareAuthApply", "车辆认证申请");
        H5_TITLES.put("customPark", "自定义泊位");
        H5_TITLES.put("nearbyParkInfo", "停车场详情");
        H5_TITLES.put("shareUserApplyRecords", "记录详情");
        H5_TITLES.put("myCoupon", "我的卡券");
    }

    private synchronized Object h5Page(Backend.Request r) {
        StringBuilder parkJson = new StringBuilder("{");
        for (Park p : parks) {
            if (parkJson.length() > 1) parkJson.append(',');
            parkJson.append(new com.google.gson.Gson().toJson(p.name)).append(":{\"free\":").append(p.freeBerths)
                    .append(",\"capacity\":").append(p.capacity).append(",\"fee\":").append(new com.google.gson.Gson().toJson(p.feedesc()))
                    .append(",\"lat\":").append(p.lat).append(",\"lng\":").append(p.lng).append('}');
        }
        parkJson.append('}');
        String script = "<div id=\"content\"></div><script>"
                + "var titles=" + new com.google.gson.Gson().toJson(H5_TITLES) + ";var parks=" + parkJson + ";"
                + "var h=decodeURIComponent(location.hash);var q=h.indexOf('?');var path=q<0?h:h.substring(0,q);"
                + "var name=path.substring(path.lastIndexOf('/')+1);var args={};"
                + "(q<0?'':h.substring(q+1)).split('&').forEach(function(kv){var i=kv.indexOf('=');if(i>0)args[kv.substring(0,i)]=kv.substring(i+1);});"
                + "var t=titles[name]||'页面不存在';document.title=t;document.getElementById('title').textContent=t;"
                + "var c=document.getElementById('content');"
                + "if(name=='nearbyParkInfo'){var p=parks[args.parkName]||{};"
                + "c.innerHTML='<p class=\"name\"></p><p class=\"address\"></p><p class=\"berths\"></p><p class=\"fee\"></p><button>导航</button>';"
                + "c.querySelector('.name').textContent=args.parkName||'';c.querySelector('.address').textContent=args.address||'';"
                + "c.querySelector('.berths').textContent='空余车位 '+(p.free!=null?p.free:args.freeNum)+' / '+(p.capacity!=null?p.capacity:args.capacityNum);"
                + "c.querySelector('.fee').textContent=p.fee||args.feedesc||'';"
                + "c.querySelector('button').onclick=function(){window.android.navTapData(JSON.stringify({lat:args.lat,lng:args.lng}));};}"
                + "</script>";
        return page("", script);
    }

    /** The find-parking tab: every park, nearest first once the page knows where the phone is. */
    private synchronized Object nearbyPage(Backend.Request r) {
        StringBuilder list = new StringBuilder("<ul id=\"parks\">");
        for (Park p : parks) {
            list.append("<li data-lat=\"").append(p.lat).append("\" data-lng=\"").append(p.lng).append("\"><b>")
                    .append(esc(p.name)).append("</b> 空余 ").append(p.freeBerths).append('/').append(p.capacity)
                    .append(" · ").append(esc(p.feedesc())).append(" <span class=\"d\"></span></li>");
        }
        list.append("</ul><script>"
                + "var items=[].slice.call(document.querySelectorAll('#parks li'));"
                + "items.forEach(function(li){li.onclick=function(){window.android.navTapData(JSON.stringify({lat:li.dataset.lat,lng:li.dataset.lng}));};});"
                + "function rad(x){return x*Math.PI/180;}"
                + "function dist(a,b,c,d){var x=Math.sin(rad(c-a)/2),y=Math.sin(rad(d-b)/2);"
                + "return 2*6371008.8*Math.asin(Math.sqrt(x*x+Math.cos(rad(a))*Math.cos(rad(c))*y*y));}"
                + "if(navigator.geolocation)navigator.geolocation.getCurrentPosition(function(pos){var ul=document.getElementById('parks');"
                + "items.forEach(function(li){li.d=dist(pos.coords.latitude,pos.coords.longitude,+li.dataset.lat,+li.dataset.lng);"
                + "li.querySelector('.d').textContent=Math.round(li.d)+'米';});"
                + "items.sort(function(a,b){return a.d-b.d;}).forEach(function(li){ul.appendChild(li);});});"
                + "</script>");
        return page("找车位", list.toString());
    }

    // ---------------------------------------------------------------- move car

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static Map<String, Object> system(int state, String message, Object data) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("state", state);
        answer.put("message", message);
        answer.put("ts", System.currentTimeMillis());
        if (data != null) answer.put("data", data);
        return answer;
    }

    /** The answer a system/data call gets without a valid login (the app then asks to log in again). */
    static Map<String, Object> loggedOut() {
        return system(0, "非法访问:令牌v信息错误", null);
    }

    /** The file parts of a multipart body. */
    static List<byte[]> files(Backend.Request r) {
        List<byte[]> files = new ArrayList<>();
        String type = String.valueOf(r.exchange.getRequestHeaders().getFirst("Content-Type"));
        int b = type.indexOf("boundary=");
        if (b < 0 || r.bytes == null) return files;
        byte[] boundary = ("--" + type.substring(b + 9).replace("\"", "").trim()).getBytes(StandardCharsets.ISO_8859_1);
        String all = new String(r.bytes, StandardCharsets.ISO_8859_1);
        String mark = new String(boundary, StandardCharsets.ISO_8859_1);
        for (String part : all.split(java.util.regex.Pattern.quote(mark))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0 || !part.substring(0, head).contains("filename=")) continue;
            String content = part.substring(head + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            files.add(content.getBytes(StandardCharsets.ISO_8859_1));
        }
        return files;
    }

    private synchronized Object moveCarUpload(Backend.Request r) {
        Accounts.Account account = backend.accounts.from(r);
        if (account == null) return loggedOut();
        List<byte[]> files = files(r);
        if (files.isEmpty()) return system(2, "未上传照片", null);
        photos.add(files.get(0));
        String url = SYSTEM_HOST + "/fs/movecar/" + photos.size() + ".jpg";
        lastPhoto.put(account, url);
        return system(1, "上传成功", url);
    }

    private synchronized Object moveCarPhoto(Backend.Request r) {
        String name = r.path.substring(r.path.lastIndexOf('/') + 1).replace(".jpg", "");
        int n = (int) number(name, 0);
        return n >= 1 && n <= photos.size() ? photos.get(n - 1) : null;
    }

    private synchronized Object moveCar(Backend.Request r) {
        Accounts.Account account = backend.accounts.from(r);
        if (account == null) return loggedOut();
        for (String key : new String[]{"carnumber", "mobileno", "address"}) {
            if (r.get(key) == null || r.get(key).trim().isEmpty()) return system(2, "移车信息不完整", null);
        }
        String photo = r.get("picurl");
        if (photo == null || photo.isEmpty()) photo = lastPhoto.get(account);
        if (photo == null || photo.isEmpty()) return system(2, "上传照片不能为空", null);
        moveCars.add(new MoveCar(moveCars.size() + 1, account, r, photo));
        return system(1, "提交成功，已通知车主挪车", null);
    }

    private synchronized Object moveCarHistory(Backend.Request r) {
        Accounts.Account account = backend.accounts.from(r);
        if (account == null) return loggedOut();
        List<Object> data = new ArrayList<>();
        for (int i = moveCars.size() - 1; i >= 0; i--) {
            MoveCar m = moveCars.get(i);
            if (m.account != account) continue;
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", m.id);
            item.put("carnumber", m.carnumber);
            item.put("mobileno", m.mobileno);
            item.put("address", m.address);
            item.put("createtime", m.createtime);
            item.put("fsurl", m.fsurl);
            item.put("state", m.state);
            data.add(item);
        }
        return system(1, "查询成功", data);
    }

    // ---------------------------------------------------------------- version

    private synchronized Object checkForUpdate(Backend.Request r) {
        if (apk == null) return system(2, "暂无新版本", null);
        String appname = r.get("appname") == null ? "app" : r.get("appname");
        int installed = (int) number(r.get("versionCode"), 0);
        Map<String, Object> answer = system(1, "", null);
        answer.put("appcode", versionCode);
        answer.put("apptitle", versionName);
        answer.put("appname", appname);
        answer.put("existupdate", versionCode > installed ? 1 : 0);
        answer.put("isforce", forcedUpdate ? 1 : 0);
        answer.put("info", "新版本 " + versionName);
        answer.put("urlNew", SYSTEM_HOST + "/download/" + appname + "-" + versionCode + ".apk");
        answer.put("url", answer.get("urlNew"));
        return answer;
    }

    private synchronized Object download(Backend.Request r) {
        return apk != null && r.path.endsWith("-" + versionCode + ".apk") ? apk : null;
    }
}
