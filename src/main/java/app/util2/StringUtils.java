/*
 * String helpers for emptiness checks, query parameter lookup and URL decoding. isEmpty and
 * isNullOrEmpty both treat the literal text "null" as empty. getQueryParam calls getQueryParamFull
 * with no decoding and case-insensitive matching.
 */
package app.util2;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {
	public static boolean isEmpty(CharSequence str) {
		// Only a String equal to "null" matches here; a StringBuilder holding "null" does not,
		// since it compares by identity.
		if (str == null || str.equals("null") || str.length() == 0)
			return true;
		else
			return false;
	}

	public static boolean isNotEmpty(CharSequence str) {

		return !isEmpty(str);
	}

	public static boolean isNullOrEmpty(String str) {
		if (str == null || str.length() == 0 || str.equals("null"))
			return true;
		else
			return false;
	}

	public static String getQueryParamFull(String url, String paramName,
			boolean withUrlDecode, boolean caseSensitive) {
		if (url != null && !url.isEmpty() && paramName != null
				&& !paramName.isEmpty()) {
			String allName = "";
			if (caseSensitive) {
				allName = url.trim();
			} else {
				// For case-insensitive lookup, both the url and the name are lower-cased before
				// matching.
				allName = url.toLowerCase().trim();
			}
			// Matches the name only at the start or after ? or &, then lazily captures up to the
			// next & or the end. For example, page in a?id=1&page=2&x=3 captures 2.
			Pattern pattern = Pattern
					.compile("(?:^|\\?|&)"
							+ Pattern.quote((caseSensitive ? paramName : paramName
									.toLowerCase()).trim()) + "=(.*?)(&|$)");
			Matcher matcher = pattern.matcher(allName);
			String resultName = null;
			if (matcher.find()) {
				resultName = matcher.group(1);
				// An empty value, as in a?id=&x=1, returns null, the same as a missing parameter.
				if (resultName != null && !resultName.isEmpty()) {
					int startIndex = allName.indexOf(resultName);
					// The value is cut from the original url so that it keeps its original case.
					String paramVal = url.substring(startIndex,
							startIndex + resultName.length());// 保持原有大小写
					if (withUrlDecode) {
						try {
							// If decoding fails, the error is silently ignored and the raw value
							// is returned.
							paramVal = URLDecoder.decode(paramVal, "UTF-8");
						} catch (UnsupportedEncodingException | IllegalArgumentException e) {

						}
					}
					return paramVal;
				}
			}
		}
		return null;
	}

	public static String getQueryParam(String url, String name) {
		return getQueryParamFull(url, name, false, false);
	}

	/**
	 * url解码
	 */
	public static String  urlDecode(String value) {

		// Null or empty input, and input that fails to decode (such as a lone %), is returned
		// unchanged.
		if( null != value && !value.isEmpty()){

			try {
				String ret ;
				ret = URLDecoder.decode(value, "UTF-8");
				return ret;
			} catch (UnsupportedEncodingException | IllegalArgumentException e) {
				e.printStackTrace();
			}
		}

		return value;
	}
}
