/*
 * A plain holder that MironoData.parseUpdateInfo fills: sendtime comes from the root's attribute,
 * dataResult from the DataResult element, and currentVersion and downloadUrl from their element
 * texts. Any field whose source is missing stays null; the example reads currentVersion and
 * downloadUrl.
 */
package com.mirono.android.client.UpAndAu.model;

/**
 * The upgrade server's answer to a version check.
 */
public class UpdateInfo {

	private DataResult dataResult;
	private String sendtime;
	private String currentVersion;
	private String downloadUrl;

	public DataResult getDataResult() {
		return dataResult;
	}

	public void setDataResult(DataResult dataResult) {
		this.dataResult = dataResult;
	}

	public String getSendtime() {
		return sendtime;
	}

	public void setSendtime(String sendtime) {
		this.sendtime = sendtime;
	}

	public String getCurrentVersion() {
		return currentVersion;
	}

	public void setCurrentVersion(String currentVersion) {
		this.currentVersion = currentVersion;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}
}
