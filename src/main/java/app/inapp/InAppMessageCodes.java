/*
 * Registers the in-app messaging status codes into the codeMessages table inherited from
 * StatusCodeTable, pairing each number with a short English description. A single static
 * initializer writes every entry, so the entries exist as soon as InAppMessageCodes is
 * initialized. The constructor only forwards a fixed argument to the parent. The numbers cover
 * message parsing and display, clicks and deeplinks, mini-program launching, H5 templates, APK
 * download and install, queueing, and page and lifecycle events. They run from 1200 to 1487, with
 * some numbers left unused.
 */
package app.inapp;

import app.common.StatusCodeTable;

/**
 * Declares no fields or methods beyond the constructor; its only effect is the static block below
 * filling the inherited codeMessages field.
 */
public class InAppMessageCodes extends StatusCodeTable {

    static {
        // codeMessages is used unqualified in a static block, so it is a static field of a
        // superclass, with one copy shared by every class extending StatusCodeTable. This block
        // runs once, when InAppMessageCodes is first initialized. Reading codeMessages only
        // through StatusCodeTable does not initialize this subclass, so these codes are absent
        // until this class is used.
        codeMessages.put(1200, "in-app message not display background");
        // The puts are not in numeric order: 1209 comes here and 1201 much further down. Each
        // number appears only once in this block, so the order of the calls never decides which
        // description a code gets.
        codeMessages.put(1209, "in-app message build failed");
        // 1202 to 1204 give reasons a message is suppressed: count limit, interval limit, or a
        // failed resource download.
        codeMessages.put(1202, "in-app message count limit should not show");
        codeMessages.put(1203, "in-app message interval limit should not show");
        codeMessages.put(1204, "in-app message resource download failed, in app not display");
        codeMessages.put(1205, "in-app message json parse success");
        codeMessages.put(1206, "in-app message intercept by user");
        codeMessages.put(1210, "in-app message show success");
        codeMessages.put(1211, "in-app message show failed");
        // Click and jump outcomes are grouped. 1219 is the click itself, 1214 and 1215 the
        // deeplink jump, and 1217 and 1218 the fallback jump after a failed deeplink.
        codeMessages.put(1219, "in-app message click");
        codeMessages.put(1214, "in-app message deeplink jumped success");
        codeMessages.put(1215, "in-app message deeplink jump failed");
        // 1212, 1213 and 1220 to 1224 describe opening a mini program in another app. They also
        // cover the checks that can stop it: parameters, installation, version, app id and
        // signature.
        codeMessages.put(1212, "in-app message open wechat mini program success");
        codeMessages.put(1213, "in-app message open wechat mini program failed");
        codeMessages.put(1216, "in-app message open target app not install");
        codeMessages.put(1217, "in-app message fail-deeplink jump success");
        codeMessages.put(1218, "in-app message fail-deeplink jump failed");
        codeMessages.put(1220, "in-app message wechat mini program param error ");
        codeMessages.put(1221, "in-app message WX app is not original or not installed");
        codeMessages.put(1222, "in-app message WX version too low to support mini");
        codeMessages.put(1223, "in-app message wechat appid not match");
        codeMessages.put(1224, "in-app message wechat sign not match ");
        // 1207 and 1208 fill the gap between 1206 and 1209 even though they are written after the
        // mini-program group.
        codeMessages.put(1207, "in-app message target packagename is empty");
        codeMessages.put(1208, "in-app message deeplink not show");
        codeMessages.put(1225, "in-app message  deeplink show");
        codeMessages.put(1226, "in-app message unsupport message style");
        codeMessages.put(1227, "in-app message not show, because has same ssp notification");
        codeMessages.put(1228, "in-app message layout not exists");
        // 1201 completes the 1200 to 1209 range. With it, every number from 1200 through 1327 is
        // present in this table.
        codeMessages.put(1201, "in-app message not display background during delay time");
        codeMessages.put(1229, "in-app message delay to show for background to foreground");
        codeMessages.put(1230, "in-app message show failed for other display now.");
        codeMessages.put(1231, "in-app message html template download failed.");
        codeMessages.put(1232, "in-app message template image resource download failed.");
        codeMessages.put(1233, "in-app message template cache failed.");
        codeMessages.put(1234, "in-app message of h5 report data");
        codeMessages.put(1235, "in-app message new one override old display");
        codeMessages.put(1236, "in-app message h5 template load data failed");
        codeMessages.put(1237, "in-app message package installed not display");
        codeMessages.put(1238, "in-app message not show for url is empty or not start with http");
        // 1239 to 1248 follow an APK from download start, through pause, resume, cancel, failure
        // or success, to the install result. They also include the already-installed case that
        // skips downloading.
        codeMessages.put(1239, "in-app message start apk download");
        codeMessages.put(1240, "in-app message cancel apk download by data network");
        codeMessages.put(1241, "in-app message user pause apk download");
        codeMessages.put(1242, "in-app message user resume apk download");
        codeMessages.put(1243, "in-app message user swipe notification to stop apk download");
        codeMessages.put(1244, "in-app message apk download failed");
        codeMessages.put(1245, "in-app message apk download success");
        codeMessages.put(1246, "in-app message apk install failed");
        codeMessages.put(1247, "in-app message apk install success");
        codeMessages.put(1248, "in-app message apk installed already not download");
        // 1249 to 1252 are user actions on a shown message: close, a click jump that fails on its
        // parameters, cancel, and a click on H5 web content.
        codeMessages.put(1249, "in-app message user click close button");
        codeMessages.put(1250, "in-app message click jump failed for parse param");
        codeMessages.put(1251, "in-app message user click cancel");
        codeMessages.put(1252, "in-app message click h5 web content");
        codeMessages.put(1253, "in-app message activity param is null");
        codeMessages.put(1254, "in-app message occur unknown error");
        codeMessages.put(1255, "in-app message start apk install");
        codeMessages.put(1256, "in-app message start download apk no common service");
        codeMessages.put(1257, "in-app message param is null");
        codeMessages.put(1258, "in-app message progress notification build failed");
        codeMessages.put(1259, "in-app message progress notification display failed");
        codeMessages.put(1260, "in-app message get apk size failed");
        codeMessages.put(1261, "in-app message get apk size success");
        codeMessages.put(1262, "in-app message js load callback timeout");
        codeMessages.put(1263, "in-app message start ipc");
        codeMessages.put(1264, "in-app message apk install use cache file");
        codeMessages.put(1265, "in-app message service stop process exit");
        codeMessages.put(1266, "in-app message use local to replace template img failed");
        codeMessages.put(1267, "in-app message for new user link show");
        codeMessages.put(1268, "in-app message handle message unknown error");
        codeMessages.put(1269, "in-app message check frequency error");
        codeMessages.put(1270, "in-app message handle message display error");
        codeMessages.put(1271, "in-app message h5 template load data success to display message");
        codeMessages.put(1272, "in-app message display failed with win manager build");
        codeMessages.put(1273, "in-app message h5 template cache success");
        codeMessages.put(1274, "in-app message start install by browser failed");
        codeMessages.put(1275, "in-app message start install by browser success");
        codeMessages.put(1276, "in-app message unsupported install type");
        codeMessages.put(1277, "in-app message apk install condition unsupported");
        codeMessages.put(1278, "in-app message apk install condition supported");
        codeMessages.put(1279, "in-app message parse json failed");
        // 1280, 1281, 1285 and 1286 report missing or present install configuration and
        // permissions. The texts name the FileProvider paths file and the REQUEST_INSTALL_PACKAGES
        // permission.
        codeMessages.put(1280, "in-app message FileProvider or jpush_file_paths.xml not config");
        codeMessages.put(1281, "in-app message not config REQUEST_INSTALL_PACKAGES permission");
        codeMessages.put(1282, "in-app message receive message appId not match app package name");
        codeMessages.put(1283, "in-app message use local cache template resource");
        codeMessages.put(1284, "in-app message build webview failed");
        codeMessages.put(1285, "in-app message not permission of allowing unknown source app install");
        codeMessages.put(1286, "in-app message has permission of allowing unknown source app install");
        codeMessages.put(1287, "in-app message start apk download no network, add wait download task");
        codeMessages.put(1288, "in-app message install apk allow pop win to grant unknown source app install permission");
        // 1289 to 1298 are reasons a message is not displayed or a jump fails. Each is tied to one
        // missing object or failed step, such as a null deeplink, webview, window manager or
        // parameter.
        codeMessages.put(1289, "in-app message no deeplink intent error, message not display");
        codeMessages.put(1290, "in-app message top activity not in main process, message not display");
        codeMessages.put(1291, "in-app message apk download path is null");
        codeMessages.put(1292, "in-app message build message failed-ex");
        codeMessages.put(1293, "in-app message jump failed for deeplink is null");
        codeMessages.put(1294, "in-app deeplink jump exception error");
        codeMessages.put(1295, "in-app message display by system alert");
        codeMessages.put(1296, "in-app message display failed by webview is null");
        codeMessages.put(1297, "in-app message display failed by win-manager is null");
        codeMessages.put(1298, "in-app message display failed by param is null");
        codeMessages.put(1299, "in-app message fail for new user link jumped");
        codeMessages.put(1300, "in-app message success for new user link jumped");
        codeMessages.put(1301, "in-app message not use fail url, fail action not 1");
        codeMessages.put(1302, "in-app message click not found action key");
        codeMessages.put(1303, "in-app message h5 template load image error(or timeout)");
        codeMessages.put(1304, "in-app message no wx intent error");
        codeMessages.put(1305, "in-app message wx origin id is empty");
        codeMessages.put(1306, "in-app message wx deeplink param error");
        codeMessages.put(1307, "in-app message parse wx param error");
        codeMessages.put(1308, "in-app message build download notification icon failed");
        codeMessages.put(1309, "in-app message recv duplicated message");
        codeMessages.put(1310, "in-app message is cached for notify in app displayed now");
        // 1311 to 1323 record H5 page and activity lifecycle events. They also record the ways a
        // shown message ends: manual or automatic slide, destroy, return to background, or process
        // end.
        codeMessages.put(1311, "in-app message h5 activity on create");
        codeMessages.put(1312, "in-app message webview load h5 page started");
        codeMessages.put(1313, "in-app message h5 activity on destroy");
        codeMessages.put(1314, "in-app message h5 load error occur");
        codeMessages.put(1315, "in-app message dismiss manu slide");
        codeMessages.put(1316, "in-app message dismiss auto slide");
        codeMessages.put(1317, "in-app message dismiss on destroy");
        codeMessages.put(1318, "in-app message dismiss back to background");
        codeMessages.put(1319, "in-app message activity on paused");
        codeMessages.put(1320, "in-app message app back to background");
        codeMessages.put(1321, "in-app message app activity on resume");
        codeMessages.put(1322, "in-app message stop display to black page");
        codeMessages.put(1323, "in-app message expose end by process end");
        // 1324 and 1325 separate not displaying on a black page from not requesting on one.
        codeMessages.put(1324, "in-app message not display in black page");
        codeMessages.put(1325, "in-app message not request in black page");
        codeMessages.put(1326, "in-app h5 orientation and current orientation no same");
        codeMessages.put(1327, "in-app hb period set enable/disenable by user");
        // 1328 is not defined. 1329 to 1334 are display refusals for page targeting, new users, ad
        // position count and time interval, plus an override of a delayed message.
        codeMessages.put(1329, "in-app not display for not in srv specified page");
        codeMessages.put(1330, "in-app not display for entering the page that srv not specified");
        codeMessages.put(1331, "in-app not display for new user in google play");
        codeMessages.put(1332, "in-app not display for touching ad pos count limit");
        codeMessages.put(1333, "in-app not display for time interval limit");
        codeMessages.put(1334, "in-app override delay message");
        // 1336, exposure total time, is listed before 1335, which has no effect because each key
        // is distinct.
        codeMessages.put(1336, "in-app exposure total time");
        codeMessages.put(1335, "in-app style time interval limit not show");
        codeMessages.put(1337, "in-app swipe dismiss click");
        codeMessages.put(1338, "in-app drop for exists already");
        codeMessages.put(1339, "in-app display success");
        // After 1339 the numbering jumps to 1440, so 1340 to 1439 have no description in this
        // table.
        codeMessages.put(1440, "in-app add view layout param is null");
        codeMessages.put(1441, "in-app display fail for catch error");
        codeMessages.put(1442, "in-app display fail for add view catch error");
        // 1443 to 1446, together with 1477 further down, concern the message queue: dropped
        // delayed or queued ideas, a dealt idea, and a queue timeout.
        codeMessages.put(1443, "in-app drop delay ad message for page pause");
        codeMessages.put(1444, "in-app drop left queue ideas");
        codeMessages.put(1445, "in-app drop new receive queue ideas");
        codeMessages.put(1446, "in-app queue idea dealt");
        // From 1447 the texts drop the in-app prefix and describe the installer path. They cover
        // store-channel limits, missing parameters or files, and file-provider and permission
        // checks.
        codeMessages.put(1447, "google play not support download");
        codeMessages.put(1448, "start install failed for param is null");
        codeMessages.put(1449, "start install failed for apk file not exists");
        codeMessages.put(1450, "google play not support apk install");
        codeMessages.put(1451, "start install failed no valid file provider");
        codeMessages.put(1452, "start install failed for getUriForFile");
        codeMessages.put(1453, "start install no permission for request install package");
        codeMessages.put(1454, "start install has permission for request install package");
        // 1455 to 1459 split install outcomes by operating system version. The texts name Android
        // 7 as the boundary between the high and low paths.
        codeMessages.put(1455, "start install failed for catch exception in high android7 os");
        codeMessages.put(1456, "start install success in high android7 os");
        codeMessages.put(1457, "start install failed for fromFile in low android7 os");
        codeMessages.put(1458, "start install success in low android7 os");
        codeMessages.put(1459, "start install failed for catch exception in low android7 os");
        codeMessages.put(1460, "start install in foreground");
        codeMessages.put(1461, "start install in background");
        codeMessages.put(1462, "start install failed for catch exception");
        // 1463 to 1466 and 1473 cover caching the package info used at install. 1463 and 1473 are
        // the success and failure of that caching step.
        codeMessages.put(1463, "start install cache package info succeed");
        codeMessages.put(1464, "start install failed for cache package info");
        codeMessages.put(1465, "start install failed for no cache package path");
        codeMessages.put(1466, "start install failed package md5 is null");
        // 1467 to 1469 report whether the APK was installed within a day, after more than a day,
        // or not at all after a day.
        codeMessages.put(1467, "apk installed success within a day");
        codeMessages.put(1468, "apk installed success more than a day time");
        codeMessages.put(1469, "apk not installed more than a day time");
        codeMessages.put(1470, "apk install failed parse receiver package name");
        codeMessages.put(1471, "apk install failed for package name md5 is null");
        codeMessages.put(1472, "apk install failed for catch exception");
        codeMessages.put(1473, "start install cache package info failed");
        // 1474 to 1476 switch to the inapp spelling. They report IPC data received in the main
        // process and display delayed for a target page or a notify in-app.
        codeMessages.put(1474, "inapp ipc success receive data in main process");
        codeMessages.put(1475, "inapp display delay for aim page");
        codeMessages.put(1476, "inapp display delay for notify inapp");
        codeMessages.put(1477, "inapp message queue deal timeout");
        // 1478 and 1479 are skipped. 1480 to 1483 pair success and failure for opening a market
        // and for installing through an app store.
        codeMessages.put(1480, "inapp apk download open market success");
        codeMessages.put(1481, "inapp apk download open market failed");
        codeMessages.put(1482, "inapp apk install success by app store");
        codeMessages.put(1483, "inapp apk install failed by app store");
        codeMessages.put(1484, "inapp download apk notify layout file not find");
        codeMessages.put(1485, "inapp download apk notification show success");
        codeMessages.put(1486, "inapp start install apk failed for up android7");
        // 1487, the highest code here, refuses display in landscape orientation.
        codeMessages.put(1487, "inapp not support orientation landscape to display");
    }

    /**
     * The static block has already filled codeMessages before this body runs, because Java
     * initializes a class before creating its first instance. The 0 is only forwarded to the
     * StatusCodeTable constructor.
     */
    public InAppMessageCodes() {
        super(0);
    }
}
