/*
 * Adapts Shiro's login state to the platform's SessionUserLookup by handing back
 * TokenManager.getToken() as the current session user.
 */
package com.selrotra.platform.shiro.support;

import com.selrotra.platform.runtime.spi.User;
import com.selrotra.platform.runtime.spi.web.security.SessionUserLookup;
import com.selrotra.platform.shiro.token.TokenManager;

public class ShiroSessionUserLookup
        implements SessionUserLookup {
    public User getCurrentSessionUser()
    {
        return TokenManager.getToken();
    }

}
