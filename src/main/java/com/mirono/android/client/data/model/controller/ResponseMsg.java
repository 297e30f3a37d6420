package com.mirono.android.client.data.model.controller;

/**
 * A response from the TV: the Message attributes and its Body text.
 */
public class ResponseMsg {
	public String type;
	public String value;
	public String targetClietIP;
	public String body;

	@Override
	public String toString() {
		return "ResponseMsg [type=" + type + ", value=" + value
				+ ", targetClietIP=" + targetClietIP + ", body=" + body + "]";
	}
}
