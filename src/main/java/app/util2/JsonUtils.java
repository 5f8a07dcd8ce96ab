package app.util2;

import android.text.TextUtils;
import android.util.Log;

import java.lang.reflect.Type;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {

	/**
	 * Not meant to be instantiated.
	 */
	public JsonUtils() {
		// Only static helpers; constructing it always throws.
		throw new AssertionError();
	}

	/**
	 * Debug flag, used with {@link Throwable#printStackTrace()}.
	 */
	public static boolean debug = false;

	/**
	 * Returns <code>def</code> if json or name is empty, or the value cannot
	 * be read.
	 * 
	 * @param json
	 *            the <code>JSONObject</code> to search.
	 * @param name
	 *            the name mapping used as the key.
	 * @param def
	 *            the value returned when no value can be read.
	 * @return the <code>Integer</code> value mapped by <code>name</code>.
	 */
	public static Integer optInteger(JSONObject json, String name, Integer def) {

		// Null json or empty name returns def without looking anything up.
		if (json == null || TextUtils.isEmpty(name)) {

			return def;
		}

		try {
			// getInt fails on a missing key or a value that is not a number, and that falls back
			// to def.
			return json.getInt(name);
		} catch (JSONException e) {
			if (debug) {
				e.printStackTrace();
			}
			return def;
		}
	}

	/**
	 * Returns <code>def</code> if json or name is empty, or the value cannot
	 * be read.
	 * 
	 * @param json
	 *            the <code>JSONObject</code> to search.
	 * @param name
	 *            the name mapping used as the key.
	 * @param def
	 *            the value returned when no value can be read.
	 * @return the <code>int</code> value mapped by <code>name</code>.
	 */
	public static int optInt(JSONObject json, String name, int def) {

		// Unboxes the result; the value is never null here, because def is an int.
		return optInteger(json, name, def);
	}

	/**
	 * Returns <code>def</code> if json or name is empty, or the value cannot
	 * be read.
	 * 
	 * @param json
	 *            the <code>JSONObject</code> to search.
	 * @param name
	 *            the name mapping used as the key.
	 * @param def
	 *            the value returned when no value can be read.
	 * @return the <code>String</code> value mapped by <code>name</code>.
	 */
	public static String optString(JSONObject json, String name, String def) {

		if (json == null || TextUtils.isEmpty(name)) {

			return def;
		}

		try {
			// getString also turns non-string values into text; only a missing key or JSON null
			// falls back to def.
			return json.getString(name);
		} catch (JSONException e) {
			if (debug) {
				e.printStackTrace();
			}
			return def;
		}
	}

	/**
	 * Returns <code>def</code> if json or name is empty, or the value cannot
	 * be read.
	 * 
	 * @param json
	 *            the <code>JSONObject</code> to search.
	 * @param name
	 *            the name mapping used as the key.
	 * @param def
	 *            the value returned when no value can be read.
	 * @return the <code>JSONObject</code> value mapped by <code>name</code>.
	 */
	public static JSONObject optJSONObject(JSONObject json, String name,
			JSONObject def) {

		if (json == null || TextUtils.isEmpty(name)) {

			return def;
		}

		try {
			// A value that is not an object, or a missing key, returns def.
			return json.getJSONObject(name);
		} catch (JSONException e) {
			if (debug) {
				e.printStackTrace();
			}
			return def;
		}
	}

	/**
	 * @param sourceObj
	 *            源对象，将要转JSON的对象
	 * @param specifiedType
	 *            为源对象对应的Type
	 * @param prettyPrint
	 *            是否格式化JSON字符串, 一般不用
	 * @param version
	 *            一般不用，默认：null
	 * @param datePattern
	 *            日期格式, 默认：yyyy-MM-dd HH:mm:ss SSS
	 * @param disableHtmlEscaping
	 *            true:不转义 HTML 字符（如 < > ' & =）
	 * @return 指定的源对象转换为json字符串，其中如果源对象为空，结果为："{}"，不会为：null
	 */
	@SuppressWarnings("deprecation")
	public static String toJsonFull(Object sourceObj, Type specifiedType,
			boolean prettyPrint, Double version, String datePattern,
			boolean disableHtmlEscaping) {

		// Null input gives "{}", never null.
		if (null == sourceObj) {
			return "{}";
		}
		com.google.gson.GsonBuilder builder = new com.google.gson.GsonBuilder();

		if (prettyPrint) {
			builder.setPrettyPrinting();
		}

		if (null != version) {
			builder.setVersion(version.doubleValue());
		}

		// A blank pattern, even one of only spaces, falls back to the default date format.
		if (isEmpty(datePattern)) {
			datePattern = "yyyy-MM-dd HH:mm:ss SSS";
		}

		builder.setDateFormat(datePattern);

		if (disableHtmlEscaping) {
			builder.disableHtmlEscaping();
		}

		return toJsonWith(sourceObj, specifiedType, builder);
	}

	/**
	 * 按默认情况转换结果对象为json字符串。
	 * 
	 * @return 指定的对象转换为json字符串，其中如果源对象为空，结果为："{}"，不会为：null
	 */
	public static String toJson(Object sourceObj, boolean disableHtmlEscaping) {

		// Uses a null Type, so the runtime class of sourceObj drives serialisation.
		return toJsonFull(sourceObj, null, false, null, null,
				disableHtmlEscaping);
	}

	public static <T> T fromJson(String json, Class<T> classOfT) {

		T ret = null;

		// Null or blank input returns null without parsing.
		if (isEmpty(json)) {

			return ret;
		}

		// Builds a new default converter on every call.
		com.google.gson.Gson gson = new com.google.gson.GsonBuilder().create();
		ret = gson.fromJson(json, classOfT);

		return ret;
	}

	/**
	 * @param sourceObj
	 *            源对象，将要转JSON的对象
	 * @param specifiedType
	 *            为源对象对应的Type
	 * @param builder
	 *            如果为null，将使用默认配置来进行转换。
	 * @return 指定的对象转换为json字符串，其中如果源对象为空，结果为："{}"，不会为：null
	 */
	public static String toJsonWith(Object sourceObj, Type specifiedType,
			com.google.gson.GsonBuilder builder) {

		// On a conversion error the result stays "{}" unless the source is a sequence type.
		String jsonStr = "{}";
		if (null == sourceObj) {
			return jsonStr;
		}
		// A null builder means default settings.
		com.google.gson.Gson gson = (builder == null) ? new com.google.gson.Gson() : builder.create();
		try {
			jsonStr = (specifiedType == null) ? gson.toJson(sourceObj)
					: gson.toJson(sourceObj, specifiedType);
		} catch (Exception e) {

			Log.d(JsonUtils.class.getSimpleName(),
					"目标对象 " + sourceObj.getClass().getName()
							+ " 转换 JSON 字符串时，发生异常！" + e.getMessage());
			// Sequences and arrays fall back to "[]" so the result keeps the JSON shape the caller
			// expects.
			if (sourceObj instanceof Collection || sourceObj instanceof Iterator
					|| sourceObj instanceof Enumeration
					|| sourceObj.getClass().isArray()) {

				jsonStr = "[]";
			}
		}
		return jsonStr;
	}

	public static boolean isEmpty(String str) {
		// Whitespace-only text counts as empty, unlike StringUtils.isEmpty.
		return (str == null || "".equals(str.trim()));
	}

	public static <T> T fromJsonObject(JSONObject object, Class<T> clazz) {

		// object must not be null; its text is parsed again by fromJson.
		return fromJson(object.toString(), clazz);
	}

}
