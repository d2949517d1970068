/*
 * Shiro username/password login token that also carries the client's remote address and a String
 * copy of the password.
 */
package com.selrotra.platform.shiro.token;

import java.io.Serializable;

import org.apache.shiro.authc.UsernamePasswordToken;

public class ShiroToken extends UsernamePasswordToken implements Serializable {

	private static final long serialVersionUID = -6451794657814516274L;

	private String passwd;

	public String getRemoteAddress() {
		return remoteAddress;
	}

	public void setRemoteAddress(String remoteAddress) {
		this.remoteAddress = remoteAddress;
	}

	private String remoteAddress;

	public ShiroToken(String username, String passwd) {
		super(username, passwd);
		// The superclass keeps the password as a char array; setPasswd later changes only this
		// String copy.
		this.passwd = passwd;
	}

	public String getPasswd() {
		return this.passwd;
	}

	public void setPasswd(String passwd) {
		this.passwd = passwd;
	}

}
