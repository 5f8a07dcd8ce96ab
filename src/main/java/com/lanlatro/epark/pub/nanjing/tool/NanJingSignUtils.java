/*
 * Builds signed query strings for the server and holds loosely related list, URL and JSON helpers.
 * getReport optionally re-encodes every value when the "ve" entry is "1", then asks sign for a
 * digest of the sorted key=value pairs plus the requestKey pair. It stores that digest back in the
 * map as "sign" and joins the whole map again after the base URL from SeverUrl. The other static
 * methods stand alone: grouping arrears by car plate, removing duplicates, paging a list, and
 * building image URLs.
 */
package com.lanlatro.epark.pub.nanjing.tool;

import android.annotation.SuppressLint;
import android.util.Log;

import com.lanlatro.epark.pub.nanjing.api.SeverUrl;
import com.lanlatro.epark.pub.nanjing.common.AppContext;
import com.lanlatro.epark.pub.nanjing.model.ArrearsModel;
import com.lanlatro.epark.pub.nanjing.model.TotalModel;
import com.lanlatro.epark.pub.nanjing.model.Type;

import app.date.DateUtils;
import foundation.log.LogUtil;

import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.stream.Collectors;

import org.json.JSONException;
import org.json.JSONObject;

public class NanJingSignUtils {

    private static final String TAG = "NanJingSignUtils";

    /**
     * Appended to the hashed string as requestKey by sign, but it is never put in the map, so it
     * never reaches the URL.
     */
    private static final String appKey = "YOUR_REQUEST_KEY";

    /**
     * Each token array becomes a string through new String(byte[]) with the platform default
     * charset; encode uses these strings as search and replacement text.
     */
    private static final byte equalsToken[] = {61};
    static byte exclamationToken[] = {33};
    static byte closeParenToken[] = {41};
    static byte charsetName[] = {85, 84, 70, 45, 56};
    private static final byte contentTypeToken[] = {
            99, 111, 110, 116, 101, 110, 116, 84, 121, 112, 101
    };
    private static final byte acceptCharsetToken[] = {
            65, 99, 99, 101, 112,
            116, 45, 67, 104, 97, 114, 115, 101, 116
    };
    private static final byte encodedSpecialPattern[] = {80, 79, 83, 84};

    public static String getReport(TreeMap<String, Object> map) throws Exception {

        // The flag is compared as a String, so a non-String value such as an Integer 1 skips the
        // encoding step.
        if ("1".equals(map.get("ve"))) {
            paraEncode(map);
        }
        // Signing comes after encoding and before "sign" is added, so the digest covers the
        // encoded values but not the sign entry itself.
        String sign = sign(map);
        map.put("sign", sign);

        String s = null;
        // A failure while joining is only logged, and the method then returns null instead of a
        // URL.
        try {
            Log.d(TAG, "inMap===>{}" + map);
            s = SeverUrl.getYiCheUrl() + getJoinUrl(map);
            Log.d(TAG, "结果---" + s);
        } catch (Exception e) {
            Log.d(TAG, e.getMessage());
        }
        return s;

    }


    private static void paraEncode(TreeMap<String, Object> map) throws Exception {
        // Replacing the value of a key that already exists does not change the TreeMap's
        // structure, so the loop keeps iterating. Every value must be non-null, because toString
        // is called on it.
        for (String key : map.keySet()) {
            String encode = encode(map.get(key).toString());
            map.put(key, encode);
        }

    }

    private static String encode(String input) throws Exception {
        // URL-encodes first, then runs a fixed sequence of rewrites on the encoded text. The first
        // swaps one token for another, and the rest turn the encoded form of each token back into
        // its raw form. replaceAll reads its first argument as a regular expression.
        input = urlEncode(input);

        input = input.replaceAll(
                new String(encodedSpecialPattern),
                new String(acceptCharsetToken));

        input = input.replaceAll(
                urlEncode(new String(contentTypeToken)),
                new String(contentTypeToken));
        input = input.replaceAll(
                urlEncode(new String(closeParenToken)),
                new String(closeParenToken));
        input = input.replaceAll(
                urlEncode(new String(exclamationToken)),
                new String(exclamationToken));
        input = input.replaceAll(
                urlEncode(new String(equalsToken)),
                new String(equalsToken));
        return input;
    }
    private static String urlEncode(String s) throws Exception {
        // The charset name is built from charsetName; an unsupported name makes URLEncoder throw,
        // and that exception reaches the caller of getReport.
        return URLEncoder.encode(s, new String(charsetName));
}










    //签名
    public static String sign(TreeMap<String, Object> treeMap) {               //传入的map为TreeMap，便于排序
        String s1 = getJoinUrl(treeMap);
        // The requestKey pair always goes last, after the sorted pairs, rather than being sorted
        // in with them.
        s1 = s1 + "&" + "requestKey" + "=" + appKey;
        // MD5 already returns lowercase hex digits, so toLowerCase leaves the digest as it is.
        s1 = MD5(s1).toLowerCase();
        Log.d(TAG, "sign------{}" + s1);
        return s1;
    }

    private static String getJoinUrl(TreeMap<String, Object> map) {
        return getJoinUrl(map,"&");
    }
    /**
     * Joins the entries as key=value in ascending key order with the given separator, adding no
     * escaping and no leading separator; for example, {b=2, a=1} gives "a=1&b=2". An empty map
     * gives "".
     */
    private static String getJoinUrl(TreeMap<String, Object> map, String joinSelf1){
        String relUrl = "";
        List<String> keys = new ArrayList<String>(map.keySet());//排序
        // Collections.sort uses natural String order, so the output order holds even if the
        // TreeMap was built with another comparator.
        Collections.sort(keys);//排序map
        StringBuffer lStringBuffer = new StringBuffer();
        for (int i = 0; i < keys.size(); i++) {
            String key = keys.get(i);
            // The cast needs every value to be a String; a value of any other type throws
            // ClassCastException, and a null value prints as "null".
            String value = (String) map.get(key);
            // Testing the buffer length instead of i is what keeps the separator off the first
            // pair.
            if(lStringBuffer.toString().length()==0){
                lStringBuffer.append(key+"="+value);
            }else{
                lStringBuffer.append(joinSelf1+(key+"="+value));
            }
        }
        relUrl = lStringBuffer.toString();
        return relUrl;
    }
    /**
     * Hashes the bytes of sourceStr in the platform default charset and returns 32 hex characters.
     * It returns "" only when MD5 is unavailable.
     */
    public static String MD5(String sourceStr) {
        String result = "";
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(sourceStr.getBytes());
            byte b[] = md.digest();
            int i;
            StringBuffer buf = new StringBuffer("");
            for (int offset = 0; offset < b.length; offset++) {
                // Java bytes are signed, so adding 256 turns -1 into 255. Values under 16 get a
                // leading zero so that each byte always takes two digits; for example, 10 becomes
                // "0a".
                i = b[offset];
                if (i < 0)
                    i += 256;
                if (i < 16)
                    buf.append("0");
                buf.append(Integer.toHexString(i));
            }
            result = buf.toString();
            System.out.println("result: " + buf.toString());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * 拼接URL后缀参数
     *
     * @param planUrl
     * @param parameters
     * @return
     */
    public static String appendUrl(String planUrl, Map<String, Object> parameters) {
        // Entries with null values are skipped. Pairs follow the map's own iteration order and are
        // not URL-encoded.
        StringBuffer appendBuffer = new StringBuffer();
        for (String key : parameters.keySet()) {
            if (parameters.get(key) != null) {
                appendBuffer.append(key + "=" + parameters.get(key).toString() + "&");
            }
        }
        String appendUrl = appendBuffer.toString();
        // Drops the trailing "&". If the map is empty or every value is null, the string is empty
        // and substring(0, -1) throws StringIndexOutOfBoundsException.
        appendUrl = appendUrl.substring(0, appendUrl.length() - 1);
        // A URL that already has a query gets "&" instead of "?"; for example, "a?x=1" with {y=2}
        // becomes "a?x=1&y=2".
        if (planUrl.indexOf("?") >= 0) planUrl += "&" + appendUrl;
        else planUrl += "?" + appendUrl;
        return planUrl;
    }



    //获取头像URL
    public static String getHeadUrl(){
        String url = "";
        // Strips "system/data?" from the base URL, then adds the image path, with the member id
        // used as both the .png file name and the u parameter.
        url += SeverUrl.getYiCheUrl().replace("system/data?","")+ "/fs/image?module=sys&service=File&method=view&type=png_app&fileName="+ AppContext.getInstance().getPrefs().getUserInfo().getMebId()+".png&u="+AppContext.getInstance().getPrefs().getUserInfo().getMebId()+"&nowtime="+ DateUtils.getCurrentTime1();
        LogUtil.d(TAG,"图像地址"+url);
        return url;
    }
    //获取图像URL
    public static String getNesImageUrl(){
        // Returns only the prefix; the caller appends the file name.
        return SeverUrl.getYiCheUrl().replace("system/data?","")+ "/fs/image?module=sys&service=File&method=view&type=ConsultImg&fileName=";
    }

    //缩短时长文字中的单位
    public static String getNewDuration(String s){
        // The first replace swaps a string for itself, so day units stay as they are; only the
        // hour and minute units get shorter.
        s = s.replace("天","天");
        s = s.replace("小时","时");
        s = s.replace("分钟","分");
        return s;
    }




    @SuppressLint("NewApi")
    public static List<TotalModel> duplicateRemovalByStream(List<TotalModel> list) {
        //按车牌去重
        list= list.stream().collect(Collectors.collectingAndThen(Collectors.toCollection(() -> new TreeSet<>(Comparator.comparing(o -> o.getCarplate()))), ArrayList::new));
        return list;
    }

    @SuppressLint("NewApi")
    public static List<String> distinctByStream(List<String> list) {
        // Keeps the first occurrence of each string, compared with equals, in encounter order.
        List<String> distinctList = list.stream().distinct().collect(Collectors.toList());
        return distinctList;
    }


    //数据处理（分组）
    public static Map<String, List<ArrearsModel>> fenZu(List<ArrearsModel> arrearsModelList){
        // Items keep their input order inside each plate's list, but the HashMap gives no order
        // between plates; a null plate forms its own group.
        Map<String, List<ArrearsModel>> allGroup = new HashMap<>();
        for (ArrearsModel menu : arrearsModelList){                                     //按车牌分组
            String pid = menu.getCarplate();
            List<ArrearsModel> menus = allGroup.get(pid);
            if(menus == null){
                menus = new ArrayList<>();
                allGroup.put(pid, menus);
            }
            menus.add(menu);
        }
        return allGroup;
    }

    //数据处理（分组转为Type列表）
    public static List<Type> change(Map<String, List<ArrearsModel>> allGroup ){
        List<Type> typeList = new ArrayList<>();

        // Builds one Type per plate, in HashMap iteration order, with totalcount set to the group
        // size.
        for (Map.Entry<String, List<ArrearsModel>> itemEntry: allGroup.entrySet()) {
            List<ArrearsModel> itemList = itemEntry.getValue();
            String carplate = itemEntry.getKey();

            Type type = new Type();
            type.setCarplate(carplate);
            type.setTotalcount(itemList.size());

            for(ArrearsModel item : itemList){
                type.addItem(item);
            }
            typeList.add(type);
        }
        return typeList;
    }


    //封装json
    public static JSONObject update(String orderMoney, String orderTime, String activeFlag ,String serialNo ){
        JSONObject jsonObject = new JSONObject();
        try {
            // A JSONException is only printed, so the caller may get a partly filled object.
            jsonObject.put("orderMoney", orderMoney);
            jsonObject.put("orderTime", orderTime);
            jsonObject.put("activeFlag", activeFlag);
            jsonObject.put("serialNo",serialNo);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * 对传入的集合进行分页处理
     * @param source            需要进行分页处理的内容
     * @param pageNumber        查询第几页
     * @param numberPerPage     每页显示数量
     * @return                  分页后的内容
     */
    public static List startPage(List source, Integer pageNumber, Integer numberPerPage) {
        // Returns null for a null or empty source and for a page past the end. Otherwise it
        // returns a subList view backed by source, so changes to either list show in the other.
        if(source==null) return null;
        if (source.size()  == 0) {
            return null;
        }
        Integer allCount = source.size();
        Integer totalPage =  0;
        //根据总条数和每页数量二者之间的关系，判断最大页数
        if(allCount%numberPerPage ==0) {
            totalPage = allCount/numberPerPage;
        }else {
            totalPage = allCount/numberPerPage+1;
        }
        //定义索引
        int fromIndex,
                toIndex;
        //如果要查询的页数不等于最大的页数
        if(pageNumber.intValue()!=totalPage.intValue()) {
            //获取从第几条记录开始
            fromIndex = (pageNumber-1) * numberPerPage;
            //每页要显示的数量
            toIndex = fromIndex + numberPerPage;
        }else {
            //如果要查询的页数等于最大页数
            fromIndex = (pageNumber-1) * numberPerPage;
            //获取总条数
            toIndex = allCount;
        }
        // With 25 items at 10 per page: page 2 gives 10 to 20, page 3 is the last page and gives
        // 20 to 25, and page 4 gives fromIndex 30 and so returns null. Page 0 makes fromIndex
        // negative, and subList throws.
        if(fromIndex < allCount) {
            return source.subList(fromIndex, toIndex);
        }
        return null;
    }

    /**
     * 转化为ArrayList类型泛型
     * @param list
     * @param <T>
     * @return
     */
    public static <T> ArrayList<T> asArrayList(List<T> list){
        // An ArrayList is returned as the same object, so edits reach the caller's list; any other
        // list is copied.
        if(list instanceof ArrayList) return (ArrayList<T>) list;
        return new ArrayList<>(list);
    }



}
