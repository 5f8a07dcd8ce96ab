/*
 * Part of the backend stand-in (see Backend.java): parking fees, arrears, pay orders and My orders.
 * It serves the share API's getInParkPayment, getArrearsStatus, openPayment, sendYiCheDoFreePackOut,
 * queryParkingOrder/queryMonthCardOrder, queryTicketTitle, cloud-pay-trade placeOrder and
 * queryByClientAndGoodsType, the plate search history (getSearchHistoryCarplate,
 * deleteSearchHistoryCarplate: the plates an account looked up), and the system/data methods searchOrderState, openPayment,
 * getArrearsStatus, getParkOrderByCar, getMebRoadParkingOrder and deleteOrderByOrderid.
 * Fees come from each record's entry time and the tariff fields below. An order stays unpaid until
 * markPaid(orderNo), which stands for the payment provider's notice; the month-card side
 * (MonthCardRoutes) is told of paid card orders.
 */
package backend;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

public class ParkingRoutes {

    /** Tariff: minutes free after entry, price per started hour, most charged per started day. */
    public int freeMinutes = 15;
    public double pricePerHour = 2.0;
    public double dailyCap = 20.0;
    /** Minutes a paid car has to leave. */
    public int leaveMinutes = 15;
    /** Pay types the pay dialog lists (queryByClientAndGoodsType). */
    public final List<String> payClients = new ArrayList<>(List.of("WX_APP", "ALI_APP", "YSF_APP"));

    /** A car in a car park. list: "parkData" (paid through openPayment, leaves through the free pack-out) or "thirdFeeData" (paid through placeOrder). */
    public static class Record {
        public String id;
        public String orderCode;
        public String plate;
        public String parkName;
        public String cantonId = "320100";
        public String strTel = "025-00000000";
        public String useUnionPay = "0";
        public String list = "parkData";
        public long entryMillis;
        public double paid;
        public boolean left;
        public long leftMillis;
    }

    /** Money owed for a past stay. */
    public static class Arrear {
        public String id;
        public String orderCode;
        public String plate;
        public String parkName;
        public String cantonId = "320100";
        /** The road section's hotline, dialled from the arrear's detail popup. */
        public String strTel = "025-96196";
        public double amount;
        public long inMillis;
        public long outMillis;
        public boolean paid;
    }

    /** A pay order; state "0" unpaid, "1" paid. kind: PARKING, ARREARS, GROUP_MONTH_CARD, MONTH_CARD, ... */
    public static class Order {
        public String orderNo;
        public String kind;
        public String plate;
        public String parkName = "";
        public String parkCode = "";
        public double amount;
        public String state = "0";
        public long created = System.currentTimeMillis();
        public long paidAt;
        public Accounts.Account account;
        public Record record;
        public Arrear arrear;
        public Map<String, Object> biz = new LinkedHashMap<>();
        public boolean deleted;
    }

    public static class TicketTitle {
        public String id;
        public String titleName;
        public String buyerTaxNo;
        public int isDefault;
        public long created = System.currentTimeMillis();
    }

    private final Backend backend;
    public final List<Record> records = new ArrayList<>();
    public final List<Arrear> arrears = new ArrayList<>();
    public final Map<String, Order> orders = new LinkedHashMap<>();
    public final Map<Accounts.Account, List<TicketTitle>> titles = new LinkedHashMap<>();
    /** Plates each account looked up, latest first. */
    public final Map<Accounts.Account, List<String>> history = new LinkedHashMap<>();
    /** Told of each order the notice pays (MonthCardRoutes extends cards through it). */
    public final List<Consumer<Order>> paidListeners = new ArrayList<>();
    public MonthCardRoutes cards;
    private int next = 1;
    private String lateNotice;

    private ParkingRoutes(Backend backend) {
        this.backend = backend;
    }

    public static ParkingRoutes install(Backend backend) {
        ParkingRoutes p = new ParkingRoutes(backend);
        String share = "/client/common/share/";
        backend.route(share + "applet/getInParkPayment", p::inParkPayment);
        backend.route(share + "applet/getArrearsStatus", p::arrearsShare);
        backend.route("method:getArrearsStatus", p::arrearsSystem);
        backend.route("method:getParkOrderByCar", p::parkOrderByCar);
        backend.route("method:getMebRoadParkingOrder", p::parkOrderByCar);
        backend.route(share + "applet/openPayment", p::openPaymentShare);
        backend.route("method:openPayment", p::openPaymentSystem);
        backend.route("method:openPaymentForMonth", p::openPaymentSystem);
        backend.route(share + "applet/openPaymentForMonth", p::openPaymentShare);
        backend.route("method:searchOrderState", p::searchOrderState);
        backend.route("method:deleteOrderByOrderid", p::deleteOrder);
        backend.route(share + "applet/sendYiCheDoFreePackOut", p::freePackOut);
        backend.route(share + "applet/getSearchHistoryCarplate", p::searchHistory);
        backend.route(share + "applet/deleteSearchHistoryCarplate", p::deleteHistory);
        backend.route(share + "order/queryParkingOrder", r -> p.orderList(r, false));
        backend.route(share + "order/queryMonthCardOrder", r -> p.orderList(r, true));
        backend.route(share + "ticket/queryTicketTitle", p::ticketTitles);
        backend.route("/cloud-pay-trade/mchApp/queryByClientAndGoodsType", p::payTypes);
        backend.route("/cloud-pay-trade/payTradeCore/placeOrder", p::placeOrder);
        backend.route("/parkshare/shareActivityInfo/applyActivity", p::applyActivity);
        backend.route(share + "cashier", p::cashierPage);
        p.cards = MonthCardRoutes.install(backend, p);
        backend.accounts.debts.add(a -> p.owes(a.plates));
        return p;
    }

    // ------------------------------------------------------------------ test hooks

    public synchronized Record addParkingRecord(String plate, String parkName, long entryMillis) {
        Record r = new Record();
        r.id = "R" + (next++);
        r.orderCode = "OC" + r.id;
        r.plate = plate;
        r.parkName = parkName;
        r.entryMillis = entryMillis;
        records.add(r);
        return r;
    }

    public synchronized Arrear addArrears(String plate, String parkName, double amount, long inMillis, long outMillis) {
        Arrear a = new Arrear();
        a.id = "A" + (next++);
        a.orderCode = "OC" + a.id;
        a.plate = plate;
        a.parkName = parkName;
        a.amount = amount;
        a.inMillis = inMillis;
        a.outMillis = outMillis;
        arrears.add(a);
        return a;
    }

    public synchronized TicketTitle addTicketTitle(Accounts.Account account, String titleName, String buyerTaxNo, boolean isDefault) {
        TicketTitle t = new TicketTitle();
        t.id = "T" + (next++);
        t.titleName = titleName;
        t.buyerTaxNo = buyerTaxNo;
        t.isDefault = isDefault ? 1 : 0;
        titles.computeIfAbsent(account, k -> new ArrayList<>()).add(t);
        return t;
    }

    public void setTariff(int freeMinutes, double pricePerHour, double dailyCap) {
        this.freeMinutes = freeMinutes;
        this.pricePerHour = pricePerHour;
        this.dailyCap = dailyCap;
    }

    /** The payment provider's notice: the order is paid and what it paid for takes effect. */
    public synchronized boolean markPaid(String orderNo) {
        Order o = orders.get(orderNo);
        if (o == null || "1".equals(o.state)) return false;
        o.state = "1";
        o.paidAt = System.currentTimeMillis();
        if (o.record != null) o.record.paid += o.amount;
        if (o.arrear != null) o.arrear.paid = true;
        for (Consumer<Order> l : paidListeners) l.accept(o);
        return true;
    }

    /** The provider's notice for an order, arriving just after the app's next check of its state. */
    public synchronized void markPaidAfterNextCheck(String orderNo) {
        lateNotice = orderNo;
    }

    public synchronized Order lastOrder() {
        Order last = null;
        for (Order o : orders.values()) last = o;
        return last;
    }

    /** Fee of a stay from entry to the given time, by the tariff. */
    public double fee(long entryMillis, long until) {
        long minutes = (long) Math.ceil(Math.max(0, until - entryMillis) / 60000.0);
        if (minutes <= freeMinutes) return 0;
        long days = minutes / 1440;
        long rest = minutes % 1440;
        return round(days * dailyCap + Math.min(dailyCap, Math.ceil(rest / 60.0) * pricePerHour));
    }

    /** What a record still owes now. */
    public double due(Record r) {
        return round(Math.max(0, fee(r.entryMillis, r.left ? r.leftMillis : System.currentTimeMillis()) - r.paid));
    }

    /** Whether the plates have an unpaid arrear or a stay that still owes. */
    public synchronized boolean owes(List<String> plates) {
        for (Arrear a : arrears) if (!a.paid && plates.contains(a.plate)) return true;
        for (Record r : records) if (plates.contains(r.plate) && due(r) > 0) return true;
        return false;
    }

    // ------------------------------------------------------------------ parking fees

    private synchronized Object inParkPayment(Backend.Request req) {
        Accounts.Account acc = backend.accounts.from(req);
        String plate = req.get("carnum");
        List<String> plates = new ArrayList<>();
        if (plate != null && !plate.isEmpty()) {
            plates.add(plate);
            if (acc != null) {
                List<String> seen = history.computeIfAbsent(acc, k -> new ArrayList<>());
                seen.remove(plate);
                seen.add(0, plate);
            }
        } else if (acc != null) plates.addAll(acc.plates);
        else return share(401, "登录凭证已失效");
        List<Object> parkData = new ArrayList<>();
        List<Object> thirdFee = new ArrayList<>();
        for (Record r : records) {
            if (r.left || !plates.contains(r.plate)) continue;
            if ("thirdFeeData".equals(r.list)) thirdFee.add(thirdFee(r));
            else parkData.add(parkData(r));
        }
        List<Object> owed = new ArrayList<>();
        double total = 0;
        for (Arrear a : arrears) {
            if (!a.paid && plates.contains(a.plate)) {
                owed.add(arrearShare(a));
                total += a.amount;
            }
        }
        Map<String, Object> at = attributes();
        at.put("parkData", parkData);
        at.put("thirdFeeData", thirdFee);
        at.put("arrears", owed);
        at.put("escapeCount", owed.size());
        at.put("escapeCostNum", round(total));
        return dataList(at);
    }

    private Map<String, Object> parkData(Record r) {
        Map<String, Object> m = new LinkedHashMap<>();
        double due = due(r);
        m.put("berthCode", "");
        m.put("canFreePay", due == 0 ? 1 : 0);
        m.put("cantonId", r.cantonId);
        m.put("carNumber", r.plate);
        m.put("inTime", compact(r.entryMillis));
        m.put("isForward", 0);
        m.put("memo", tariffText());
        m.put("orderCode", r.orderCode);
        m.put("orderId", r.id);
        m.put("parkTime", String.valueOf(minutesSince(r.entryMillis)));
        m.put("parkTimeForWc", (int) minutesSince(r.entryMillis));
        m.put("payPrice", due);
        m.put("payWay", 0);
        m.put("secName", r.parkName);
        m.put("sectionName", r.parkName);
        m.put("showPrice", String.valueOf(due));
        m.put("strTel", r.strTel);
        m.put("useUnionPay", r.useUnionPay);
        m.put("vehicleType", 1);
        m.put("applyWay", 6);
        return m;
    }

    private Map<String, Object> thirdFee(Record r) {
        // The third-party fee object carries whole amounts (Integer fields), so the due is rounded up.
        int due = (int) Math.ceil(due(r));
        Map<String, Object> fee = new LinkedHashMap<>();
        fee.put("orderNo", r.orderCode);
        fee.put("dueAmount", due);
        fee.put("totalAmount", due);
        fee.put("couponAmt", 0);
        fee.put("couponCode", "");
        fee.put("parkTime", String.valueOf(minutesSince(r.entryMillis)));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("serialNo", r.id);
        m.put("carId", r.plate);
        m.put("carType", 1);
        m.put("parkCode", r.cantonId);
        m.put("thirdParkCode", r.cantonId);
        m.put("regionCode", r.cantonId);
        m.put("parkName", r.parkName);
        m.put("inTime", compact(r.entryMillis));
        m.put("parkTime", String.valueOf(minutesSince(r.entryMillis)));
        m.put("phone", r.strTel);
        m.put("feeDesc", tariffText());
        m.put("vehicleInfo", "0");
        m.put("thirdPartyCompanies", "");
        m.put("fee", fee);
        return m;
    }

    private String tariffText() {
        return freeMinutes + "分钟内免费，" + pricePerHour + "元/小时，每日最高" + dailyCap + "元";
    }

    /** Leaving: allowed only when nothing is owed (paid, or still free). */
    private synchronized Object freePackOut(Backend.Request req) {
        Record r = recordById(req.get("orderId"));
        Map<String, Object> at = attributes();
        if (r == null) {
            at.put("state", 0);
            at.put("message", "订单不存在");
        } else if (due(r) > 0) {
            at.put("state", 0);
            at.put("message", "请先缴纳停车费用");
        } else {
            if (!r.left) {
                r.left = true;
                r.leftMillis = System.currentTimeMillis();
            }
            at.put("finalTime", String.valueOf(leaveMinutes));
            at.put("message", "出场成功");
        }
        return dataList(at);
    }

    private synchronized Object searchHistory(Backend.Request req) {
        Accounts.Account acc = backend.accounts.from(req);
        if (acc == null) return share(401, "登录凭证已失效");
        Map<String, Object> at = attributes();
        at.put("data", new ArrayList<>(history.getOrDefault(acc, List.of())));
        return dataList(at);
    }

    private synchronized Object deleteHistory(Backend.Request req) {
        Accounts.Account acc = backend.accounts.from(req);
        if (acc == null) return share(401, "登录凭证已失效");
        history.getOrDefault(acc, new ArrayList<>()).remove(req.get("carnum"));
        return dataList(attributes());
    }

    // ------------------------------------------------------------------ arrears

    private Map<String, Object> arrearShare(Arrear a) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("arrearId", a.id);
        m.put("berthCode", "");
        m.put("cantonId", a.cantonId);
        m.put("carPlate", a.plate);
        m.put("carType", "1");
        m.put("inTime", compact(a.inMillis));
        m.put("outTime", compact(a.outMillis));
        m.put("duration", String.valueOf((a.outMillis - a.inMillis) / 60000));
        m.put("billDuration", String.valueOf((a.outMillis - a.inMillis) / 60000));
        m.put("orderCode", a.orderCode);
        m.put("orderId", a.id);
        m.put("secName", a.parkName);
        m.put("shouldPay", a.amount);
        m.put("payWay", 0);
        m.put("strTel", a.strTel);
        m.put("billStateDesc", a.paid ? "已缴费" : "欠费");
        return m;
    }

    private Map<String, Object> arrearSystem(Arrear a) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("arrearid", a.id);
        m.put("orderid", a.id);
        m.put("ordercode", a.orderCode);
        m.put("cantonid", a.cantonId);
        m.put("carplate", a.plate);
        m.put("carnumber", a.plate);
        m.put("carnum", a.plate);
        m.put("secname", a.parkName);
        m.put("intime", compact(a.inMillis));
        m.put("outtime", compact(a.outMillis));
        m.put("duration", durationText((a.outMillis - a.inMillis) / 60000));
        m.put("cartype", "1");
        m.put("memo", tariffText());
        m.put("strTel", a.strTel);
        m.put("shouldpay", a.amount);
        m.put("price", a.amount);
        m.put("payway", 0);
        m.put("useunionpay", 0);
        return m;
    }

    private List<Arrear> owedBy(Accounts.Account acc) {
        List<Arrear> list = new ArrayList<>();
        for (Arrear a : arrears) if (!a.paid && acc.plates.contains(a.plate)) list.add(a);
        return list;
    }

    private synchronized Object arrearsShare(Backend.Request req) {
        Accounts.Account acc = backend.accounts.from(req);
        if (acc == null) return share(401, "登录凭证已失效");
        List<Object> list = new ArrayList<>();
        Map<String, Map<String, Object>> perPlate = new LinkedHashMap<>();
        double total = 0;
        for (Arrear a : owedBy(acc)) {
            list.add(arrearShare(a));
            total += a.amount;
            Map<String, Object> t = perPlate.computeIfAbsent(a.plate, k -> new LinkedHashMap<>(Map.of("carplate", k, "totalcount", 0, "totalpay", 0.0)));
            t.put("totalcount", (Integer) t.get("totalcount") + 1);
            t.put("totalpay", round((Double) t.get("totalpay") + a.amount));
        }
        Map<String, Object> at = attributes();
        at.put("arrears", list);
        at.put("data", new ArrayList<>(perPlate.values()));
        at.put("escapeCount", list.size());
        at.put("escapeCostNum", round(total));
        return dataList(at);
    }

    private synchronized Object arrearsSystem(Backend.Request req) {
        Accounts.Account acc = backend.accounts.from(req);
        if (acc == null) return loggedOut();
        List<Object> list = new ArrayList<>();
        double total = 0;
        for (Arrear a : owedBy(acc)) {
            list.add(arrearSystem(a));
            total += a.amount;
        }
        Map<String, Object> m = system(1, "");
        m.put("arrears", list);
        m.put("data", list);
        m.put("totalcount", list.size());
        m.put("totalpay", round(total));
        return m;
    }

    /** Past stays of a plate (left cars), paged as the fee list asks. */
    private synchronized Object parkOrderByCar(Backend.Request req) {
        Accounts.Account acc = backend.accounts.from(req);
        if (acc == null) return loggedOut();
        String plate = req.get("carnum") != null ? req.get("carnum") : req.get("carnumber");
        List<Object> list = new ArrayList<>();
        for (Record r : records) {
            if (!r.left || (plate != null && !plate.equals(r.plate)) || (plate == null && !acc.plates.contains(r.plate))) continue;
            Map<String, Object> m = arrearSystem(new Arrear());
            m.put("orderid", r.id);
            m.put("ordercode", r.orderCode);
            m.put("carplate", r.plate);
            m.put("carnumber", r.plate);
            m.put("carnum", r.plate);
            m.put("secname", r.parkName);
            m.put("parkName", r.parkName);
            m.put("intime", compact(r.entryMillis));
            m.put("outtime", compact(r.leftMillis));
            m.put("duration", String.valueOf((r.leftMillis - r.entryMillis) / 60000));
            m.put("shouldpay", fee(r.entryMillis, r.leftMillis));
            m.put("price", r.paid);
            list.add(m);
        }
        Map<String, Object> m = system(1, "");
        m.put("data", page(list, req));
        m.put("totalcount", list.size());
        return m;
    }

    // ------------------------------------------------------------------ orders and payment

    public synchronized Order newOrder(String kind, Accounts.Account acc, String plate, double amount) {
        Order o = new Order();
        o.orderNo = "PO" + System.currentTimeMillis() + (next++);
        o.kind = kind;
        o.account = acc;
        o.plate = plate;
        o.amount = round(amount);
        orders.put(o.orderNo, o);
        return o;
    }

    /** The unpaid order an openPayment names, or a new one for the record or arrear it names at what it owes now; null when nothing is owed. */
    private Order orderFor(Accounts.Account acc, String id, String plate) {
        Order open = orders.get(id);
        if (open != null) return "0".equals(open.state) ? open : null;
        Record r = recordById(id);
        if (r != null) {
            double due = due(r);
            if (due <= 0) return null;
            for (Order open2 : orders.values()) {
                if (open2.record == r && "0".equals(open2.state) && open2.amount == due) return open2;
            }
            Order o = newOrder("PARKING", acc, r.plate, due);
            o.record = r;
            o.parkName = r.parkName;
            o.parkCode = r.cantonId;
            return o;
        }
        for (Arrear a : arrears) {
            if (a.id.equals(id) && !a.paid) {
                Order o = newOrder("ARREARS", acc, a.plate, a.amount);
                o.arrear = a;
                o.parkName = a.parkName;
                o.parkCode = a.cantonId;
                return o;
            }
        }
        return cards == null ? null : cards.orderFor(acc, id, plate);
    }

    /** The bank's pay page the app opens in CEBWebActivity. */
    String cashierUrl(Order o) {
        return "https://share.cityparking.example/client/common/share/cashier?orderNo=" + o.orderNo;
    }

    private synchronized Object cashierPage(Backend.Request req) {
        Order o = orders.get(req.get("orderNo"));
        if (o == null) return "<html><body><p>订单不存在</p></body></html>";
        return "<html><body><h3>收银台</h3><p>订单号 " + o.orderNo + "</p><p>车牌 " + o.plate + "</p><p>金额 ￥"
                + o.amount + "</p><p>" + ("1".equals(o.state) ? "已支付" : "待支付") + "</p></body></html>";
    }

    private synchronized Object openPaymentSystem(Backend.Request req) {
        Accounts.Account acc = backend.accounts.from(req);
        if (acc == null) return loggedOut();
        String method = req.get("method");
        String id = req.get("orderid");
        Order o = "openPaymentForMonth".equals(method) ? cards.orderFor(acc, id, req.get("carnumber")) : orderFor(acc, id, req.get("carnumber"));
        if (o == null) return system(0, "该订单无需缴费");
        // The invoice title chosen in the pay flow goes with the order.
        if (req.get("titleInfo") != null) o.biz.put("titleInfo", req.get("titleInfo"));
        Map<String, Object> m = system(1, "成功");
        m.put("pjhm", o.orderNo);
        m.put("orderid", o.orderNo);
        m.put("url", cashierUrl(o));
        m.put("appid", "gh_cashier");
        m.put("canal", "APP");
        m.put("canalType", "1");
        m.put("ItemCode", o.kind);
        m.put("userNo", o.orderNo);
        m.put("envVersion", "release");
        return m;
    }

    /** openPayment and openPaymentForMonth on the share host: the same order, in the data/attributes envelope. */
    private synchronized Object openPaymentShare(Backend.Request req) {
        Accounts.Account acc = backend.accounts.from(req);
        if (acc == null) return share(401, "登录凭证已失效");
        boolean month = "openPaymentForMonth".equals(req.get("method"));
        Order o = month ? cards.orderFor(acc, req.get("orderId"), req.get("carnum")) : orderFor(acc, req.get("orderId"), req.get("carnum"));
        Map<String, Object> at = attributes();
        if (o == null) {
            at.put("state", 0);
            at.put("message", "该订单无需缴费");
            return dataList(at);
        }
        if (req.get("titleInfo") != null) o.biz.put("titleInfo", req.get("titleInfo"));
        at.put("appId", "gh_cashier");
        at.put("canal", "APP");
        at.put("canalType", "1");
        at.put("itemCode", o.kind);
        at.put("userNo", o.orderNo);
        at.put("envVersion", "release");
        at.put("url", cashierUrl(o));
        at.put("totalAmount", (int) Math.round(o.amount * 100));
        Map<String, Object> pay = new LinkedHashMap<>();
        pay.put("appid", "wx_app");
        pay.put("partnerid", "mch");
        pay.put("prepayid", o.orderNo);
        pay.put("packagePrepay", "Sign=WXPay");
        pay.put("noncestr", Long.toHexString(o.created));
        // The sign is only the hex hash code of the order number, unlike a wallet provider's
        // app-pay parameters, whose sign is computed over the other fields with the merchant's
        // key.
        pay.put("sign", Integer.toHexString(o.orderNo.hashCode()));
        pay.put("timestamp", String.valueOf(o.created / 1000));
        pay.put("msgType", "trade.precreate");
        pay.put("appScheme", "cityparking");
        pay.put("minipath", "/pages/pay/index?orderNo=" + o.orderNo);
        pay.put("miniuser", "gh_cashier");
        pay.put("tn", o.orderNo);
        at.put("appPayRequest", List.of(pay));
        return dataList(at);
    }

    private synchronized Object searchOrderState(Backend.Request req) {
        Accounts.Account acc = backend.accounts.from(req);
        if (acc == null) return loggedOut();
        Order o = orders.get(req.get("pjhm"));
        if (o == null) return system(0, "订单不存在");
        if (!"1".equals(o.state)) {
            if (o.orderNo.equals(lateNotice)) markPaid(o.orderNo);
            return system(0, "订单未支付");
        }
        Map<String, Object> m = system(1, "支付成功");
        m.put("orderid", o.orderNo);
        return m;
    }

    private synchronized Object deleteOrder(Backend.Request req) {
        Accounts.Account acc = backend.accounts.from(req);
        if (acc == null) return loggedOut();
        Order o = orders.get(req.get("orderid"));
        if (o == null || o.account != acc) return system(0, "订单不存在");
        o.deleted = true;
        return system(1, "删除成功");
    }

    private Object payTypes(Backend.Request req) {
        List<Object> expands = new ArrayList<>();
        int id = 1;
        for (String client : payClients) {
            Map<String, Object> e = new LinkedHashMap<>();
            e.put("id", id);
            e.put("mchAppId", 1);
            e.put("payWay", client.startsWith("WX") ? "WX_APP" : client.startsWith("ALI") ? "ALI_APP" : "YSF_APP");
            e.put("channelType", client.startsWith("YSF") ? "UNION" : "UNIFY");
            e.put("payClient", client);
            expands.add(e);
            id++;
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("goodsType", req.get("goodsType"));
        result.put("clientType", req.get("clientType"));
        result.put("parkCode", req.get("parkCode"));
        result.put("expands", expands);
        Map<String, Object> m = share(200, "SUCCESS");
        m.put("result", result);
        return m;
    }

    /** cloud-pay-trade: an order at the server's own price for what bizContent names, unpaid until the notice. */
    @SuppressWarnings("unchecked")
    private synchronized Object placeOrder(Backend.Request req) {
        Map<String, Object> body = new Gson().fromJson(req.body, Map.class);
        Map<String, Object> biz = body.get("bizContent") instanceof Map ? (Map<String, Object>) body.get("bizContent") : new LinkedHashMap<>();
        String commodity = String.valueOf(body.get("commodityType"));
        // The order's ids (custId, telNo) travel inside bizContent.
        biz.forEach((k, v) -> req.params.putIfAbsent(k, String.valueOf(v)));
        Accounts.Account acc = backend.accounts.from(req);
        if (acc == null) return share(401, "登录凭证已失效");
        Order o;
        if ("PARKING".equals(commodity)) {
            Record r = recordById(String.valueOf(biz.get("serialNo")));
            if (r == null) return share(500, "停车记录不存在");
            double due = "thirdFeeData".equals(r.list) ? Math.ceil(due(r)) : due(r);
            if (due <= 0) return share(500, "该订单无需缴费");
            o = newOrder("PARKING", acc, r.plate, due);
            o.record = r;
            o.parkName = r.parkName;
            o.parkCode = r.cantonId;
        } else {
            o = cards.placeOrder(acc, commodity, biz);
            if (o == null) return share(500, cards.lastRefusal);
        }
        biz.forEach(o.biz::putIfAbsent);
        Map<String, Object> m = share(200, "SUCCESS");
        m.put("result", Map.of("payOrderCreateResModel", orderCreated(o, body.get("payWay"))));
        return m;
    }

    /** A shared space's activity applied for: an order at the amount its page names, unpaid until the notice. */
    @SuppressWarnings("unchecked")
    private synchronized Object applyActivity(Backend.Request req) {
        Accounts.Account acc = backend.accounts.from(req);
        if (acc == null) return share(401, "登录凭证已失效");
        Map<String, Object> body = new Gson().fromJson(req.body, Map.class);
        Map<String, Object> pay = body.get("payParam") instanceof Map ? (Map<String, Object>) body.get("payParam") : new LinkedHashMap<>();
        double amount = pay.get("amount") == null ? 0 : Double.parseDouble(String.valueOf(pay.get("amount")));
        if (body.get("activityId") == null || amount <= 0) return share(500, "活动信息不完整");
        Order o = newOrder("SHARE_ACTIVITY", acc, String.valueOf(body.get("carId")), amount);
        o.parkCode = String.valueOf(body.get("parkCode"));
        body.forEach(o.biz::put);
        Map<String, Object> m = share(200, "SUCCESS");
        m.put("result", Map.of("payData", Map.of("payOrderCreateResModel", orderCreated(o, pay.get("payWay")))));
        return m;
    }

    /** The pay provider's order for the app: its number, and the pay data that a wallet reads. */
    Map<String, Object> orderCreated(Order o, Object payWay) {
        Map<String, Object> res = new LinkedHashMap<>();
        res.put("mchOrderNo", o.orderNo);
        res.put("payOrderId", o.orderNo);
        res.put("orderState", 0);
        Map<String, Object> payData = new LinkedHashMap<>();
        payData.put("orderNo", o.orderNo);
        payData.put("amount", o.amount);
        payData.put("tn", o.orderNo);
        res.put("payData", new Gson().toJson(payData));
        res.put("payDataType", "payData");
        res.put("wayCode", payWay);
        return res;
    }

    // ------------------------------------------------------------------ my orders, invoice titles

    private synchronized Object orderList(Backend.Request req, boolean monthCards) {
        Accounts.Account acc = backend.accounts.from(req);
        if (acc == null) return share(401, "登录凭证已失效");
        List<Object> list = new ArrayList<>();
        for (Order o : orders.values()) {
            if (o.account != acc || o.deleted || monthCards == ("PARKING".equals(o.kind) || "ARREARS".equals(o.kind))) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("carId", o.plate);
            m.put("parkName", o.parkName);
            m.put("parkCode", o.parkCode);
            m.put("orderId", o.orderNo);
            m.put("orderTime", standard(o.created));
            m.put("state", o.state);
            m.put("parkType", "ARREARS".equals(o.kind) ? 1 : 2);
            m.put("parkAmt", String.valueOf(o.amount));
            m.put("shouldPay", String.valueOf(o.amount));
            m.put("actualPay", "1".equals(o.state) ? String.valueOf(o.amount) : "0");
            m.put("phone", acc.phone);
            m.put("sourceType", "APP");
            // The name the screens put before "订单", as My orders' two lists are titled.
            m.put("orderTypeName", monthCards ? "月卡" : "停车");
            if (o.record != null) {
                m.put("intime", standard(o.record.entryMillis));
                m.put("outtime", o.record.left ? standard(o.record.leftMillis) : "");
                m.put("parkTime", (o.record.left ? (o.record.leftMillis - o.record.entryMillis) / 60000 : minutesSince(o.record.entryMillis)) + "分钟");
            } else if (o.arrear != null) {
                m.put("intime", standard(o.arrear.inMillis));
                m.put("outtime", standard(o.arrear.outMillis));
                m.put("parkTime", (o.arrear.outMillis - o.arrear.inMillis) / 60000 + "分钟");
            }
            if (monthCards && cards != null) m.put("termofvalidity", cards.termOf(o));
            list.add(m);
        }
        Map<String, Object> m = share(200, "SUCCESS");
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("attributes", list);
        m.put("data", List.of(d));
        return m;
    }

    private synchronized Object ticketTitles(Backend.Request req) {
        Accounts.Account acc = backend.accounts.from(req);
        if (acc == null) return share(401, "登录凭证已失效");
        List<Object> list = new ArrayList<>();
        for (TicketTitle t : titles.getOrDefault(acc, List.of())) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", t.id);
            m.put("titleName", t.titleName);
            m.put("isDefault", t.isDefault);
            m.put("createTime", standard(t.created));
            m.put("custId", acc.custId);
            m.put("delflag", 1);
            m.put("invoiceType", "1");
            m.put("thirdCustId", acc.mebId);
            m.put("buyerTaxNo", t.buyerTaxNo);
            list.add(m);
        }
        Map<String, Object> m = share(200, "SUCCESS");
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("attributes", list);
        m.put("data", List.of(d));
        return m;
    }

    // ------------------------------------------------------------------ helpers shared with MonthCardRoutes

    Record recordById(String id) {
        for (Record r : records) if (r.id.equals(id)) return r;
        return null;
    }

    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static long minutesSince(long millis) {
        return Math.max(0, (System.currentTimeMillis() - millis) / 60000);
    }

    /** A stay's length as the arrears list reads it, e.g. "1天2小时5分钟". */
    static String durationText(long minutes) {
        return (minutes >= 1440 ? minutes / 1440 + "天" : "") + (minutes >= 60 ? minutes % 1440 / 60 + "小时" : "") + minutes % 60 + "分钟";
    }

    static String compact(long millis) {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(millis));
    }

    static String standard(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    static String day(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(millis));
    }

    /** Share API answer: code 200/401/500 and, for 500, the message in result. */
    static Map<String, Object> share(int code, String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("message", message);
        if (code != 200) m.put("result", message);
        return m;
    }

    /** system/data answer: state and message. */
    static Map<String, Object> system(int state, String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("state", state);
        m.put("message", message);
        m.put("ts", System.currentTimeMillis());
        return m;
    }

    static Map<String, Object> loggedOut() {
        return system(0, "非法访问:令牌v信息错误");
    }

    static Map<String, Object> attributes() {
        Map<String, Object> at = new LinkedHashMap<>();
        at.put("state", 1);
        at.put("message", "");
        at.put("time", standard(System.currentTimeMillis()));
        return at;
    }

    /** The share applet envelope: {code, data: [{attributes}]}. */
    static Map<String, Object> dataList(Map<String, Object> attributes) {
        Map<String, Object> m = share(200, "SUCCESS");
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("attributes", attributes);
        m.put("data", List.of(d));
        return m;
    }

    static List<Object> page(List<Object> list, Backend.Request req) {
        int index = parse(req.get("pageIndex"), 1);
        int size = parse(req.get("pageSize"), list.size());
        int from = Math.min(list.size(), Math.max(0, (index - 1) * size));
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + Math.max(size, 0))));
    }

    static int parse(String s, int otherwise) {
        try {
            return Integer.parseInt(s);
        } catch (RuntimeException e) {
            return otherwise;
        }
    }
}
