package com.mirono.android.client.data.model.controller;

/**
 * User name and password sent to the TV. toString leaves the password out, as the generator keeps
 * it out of the log.
 */
public class LoginMsg {
	public String type;
	public String UserName;
	public String Password;

	@Override
	public String toString() {
		return "LoginMsg [type=" + type + ", UserName=" + UserName + "]";
	}
}
