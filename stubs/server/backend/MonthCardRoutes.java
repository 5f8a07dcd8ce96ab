/*
 * Part of the backend stand-in (see Backend.java): monthly cards and reservations. It serves the
 * share API's getParkMonthCardList (parking-lot cards), getRenewAndActiveRecordList and renewConfirm
 * (road cards), queryBuyedShareMonthCard and queryAlreadyBuyMonthCard (shared-parking cards),
 * queryShareApplyResult (whether the account's shared-parking application was approved), activityBuy (the
 * page pays a shared-parking card application, or a month more of a shared card within its renewal days),
 * memberGroupDate and queryMemberSeat, parkVisitHistory/queryParkVisitHistoryList (reservations), and
 * the system/data methods getParkMonthCardDetail and getParkMonthCardDiscount. Card products have a
 * price per month; cards bought belong to an account and a plate with start and end dates. A card
 * order is paid only by ParkingRoutes.markPaid, which extends (or opens) the card by the months bought.
 */
package backend;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

public class MonthCardRoutes {

    /** A card on sale: kind "park" (parking lot), "road" (street) or "share" (shared parking). */
    public static class CardProduct {
        public String id;
        public String kind;
        public String parkCode;
        public String parkName;
        public String typeId = "1";
        public String typeName = "月卡";
        public double unitPrice;
        /** Multiplier the app shows as a discount; 0 means none. */
        public double discount;
    }

    /** A card an account bought for a plate, valid from start to end (inclusive days). */
    public static class Card {
        public String id;
        public CardProduct product;
        public Accounts.Account account;
        public String plate;
        public long start;
        public long end;
        public int seatNo;
        /** The unpaid renewal order renewConfirm opened, if any. */
        public String renewalOrderNo;
    }

    /** A reservation; state "0" booked, "1" entered, "2" cancelled. */
    public static class Reservation {
        public Accounts.Account account;
        public String parkName;
        public String address;
        public String plate;
        public long visitStart;
        public long visitEnd;
        public long entered;
        public long cancelled;
        public String state = "0";
    }

    private final Backend backend;
    private final ParkingRoutes parking;
    public final List<CardProduct> products = new ArrayList<>();
    public final List<Card> cards = new ArrayList<>();
    public final List<Reservation> reservations = new ArrayList<>();
    /** Accounts whose shared-parking application the operator approved. */
    public final List<Accounts.Account> approvedShareApplications = new ArrayList<>();
    /** Shared-parking card applications made on the page, by applyLogId: account, card product, plate. */
    public final Map<String, Object[]> shareApplications = new LinkedHashMap<>();
    /** Why the last card order was refused. */
    public String lastRefusal = "";
    private int next = 1;

    private MonthCardRoutes(Backend backend, ParkingRoutes parking) {
        this.backend = backend;
        this.parking = parking;
    }

    public static MonthCardRoutes install(Backend backend, ParkingRoutes parking) {
        MonthCardRoutes m = new MonthCardRoutes(backend, parking);
        String share = "/client/common/share/";
        m.route(share + "applet/getParkMonthCardList", r -> m.cardList(r, "park"));
        m.route(share + "applet/getRenewAndActiveRecordList", r -> m.cardList(r, "road"));
        m.route(share + "applet/renewConfirm", m::renewConfirm);
        m.route(share + "apply/queryBuyedShareMonthCard", r -> m.shareCards(r, true));
        m.route(share + "apply/queryAlreadyBuyMonthCard", r -> m.shareCards(r, false));
        m.route(share + "apply/queryShareApplyResult", m::shareApplyResult);
        m.route("/parkshare/shareActivityInfo/activityBuy", m::activityBuy);
        m.route("/park/service/memberGroup/memberGroupDate", m::memberGroupDate);
        m.route("/park/service/groupMemberinfo/queryMemberSeat", m::memberSeat);
        m.route("method:getParkMonthCardDetail", m::cardDetail);
        m.route("method:getParkMonthCardDiscount", m::discount);
        m.route("/parkshare/parkVisitHistory/queryParkVisitHistoryList", m::reservations);
        parking.paidListeners.add(m::paid);
        return m;
    }

    /** Card state changes together with the orders, so every route holds the parking routes' lock. */
    private void route(String key, Function<Backend.Request, Object> handler) {
        backend.route(key, r -> {
            synchronized (parking) {
                return handler.apply(r);
            }
        });
    }

    // ------------------------------------------------------------------ test hooks (call them while the app is idle)

    public CardProduct addCardProduct(String kind, String parkCode, String parkName, double unitPrice) {
        CardProduct p = new CardProduct();
        p.id = "G" + (next++);
        p.kind = kind;
        p.parkCode = parkCode;
        p.parkName = parkName;
        p.unitPrice = unitPrice;
        products.add(p);
        return p;
    }

    /** A card already bought (e.g. one that expires soon, to renew). */
    public Card addCard(Accounts.Account account, CardProduct product, String plate, long start, long end) {
        Card c = new Card();
        c.id = "M" + (next++);
        c.product = product;
        c.account = account;
        c.plate = plate;
        c.start = start;
        c.end = end;
        c.seatNo = next;
        cards.add(c);
        return c;
    }

    public Reservation addReservation(Accounts.Account account, String parkName, String address, String plate, long visitStart, long visitEnd) {
        Reservation r = new Reservation();
        r.account = account;
        r.parkName = parkName;
        r.address = address;
        r.plate = plate;
        r.visitStart = visitStart;
        r.visitEnd = visitEnd;
        reservations.add(r);
        return r;
    }

    public void enter(Reservation r) {
        r.state = "1";
        r.entered = System.currentTimeMillis();
    }

    public void cancel(Reservation r) {
        r.state = "2";
        r.cancelled = System.currentTimeMillis();
    }

    /** The operator approves the account's shared-parking application. */
    public void approveShareApplication(Accounts.Account account) {
        approvedShareApplications.add(account);
    }

    /** The page's application for a shared-parking card for a plate; the page pays it by its applyLogId. */
    public int applyShareCard(Accounts.Account account, CardProduct product, String plate) {
        int id = next++;
        shareApplications.put(String.valueOf(id), new Object[]{account, product, plate});
        return id;
    }

    public List<Card> cardsOf(Accounts.Account account) {
        List<Card> list = new ArrayList<>();
        for (Card c : cards) if (c.account == account) list.add(c);
        return list;
    }

    // ------------------------------------------------------------------ orders (through ParkingRoutes)

    /** cloud-pay-trade placeOrder for a card: price per month times the months, never for fewer than one month. */
    ParkingRoutes.Order placeOrder(Accounts.Account acc, String commodity, Map<String, Object> biz) {
        Object renewal = biz.get("renewalParam");
        Card card = renewal instanceof Map ? cardById(String.valueOf(((Map<?, ?>) renewal).get("memberInfoId"))) : null;
        CardProduct product = card != null ? card.product : productById(String.valueOf(biz.get("monthCardId")));
        if (product == null) {
            lastRefusal = "月卡不存在";
            return null;
        }
        int months = ParkingRoutes.parse(number(biz.get("num")), 0);
        String plate = biz.get("carPlate") == null ? (card == null ? null : card.plate) : String.valueOf(biz.get("carPlate"));
        return order(acc, commodity, product, card, plate, months);
    }

    private ParkingRoutes.Order order(Accounts.Account acc, String kind, CardProduct product, Card card, String plate, int months) {
        if (months < 1) {
            lastRefusal = "购买数量不能小于1份";
            return null;
        }
        double amount = product.unitPrice * months * (product.discount > 0 ? product.discount : 1);
        ParkingRoutes.Order o = parking.newOrder(kind, acc, plate, amount);
        o.parkName = product.parkName;
        o.parkCode = product.parkCode;
        o.biz.put("productId", product.id);
        o.biz.put("months", months);
        if (card != null) o.biz.put("cardId", card.id);
        return o;
    }

    /** The unpaid card order openPaymentForMonth names. */
    ParkingRoutes.Order orderFor(Accounts.Account acc, String orderNo, String plate) {
        ParkingRoutes.Order o = parking.orders.get(orderNo);
        return o != null && "0".equals(o.state) && o.biz.containsKey("productId") ? o : null;
    }

    /** The notice paid a card order: the card runs on for the months bought (a new card when none). */
    private void paid(ParkingRoutes.Order o) {
        if (!o.biz.containsKey("productId")) return;
        CardProduct product = productById(String.valueOf(o.biz.get("productId")));
        int months = (Integer) o.biz.get("months");
        Card card = o.biz.containsKey("cardId") ? cardById(String.valueOf(o.biz.get("cardId"))) : null;
        if (card == null) {
            for (Card c : cards) if (c.account == o.account && c.product == product && c.plate.equals(o.plate)) card = c;
        }
        long today = startOfDay(System.currentTimeMillis());
        if (card == null) {
            card = addCard(o.account, product, o.plate, today, today);
            card.end = addMonths(today, months) - 86400000L;
        } else if (card.end < today) {
            card.start = today;
            card.end = addMonths(today, months) - 86400000L;
        } else {
            card.end = addMonths(card.end + 86400000L, months) - 86400000L;
        }
        if (o.orderNo.equals(card.renewalOrderNo)) card.renewalOrderNo = null;
        o.biz.put("cardId", card.id);
    }

    String termOf(ParkingRoutes.Order o) {
        Card c = o.biz.containsKey("cardId") ? cardById(String.valueOf(o.biz.get("cardId"))) : null;
        return c == null ? "" : ParkingRoutes.day(c.start) + "至" + ParkingRoutes.day(c.end);
    }

    // ------------------------------------------------------------------ routes

    private Object cardList(Backend.Request req, String kind) {
        Accounts.Account acc = backend.accounts.from(req);
        if (acc == null) return ParkingRoutes.share(401, "登录凭证已失效");
        List<Object> list = new ArrayList<>();
        long today = startOfDay(System.currentTimeMillis());
        for (Card c : cards) {
            if (c.account != acc || !kind.equals(c.product.kind)) continue;
            boolean valid = c.end >= today;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", "park".equals(kind) ? c.product.id : c.id);
            m.put("monthCarId", c.id);
            m.put("monthCardId", c.id);
            m.put("carPlate", c.plate);
            m.put("carNumber", c.plate);
            m.put("parkComid", c.product.parkCode);
            m.put("ploName", c.product.parkName);
            m.put("groupName", c.product.parkName);
            m.put("typeId", c.product.typeId);
            m.put("typeName", c.product.typeName);
            m.put("unitPrice", String.valueOf(c.product.unitPrice));
            m.put("totalPrice", String.valueOf(c.product.unitPrice));
            m.put("shouldPay", c.product.unitPrice);
            m.put("cardbegIntime", ParkingRoutes.day(c.start));
            m.put("cardEndtime", ParkingRoutes.day(c.end));
            m.put("terMofValidity", ParkingRoutes.day(c.start) + "至" + ParkingRoutes.day(c.end));
            m.put("isUsed", valid ? "1" : "0");
            m.put("cardStatus", valid ? "2" : "3");
            // "3": in use and ending this month with the next month not yet confirmed (renewConfirm).
            m.put("monthStatus", !valid ? "0" : c.end < addMonths(firstOfMonth(today), 1) && c.renewalOrderNo == null ? "3" : "1");
            m.put("isReFee", c.renewalOrderNo == null ? "0" : "1");
            m.put("orderId", c.renewalOrderNo == null ? "" : c.renewalOrderNo);
            m.put("batchNo", "B" + c.id);
            m.put("cardType", "1");
            m.put("parkType", "park".equals(kind) ? "2" : "1");
            m.put("payway", "1");
            list.add(m);
        }
        Map<String, Object> at = ParkingRoutes.attributes();
        at.put("data", list);
        return ParkingRoutes.dataList(at);
    }

    /** "Continue monthly": a one-month renewal order for a road card, bought from the road card list. */
    private Object renewConfirm(Backend.Request req) {
        Accounts.Account acc = backend.accounts.from(req);
        if (acc == null) return ParkingRoutes.share(401, "登录凭证已失效");
        Card c = cardById(req.get("monthCardId"));
        Map<String, Object> at = ParkingRoutes.attributes();
        if (c == null || c.account != acc) {
            at.put("state", 0);
            at.put("message", "");
            return ParkingRoutes.dataList(at);
        }
        if (c.renewalOrderNo == null) c.renewalOrderNo = order(acc, "MONTH_CARD", c.product, c, c.plate, 1).orderNo;
        at.put("message", "续费确认成功");
        at.put("data", List.of(c.renewalOrderNo));
        return ParkingRoutes.dataList(at);
    }

    private Object shareCards(Backend.Request req, boolean bought) {
        Accounts.Account acc = backend.accounts.from(req);
        if (acc == null) return ParkingRoutes.share(401, "登录凭证已失效");
        boolean wantValid = !"2".equals(req.get("expireType"));
        long today = startOfDay(System.currentTimeMillis());
        List<Object> list = new ArrayList<>();
        for (Card c : cards) {
            if (c.account != acc || !"share".equals(c.product.kind) || (c.end >= today) != wantValid) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("parkCode", c.product.parkCode);
            m.put("parkName", c.product.parkName);
            m.put("carId", c.plate);
            m.put("startDate", ParkingRoutes.day(c.start).replace("-", ""));
            m.put("endDate", ParkingRoutes.day(c.end).replace("-", ""));
            m.put("memberId", c.seatNo);
            if (bought) {
                m.put("regionCode", c.product.parkCode);
                m.put("monthNum", monthsBetween(c.start, c.end));
                m.put("price", c.product.unitPrice);
                m.put("logId", c.seatNo);
                m.put("leftMonthNum", Math.max(0, monthsBetween(today, c.end)));
                m.put("monthPayWay", 2);
                m.put("rebuyDayLimit", RENEWAL_DAYS);
                m.put("rebuyCycleLimit", RENEWAL_DAYS);
                m.put("mobile", acc.phone);
            } else {
                m.put("cardstatus", wantValid ? "1" : "2");
                m.put("monthNum", monthsBetween(c.start, c.end));
                m.put("monthValue", c.product.unitPrice);
                m.put("startTime", ParkingRoutes.day(c.start));
                m.put("endTime", ParkingRoutes.day(c.end));
            }
            list.add(m);
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put(bought ? "shareMonthCardDtos" : "shareAvaliableMonthCardDtos", list);
        result.put("shareAvaliableMonthCardYiCheDtos", new ArrayList<>());
        Map<String, Object> m = ParkingRoutes.share(200, "SUCCESS");
        m.put("result", result);
        return m;
    }

    /** A shared card is renewed in the days before it ends. */
    static final int RENEWAL_DAYS = 15;

    /**
     * activityBuy: an order for one month of the shared card that the log id names, unpaid until the notice:
     * an application made on the page, or a card bought before (its logId in the card list) within its
     * renewal days.
     */
    private Object activityBuy(Backend.Request req) {
        Accounts.Account acc = backend.accounts.from(req);
        if (acc == null) return ParkingRoutes.share(401, "登录凭证已失效");
        ParkingRoutes.Order o;
        Object[] applied = shareApplications.get(req.get("applyLogId"));
        if (applied != null) {
            if (applied[0] != acc) return ParkingRoutes.share(500, "申请记录不存在");
            o = order(acc, "SHARE_MONTH_CARD", (CardProduct) applied[1], null, (String) applied[2], 1);
        } else {
            Card card = null;
            for (Card c : cards) {
                if (c.account == acc && "share".equals(c.product.kind) && String.valueOf(c.seatNo).equals(req.get("applyLogId"))) card = c;
            }
            if (card == null) return ParkingRoutes.share(500, "未查询到共享月卡");
            long today = startOfDay(System.currentTimeMillis());
            if (card.end < today || card.end - today > RENEWAL_DAYS * 86400000L) return ParkingRoutes.share(500, "不在续费期内");
            o = order(acc, String.valueOf(req.get("commodityType")), card.product, card, card.plate, 1);
        }
        Map<String, Object> m = ParkingRoutes.share(200, "SUCCESS");
        m.put("result", Map.of("payOrderCreateResModel", parking.orderCreated(o, req.get("payWay"))));
        return m;
    }

    /** result: true once the account's shared-parking application is approved. */
    private Object shareApplyResult(Backend.Request req) {
        Accounts.Account acc = backend.accounts.from(req);
        if (acc == null) return ParkingRoutes.share(401, "登录凭证已失效");
        Map<String, Object> m = ParkingRoutes.share(200, "SUCCESS");
        m.put("result", approvedShareApplications.contains(acc));
        return m;
    }

    /** The next term of a card: from the day after it ends (or today, once expired) for one month. */
    private Object memberGroupDate(Backend.Request req) {
        Card c = null;
        for (Card x : cards) if (x.product.id.equals(req.get("group_id")) && x.plate.equals(req.get("car_number"))) c = x;
        if (c == null) return ParkingRoutes.share(500, "未查询到月卡");
        long today = startOfDay(System.currentTimeMillis());
        long from = c.end >= today ? c.end + 86400000L : today;
        long to = addMonths(from, 1) - 86400000L;
        Map<String, Object> seat = seat(c);
        seat.put("startDate", Integer.parseInt(ParkingRoutes.day(c.start).replace("-", "")));
        seat.put("endDate", Integer.parseInt(ParkingRoutes.day(c.end).replace("-", "")));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("startDate", ParkingRoutes.day(from));
        data.put("endDate", ParkingRoutes.day(to));
        data.put("existCardResponse", seat);
        Map<String, Object> m = ParkingRoutes.share(200, "SUCCESS");
        m.put("data", data);
        return m;
    }

    private Object memberSeat(Backend.Request req) {
        Card c = cardById(req.get("group_id"));
        Map<String, Object> m = ParkingRoutes.share(200, "SUCCESS");
        m.put("msg", c == null ? "未查询到车位" : "SUCCESS");
        m.put("data", c == null ? List.of() : List.of(seat(c)));
        return m;
    }

    private Map<String, Object> seat(Card c) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("seat_id", c.seatNo);
        m.put("seat_no", c.seatNo);
        m.put("seatNo", String.valueOf(c.seatNo));
        m.put("buy_num", monthsBetween(c.start, c.end));
        m.put("month_value", c.product.unitPrice);
        m.put("fee_amount", c.product.unitPrice);
        m.put("fees_roleid", 1);
        m.put("feeRoleId", 1);
        m.put("role_name", c.product.typeName);
        m.put("roleName", c.product.typeName);
        m.put("park_code", c.product.parkCode);
        m.put("parkCode", c.product.parkCode);
        m.put("park_name", c.product.parkName);
        m.put("region_code", c.product.parkCode);
        m.put("regionCode", c.product.parkCode);
        m.put("start_date", ParkingRoutes.day(c.start));
        m.put("end_date", ParkingRoutes.day(c.end));
        m.put("carId", c.plate);
        m.put("batchNo", "B" + c.id);
        m.put("memberInfoId", ParkingRoutes.parse(c.id.substring(1), 0));
        m.put("car_type", 1);
        m.put("card_type", 1);
        return m;
    }

    /** system/data: a renewal order for a parking-lot card, cardnum months. */
    private Object cardDetail(Backend.Request req) {
        Accounts.Account acc = backend.accounts.from(req);
        if (acc == null) return ParkingRoutes.loggedOut();
        CardProduct p = productById(req.get("cardId"));
        if (p == null) return ParkingRoutes.system(0, "月卡不存在");
        Card card = null;
        for (Card c : cards) if (c.account == acc && c.product == p && c.plate.equals(req.get("carplate"))) card = c;
        ParkingRoutes.Order o = order(acc, "GROUP_MONTH_CARD", p, card, req.get("carplate"), ParkingRoutes.parse(req.get("cardnum"), 0));
        if (o == null) return ParkingRoutes.system(0, lastRefusal);
        Map<String, Object> m = ParkingRoutes.system(1, "成功");
        m.put("orderid", o.orderNo);
        m.put("allPrice", o.amount);
        m.put("cardnum", o.biz.get("months"));
        m.put("carplate", o.plate);
        m.put("ploname", p.parkName);
        m.put("monCardAmount", (int) Math.round(p.unitPrice));
        return m;
    }

    private Object discount(Backend.Request req) {
        for (CardProduct p : products) {
            if (p.parkCode.equals(req.get("parkComid"))) {
                Map<String, Object> m = ParkingRoutes.system(1, "");
                m.put("discount", p.discount);
                return m;
            }
        }
        return ParkingRoutes.system(0, "无折扣信息");
    }

    private Object reservations(Backend.Request req) {
        Accounts.Account acc = backend.accounts.from(req);
        if (acc == null) return ParkingRoutes.share(401, "登录凭证已失效");
        List<Object> list = new ArrayList<>();
        for (Reservation r : reservations) {
            if (r.account != acc || !r.state.equals(req.get("visitState"))) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("name", r.parkName);
            m.put("address", r.address);
            m.put("carId", r.plate);
            m.put("carType", "1");
            m.put("visitTimeStart", ParkingRoutes.standard(r.visitStart));
            m.put("visitTimeEnd", ParkingRoutes.standard(r.visitEnd));
            m.put("entranceTime", r.entered == 0 ? "" : ParkingRoutes.standard(r.entered));
            m.put("cancelTime", r.cancelled == 0 ? "" : ParkingRoutes.standard(r.cancelled));
            list.add(m);
        }
        Map<String, Object> m = ParkingRoutes.share(200, "SUCCESS");
        m.put("result", list);
        return m;
    }

    // ------------------------------------------------------------------ helpers

    private CardProduct productById(String id) {
        for (CardProduct p : products) if (p.id.equals(id)) return p;
        return null;
    }

    private Card cardById(String id) {
        for (Card c : cards) if (c.id.equals(id)) return c;
        return null;
    }

    private static String number(Object v) {
        return v instanceof Double ? String.valueOf(((Double) v).intValue()) : String.valueOf(v);
    }

    static long startOfDay(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    static long firstOfMonth(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        c.set(Calendar.DAY_OF_MONTH, 1);
        return c.getTimeInMillis();
    }

    static long addMonths(long millis, int months) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        c.add(Calendar.MONTH, months);
        return c.getTimeInMillis();
    }

    static int monthsBetween(long from, long to) {
        int months = 0;
        while (addMonths(from, months + 1) - 86400000L <= to) months++;
        return months;
    }
}
