/*
 * Stand-in for the maker's upgrade SDK (com.mirono.voolever), which can't be had: only the
 * members VersionUpgradeService calls, talking to the upgrade server named by the system property
 * mirono.upgrade.server (see UpgradeTask and the root README.md).
 */
package com.mirono.voolever.task;

import com.mirono.android.client.UpAndAu.model.UpdateInfo;
import com.mirono.android.client.UpAndAu.model.parser.MironoData;
import com.mirono.voolever.data.FileInfo;
import com.mirono.voolever.data.UpgradeParams;
import com.mirono.voolever.service.UpgradeHandler;
import com.mirono.voolever.service.response.VersionCheckResponse;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.xmlpull.v1.XmlPullParserException;

/**
 * Asks the upgrade server for a newer version and downloads its files. Each call blocks, so run
 * it off the main thread.
 */
public class UpgradeTask {
	/**
	 * System property holding the upgrade server's address, such as http://127.0.0.1:8080.
	 */
	public static final String SERVER_PROPERTY = "mirono.upgrade.server";

	private final UpgradeParams params;

	public UpgradeTask(UpgradeParams params) {
		this.params = params;
	}

	/**
	 * Calls onUpgradeHas with the file to download when the server has a newer version, else
	 * onUpgradeNo. Throws when the server can't be asked.
	 */
	public void versionCheck() throws IOException, XmlPullParserException {
		String server = System.getProperty(SERVER_PROPERTY);
		if (server == null) {
			throw new IOException("no upgrade server set in " + SERVER_PROPERTY);
		}
		String url = server + "/version?oemid=" + params.oemid + "&packagename="
				+ params.packageName + "&version=" + params.version + "&appid=" + params.appId;
		UpdateInfo info = MironoData.getInstance().parseUpdateInfo(url);
		if (info == null || info.getDataResult() == null) {
			throw new IOException("no answer from " + url);
		}
		if (!"0".equals(info.getDataResult().getResultCode())) {
			params.handler.onUpgradeNo();
			return;
		}
		FileInfo file = new FileInfo();
		file.fileUrl = info.getDownloadUrl();
		file.fileName = file.fileUrl.substring(file.fileUrl.lastIndexOf('/') + 1);
		HttpURLConnection connection = open(file.fileUrl);
		file.fileLength = connection.getContentLength();
		connection.disconnect();
		VersionCheckResponse resp = new VersionCheckResponse();
		resp.fileList.add(file);
		params.handler.onUpgradeHas(resp);
	}

	/**
	 * Saves each file as savePath/fileName, reporting the bytes saved as it goes, then calls
	 * onUpgradeEnd; a failure calls onUpgradeError first.
	 */
	public void versionDownload(VersionCheckResponse resp) {
		UpgradeHandler handler = params.handler;
		handler.onUpgradeStart();
		try {
			for (FileInfo file : resp.fileList) {
				String path = params.savePath + "/" + file.fileName;
				handler.onUpgradeFileStart(path);
				HttpURLConnection connection = open(file.fileUrl);
				try (InputStream in = connection.getInputStream();
						OutputStream out = new FileOutputStream(path)) {
					byte[] buffer = new byte[8192];
					int saved = 0;
					for (int n; (n = in.read(buffer)) > 0;) {
						out.write(buffer, 0, n);
						saved += n;
						handler.onUpgradeFileProgress(path, saved);
					}
				} finally {
					connection.disconnect();
				}
				handler.onUpgradeFileFinish(path);
			}
		} catch (IOException e) {
			handler.onUpgradeError(e.toString());
		}
		handler.onUpgradeEnd();
	}

	private static HttpURLConnection open(String url) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		int code = connection.getResponseCode();
		if (code != HttpURLConnection.HTTP_OK) {
			connection.disconnect();
			throw new IOException(url + " answered " + code);
		}
		return connection;
	}
}
