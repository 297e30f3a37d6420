/*
 * Public string fields of a login answer with no logic; each stays null until set.
 */
package com.mirono.android.client.data.model;

/**
 * Answer of the login request.
 */
public class LoginResult {
	public String result;
	public String error;
	public String TransparentString;
	public String uid;
	public String account;
	public String ispid;
	public String username;
	public String email;
}
