package com.lanlatro.epark.pub.nanjing;

import static com.lanlatro.epark.pub.nanjing.StartTest.toast;
import static com.lanlatro.epark.pub.nanjing.StartTest.click;
import static com.lanlatro.epark.pub.nanjing.StartTest.find;
import static com.lanlatro.epark.pub.nanjing.StartTest.fragment;
import static com.lanlatro.epark.pub.nanjing.StartTest.settle;
import static com.lanlatro.epark.pub.nanjing.StartTest.start;
import static com.lanlatro.epark.pub.nanjing.StartTest.tab;
import static com.lanlatro.epark.pub.nanjing.StartTest.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;
import com.lanlatro.epark.pub.nanjing.activity.AboutActivity;
import com.lanlatro.epark.pub.nanjing.activity.CEBWebActivity;
import com.lanlatro.epark.pub.nanjing.activity.MyMonthCardActivity;
import com.lanlatro.epark.pub.nanjing.activity.DevelopActivity;
import com.lanlatro.epark.pub.nanjing.activity.FeedbackActivity;
import com.lanlatro.epark.pub.nanjing.activity.FeedbackHistoryActivity;
import com.lanlatro.epark.pub.nanjing.activity.FeedbackOtherActivity;
import com.lanlatro.epark.pub.nanjing.activity.HtmlTagActivity;
import com.lanlatro.epark.pub.nanjing.activity.LoginActivity;
import com.lanlatro.epark.pub.nanjing.activity.MainActivity;
import com.lanlatro.epark.pub.nanjing.activity.MyCarListActivity;
import com.lanlatro.epark.pub.nanjing.activity.MyPointActivity;
import com.lanlatro.epark.pub.nanjing.activity.NewsActivity;
import com.lanlatro.epark.pub.nanjing.activity.UserAuthActivity;
import com.lanlatro.epark.pub.nanjing.common.AppContext;
import com.lanlatro.epark.pub.nanjing.fragment.FeedbackFragment;
import com.lanlatro.epark.pub.nanjing.fragment.HomeFragment;
import com.lanlatro.epark.pub.nanjing.fragment.MineFragment;
import com.lanlatro.epark.pub.nanjing.mywheelview.MyWheelView;
import com.stx.xhb.xbanner.XBanner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import app.http.response.ApiUrls;

import app.event.EventCenter;
import app.galdelio.map.LocationManager;
import app.util.BaseClickHandler;
import backend.AccountRoutes;
import backend.Accounts;
import backend.Backend;
import backend.ContentRoutes;
import backend.ParkingRoutes;
import backend.ServiceRoutes;
import backend.StartRoutes;

/** Feedback, points, the Mine pages, news and banners, the in-app pages' bridge, invoices, about. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class ContentTest {

    static final String PHONE = "13912345678", PASSWORD = "park2024";
    static final String H5 = "https://share.cityparking.example/apph5/index.html#/pages/";

    Backend backend;
    AccountRoutes accounts;
    ContentRoutes content;
    ParkingRoutes parking;
    Accounts.Account account;
    Application app;
    MainActivity main;
    MineFragment mine;

    @Before
    public void setUp() throws Exception {
        backend = new StartRoutes().on(new Backend());
        accounts = AccountRoutes.install(backend);
        parking = ParkingRoutes.install(backend);
        ServiceRoutes services = ServiceRoutes.install(backend);
        StartTest.cityParks(services);
        content = services.content;
        backend.start();
        account = accounts.addAccount(PHONE, PASSWORD);
        app = RuntimeEnvironment.getApplication();
        // Screens of earlier tests are never destroyed: drop their event listeners.
        EventCenter.INSTANCE.listeners.clear();
        AMapLocationClient.setFix(32.041544, 118.784089, "南京市");
        AppContext.getInstance().setAcceptProtocol(false);
        AppContext.getInstance().getPrefs().saveVersionCode();
    }

    @After
    public void tearDown() {
        backend.stop();
        AMapLocationClient.clearFix();
    }

    /** Starts the main screen on the Mine tab. */
    void openMine() throws Exception {
        main = (MainActivity) start(new Intent(app, MainActivity.class));
        tab(main, "我的");
        settle(300);
        mine = (MineFragment) fragment(main, MineFragment.class);
    }

    /** Opens Mine and logs in through the login screen a Mine item opens while logged out. */
    void loginFromMine() throws Exception {
        openMine();
        Activity login = open(mine.rlYjfk);
        assertTrue(login instanceof LoginActivity);
        ((EditText) login.findViewById(R.id.et_phone)).setText(PHONE);
        ((EditText) login.findViewById(R.id.et_password)).setText(PASSWORD);
        login.findViewById(R.id.btnLogin).performClick();
        settle(1500);
        assertTrue(AppContext.getInstance().isLoggedIn());
        assertTrue(login.isFinishing());
        mine.onResume();
        settle(500);
    }

    /** Taps a view and starts the screen it opens. */
    Activity open(View view) throws Exception {
        view.performClick();
        return start(shadowOf(main).getNextStartedActivity());
    }

    /** Picks UnionPay in the page's pay dialog and pays: the wallet gets the order the server placed, of this amount. */
    double paidByUnionPay(HtmlTagActivity page) throws Exception {
        ListView ways = page.payDialog.findViewById(R.id.listView);
        ways.performItemClick(ways.getChildAt(2), 2, 2);
        page.payButton.performClick();
        settle(1500);
        assertEquals(parking.lastOrder().orderNo, shadowOf(page).getNextStartedActivityForResult().intent.getStringExtra("paydata"));
        return parking.lastOrder().amount;
    }

    static String loaded(Activity page) {
        return shadowOf(((HtmlTagActivity) page).webView).getLastLoadedUrl();
    }

    /** The feedback screen's "意见反馈" tab with a type picked from the type dialog (its first type). */
    FeedbackFragment feedbackForm(boolean pickType) throws Exception {
        Activity screen = open(mine.rlYjfk);
        assertTrue(screen instanceof FeedbackActivity);
        screen.findViewById(R.id.ivFeedBackMsg).performClick();
        settle(300);
        FeedbackFragment form = (FeedbackFragment) ((FragmentActivity) screen).getSupportFragmentManager().getFragments().get(0);
        if (pickType) {
            form.typeText.performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.tvOK).performClick();
        }
        return form;
    }

    @Test
    public void feedbackWithTypeTextAndPhotoShowsInTheHistoryWithTheReply() throws Exception {
        loginFromMine();
        FeedbackFragment form = feedbackForm(true);
        // The tabs say what they open; the 意见反馈 form asks for no park and ends with its submit button.
        Activity screen = form.getActivity();
        View tabs = screen.getWindow().getDecorView();
        assertEquals(screen.findViewById(R.id.ivFeedBackMsg).getParent(), find(tabs, "意见反馈").getParent());
        assertEquals(screen.findViewById(R.id.ivFeedBackSharePark).getParent(), find(tabs, "共享停车").getParent());
        assertFalse(form.parkText.isShown());
        assertTrue(form.btnSubmit.getTop() > form.etPhone.getBottom());
        assertEquals("收费金额不准确", form.typeText.getText().toString());
        // The photo: the add cell asks for the album, the user picks a picture there.
        RecyclerView photos = form.recyclerView;
        photos.getChildAt(photos.getChildCount() - 1).findViewById(R.id.ll_imageview2).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.take_photo_album).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File picture = new File(app.getCacheDir(), "gate.jpg");
        Files.write(picture.toPath(), new byte[]{(byte) 0xff, (byte) 0xd8, 7, 7, 7, (byte) 0xff, (byte) 0xd9});
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        settle(1000);
        assertEquals(1, form.imagePaths.size());
        form.etContent.setText("出口道闸识别太慢");
        form.etName.setText("王先生");
        assertEquals(PHONE, form.etPhone.getText().toString());
        form.btnSubmit.performClick();
        settle(1000);

        assertEquals("提交成功，感谢您的反馈", toast());
        assertTrue(screen.isFinishing());
        ContentRoutes.Complaint sent = content.complaints().get(0);
        assertEquals(account, sent.account);
        assertEquals(11, sent.fields.get("type"));
        assertEquals(form.imagePaths.get(0), sent.fields.get("photo"));
        assertEquals(7, accounts.image(form.imagePaths.get(0)).length);

        content.replyComplaint(sent.id, "已安排维修");
        Activity history = open(mine.rlLsfkjl);
        assertTrue(history instanceof FeedbackHistoryActivity);
        View list = history.getWindow().getDecorView();
        waitForText(list, "出口道闸识别太慢");
        assertNotNull(find(list, "出口道闸识别太慢"));
        assertNotNull(find(list, "收费金额不正确"));
        assertNotNull(find(list, "客服回复：已安排维修"));
    }

    @Test
    public void shareParkSearchWithoutMatchEmptiesThePickerList() throws Exception {
        loginFromMine();
        Activity screen = open(mine.rlYjfk);
        screen.findViewById(R.id.ivFeedBackSharePark).performClick();
        settle(300);
        FeedbackFragment form = (FeedbackFragment) ((FragmentActivity) screen).getSupportFragmentManager().getFragments().get(0);
        form.parkText.performClick();
        settle(500);
        View sheet = form.parkDialog.getContentView();
        EditText search = sheet.findViewById(R.id.etSearchPark);
        ListView parks = sheet.findViewById(R.id.lvPark);
        search.setText("夫子庙");
        sheet.findViewById(R.id.ivSearchPark).performClick();
        settle(500);
        assertEquals(1, parks.getAdapter().getCount());
        // No park has this name: the list empties, leaving no row of the last search to pick.
        search.setText("火星");
        sheet.findViewById(R.id.ivSearchPark).performClick();
        settle(500);
        assertEquals(0, parks.getAdapter().getCount());
        search.setText("鼓楼");
        sheet.findViewById(R.id.ivSearchPark).performClick();
        settle(500);
        parks.performItemClick(null, 0, 0);
        assertEquals("鼓楼广场停车场", form.parkText.getText().toString());
    }

    @Test
    public void feedbackIsRefusedWithoutTypeOrText() throws Exception {
        loginFromMine();
        FeedbackFragment form = feedbackForm(false);
        form.etContent.setText("出口道闸识别太慢");
        form.etName.setText("王先生");
        form.btnSubmit.performClick();
        settle(100);
        assertEquals("请选择反馈类型", toast());

        // The user picks the third type, opens the picker again and confirms the type it shows.
        form.typeText.performClick();
        MyWheelView wheel = ShadowDialog.getLatestDialog().findViewById(R.id.wheelview);
        wheel.scrollOffset = 2 * wheel.itemHeight();
        wheel.settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvOK).performClick();
        form.typeText.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvOK).performClick();
        assertEquals("道闸不抬杆", form.typeText.getText().toString());
        form.etContent.setText("   ");
        form.btnSubmit.performClick();
        settle(500);
        assertEquals("反馈内容为空", toast());
        assertTrue(content.complaints().isEmpty());
    }

    @Test
    public void pointsShowTheBalanceAndRecordsAndSignInOnceADay() throws Exception {
        content.addPoints(account, 20, "停车缴费");
        loginFromMine();
        assertEquals("20", mine.tvJf.getText().toString());
        MyPointActivity points = (MyPointActivity) open(mine.rlJifen);
        settle(500);
        View screen = points.getWindow().getDecorView();
        assertEquals("20", points.pointView.getText().toString());
        assertNotNull(find(screen, "停车缴费"));

        points.signInButton.performClick();
        settle(1000);
        assertEquals("签到成功", toast());
        assertEquals(25, content.points(account));
        waitForText(points.getWindow().getDecorView(), "签到");
        assertEquals("25", points.pointView.getText().toString());
        assertEquals("今日已签到", points.signInButton.getText().toString());
        points.signInButton.performClick();
        settle(300);
        assertEquals("今日已签到,明日再来哦", toast());
        settle(500);
        assertEquals(25, content.points(account));

        // The points exchange is still in development.
        assertTrue(open(mine.lldhjl) instanceof DevelopActivity);
    }

    @Test
    public void mineItemsOpenTheirPagesForTheUser() throws Exception {
        loginFromMine();
        String user = "&custId=" + account.custId;
        Activity coupons = open(mine.rlYhq);
        assertEquals("优惠券", ((HtmlTagActivity) coupons).title);
        assertTrue(loaded(coupons).startsWith(H5 + "componentThree/myCoupon/myCoupon?phone="));
        assertTrue(loaded(coupons).endsWith("&mebId=" + account.mebId + user));
        // The secure page takes in no plain-http script, which would get the page's pay and logout bridge.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, ((HtmlTagActivity) coupons).webView.getSettings().getMixedContentMode());
        Activity sharing = open(mine.rlCwgx);
        assertTrue(loaded(sharing).startsWith(H5 + "componentThree/shareAuthApply/shareAuthApply?phone="));
        assertTrue(loaded(sharing).endsWith(user));
        Activity applications = open(mine.llsqjl);
        assertTrue(loaded(applications).startsWith(H5 + "componentThree/shareUserApplyRecords/shareUserApplyRecords?phone="));
        Activity invoice = open(mine.rlDzfp);
        assertEquals(H5 + "invoice/invoice?phone=" + AppContext.getInstance().getPrefs().getUserId()
                + "&mebId=" + account.mebId + user, loaded(invoice));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void homeBannersAndNewsShowAndMoreListsThemAndAnArticleOpens() throws Exception {
        ContentRoutes.Article banner = content.addBanner("月卡办理", "线上办理停车月卡。");
        ContentRoutes.Article older = content.addNews("停车场新增充电车位", "全市公共停车场新增充电车位二百个。");
        for (int i = 1; i <= 3; i++) content.addNews("停车资讯" + i, "第" + i + "条资讯。");
        main = (MainActivity) start(new Intent(app, MainActivity.class));
        View screen = main.getWindow().getDecorView();
        waitForText(screen, "新街口地下停车场");
        // The middle carousel shows the banner; tapping it opens its page.
        View slide = ((ViewPager) ((XBanner) screen.findViewById(R.id.xbanner)).getChildAt(0)).getChildAt(0);
        assertTrue(slide instanceof ImageView);
        HtmlTagActivity bannerPage = (HtmlTagActivity) open(slide);
        assertEquals(banner.url(), loaded(bannerPage));
        // The user scrolls down to the news card: it shows the three newest articles.
        HomeFragment home = (HomeFragment) fragment(main, HomeFragment.class);
        home.recyclerView.scrollToPosition(home.adapter.getItemCount() - 1);
        waitForText(screen, "停车资讯3");
        assertNotNull(find(screen, "停车资讯1"));
        assertEquals(null, find(screen, older.title));

        Activity news = open(screen.findViewById(R.id.btMoreNews));
        assertTrue(news instanceof NewsActivity);
        waitForText(news.getWindow().getDecorView(), older.title);
        // The row's thumbnail shows the article's picture from the file host (Glide keeps it in RGB_565: 5, 6, 5 bits).
        ImageView thumb = ((View) find(news.getWindow().getDecorView(), older.title).getParent()).findViewById(R.id.consu_img);
        byte[] picture = ContentRoutes.picture(older);
        int colour = BitmapFactory.decodeByteArray(picture, 0, picture.length).getPixel(0, 0) & 0xf8fcf8;
        Bitmap shown = Bitmap.createBitmap(thumb.getWidth(), thumb.getHeight(), Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 30 && (shown.getPixel(thumb.getWidth() / 2, thumb.getHeight() / 2) & 0xf8fcf8) != colour; i++) {
            settle(100);
            thumb.draw(new Canvas(shown));
        }
        assertEquals(colour, shown.getPixel(thumb.getWidth() / 2, thumb.getHeight() / 2) & 0xf8fcf8);
        // The user taps the article's row.
        ((View) find(news.getWindow().getDecorView(), older.title).getParent()).performClick();
        Intent article = shadowOf(news).getNextStartedActivity();
        HtmlTagActivity page = (HtmlTagActivity) start(article);
        assertEquals(older.title, page.title);
        assertEquals(older.url(), loaded(page));
    }

    @Test
    public void invoiceTitlesAreAddedOnTheInvoicePageAndChosenWhenPaying() throws Exception {
        account.plates.add("苏A12345");
        long now = System.currentTimeMillis();
        parking.addArrears("苏A12345", "中山路路段", 12.5, now - 30 * 3600000L, now - 27 * 3600000L);
        loginFromMine();
        String user = PHONE + "&mebId=" + account.mebId;
        // The home tile opens the invoice page.
        assertEquals(ApiUrls.invoicePagePath + user + "&token=" + account.token + "&custId=" + account.custId,
                loaded(ArrearsTest.tile(main, 6)));

        // No title yet: paying offers to open e-invoices, which opens the same page.
        Activity arrears = ArrearsTest.tile(main, 1);
        waitForText(arrears.getWindow().getDecorView(), "中山路路段");
        arrears.findViewById(R.id.btCarPay).performClick();
        settle(1000);
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_ok).performClick();
        assertEquals(ApiUrls.invoicePagePath + AppContext.getInstance().getPrefs().getUserId() + "&mebId=" + account.mebId
                + "&custId=" + account.custId, shadowOf(arrears).getNextStartedActivity().getStringExtra("detailurl"));

        // The page added two titles; the default one is offered first, the user picks the second.
        parking.addTicketTitle(account, "南京宁停科技有限公司", "91320100MA1X", true);
        parking.addTicketTitle(account, "王先生", "", false);
        arrears.findViewById(R.id.btCarPay).performClick();
        settle(1000);
        Dialog titles = ShadowDialog.getLatestDialog();
        TextView offered = titles.findViewById(R.id.tvContent);
        assertTrue(offered.getText().toString().contains("以南京宁停科技有限公司为发票抬头"));
        titles.findViewById(R.id.txt_cancle).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        MyWheelView wheel = picker.findViewById(R.id.wheelview);
        assertEquals(List.of("南京宁停科技有限公司", "王先生", "苏A12345"), wheel.items);
        wheel.scrollOffset = wheel.itemHeight();
        wheel.settle();
        picker.findViewById(R.id.tvOK).performClick();
        assertTrue(offered.getText().toString().contains("以王先生为发票抬头"));
        titles.findViewById(R.id.txt_ok).performClick();
        settle(300);
        ShadowDialog.getLatestDialog().findViewById(R.id.btPay).performClick();
        settle(1500);
        assertEquals("王先生", parking.lastOrder().biz.get("titleInfo"));
    }

    @Test
    public void complaintFromAnOrderCarriesTheOrderAndNeedsAName() throws Exception {
        ParkingRoutes.Order order = parking.newOrder("PARKING", account, "苏A12345", 8.0);
        order.parkName = "新街口地下停车场";
        parking.markPaid(order.orderNo);
        loginFromMine();
        Activity orders = open(mine.llwddd);
        waitForText(orders.getWindow().getDecorView(), "新街口地下停车场");
        shadowOf(orders).clearNextStartedActivities();
        ArrearsTest.row(orders.getWindow().getDecorView(), "新街口地下停车场").findViewById(R.id.ivFeedBack).performClick();
        FeedbackOtherActivity form = (FeedbackOtherActivity) start(shadowOf(orders).getNextStartedActivity());
        // The second type; the picker opened again shows it and keeps it.
        form.findViewById(R.id.tvFeedBackType).performClick();
        MyWheelView wheel = ShadowDialog.getLatestDialog().findViewById(R.id.wheelview);
        wheel.scrollOffset = wheel.itemHeight();
        wheel.settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvOK).performClick();
        form.findViewById(R.id.tvFeedBackType).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvOK).performClick();
        ((EditText) form.findViewById(R.id.etFeedBackContent)).setText("多收了停车费");
        assertEquals(PHONE, ((EditText) form.findViewById(R.id.etFeedBackPhone)).getText().toString());
        form.findViewById(R.id.btFeedBack).performClick();
        settle(300);
        assertEquals("用户名为空", toast());
        assertTrue(content.complaints().isEmpty());

        // Two photos from the album; the user deletes the second: only the first stays and is sent.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File[] pictures = {new File(app.getCacheDir(), "a.jpg"), new File(app.getCacheDir(), "b.jpg")};
        for (File picture : pictures) {
            Files.write(picture.toPath(), new byte[]{(byte) 0xff, (byte) 0xd8, 7, (byte) 0xff, (byte) 0xd9});
            BaseClickHandler.lastClickTime = 0;
            form.photoRecycler.getChildAt(form.photoRecycler.getChildCount() - 1).findViewById(R.id.ll_imageview2).performClick();
            form.photoDialog.getContentView().findViewById(R.id.take_photo_album).performClick();
            Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
            shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
            settle(1000);
        }
        BaseClickHandler.lastClickTime = 0;
        form.photoRecycler.getChildAt(1).findViewById(R.id.imgdel).performClick();
        assertEquals(List.of(pictures[0]), form.adapter.images);
        ((EditText) form.findViewById(R.id.etFeedBackName)).setText("王先生");
        form.findViewById(R.id.btFeedBack).performClick();
        settle(1000);
        ContentRoutes.Complaint sent = content.complaints().get(0);
        assertEquals(form.imagePaths.get(0), sent.fields.get("photo"));
        assertEquals(order.orderNo, sent.fields.get("serialNo"));
        assertEquals(2, sent.fields.get("ptype"));
        assertEquals(18, sent.fields.get("type"));
        assertTrue(String.valueOf(sent.fields.get("expandParam")).contains("\"orderMoney\":\"8.0\""));
    }

    /** The in-app page's JS bridge, called as the page calls it. */
    @Test
    public void inAppPageBridgeMethodsDoTheirJobs() throws Exception {
        loginFromMine();
        HtmlTagActivity page = (HtmlTagActivity) open(mine.rlCwgx);
        HtmlTagActivity.JsBridge android = (HtmlTagActivity.JsBridge) shadowOf(page.webView).getJavascriptInterface("android");

        android.linkCarList();
        assertEquals(MyCarListActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        android.linkAuth();
        assertEquals(UserAuthActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        // A page paying for its shared month card application by UnionPay: the wallet gets the order
        // the server placed for the card applied for.
        StartTest.unionPayWallet(page);
        int applyLogId = parking.cards.applyShareCard(account, parking.cards.addCardProduct("share", "S001", "夫子庙共享车位", 150), "苏A12345");
        // The user backs out of another application's pay dialog first.
        int otherLogId = parking.cards.applyShareCard(account, parking.cards.addCardProduct("share", "S002", "中华门共享车位", 120), "苏A12345");
        String application = "{\"goodsType\":\"3\",\"parkCode\":\"%s\",\"applyLogId\":%d,"
                + "\"commodityType\":\"SHARE_MONTH_CARD\",\"title\":\"\",\"custInfoId\":1}";
        android.shareMonthCardPay(String.format(application, "S002", otherLogId));
        settle(1000);
        page.payDialog.onBackPressed();
        android.shareMonthCardPay(String.format(application, "S001", applyLogId));
        settle(1000);
        assertEquals(150.0, paidByUnionPay(page), 0.001);

        // A page paying for a shared space's activity by UnionPay (after backing out of a cheaper one's):
        // the wallet gets the order the server placed.
        String activity = "{\"goodsType\":\"3\",\"parkCode\":\"S001\",\"activityId\":\"%s\",\"activityModel\":\"1\","
                + "\"carId\":\"苏A12345\",\"name\":\"王明\",\"carType\":\"1\",\"mobile\":\"" + PHONE + "\","
                + "\"bizContext\":{\"amount\":\"%s\",\"commodityType\":\"SHARE_ACTIVITY\"}}";
        android.shareAddPay(String.format(activity, "A0", "30"));
        settle(1000);
        page.payDialog.onBackPressed();
        android.shareAddPay(String.format(activity, "A1", "50"));
        settle(1000);
        assertEquals(50.0, paidByUnionPay(page), 0.001);

        // A road month card's payment, after backing out of a month card's pay dialog: the pay dialog
        // offers the three pay ways; the user backs out of one order's, pays the month card on the page
        // (its own order), and paying the next road order asks for that order with its invoice title.
        String month = "{\"goodsType\":\"3\",\"parkCode\":\"S003\",\"commodityType\":\"SHARE_MONTH_CARD\",\"bizContent\":"
                + "{\"monthCardId\":\"" + parking.cards.addCardProduct("share", "S003", "瞻园路共享车位", 100).id
                + "\",\"num\":%d,\"carPlate\":\"苏A12345\"}}";
        android.payData(String.format(month, 1));
        settle(1000);
        page.payDialog.onBackPressed();
        android.ycylMonthPayData("{\"carnum\":\"苏A12345\",\"orderId\":\"Y1\",\"titleInfo\":\"\"}");
        assertTrue(page.payDialog.findViewById(R.id.unionPayCcontainer).isShown());
        page.payDialog.onBackPressed();
        android.payData(String.format(month, 2));
        settle(1000);
        assertEquals(200.0, paidByUnionPay(page), 0.001);
        ParkingRoutes.Order rent = parking.newOrder("MONTH_CARD", account, "苏A12345", 300);
        rent.biz.put("productId", parking.cards.addCardProduct("road", "R001", "中山路", 300).id);
        android.ycylMonthPayData("{\"carnum\":\"苏A12345\",\"orderId\":\"" + rent.orderNo + "\",\"titleInfo\":\"南京某某公司\"}");
        page.payButton.performClick();
        settle(1000);
        assertEquals("南京某某公司", rent.biz.get("titleInfo"));

        // The page finds the login gone: the user is logged out and sent to log in.
        android.tokenOff();
        assertFalse(AppContext.getInstance().isLoggedIn());
        assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertTrue(page.isFinishing());
    }

    /** The page's own pay steps: webBack opens the bank's page and the paid order is found on return; files for upload. */
    @Test
    public void pagePaymentIsCheckedOnReturnAndThePageGetsThePickedFile() throws Exception {
        loginFromMine();
        HtmlTagActivity page = (HtmlTagActivity) open(mine.rlCwgx);
        HtmlTagActivity.JsBridge android = (HtmlTagActivity.JsBridge) shadowOf(page.webView).getJavascriptInterface("android");
        ParkingRoutes.Order order = parking.newOrder("MONTH_CARD", account, "苏A12345", 300);
        String cashier = "https://share.cityparking.example/client/common/share/cashier?orderNo=" + order.orderNo;

        // The mini program needs WeChat.
        android.goTapDataFn("{\"userNo\":\"" + order.orderNo + "\",\"itemCode\":\"MONTH_CARD\"}");
        assertEquals("您还没有安装微信，请先安装微信客户端", toast());
        // webBack: the user backs out of another order's pay dialog first; then the pay dialog's
        // default way opens this order's bank page.
        ParkingRoutes.Order other = parking.newOrder("MONTH_CARD", account, "苏A12345", 200);
        android.webBack("{\"userNo\":\"" + other.orderNo + "\",\"url\":\"" + cashier.replace(order.orderNo, other.orderNo) + "\",\"envVersion\":\"release\"}");
        page.payDialog.onBackPressed();
        android.webBack("{\"userNo\":\"" + order.orderNo + "\",\"url\":\"" + cashier + "\",\"envVersion\":\"release\"}");
        assertTrue(page.payDialog.isShowing());
        shadowOf(page).clearNextStartedActivities();
        page.payButton.performClick();
        Intent bank = shadowOf(page).getNextStartedActivity();
        assertEquals(CEBWebActivity.class.getName(), bank.getComponent().getClassName());
        assertEquals(cashier, bank.getStringExtra("url"));
        // Back on the page before the bank's notice, which comes just after the first check: the second
        // check finds the order paid and the user's month cards open.
        parking.markPaidAfterNextCheck(order.orderNo);
        page.onResume();
        settle(1000);
        assertEquals("支付成功", toast());
        assertEquals(MyMonthCardActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        // The page's file field: the photo dialog, the album, the picked file handed to the page.
        Uri[][] given = new Uri[1][];
        shadowOf(page.webView).getWebChromeClient().onShowFileChooser(page.webView, uris -> given[0] = uris, null);
        page.photoDialog.getContentView().findViewById(R.id.take_photo_album).performClick();
        Intent pick = shadowOf(page).getNextStartedActivityForResult().intent;
        Uri picture = Uri.parse("content://media/external/images/1");
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
        assertEquals(picture, given[0][0]);
        // Or a photo taken now: the camera writes it where the app's file provider shares it with the page.
        shadowOf(page.webView).getWebChromeClient().onShowFileChooser(page.webView, uris -> given[0] = uris, null);
        page.photoDialog.getContentView().findViewById(R.id.take_photo).performClick();
        Intent camera = shadowOf(page).getNextStartedActivityForResult().intent;
        Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals(app.getPackageName() + ".fileprovider", photo.getAuthority());
        shadowOf(page).receiveResult(camera, Activity.RESULT_OK, null);
        assertEquals(photo, given[0][0]);
        // Some camera apps answer with an intent that carries no picture: the photo taken is handed to the page all the same.
        shadowOf(page.webView).getWebChromeClient().onShowFileChooser(page.webView, uris -> given[0] = uris, null);
        page.photoDialog.getContentView().findViewById(R.id.take_photo).performClick();
        camera = shadowOf(page).getNextStartedActivityForResult().intent;
        shadowOf(page).receiveResult(camera, Activity.RESULT_OK, new Intent());
        assertEquals(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT), given[0][0]);
    }

    @Test
    public void backingOutOfThePagePhotoDialogAnswersThePageWithNoFile() throws Exception {
        loginFromMine();
        HtmlTagActivity page = (HtmlTagActivity) open(mine.rlCwgx);
        // The page's file field opens the photo dialog; the user backs out of it, and the page hears no file was picked.
        boolean[] answered = new boolean[1];
        shadowOf(page.webView).getWebChromeClient().onShowFileChooser(page.webView, uris -> answered[0] = uris == null, null);
        page.photoDialog.dialog.onBackPressed();
        settle(100);
        assertTrue(answered[0]);
    }

    @Test
    public void pageNavigationToAPlaceWithoutCoordinatesOrBeforeAnyFixKeepsThePage() throws Exception {
        loginFromMine();
        HtmlTagActivity page = (HtmlTagActivity) open(mine.rlCwgx);
        HtmlTagActivity.JsBridge android = (HtmlTagActivity.JsBridge) shadowOf(page.webView).getJavascriptInterface("android");
        assertNotNull(LocationManager.getInstance().getLastLocation());
        // The page asks for a route to a place it has no coordinates for, then to a place before the app has any fix.
        android.navTapData("{\"lat\":\"\",\"lng\":\"\"}");
        LocationManager.getInstance().lastLocation = null;
        android.navTapData("{\"lat\":\"32.0420\",\"lng\":\"118.7843\"}");
        assertFalse(page.isFinishing());
    }

    @Test
    public void mineItemsAskToLogInFirstExceptAbout() throws Exception {
        openMine();
        for (View item : new View[]{mine.rlYhq, mine.rlJifen, mine.rlDzfp, mine.rlLsfkjl, mine.llsqjl}) {
            assertTrue(open(item) instanceof LoginActivity);
        }
        AboutActivity about = (AboutActivity) open(mine.rlGywm);
        assertEquals("宁停车 V" + app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName,
                about.versionText.getText().toString());
    }
}
