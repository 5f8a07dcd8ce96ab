/*
 * Part of the backend stand-in (see Backend.java): the app's content and per-account extras.
 * - Complaints: the type lists (queryTypeMsg), complaints per account with photos and the operator's reply
 *   (saveComplaints, queryUserComplaints).
 * - Points per account with their records (getConsumePointAcctTotal, updateConsumePoint sign-in,
 *   getConsumePointList).
 * - Home banners (bannerList) and news (system/data getBaseInfo for the Home card, getParkingConsultation for
 *   the news list), each opening a plain HTML page of its own (/news/<id>.html) and with a picture (/news/<id>.png,
 *   the news rows' /fs/image?type=ConsultImg); promotions (promotions/list).
 */
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ContentRoutes {

    static final String SHARE_HOST = "https://share.cityparking.example";
    /** Points a daily sign-in earns. */
    static final int SIGN_IN_POINTS = 5;

    /** A page of its own: a news article or a banner's page. */
    public static class Article {
        public final int id;
        public final String title;
        public final String body;
        public final String time;

        Article(int id, String title, String body) {
            this.id = id;
            this.title = title;
            this.body = body;
            this.time = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
        }

        public String url() {
            return SHARE_HOST + "/news/" + id + ".html";
        }
    }

    public static class Complaint {
        public final int id;
        public final Accounts.Account account;
        public final Map<String, Object> fields = new LinkedHashMap<>();

        Complaint(int id, Accounts.Account account) {
            this.id = id;
            this.account = account;
        }
    }

    private final Backend backend;
    private final ServiceRoutes service;
    private final List<Article> pages = new ArrayList<>();
    private final List<Article> news = new ArrayList<>();
    private final List<Article> banners = new ArrayList<>();
    private final List<Map<String, Object>> promotions = new ArrayList<>();
    private final List<Complaint> complaints = new ArrayList<>();
    private final Map<Accounts.Account, List<Map<String, Object>>> pointRecords = new LinkedHashMap<>();
    private final Map<Accounts.Account, String> signedOn = new LinkedHashMap<>();
    /** Complaint types by list: "1" every type (names the history), "2" the general feedback types. */
    private final Map<String, List<Object[]>> types = new LinkedHashMap<>();

    ContentRoutes(Backend backend, ServiceRoutes service) {
        this.backend = backend;
        this.service = service;
        List<Object[]> parkTypes = List.of(new Object[]{11, "收费金额不准确"}, new Object[]{18, "进出场时间有误"},
                new Object[]{13, "道闸不抬杆"}, new Object[]{14, "余位数据有误"}, new Object[]{15, "停车场服务问题"},
                new Object[]{16, "月卡问题"}, new Object[]{17, "故障上报"});
        List<Object[]> general = List.of(new Object[]{21, "功能建议"}, new Object[]{22, "界面体验"},
                new Object[]{23, "支付问题"}, new Object[]{24, "其他"});
        List<Object[]> all = new ArrayList<>(parkTypes);
        all.addAll(general);
        types.put("1", all);
        types.put("2", general);
    }

    /** Called by ServiceRoutes.install (complaints name the park they are about). */
    static ContentRoutes install(Backend backend, ServiceRoutes service) {
        ContentRoutes routes = new ContentRoutes(backend, service);
        backend.route("/client/common/share/suggest/queryTypeMsg", routes::typeMsg);
        backend.route("/client/common/share/suggest/saveComplaints", routes::saveComplaint);
        backend.route("/client/common/share/suggest/queryUserComplaints", routes::userComplaints);
        backend.route("/parkshare/tConsumePoint/getConsumePointAcctTotal", routes::pointTotal);
        backend.route("/parkshare/tConsumePoint/updateConsumePoint", routes::updatePoints);
        backend.route("/parkshare/tConsumePoint/getConsumePointList/*", routes::pointList);
        backend.route("/client/common/share/home/bannerList", routes::bannerList);
        backend.route("method:getBaseInfo", routes::homeNews);
        backend.route("method:getParkingConsultation", routes::newsList);
        backend.route("/news/*", routes::articlePage);
        // The news rows' thumbnails (UrlBuilder.getImageBaseUrl): "//fs/image?...&type=ConsultImg&fileName=...",
        // which the JDK's server reads as authority "fs" and path "/image" (AccountRoutes' avatars share it).
        backend.route("/image", routes::newsPicture);
        backend.route("/client/common/share/promotions/list", routes::promotionList);
        return routes;
    }

    // ---------------------------------------------------------------- test hooks

    /** Adds a news article (newest first in the lists); its page is served at article.url(). */
    public synchronized Article addNews(String title, String body) {
        Article article = page(title, body);
        news.add(0, article);
        return article;
    }

    /** Adds a Home banner opening a page of its own. */
    public synchronized Article addBanner(String title, String body) {
        Article article = page(title, body);
        banners.add(article);
        return article;
    }

    public synchronized void addPromotion(String title, String content) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("title", title);
        m.put("content", content);
        m.put("createTime", ServiceRoutes.now());
        m.put("smallImage", "");
        promotions.add(0, m);
    }

    /** The operator's reply to a complaint. */
    public synchronized void replyComplaint(int id, String reply) {
        for (Complaint c : complaints) {
            if (c.id == id) {
                c.fields.put("processContext", reply);
                c.fields.put("updateTime", ServiceRoutes.now());
            }
        }
    }

    public synchronized List<Complaint> complaints() {
        return new ArrayList<>(complaints);
    }

    /** Credits (or, negative, spends) an account's points, with a record. */
    public synchronized void addPoints(Accounts.Account account, int points, String desc) {
        List<Map<String, Object>> records = pointRecords.computeIfAbsent(account, a -> new ArrayList<>());
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("tradePoint", Math.abs(points));
        m.put("tradeTime", ServiceRoutes.now());
        m.put("tradeType", points >= 0 ? 1 : 2);
        m.put("tradeDesc", desc);
        m.put("commonTypeDesc", desc);
        m.put("mobile", account.phone);
        m.put("pointEnd", points(account) + points);
        records.add(0, m);
    }

    public synchronized int points(Accounts.Account account) {
        List<Map<String, Object>> records = pointRecords.get(account);
        return records == null || records.isEmpty() ? 0 : (Integer) records.get(0).get("pointEnd");
    }

    // ---------------------------------------------------------------- complaints

    private Object typeMsg(Backend.Request r) {
        List<Object[]> list = types.get(r.get("compliantType"));
        List<Object> attributes = new ArrayList<>();
        for (Object[] t : list == null ? types.get("1") : list) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("category", "complaint_type");
            m.put("item", t[1]);
            m.put("ival", t[0]);
            attributes.add(m);
        }
        return ServiceRoutes.dataAnswer(attributes);
    }

    private synchronized Object saveComplaint(Backend.Request r) {
        Accounts.Account account = backend.accounts.from(r);
        if (account == null) return ServiceRoutes.share(401, "请先登录", null);
        String content = r.get("content");
        if (content == null || content.trim().isEmpty()) return ServiceRoutes.share(500, "反馈内容为空", null);
        Complaint c = new Complaint(complaints.size() + 1, account);
        c.fields.put("id", c.id);
        c.fields.put("type", (int) ServiceRoutes.number(r.get("type"), 0));
        c.fields.put("ptype", (int) ServiceRoutes.number(r.get("compliantType"), 0));
        c.fields.put("content", content);
        c.fields.put("photo", r.get("photo") == null ? "" : r.get("photo"));
        ServiceRoutes.Park park = service.park(r.get("parkCode"));
        c.fields.put("parkname", park == null ? "" : park.name);
        c.fields.put("regionName", park == null ? "" : park.region);
        c.fields.put("expandParam", r.get("expandParam"));
        c.fields.put("serialNo", r.get("serialNo"));
        c.fields.put("tel", r.get("tel"));
        c.fields.put("userName", r.get("userName"));
        c.fields.put("submitTime", ServiceRoutes.now());
        c.fields.put("processContext", "");
        c.fields.put("updateTime", "");
        complaints.add(c);
        return ServiceRoutes.share(200, "SUCCESS", "提交成功，感谢您的反馈");
    }

    private synchronized Object userComplaints(Backend.Request r) {
        Accounts.Account account = backend.accounts.from(r);
        if (account == null) return ServiceRoutes.share(401, "请先登录", null);
        List<Object> mine = new ArrayList<>();
        for (int i = complaints.size() - 1; i >= 0; i--) {
            if (complaints.get(i).account == account) mine.add(complaints.get(i).fields);
        }
        return ServiceRoutes.share(200, "SUCCESS", pageOf(mine, r.get("current"), r.get("size")));
    }

    static List<Object> pageOf(List<?> all, String current, String size) {
        int n = Math.max(1, (int) ServiceRoutes.number(size, 10));
        int from = (Math.max(1, (int) ServiceRoutes.number(current, 1)) - 1) * n;
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + n)));
    }

    // ---------------------------------------------------------------- points

    private synchronized Object pointTotal(Backend.Request r) {
        Accounts.Account account = backend.accounts.from(r);
        if (account == null) return ServiceRoutes.share(401, "请先登录", null);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("pointAcct", points(account));
        result.put("havSingRule", true);
        result.put("sign", today().equals(signedOn.get(account)));
        return ServiceRoutes.share(200, "SUCCESS", result);
    }

    private synchronized Object updatePoints(Backend.Request r) {
        Accounts.Account account = backend.accounts.from(r);
        if (account == null) return ServiceRoutes.share(401, "请先登录", null);
        if (!"signIn".equals(r.get("channelWay"))) return ServiceRoutes.share(500, "不支持的积分渠道", null);
        if (today().equals(signedOn.get(account))) return ServiceRoutes.share(500, "今日已签到", null);
        signedOn.put(account, today());
        addPoints(account, SIGN_IN_POINTS, "签到");
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("pointAcct", points(account));
        result.put("sign", true);
        return ServiceRoutes.share(200, "SUCCESS", result);
    }

    private synchronized Object pointList(Backend.Request r) {
        Accounts.Account account = backend.accounts.from(r);
        if (account == null) return ServiceRoutes.share(401, "请先登录", null);
        // .../getConsumePointList/{current}/{pageSize}
        String[] parts = r.path.split("/");
        String current = parts.length >= 2 ? parts[parts.length - 2] : "1";
        String size = parts[parts.length - 1];
        List<Map<String, Object>> all = pointRecords.getOrDefault(account, new ArrayList<>());
        int n = Math.max(1, (int) ServiceRoutes.number(size, 10));
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("records", pageOf(all, current, size));
        result.put("total", all.size());
        result.put("size", n);
        result.put("current", (int) ServiceRoutes.number(current, 1));
        result.put("pages", (all.size() + n - 1) / n);
        return ServiceRoutes.share(200, "SUCCESS", result);
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    // ---------------------------------------------------------------- banners, news, promotions, pages

    private Article page(String title, String body) {
        Article article = new Article(pages.size() + 1, title, body);
        pages.add(article);
        return article;
    }

    private synchronized Object bannerList(Backend.Request r) {
        List<Object> records = new ArrayList<>();
        for (Object o : pageOf(banners, r.get("current"), r.get("size"))) {
            Article a = (Article) o;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("photoUrl", SHARE_HOST + "/news/" + a.id + ".png");
            m.put("remarks", a.url());
            m.put("title", a.title);
            records.add(m);
        }
        Map<String, Object> attributes = new LinkedHashMap<>();
        attributes.put("records", records);
        attributes.put("total", banners.size());
        return ServiceRoutes.dataAnswer(attributes);
    }

    private Map<String, Object> newsItem(Article a) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("title", a.title);
        m.put("shortcontent", a.body.length() > 40 ? a.body.substring(0, 40) + "…" : a.body);
        m.put("source", "停车服务");
        m.put("outtime", a.time);
        m.put("url", "news" + a.id + ".png");
        m.put("detailurl", a.url());
        return m;
    }

    /** The Home tab's news card (the Home news holder reads only the articles of this answer). */
    private synchronized Object homeNews(Backend.Request r) {
        List<Object> articles = new ArrayList<>();
        for (Article a : news) articles.add(newsItem(a));
        Map<String, Object> answer = ServiceRoutes.system(1, "", null);
        answer.put("articleMap", articles);
        answer.put("ishasnews", articles.isEmpty() ? 0 : 1);
        return answer;
    }

    private synchronized Object newsList(Backend.Request r) {
        List<Object> items = new ArrayList<>();
        for (Object o : pageOf(news, r.get("pageIndex"), r.get("pageSize"))) items.add(newsItem((Article) o));
        Map<String, Object> answer = ServiceRoutes.system(1, "", items);
        answer.put("pageIndex", (int) ServiceRoutes.number(r.get("pageIndex"), 1));
        answer.put("pageSize", (int) ServiceRoutes.number(r.get("pageSize"), 10));
        answer.put("totalCount", news.size());
        return answer;
    }

    /** /news/{id}.html: the page of a news article or banner; /news/{id}.png its picture. */
    private synchronized Object articlePage(Backend.Request r) {
        String name = r.path.substring(r.path.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        int id = dot < 0 ? 0 : (int) ServiceRoutes.number(name.substring(0, dot), 0);
        if (id < 1 || id > pages.size()) return null;
        Article a = pages.get(id - 1);
        if (name.endsWith(".png")) return picture(a);
        return ServiceRoutes.page(a.title, "<p class=\"time\">" + ServiceRoutes.esc(a.time) + "</p><div class=\"body\">"
                + ServiceRoutes.esc(a.body) + "</div>");
    }

    /** A plain picture for an article's banner or news row: a band of colour picked by its title. */
    public static byte[] picture(Article a) {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(750, 300, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(new java.awt.Color(java.awt.Color.HSBtoRGB((a.title.hashCode() & 0xff) / 255f, 0.5f, 0.9f)));
        g.fillRect(0, 0, 750, 300);
        g.dispose();
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(image, "png", out);
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    /** A news article's picture (its "url" is the fileName), the same one its banner would show. */
    private synchronized Object newsPicture(Backend.Request r) {
        for (Article a : news) {
            if ("ConsultImg".equals(r.get("type")) && newsItem(a).get("url").equals(r.get("fileName"))) return picture(a);
        }
        return null;
    }

    private synchronized Object promotionList(Backend.Request r) {
        return ServiceRoutes.dataAnswer(new ArrayList<>(promotions));
    }
}
