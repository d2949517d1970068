package com.selrotra.platform.shiro.session;

import java.io.Serializable;

/**
 * The online status of a session, stored with it under "online-status".
 */
@Shareable
public class SessionStatus implements Serializable {

    /**
     * No fields; the fixed UID keeps stored sessions that hold it readable.
     */
    private static final long serialVersionUID = 1L;
}
