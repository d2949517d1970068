package com.selrotra.platform.shiro.token;

import com.selrotra.platform.runtime.spi.User;

import org.apache.shiro.SecurityUtils;
import org.apache.shiro.session.Session;

/**
 * The logged-in user and the session of the current Subject.
 */
public class TokenManager {

	private TokenManager() {
	}

	/**
	 * The logged-in user, or null.
	 */
	public static User getToken() {
		// Fails with ClassCastException if the principal is not a User.
		return (User) SecurityUtils.getSubject().getPrincipal();
	}

	public static Session getSession() {
		// Shiro's getSession() creates a session when none exists.
		return SecurityUtils.getSubject().getSession();
	}

	public static String getUserCode() {
		User user = getToken();
		return user == null ? null : user.getUserCode();
	}
}
