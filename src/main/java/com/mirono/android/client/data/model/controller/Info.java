package com.mirono.android.client.data.model.controller;

/**
 * One user detail of a login result.
 */
public class Info {
	public String code;
	public String Value;

	@Override
	public String toString() {
		return "Info [code=" + code + ", Value=" + Value + "]";
	}
}
