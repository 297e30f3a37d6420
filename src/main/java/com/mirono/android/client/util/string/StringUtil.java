package com.mirono.android.client.util.string;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {

	private static final Pattern LEADING_NUMBER = Pattern.compile("^\\s*(\\d+(\\.\\d+)?)");

	/**
	 * False for null and for "", true for any other string.
	 */
	public static boolean isNotNull(String str) {
		return str != null && str.length() > 0;
	}

	/**
	 * The string's UTF-8 bytes as a stream, the encoding the parsers read with.
	 */
	public static InputStream convertStrToInputStream(String str) {
		return new ByteArrayInputStream(str.getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * The number a speed text starts with, so "35.2KB/s" gives 35.2. A text with no leading number
	 * gives 0.
	 */
	public static float getDownSpeed(String speed) {
		Matcher matcher = LEADING_NUMBER.matcher(speed);
		if (matcher.find()) {
			return Float.parseFloat(matcher.group(1));
		}
		return 0;
	}
}
