/*
 * Sends HTTP POST and GET requests through HttpURLConnection and returns the response body stream
 * only for status 200. It returns null for any other status and for URL or I/O errors. The
 * connection is kept in an instance field so that closeInputStream can close the stream and
 * disconnect it. Each doPost or doGet should therefore be followed by closeInputStream on the same
 * instance before the next request. writeString separately serializes a string in
 * DataOutputStream's length-prefixed form.
 */
package com.mirono.android.client.UpAndAu.util;

import android.content.Context;
import android.os.Bundle;

import com.mirono.android.client.util.log.Logger;
import com.mirono.android.client.util.string.StringUtil;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class HttpUtil {
	public static final String REQUEST_MEEHOD_POST = "POST";
	public static final String REQUEST_MEEHOD_GET = "GET";

	/**
	 * Used in place of a negative timeout argument; milliseconds.
	 */
	public static final int defaultConnectTimeou = 30000;

	public static final int defaultReadTimeout = 30000;

	public static final String Encoding_UTF8 = "utf-8";

	private static final String TAG = "HttpUtil";

	/**
	 * Holds the connection of the latest request so that closeInputStream can disconnect it; each
	 * new request replaces it.
	 */
	HttpURLConnection httpurlconnection = null;

	public HttpUtil() {
	}

	/**
	 * For the parsers, which hold a Context; a request needs none.
	 */
	public HttpUtil(Context context) {
	}

	/**
	 * 以 POST 方式发送请求，响应码为 200 时返回响应输入流，否则返回 null
	 */
	public InputStream doPost(String url, String params, int connectTimeou,
			int readTimeout, Bundle otherParams) {

		Logger.debug(TAG, "doPost : url:" + url + "|params:" + params
				+ "|connectTimeou:" + connectTimeou + "|readTimeout:"
				+ readTimeout);
		OutputStream outputStream = null;
		// Only negative values fall back to the default; 0 passes through, and HttpURLConnection
		// treats it as no timeout.
		if (connectTimeou < 0) {
			connectTimeou = HttpUtil.defaultConnectTimeou;
		}

		if (readTimeout < 0) {
			readTimeout = HttpUtil.defaultReadTimeout;
		}

		InputStream is = null;
		URL url2 = null;
		try {
			// params must be non-null: a null throws NullPointerException, which neither catch
			// handles.
			byte[] requestStringBytes = params.getBytes(Encoding_UTF8);

			url2 = new URL(url);
			httpurlconnection = (HttpURLConnection) url2.openConnection();
			httpurlconnection.setConnectTimeout(connectTimeou);
			httpurlconnection.setReadTimeout(readTimeout);
			httpurlconnection.setDoInput(true); // 从服务端读取数据
			httpurlconnection.setDoOutput(true); // 想服务端写数据
			httpurlconnection.setUseCaches(false); // Post 请求不能使用缓存
			httpurlconnection.setRequestMethod(REQUEST_MEEHOD_POST);
			// The header is the UTF-8 byte count, not the character count; for example, two
			// Chinese characters give 6.
			httpurlconnection.setRequestProperty("Content-length", ""
					+ requestStringBytes.length);
			httpurlconnection.setRequestProperty("Content-Type",
					"application/octet-stream");
			httpurlconnection.setRequestProperty("Connection", "Keep-Alive");

			outputStream = httpurlconnection.getOutputStream();
			outputStream.write(requestStringBytes);
			outputStream.flush();
			outputStream.close();

			// getResponseCode completes the exchange. Any code other than 200 leaves is null, and
			// the connection still needs closeInputStream.
			int code = httpurlconnection.getResponseCode();
			if (code == HttpURLConnection.HTTP_OK) {
				is = httpurlconnection.getInputStream();
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return is;
	}

	/**
	 * writeUTF writes a two-byte length followed by modified UTF-8, so "ab" becomes 4 bytes. A
	 * null string, or one whose encoding exceeds 65535 bytes, throws; the exception is caught and
	 * null is returned.
	 */
	public static byte[] writeString(String string) {
		ByteArrayOutputStream bos = null;
		DataOutputStream dos = null;
		byte[] postdata = null;
		try {
			bos = new ByteArrayOutputStream();
			dos = new DataOutputStream(bos);
			dos.writeUTF(string);
			dos.flush();
			dos.close();
			postdata = bos.toByteArray();
			bos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return postdata;
	}

	public InputStream doGet(String url, String params, int connectTimeou,
			int readTimeout, Bundle otherParams) {

		Logger.debug(TAG, "doGet : url:" + url + "|params:" + params
				+ "|connectTimeou:" + connectTimeou + "|readTimeout:"
				+ readTimeout);

		if (connectTimeou < 0) {
			connectTimeou = HttpUtil.defaultConnectTimeou;
		}

		if (readTimeout < 0) {
			readTimeout = HttpUtil.defaultReadTimeout;
		}
		URL url2 = null;
		InputStream is = null;
		try {

			if (StringUtil.isNotNull(params)) {
				url += "&" + params;
			}
			url2 = new URL(url);
			httpurlconnection = (HttpURLConnection) url2.openConnection();
			httpurlconnection.setConnectTimeout(connectTimeou);
			httpurlconnection.setReadTimeout(readTimeout);
			int code = httpurlconnection.getResponseCode();
			if (code == HttpURLConnection.HTTP_OK) {
				is = httpurlconnection.getInputStream();
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return is;
	}

	/**
	 * Accepts a null stream and still disconnects the connection held from the last request.
	 */
	public void closeInputStream(InputStream is) {
		if (is != null) {
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		if (httpurlconnection != null) {
			httpurlconnection.disconnect();
		}
	}
}
