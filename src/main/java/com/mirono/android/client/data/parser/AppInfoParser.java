package com.mirono.android.client.data.parser;

import com.mirono.android.client.data.model.AppInfo;
import com.mirono.android.client.util.xml.XmlUtil;

import java.io.File;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Parses an AppInfo document by DOM: a version attribute, a DataResult and the text children
 * Name, PackageName, VersionCode, VersionName and DownloadUrl.
 */
public class AppInfoParser extends CommonParser {

	public AppInfo ParseUrl(String url) {
		Document dom = XmlUtil.ReadUrl(url);
		if (dom == null) {
			return null;
		}
		return ParseByDom(dom);
	}

	public AppInfo ParseFile(File file) {
		Document dom = XmlUtil.ReadFile(file);
		if (dom == null) {
			return null;
		}
		return ParseByDom(dom);
	}

	/**
	 * A root other than AppInfo gives null. Absent children stay null.
	 */
	private AppInfo ParseByDom(Document dom) {
		Element root = dom.getDocumentElement();
		if (!root.getTagName().equals("AppInfo")) {
			return null;
		}
		AppInfo appInfo = new AppInfo();
		appInfo.version = root.getAttribute("version");
		NodeList nl = root.getElementsByTagName("DataResult");
		if (nl != null && nl.getLength() > 0) {
			appInfo.dataResult = parseDataResultElement((Element) nl.item(0));
		}
		appInfo.name = XmlUtil.getTextValue(root, "Name");
		appInfo.packageName = XmlUtil.getTextValue(root, "PackageName");
		appInfo.versionCode = XmlUtil.getTextValue(root, "VersionCode");
		appInfo.versionName = XmlUtil.getTextValue(root, "VersionName");
		appInfo.downloadUrl = XmlUtil.getTextValue(root, "DownloadUrl");
		return appInfo;
	}
}
