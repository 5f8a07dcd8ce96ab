/*
 * Stand-in for the backend endpoints the program's start calls (welcome, guide and the main
 * screen's three tabs): the home page's gray-mode switch, banners and news (the nearby car parks
 * and the version check are ServiceRoutes'). In-memory data, answered in the JSON shape the
 * calling code parses.
 */
package backend;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StartRoutes {

    public final List<Map<String, Object>> banners = new ArrayList<>();
    public final List<Map<String, Object>> articles = new ArrayList<>();
    /** Each user's bound cars (CarModel fields), by user id. */
    public final Map<String, List<Map<String, Object>>> boundCars = new LinkedHashMap<>();
    /** The home page's gray mode: 1 shows it in gray (days of mourning), 0 in colour. */
    public int grayMode = 0;

    public StartRoutes() {
        banner("https://share.cityparking.example/img/banner-monthly.png", "路内停车包月服务上线");
        banner("https://share.cityparking.example/img/banner-arrears.png", "欠费补缴，一键处理");
        article("停车场新增充电车位", "全市公共停车场新增充电车位二百个。", "2024-05-20");
        article("端午假期停车指引", "假期期间景区周边停车场开放时间延长。", "2024-06-07");
        article("路内停车收费调整公告", "部分路段工作日收费时段调整为8时至20时。", "2024-06-15");
        article("夜间共享车位开放", "二十个小区向夜间停车开放共享车位。", "2024-06-30");
    }

    public void banner(String photoUrl, String remarks) {
        Map<String, Object> banner = new LinkedHashMap<>();
        banner.put("photoUrl", photoUrl);
        banner.put("remarks", remarks);
        banners.add(banner);
    }

    public void article(String title, String shortcontent, String outtime) {
        Map<String, Object> news = new LinkedHashMap<>();
        int id = articles.size() + 1;
        news.put("title", title);
        news.put("shortcontent", shortcontent);
        news.put("source", "市停车管理中心");
        news.put("outtime", outtime);
        news.put("url", "img/news-" + id + ".png");
        news.put("detailurl", "https://share.cityparking.example/news/" + id + ".html");
        articles.add(news);
    }

    public static Backend register(Backend backend) {
        return new StartRoutes().on(backend);
    }

    public Backend on(Backend backend) {
        backend.route("/client/common/share/home/blackCssConfig", request -> {
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("attributes", grayMode);
            return share(200, "SUCCESS", "data", List.of(entry));
        });
        backend.route("/client/common/share/home/bannerList", request -> {
            int current = number(request.get("current"), 1);
            int size = number(request.get("size"), 10);
            int from = Math.min(banners.size(), (current - 1) * size);
            Map<String, Object> attributes = new LinkedHashMap<>();
            attributes.put("records", banners.subList(from, Math.min(banners.size(), from + size)));
            attributes.put("total", banners.size());
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("attributes", attributes);
            return share(200, "SUCCESS", "data", List.of(entry));
        });
        backend.route("/client/common/share/applet/getBindedCarnumList", request -> {
            Map<String, Object> attributes = new LinkedHashMap<>();
            attributes.put("data", boundCars.getOrDefault(String.valueOf(request.get("userId")), List.of()));
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("attributes", attributes);
            return share(200, "SUCCESS", "data", List.of(entry));
        });
        backend.route("method:getBaseInfo", request -> {
            Map<String, Object> answer = system(1, "");
            answer.put("ishasarticle", articles.isEmpty() ? 0 : 1);
            answer.put("articleMap", articles);
            answer.put("ishasbanner", 0);
            answer.put("bannerMap", List.of());
            return answer;
        });
        return backend;
    }

    /** The share and pk hosts' envelope: code, message and the payload under its key. */
    static Map<String, Object> share(int code, String message, String key, Object payload) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", code);
        answer.put("message", message);
        answer.put(key, payload);
        return answer;
    }

    /** The system/data API's envelope: state 1 for done, with a message. */
    static Map<String, Object> system(int state, String message) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("state", state);
        answer.put("message", message);
        answer.put("ts", System.currentTimeMillis());
        return answer;
    }

    static int number(String value, int fallback) {
        try {
            return value == null ? fallback : (int) Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
