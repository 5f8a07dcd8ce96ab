/*
 * Part of the backend stand-in (see Backend.java): the account jobs. It serves logging in (system/data
 * appLogin, then the share API's getCustId), registering with an SMS code (getSecurityCode, compareCode,
 * checkPhoneNum, registerMeb), the forgotten and changed password (forgetPwd, resetPwd), the nickname
 * (modifyNickName), account cancellation (unLoginUserInfo), the agreement addresses
 * (getAgreementAddressByType) and their pages, the plates of an account (getBindedCarnumList, bindCarnum,
 * unBindCarnum), the owner's and the vehicle's authentication (getAuthCheck, authCheck, vehicleIdentify,
 * queryVehicleAuditInfo) and image uploads (upLoadImgForApp, upLoadCarLife), kept and served back.
 *
 * Passwords: the app sends the MD5 of the password when logging in or registering, and SM2 ciphertexts
 * (to public keys in the code) when changing or resetting it. The tree holds no private key, so the
 * stand-in cannot read a new password: it checks what the ciphertext shows (a point of the SM2 curve,
 * the digest, the plaintext length against the old password's length when known), drops the old
 * password, and a test names the new one with confirmPassword, checked against that length.
 */
package backend;

import org.bouncycastle.math.ec.ECCurve;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;

public class AccountRoutes {

    static final String SHARE = "/client/common/share/";
    static final String LOGGED_OUT = "非法访问:令牌v信息错误";
    static final int PLATE_LIMIT = 5;
    static final long CODE_VALIDITY_MS = 10 * 60 * 1000L;

    /** An SMS code issued to a phone for one business type (1 register, 3 forgotten password). */
    static class SmsCode {
        final String id, code, type;
        final long issued = System.currentTimeMillis();

        SmsCode(String id, String code, String type) {
            this.id = id;
            this.code = code;
            this.type = type;
        }
    }

    /** A bound plate, in the fields the car list reads (CarModel), with its authentication record. */
    public static class Car {
        public String id, carnumber, cardColor, carnumtype, bindtime;
        /** 0 not authenticated, 1 under review, 2 passed, 3 refused. */
        public int isverifyflag;
        transient Map<String, Object> audit;
    }

    /** What the account routes keep per account beside Accounts.Account. */
    static class Profile {
        final List<Car> cars = new ArrayList<>();
        /** The password's length where the stand-in knows it, -1 otherwise. */
        int passwordLength = -1;
        String realName, certNo;
        byte[] avatar;
    }

    final Backend backend;
    final Map<Accounts.Account, Profile> profiles = new LinkedHashMap<>();
    final Map<String, SmsCode> codes = new LinkedHashMap<>();
    /** Phone + business type whose SMS code passed compareCode and was not used yet. */
    final Set<String> verified = new HashSet<>();
    final Map<String, byte[]> images = new LinkedHashMap<>();
    final Random random = new Random();
    int nextCode, nextCar;

    AccountRoutes(Backend backend) {
        this.backend = backend;
    }

    public static AccountRoutes install(Backend backend) {
        AccountRoutes routes = new AccountRoutes(backend);
        routes.register();
        return routes;
    }

    // ============================ test hooks ============================

    /** An account made outside the app (e.g. registered earlier); its password is known in plain. */
    public synchronized Accounts.Account addAccount(String phone, String password) {
        Accounts.Account account = create(phone, md5(password));
        profile(account).passwordLength = password.length();
        return account;
    }

    /** The SMS code last sent to a phone, as the user reads it on the phone. */
    public synchronized String lastSmsCode(String phone) {
        String last = null;
        for (Map.Entry<String, SmsCode> e : codes.entrySet()) {
            if (e.getKey().startsWith(phone + "/")) last = e.getValue().code;
        }
        return last;
    }

    /**
     * The decryption of a changed or reset password, which needs the private key the tree lacks: the
     * test names the password it typed; it must have the length the ciphertext carried. False when no
     * change is pending or the length differs.
     */
    public synchronized boolean confirmPassword(String phone, String password) {
        Accounts.Account account = backend.accounts.byPhone(phone);
        if (account == null || account.password != null || profile(account).passwordLength != password.length()) {
            return false;
        }
        account.password = md5(password);
        return true;
    }

    /** The reviewer's decision on a vehicle authentication under review. */
    public synchronized boolean reviewVehicle(String plate, boolean pass) {
        for (Profile p : profiles.values()) {
            for (Car car : p.cars) {
                if (car.carnumber.equals(plate) && car.isverifyflag == 1) {
                    car.isverifyflag = pass ? 2 : 3;
                    return true;
                }
            }
        }
        return false;
    }

    /** The cars bound to an account, in binding order. */
    public synchronized List<Car> cars(String phone) {
        Accounts.Account account = backend.accounts.byPhone(phone);
        return account == null ? List.of() : new ArrayList<>(profile(account).cars);
    }

    /** A plate bound earlier, as the bind screen leaves it (cardColor 1 blue ... 4 white). */
    public synchronized Car bindPlate(String phone, String plate, String cardColor) {
        Accounts.Account account = backend.accounts.byPhone(phone);
        Car car = new Car();
        car.id = String.valueOf(++nextCar);
        car.carnumber = plate;
        car.cardColor = cardColor;
        car.carnumtype = "3".equals(cardColor) ? "1" : "0";
        car.bindtime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        profile(account).cars.add(car);
        account.plates.add(plate);
        return car;
    }

    /** The real name the owner authentication recorded, null before it. */
    public synchronized String realName(String phone) {
        Accounts.Account account = backend.accounts.byPhone(phone);
        return account == null ? null : profile(account).realName;
    }

    /** An uploaded image by the address the upload answered with. */
    public synchronized byte[] image(String url) {
        return images.get(url.replaceFirst("^https?://[^/]+", ""));
    }

    // ============================ routes ============================

    void register() {
        on("method:appLogin", this::appLogin);
        on("method:checkPhoneNum", this::checkPhoneNum);
        on("method:getSecurityCode", this::getSecurityCode);
        on("method:compareCode", this::compareCode);
        on("method:registerMeb", this::registerMeb);
        on("method:forgetPwd", this::forgetPwd);
        on("method:resetPwd", this::resetPwd);
        on("method:modifyNickName", this::modifyNickName);
        on("method:unLoginUserInfo", this::unLoginUserInfo);
        on("method:getAgreementAddressByType", this::agreementAddress);
        for (String type : AGREEMENTS.keySet()) {
            on("/agreement/" + type + ".html", r -> "<html><head><meta charset=\"utf-8\"><title>" + AGREEMENTS.get(type)
                    + "</title></head><body><h3>" + AGREEMENTS.get(type) + "</h3><p>" + AGREEMENT_TEXT.get(type) + "</p></body></html>");
        }
        on(SHARE + "shareLogin/getCustId", this::custId);
        on(SHARE + "applet/getBindedCarnumList", this::carList);
        on(SHARE + "applet/bindCarnum", this::bindCar);
        on(SHARE + "applet/unBindCarnum", this::unbindCar);
        on(SHARE + "apply/authCheck", this::authCheck);
        on(SHARE + "apply/vehicleIdentify", this::vehicleIdentify);
        on(SHARE + "apply/queryVehicleAuditInfo", this::vehicleAudit);
        on(SHARE + "apply/upLoadImgForApp", this::upload);
        on(SHARE + "apply/upLoadCarLife", this::upload);
        // The avatar address the code builds from the system/data host (UrlBuilder.buildImageUrl): its
        // path starts "//fs/image", which the JDK's server reads as authority "fs" and path "/image".
        on("/image", this::avatar);
    }

    void on(String key, Function<Backend.Request, Object> handler) {
        backend.route(key, request -> {
            synchronized (this) {
                return handler.apply(request);
            }
        });
    }

    // ---------------------------- log in, register, passwords ----------------------------

    Object appLogin(Backend.Request r) {
        Accounts.Account account = backend.accounts.byPhone(r.get("userPhoneNum"));
        if (account == null) return system(0, "该手机号未注册");
        if (account.password == null || !account.password.equalsIgnoreCase(String.valueOf(r.get("userPwd")))) {
            return system(0, "手机号或密码错误");
        }
        routesOf(account);
        Map<String, Object> answer = system(1, "登录成功");
        answer.put("u", account.userId);
        answer.put("v", account.token);
        answer.put("mebId", account.mebId);
        answer.put("mebid", account.mebId);
        answer.put("userPhoneNum", account.phone);
        answer.put("phone", account.phone);
        answer.put("nickname", account.nickname);
        return answer;
    }

    Object custId(Backend.Request r) {
        Accounts.Account account = backend.accounts.byPhone(r.get("mobile"));
        if (account == null || account.password == null || !account.password.equalsIgnoreCase(String.valueOf(r.get("pwd")))
                || !account.mebId.equals(r.get("mebId"))) {
            return fail("账号或密码错误");
        }
        Map<String, Object> attributes = new LinkedHashMap<>();
        attributes.put("custId", account.custId);
        attributes.put("tnarToken", account.token);
        attributes.put("mebId", account.mebId);
        attributes.put("phone", account.phone);
        return share("data", List.of(Map.of("attributes", attributes)));
    }

    /** state 1 is an answered check; isreg tells whether the phone has an account. */
    Object checkPhoneNum(Backend.Request r) {
        String phone = r.get("userPhoneNum");
        if (!isPhone(phone)) return system(0, "手机号输入不正确");
        Map<String, Object> answer = system(1, "");
        answer.put("isreg", backend.accounts.byPhone(phone) == null ? 0 : 1);
        return answer;
    }

    Object getSecurityCode(Backend.Request r) {
        String phone = r.get("phonenum");
        String type = String.valueOf(r.get("businesstype"));
        if (!isPhone(phone)) return system(0, "手机号输入不正确");
        boolean registered = backend.accounts.byPhone(phone) != null;
        if ("1".equals(type) && registered) return system(0, "该手机号已注册");
        if (!"1".equals(type) && !registered) return system(0, "该手机号未注册");
        SmsCode code = new SmsCode("sc" + (++nextCode), String.format("%06d", random.nextInt(1000000)), type);
        codes.remove(phone + "/" + type);
        codes.put(phone + "/" + type, code);
        verified.remove(phone + "/" + type);
        Map<String, Object> answer = system(1, "验证码已发送");
        answer.put("securitycodeid", code.id);
        return answer;
    }

    /** A code passes once; the pass lets the one registration or password reset it was sent for go on. */
    Object compareCode(Backend.Request r) {
        String key = r.get("phonenum") + "/" + r.get("businesstype");
        SmsCode code = codes.get(key);
        if (code == null || System.currentTimeMillis() - code.issued > CODE_VALIDITY_MS) {
            codes.remove(key);
            return system(0, "验证码已失效，请重新获取");
        }
        if (!code.id.equals(r.get("securitycodeid")) || !code.code.equals(r.get("securitycode"))) {
            return system(0, "验证码不正确");
        }
        codes.remove(key);
        verified.add(key);
        return system(1, "验证成功");
    }

    /** state 1 registered; state 0 the phone has an account already (the app then logs in). */
    Object registerMeb(Backend.Request r) {
        String phone = r.get("userPhoneNum");
        String password = r.get("userPwd");
        if (backend.accounts.byPhone(phone) != null) return system(0, "该手机号已注册");
        if (!verified.remove(phone + "/1")) return system(2, "请先获取并验证短信验证码");
        if (password == null || !password.matches("[0-9a-fA-F]{32}")) return system(2, "密码格式不正确");
        create(phone, password.toLowerCase());
        return system(1, "注册成功");
    }

    Object forgetPwd(Backend.Request r) {
        Accounts.Account account = backend.accounts.byPhone(r.get("userPhoneNum"));
        if (account == null) return system(0, "该手机号未注册");
        int length = sm2PlainLength(r.get("newPassWord"));
        if (length < 0) return system(0, "密码格式不正确");
        if (!verified.remove(account.phone + "/3")) return system(0, "请先获取并验证短信验证码");
        account.password = null;
        profile(account).passwordLength = length;
        return system(1, "设置成功");
    }

    /** The password change of a logged-in user: old and new password arrive SM2-encrypted. */
    Object resetPwd(Backend.Request r) {
        Accounts.Account account = session(r);
        if (account == null) return system(0, LOGGED_OUT);
        if (!account.phone.equals(r.get("userPhoneNum"))) return system(0, "手机号与登录账号不一致");
        int oldLength = sm2PlainLength(r.get("oldPassWord"));
        int newLength = sm2PlainLength(r.get("newPassWord"));
        if (oldLength < 0 || newLength < 0) return system(0, "密码格式不正确");
        Profile profile = profile(account);
        if (account.password == null || profile.passwordLength >= 0 && profile.passwordLength != oldLength) {
            return system(0, "原密码错误");
        }
        account.password = null;
        profile.passwordLength = newLength;
        return system(1, "密码修改成功");
    }

    Object modifyNickName(Backend.Request r) {
        Accounts.Account account = session(r);
        if (account == null) return system(0, LOGGED_OUT);
        String nickname = r.get("nickname") == null ? "" : r.get("nickname").trim();
        if (nickname.isEmpty()) {
            Map<String, Object> answer = system(0, "");
            answer.put("resultmsg", "昵称不能为空");
            return answer;
        }
        account.nickname = nickname;
        return system(1, "修改成功");
    }

    /** Account cancellation: refused while the account owes, otherwise the account and its data go. */
    Object unLoginUserInfo(Backend.Request r) {
        Accounts.Account account = session(r);
        if (account == null) return system(0, LOGGED_OUT);
        boolean owes = false;
        for (Predicate<Accounts.Account> debt : backend.accounts.debts) owes |= debt.test(account);
        if (owes) return system(0, "您的账号存在欠费或未支付的订单，请处理后再注销");
        backend.accounts.remove(account);
        profiles.remove(account);
        codes.keySet().removeIf(k -> k.startsWith(account.phone + "/"));
        verified.removeIf(k -> k.startsWith(account.phone + "/"));
        return system(1, "账号注销成功");
    }

    static final Map<String, String> AGREEMENTS = new LinkedHashMap<>();
    static final Map<String, String> AGREEMENT_TEXT = new LinkedHashMap<>();

    static {
        AGREEMENTS.put("userprotocol", "用户协议");
        AGREEMENTS.put("privacypolicy", "隐私政策");
        AGREEMENTS.put("operationguide", "操作指南");
        AGREEMENTS.put("agreement", "停车位线上包月使用协议");
        AGREEMENT_TEXT.put("userprotocol", "使用本应用即表示您同意遵守本协议的全部条款。");
        AGREEMENT_TEXT.put("privacypolicy", "我们仅为提供停车服务收集必要的个人信息，并依法保护您的隐私。");
        AGREEMENT_TEXT.put("operationguide", "登录后绑定车牌，即可查询停车费用、欠费并在线缴费。");
        AGREEMENT_TEXT.put("agreement", "包月车位仅限约定车辆在有效期内使用，到期未续费的自动停止服务。");
    }

    Object agreementAddress(Backend.Request r) {
        String type = String.valueOf(r.get("protocoltype"));
        if (!AGREEMENTS.containsKey(type)) return system(0, "协议不存在");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("paraname", AGREEMENTS.get(type));
        // The monthly-card caller appends "&name=...", so its address carries a query already.
        data.put("paravalue", "https://share.cityparking.example/agreement/" + type + ".html?type=" + type);
        Map<String, Object> answer = system(1, "");
        answer.put("data", data);
        return answer;
    }

    // ---------------------------- plates and authentication ----------------------------

    Object carList(Backend.Request r) {
        Accounts.Account account = backend.accounts.from(r);
        // The Home tab asks while logged out too (no userId): no account, no cars.
        List<Car> cars = account == null ? List.of() : profile(account).cars;
        return share("data", List.of(Map.of("attributes", Map.of("data", cars))));
    }

    Object bindCar(Backend.Request r) {
        Accounts.Account account = backend.accounts.from(r);
        if (account == null) return loggedOut();
        String plate = r.get("carnum") == null ? "" : r.get("carnum").trim();
        if (plate.length() < 7) return fail("车牌号码不正确");
        for (Profile p : profiles.values()) {
            for (Car car : p.cars) {
                if (car.carnumber.equals(plate)) return fail("车牌已被绑定");
            }
        }
        Profile profile = profile(account);
        if (profile.cars.size() >= PLATE_LIMIT) return fail("最多可绑定" + PLATE_LIMIT + "辆车");
        Car car = new Car();
        car.id = String.valueOf(++nextCar);
        car.carnumber = plate;
        car.cardColor = r.get("cardColor");
        car.carnumtype = r.get("carnumtype");
        car.bindtime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        profile.cars.add(car);
        account.plates.add(plate);
        return share("data", List.of());
    }

    Object unbindCar(Backend.Request r) {
        Accounts.Account account = backend.accounts.from(r);
        if (account == null) return loggedOut();
        Car car = car(account, r.get("carnum"));
        if (car == null) return fail("该车辆未绑定");
        profile(account).cars.remove(car);
        account.plates.remove(car.carnumber);
        return share("data", List.of());
    }

    /** The owner authentication state under /apply/getAuthCheck/{mebId}: result.state 1 authenticated. */
    Object authState(Accounts.Account known, Backend.Request r) {
        Accounts.Account account = backend.accounts.from(r);
        if (account == null || account != known) return loggedOut();
        Profile profile = profile(account);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("state", profile.realName == null ? 0 : 1);
        result.put("realName", profile.realName);
        result.put("cardId", profile.certNo);
        return share("result", result);
    }

    Object authCheck(Backend.Request r) {
        Accounts.Account account = backend.accounts.from(r);
        if (account == null) return loggedOut();
        String name = String.valueOf(r.get("name")).trim();
        String certNo = String.valueOf(r.get("certNo")).trim().toUpperCase();
        if (name.isEmpty() || "NULL".equalsIgnoreCase(name)) return fail("姓名不能为空");
        if (!certNo.matches("\\d{17}[\\dX]")) return fail("身份证号码格式不正确");
        for (String key : new String[]{"picUrl", "drivingLicenceFront", "drivingLicenceBack"}) {
            if (image(String.valueOf(r.get(key))) == null) return fail("请先上传证件照片");
        }
        for (Map.Entry<Accounts.Account, Profile> e : profiles.entrySet()) {
            if (e.getKey() != account && certNo.equals(e.getValue().certNo)) return fail("该身份证号已被其他账号认证");
        }
        Profile profile = profile(account);
        profile.realName = name;
        profile.certNo = certNo;
        return share("result", "认证成功");
    }

    /** A vehicle authentication goes under review; reviewVehicle decides it. */
    Object vehicleIdentify(Backend.Request r) {
        Accounts.Account account = backend.accounts.from(r);
        if (account == null) return loggedOut();
        if (profile(account).realName == null) return refuse("请先完成实名认证");
        Car car = car(account, r.get("carId"));
        if (car == null) return refuse("该车辆未绑定");
        if (car.isverifyflag == 1) return refuse("该车辆认证正在审核中");
        if (car.isverifyflag == 2) return refuse("该车辆已认证");
        for (String key : new String[]{"name", "idCard", "carIdentifyNum", "engineNum"}) {
            String value = r.get(key);
            if (value == null || value.trim().isEmpty() || "null".equals(value)) return refuse("请填写完整的车辆信息");
        }
        if (image(String.valueOf(r.get("licenseImage"))) == null) return refuse("请先上传行驶证");
        Map<String, Object> audit = new LinkedHashMap<>();
        audit.put("name", r.get("name"));
        audit.put("carId", car.carnumber);
        audit.put("idCard", r.get("idCard"));
        audit.put("carIdentifyNum", r.get("carIdentifyNum"));
        audit.put("engineNum", r.get("engineNum"));
        audit.put("licenseImage", r.get("licenseImage"));
        car.audit = audit;
        car.isverifyflag = 1;
        return share("result", audit);
    }

    Object vehicleAudit(Backend.Request r) {
        Accounts.Account account = backend.accounts.from(r);
        if (account == null) return loggedOut();
        Car car = car(account, r.get("carId"));
        return share("result", car == null ? null : car.audit);
    }

    // ---------------------------- images ----------------------------

    /** Keeps each uploaded file and answers the address it is served at. */
    Object upload(Backend.Request r) {
        byte[] bytes = (byte[]) r.exchange.getAttribute("bytes");
        String type = String.valueOf(r.exchange.getRequestHeaders().getFirst("Content-Type"));
        int at = type.indexOf("boundary=");
        if (at < 0) return fail("请选择图片");
        Map<String, String> fields = new LinkedHashMap<>();
        Part file = null;
        for (Part part : multipart(bytes, type.substring(at + 9).replace("\"", ""))) {
            if (part.filename == null) fields.put(part.name, new String(part.content, StandardCharsets.UTF_8));
            else if (file == null && part.content.length > 0) file = part;
        }
        if (file == null) return fail("请选择图片");
        String ext = file.filename.contains(".") ? file.filename.substring(file.filename.lastIndexOf('.')) : ".jpg";
        String path = SHARE + "apply/img/" + (images.size() + 1) + ext;
        images.put(path, file.content);
        on(path, request -> images.get(path));
        // The avatar upload names its account (UserInfoActivity.uploadImage).
        Accounts.Account owner = r.path.endsWith("upLoadImgForApp") ? backend.accounts.from(r) : null;
        if (owner != null && owner.mebId.equals(fields.get("userId"))) profile(owner).avatar = file.content;
        return share("result", "https://share.cityparking.example" + path);
    }

    /** The avatar under /fs/image?type=png_app&fileName={mebId}.png. */
    Object avatar(Backend.Request r) {
        if (!"fs".equals(r.exchange.getRequestURI().getRawAuthority())) return null;
        String file = String.valueOf(r.get("fileName"));
        for (Map.Entry<Accounts.Account, Profile> e : profiles.entrySet()) {
            if ("png_app".equals(r.get("type")) && file.equals(e.getKey().mebId + ".png")) return e.getValue().avatar;
        }
        return null;
    }

    static class Part {
        String name, filename;
        byte[] content;
    }

    static List<Part> multipart(byte[] body, String boundary) {
        List<Part> parts = new ArrayList<>();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int from = indexOf(body, delimiter, 0);
        while (from >= 0) {
            int headersStart = from + delimiter.length + 2;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            int next = indexOf(body, ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1), headersStart);
            if (headersEnd < 0 || next < 0 || headersEnd > next) break;
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            Part part = new Part();
            part.name = attribute(headers, "name");
            part.filename = attribute(headers, "filename");
            part.content = java.util.Arrays.copyOfRange(body, headersEnd + 4, next);
            parts.add(part);
            from = next + 2;
        }
        return parts;
    }

    static String attribute(String headers, String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    // ---------------------------- helpers ----------------------------

    Accounts.Account create(String phone, String passwordMd5) {
        Accounts.Account account = backend.accounts.add(phone, passwordMd5);
        account.nickname = phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
        routesOf(account);
        return account;
    }

    /** Registers the routes whose path names the account. */
    void routesOf(Accounts.Account account) {
        profile(account);
        on(SHARE + "apply/getAuthCheck/" + account.mebId, r -> authState(account, r));
    }

    Profile profile(Accounts.Account account) {
        return profiles.computeIfAbsent(account, a -> new Profile());
    }

    /** The account of a system/data request: its u and v must both be the account's. */
    Accounts.Account session(Backend.Request r) {
        Accounts.Account account = backend.accounts.from(r);
        return account != null && account.token.equals(r.get("v")) && account.userId.equals(r.get("u")) ? account : null;
    }

    Car car(Accounts.Account account, String plate) {
        for (Car car : profile(account).cars) {
            if (car.carnumber.equalsIgnoreCase(String.valueOf(plate).trim())) return car;
        }
        return null;
    }

    static boolean isPhone(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    static final ECCurve SM2 = new ECCurve.Fp(
            new BigInteger("FFFFFFFEFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF00000000FFFFFFFFFFFFFFFF", 16),
            new BigInteger("FFFFFFFEFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF00000000FFFFFFFFFFFFFFFC", 16),
            new BigInteger("28E9FA9E9D9F5E344D5A9E4BCF6509A7F39789F515AB8F92DDBCBD414D940E93", 16));

    /**
     * The plaintext length of an SM2 ciphertext as app.util.Sm2Encryptor writes it (hex of C1, a point
     * of the curve, 65 bytes; C2, as long as the plaintext; C3, the 32-byte digest); -1 when it is no such
     * ciphertext.
     */
    static int sm2PlainLength(String hex) {
        if (hex == null || !hex.matches("([0-9a-fA-F]{2})+") || hex.length() <= (65 + 32) * 2) return -1;
        try {
            byte[] c1 = new byte[65];
            for (int i = 0; i < 65; i++) c1[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
            if (!SM2.decodePoint(c1).isValid()) return -1;
        } catch (RuntimeException e) {
            return -1;
        }
        return hex.length() / 2 - 65 - 32;
    }

    static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The system/data envelope: state 1 done, otherwise the message says why. */
    static Map<String, Object> system(int state, String message) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("state", state);
        answer.put("message", message);
        return answer;
    }

    /** The share envelope of a done request, with its payload under key. */
    static Map<String, Object> share(String key, Object payload) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", 200);
        answer.put("message", "SUCCESS");
        answer.put(key, payload);
        return answer;
    }

    /** A refused share request: the app shows result (ResponseHandler) or message (the callbacks). */
    static Map<String, Object> fail(String why) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", 500);
        answer.put("message", why);
        answer.put("result", why);
        return answer;
    }

    /** A refused request whose caller parses result as a record (VehicleAuthModel): the message says why. */
    static Map<String, Object> refuse(String why) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", 500);
        answer.put("message", why);
        return answer;
    }

    static Map<String, Object> loggedOut() {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", 401);
        answer.put("message", "登录凭证已失效，请重新登录");
        answer.put("result", "登录凭证已失效，请重新登录");
        return answer;
    }
}
