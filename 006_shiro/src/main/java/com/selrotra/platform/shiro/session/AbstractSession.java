package com.selrotra.platform.shiro.session;

import org.apache.shiro.session.mgt.SimpleSession;

/**
 * A Shiro session with a flag telling whether it has changed since it was stored.
 */
public abstract class AbstractSession extends SimpleSession {

    private static final long serialVersionUID = 1L;

    /**
     * Starts false; setChanged is its only writer here.
     */
    private boolean changed;

    public AbstractSession() {
    }

    /**
     * ShiroSessionDAO uses the no-argument constructor instead when the host is null.
     */
    public AbstractSession(String host) {
        super(host);
    }

    public void setChanged(boolean changed) {
        this.changed = changed;
    }
}
