package com.mirono.android.client.UpAndAu.model;

/**
 * Result code of an upgrade server answer.
 */
public class DataResult {
	private String resultCode;

	public String getResultCode() {
		return resultCode;
	}

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}
}
