package com.mirono.android.client.data.model.common;

/**
 * Result code and text that every EPG document carries.
 */
public class DataResult {
	public String resultCode;
	public String resultText;

	@Override
	public String toString() {
		return "DataResult [resultCode=" + resultCode + ", resultText=" + resultText + "]";
	}
}
