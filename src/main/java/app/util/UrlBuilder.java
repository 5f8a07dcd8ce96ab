/*
 * Builds signed request URLs, plus helpers for the data around them. signParams can encode every
 * value first. It then signs the sorted query with MD5 over the query plus a fixed key, adds the
 * result as "sign" and puts the system data URL in front. The same sorted join feeds both the sign
 * and the final query. The other methods group, deduplicate and page list data, build image URLs
 * from the same base, and build a JSON order body.
 */
package app.util;

import android.annotation.SuppressLint;
import android.util.Log;

import com.lanlatro.epark.pub.nanjing.common.AppContext;
import com.lanlatro.epark.pub.nanjing.model.ArrearsModel;
import com.lanlatro.epark.pub.nanjing.model.TotalModel;
import com.lanlatro.epark.pub.nanjing.model.Type;

import app.date.DateUtils;
import app.http.response.ApiUrls;

import app.log.LogUtils;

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

public class UrlBuilder {

    /**
     * These byte tables become strings through the platform default charset when used;
     * encodeForSign builds its patterns from them.
     */
    public static final byte[] equalsSymbol = new byte[]{61};
    public static byte[] bangSymbol = new byte[]{33};
    public static byte[] parenSymbol = new byte[]{41};
    public static byte[] charsetName = new byte[]{85, 84, 70, 45, 56};
    public static final byte[] contentTypeHeader = new byte[]{99, 111, 110, 116, 101, 110, 116, 84, 121, 112, 101};
    public static final byte[] acceptCharsetHeader = new byte[]{65, 99, 99, 101, 112, 116, 45, 67, 104, 97, 114, 115, 101, 116};
    public static final byte[] postMethod = new byte[]{80, 79, 83, 84};

    public static void encodeAllValues(TreeMap<String, Object> params) throws Exception {
        // put on an existing key does not change the map's structure, so rewriting values during
        // keySet iteration is allowed; a null value throws on toString.
        for (String key : params.keySet()) {
            params.put(key, encodeForSign(params.get(key).toString()));
        }
    }

    public static String encodeForSign(String s) throws Exception {
        // Encodes first, then each replaceAll rewrites text found in the encoded result, treating
        // its pattern as a regular expression. The last four steps turn the encoded forms of the
        // named byte tables back into their raw text.
        return urlEncode(s)
                .replaceAll(new String(postMethod), new String(acceptCharsetHeader))
                .replaceAll(urlEncode(new String(contentTypeHeader)), new String(contentTypeHeader))
                .replaceAll(urlEncode(new String(parenSymbol)), new String(parenSymbol))
                .replaceAll(urlEncode(new String(bangSymbol)), new String(bangSymbol))
                .replaceAll(urlEncode(new String(equalsSymbol)), new String(equalsSymbol));
    }



    public static String urlEncode(String content) throws Exception {
        // Throws if the platform does not know the charset name.
        return URLEncoder.encode(content, new String(charsetName));
    }

    public static String joinSortedParams(TreeMap<String, Object> params, String delim) {
        // TreeMap keys already come in natural order, so the sort keeps that order.
        List<String> keys = new ArrayList<>(params.keySet());
        //排序
        Collections.sort(keys);
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < keys.size(); i++) {
            String key = keys.get(i);
            // Values must be Strings; anything else throws ClassCastException.
            String val = (String) params.get(key);
            // Only the first pair skips the delimiter, and every pair appends "=", so the buffer
            // is never empty after it. Example: {b:"2", a:"1"} with "&" gives "a=1&b=2", and an
            // empty map gives "".
            if (sb.toString().length() == 0) {
                sb.append(key + "=" + val);
            } else sb.append(delim + key + "=" + val);
        }
        return sb.toString();
    }

    public static String buildQuery(TreeMap<String, Object> param) {
        return joinSortedParams(param, "&");
    }
    public static String signParams(TreeMap<String, Object> param) throws Exception {
        String result=null;
        // When ve is "1", values are encoded before signing, so both the sign and the query carry
        // the encoded text.
        if ("1".equals(param.get("ve"))) {
            encodeAllValues(param);
        }
        // The sign is computed before it is added, so it covers every other entry; both this step
        // and the encoding change the caller's map.
        param.put("sign", computeSign(param));
        try {
            Log.d("NanJingSignUtils","inMap===>{}" + param);
            // Any failure here makes the method return null.
            result = ApiUrls.getSystemDataUrl() + buildQuery(param);
            Log.d("NanJingSignUtils","结果---"+result);
        } catch (Exception e) {
            Log.d("NanJingSignUtils",e.getMessage());
        }
        return result;
    }
    public static String computeSign(TreeMap<String, Object> param) {
        String result;
        //生成sign
        result=UrlBuilder.md5Hex(buildQuery(param)+"&requestKey=YOUR_REQUEST_KEY").toLowerCase();
        Log.d("NanJingSignUtils","sign------{}"+result);
        return result;
    }
    /**
     *时间单位替换
     */
    public static String normalizeDuration(String value) {
        value = value.replace("天", "天");
        // Shortens the hour and minute unit words to single characters and keeps all other text.
        value = value.replace("小时", "时");
        value = value.replace("分钟", "分");
        return value;
    }
    /**
     * 车牌分组去重 按照车牌去重
     */
    @SuppressLint("NewApi")
    public static List<TotalModel> distinctByCarplate(List<TotalModel> list) {
        // A TreeSet ignores an element whose carplate compares equal to one it already holds, so
        // the first entry per plate wins and the result is sorted by carplate; a null carplate
        // makes the comparator throw.
        List<TotalModel> collect = list.stream().collect(
                Collectors.collectingAndThen(
                        Collectors.toCollection(() ->
                                new TreeSet<>(Comparator.comparing(o -> o.getCarplate()))), ArrayList::new)
        );
        return collect;
    }

    /**
     * 欠费记录车牌分组
     */
    public static Map<String,List<ArrearsModel>> groupByCarplate(List<ArrearsModel> list) {
        Map<String,List<ArrearsModel>> map=new HashMap<>();
        //先分组车牌 相同的车牌放到一个集合里面
        for(ArrearsModel model:list){
            String carplate = model.getCarplate();
            List<ArrearsModel> listCarplate = map.get(carplate);
            if(null==listCarplate){
                listCarplate=new ArrayList<>();
                map.put(carplate,listCarplate);
            }
            listCarplate.add(model);
        }
        return map;
    }

    /**
     * MD5摘要算法  32位，小写
     */
    public static String md5Hex(String str) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            // The hashed bytes depend on the platform default charset.
            md5.update(str.getBytes());
            byte[] byteDigest = md5.digest();
            int i;
            StringBuffer buf = new StringBuffer("");
            for (int offset = 0; offset < byteDigest.length; offset++) {
                i = byteDigest[offset];
                // Maps the signed byte to 0 to 255 and pads a leading zero, so -1 becomes "ff" and
                // 10 becomes "0a", for 32 characters in all.
                if (i < 0)
                    i += 256;
                if (i < 16)
                    buf.append("0");
                buf.append(Integer.toHexString(i));
            }
            String s = buf.toString();
            System.out.println("result: " + buf.toString());
            return s;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            // Returns an empty string if MD5 is unavailable.
            return "";
        }

    }

    /**
     *获取图片请求地址
     */
    public static String getImageBaseUrl(){
        String baseUrl= ApiUrls.getSystemDataUrl();
        // Removes "system/data?" from the base and adds the view path; the caller appends the file
        // name after the trailing "fileName=".
        String imgUrl=baseUrl.replace("system/data?","")+"/fs/image?module=sys&service=File&method=view&type=ConsultImg&fileName=";
        return imgUrl;
    }

    /**
     * 去重List
     */
    @SuppressLint("NewApi")
    public static List<String> distinctList(List<String> list) {
       return list.stream().distinct().collect(Collectors.toList());
    }

    /**
     *组装后台请求数据
     */
    public static String appendParams(String url,Map<String,Object> params){
        StringBuffer sb=new StringBuffer();
        for(String key:params.keySet()){
            // Skips null values; the others go in as their toString, without encoding.
            if(null!=params.get(key)){
                sb.append(key+"="+params.get(key).toString()+"&");
            }
        }
        String bodyMap = sb.toString();
        // Removes the trailing "&"; if nothing was appended this throws, so at least one non-null
        // value is required.
        bodyMap=bodyMap.substring(0,bodyMap.length()-1);
        // A URL that already has a query gets "&"; any other gets "?".
        if(url.indexOf("?")>=0){
            url=url+"&"+bodyMap;
        }else {
            url=url+"?"+bodyMap;
        }
        return url;
    }

    /**
     * 获取头像地址
     */
    public static String buildImageUrl() {
        String baseUrl = ApiUrls.getSystemDataUrl();
        String imgUrl = baseUrl.replace("system/data?", "") + "/fs/image?module=sys&service=File&method=view&type=png_app&fileName=";
        // The member id names the file and is repeated as u, and today's date is added as nowtime.
        String url = imgUrl + AppContext.getInstance().getPrefs().getUserInfo().getMebId() + ".png&u="+ AppContext.getInstance().getPrefs().getUserInfo().getMebId() +"&nowtime=" + DateUtils.getTodayDate();
        LogUtils.log("NanJingSignUtils", "图像地址" + url);
        return url;
    }

    /**
     * Map 转 List<Type>
     */
    public static List<Type> toTypeList(Map<String,List<ArrearsModel>> recordMap){
        List<Type> list=new ArrayList<>();
        // Makes one Type per plate with its count and every record in list order; the output order
        // follows the map's iteration.
        for(Map.Entry<String, List<ArrearsModel>> entry : recordMap.entrySet()){
            List<ArrearsModel> listCarplate = entry.getValue();
            String carplate=entry.getKey();
            Type type=new Type();
            type.setCarplate(carplate);
            type.setTotalcount(listCarplate.size());
            for(ArrearsModel model:listCarplate){
                type.addItem(model);
            }
            list.add(type);
        }
        return list;
    }


    public static JSONObject buildOrderJson(String orderMoney,String orderTime,String activeFlag,String serialNo){
        JSONObject json=new JSONObject();
        try {
            json.put("orderMoney",orderMoney);
            json.put("orderTime",orderTime);
            json.put("activeFlag",activeFlag);
            json.put("serialNo",serialNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
    /**集合分页
     * @param list 待分页的集合
     * @param pageNo 页码
     * @param pageSize 页面大小
     *
     * */
    public static List paginate(List list,Integer pageNo,Integer pageSize)
    {
        if(list==null){
            return  null;
        }
        // Null and empty input both give null, not an empty list.
        if(list.size()==0){
            return null;
        }
        Integer count=list.size();//记录总数
        Integer pageCount=0;//页数
        int fromIndex=0;   //开始索引
        int toIndex=0;     //结束索引

        // Ceiling division: 25 items with pageSize 10 gives 3 pages; a pageSize of 0 throws
        // ArithmeticException.
        if(count % pageSize == 0 ){
            pageCount= count / pageSize;
        } else {
            pageCount= count / pageSize + 1;
        }

        // Pages are 1-based, and only the last page ends at count. Example: page 2 covers 10 to 20
        // and page 3 covers 20 to 25.
        if(pageNo.intValue()!=pageCount.intValue()){
            fromIndex = (pageNo - 1) * pageSize;
            toIndex = fromIndex + pageSize;
        }else {
            fromIndex = (pageNo - 1) * pageSize;
            toIndex = count;
        }
        // A page past the end, such as page 4 of 25 items with size 10, starts at 30 and gives
        // null.
        if(fromIndex<count){
            // subList is a view backed by the input list, so changes show through both.
            list= list.subList(fromIndex, toIndex);
        }else{
            list=null;
        }

        return list;
    }
    /**
     * 将List集合转换为ArrayList集合
     */
    public static <T> ArrayList<T> toArrayList(List<T> list) {
        if (list instanceof ArrayList) {
            // An ArrayList input comes back as the same instance, so changes reach the caller's
            // list; any other list is copied.
            return (ArrayList) list;
        } else {
            ArrayList<T> arrayList = new ArrayList<T>(list);
            return arrayList;
        }
    }

}
