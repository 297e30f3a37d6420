package com.mirono.android.client.data.generate.controller;

import android.util.Xml;

import java.io.IOException;
import java.io.StringWriter;
import java.util.Map;

import org.xmlpull.v1.XmlSerializer;

/**
 * Writes the LoginResult document that LoginResultMsgParser reads.
 */
public class LoginResultXml {

	/**
	 * &lt;LoginResult&gt;&lt;DataResult resultCode&gt;&lt;ResultText/&gt;&lt;/DataResult&gt;
	 * &lt;UserInfoArray&gt; with one &lt;Info code="key"&gt;&lt;Value&gt;value&lt;/Value&gt;
	 * &lt;/Info&gt; per map entry. A null map gives an empty UserInfoArray, a null value an empty
	 * Value. standalone goes into the XML declaration.
	 */
	public static String generateLoginResultStr(String resultCode,
			String resultText, Map<String, String> infoMap, boolean standalone) {
		XmlSerializer serializer = Xml.newSerializer();
		StringWriter writer = new StringWriter();
		try {
			serializer.setOutput(writer);
			serializer.startDocument("utf-8", standalone);
			serializer.startTag(null, "LoginResult");
			serializer.startTag(null, "DataResult");
			serializer.attribute(null, "resultCode", resultCode == null ? "" : resultCode);
			serializer.startTag(null, "ResultText");
			serializer.text(resultText == null ? "" : resultText);
			serializer.endTag(null, "ResultText");
			serializer.endTag(null, "DataResult");
			serializer.startTag(null, "UserInfoArray");
			if (infoMap != null) {
				for (Map.Entry<String, String> entry : infoMap.entrySet()) {
					serializer.startTag(null, "Info");
					serializer.attribute(null, "code", entry.getKey());
					serializer.startTag(null, "Value");
					serializer.text(entry.getValue() == null ? "" : entry.getValue());
					serializer.endTag(null, "Value");
					serializer.endTag(null, "Info");
				}
			}
			serializer.endTag(null, "UserInfoArray");
			serializer.endTag(null, "LoginResult");
			serializer.endDocument();
		} catch (IOException e) {
			// A StringWriter does not fail; this only satisfies XmlSerializer's signature.
			throw new IllegalStateException(e);
		}
		return writer.toString();
	}
}
