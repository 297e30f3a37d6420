package com.mirono.android.client.data.model.controller;

import com.mirono.android.client.data.model.common.DataResult;
import java.util.HashMap;

/**
 * Login result with the user's details keyed by code.
 */
public class LoginResultMsg {
	public DataResult DataResult;
	public HashMap<String, Info> UserInfoArray;

	@Override
	public String toString() {
		return "LoginResultMsg [DataResult=" + DataResult + ", UserInfoArray=" + UserInfoArray
				+ "]";
	}
}
