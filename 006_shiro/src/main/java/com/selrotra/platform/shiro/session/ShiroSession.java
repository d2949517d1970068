/*
 * A session type whose constructors both mark each new instance as changed from the start.
 */
package com.selrotra.platform.shiro.session;

public class ShiroSession extends AbstractSession {

    public ShiroSession() {
        setChanged(true);
    }

    public ShiroSession(String host) {
        super(host);
        setChanged(true);
    }
}
