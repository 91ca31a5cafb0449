/*
 * Wraps the login method string that Gson reads from login_method. The three constants are values
 * it can be compared against, and any other string passes through unchanged.
 */
package com.qualadex.data.usecases.cards.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CardLoginMethodEntity {

	@SerializedName("login_method")
	@Expose
	private String loginMethod;

	public static final String REGISTRATION = "activate";
	public static final String PASSWORD = "password";
	public static final String PINCODE = "pin";

	/**
	 * 
	 * @return
	 *     The loginMethod
	 */
	public String getLoginMethod() {
		return loginMethod;
	}

	/**
	 * 
	 * @param loginMethod
	 *     The login_method
	 */
	public void setLoginMethod(String loginMethod) {
		this.loginMethod = loginMethod;
	}

}
