/* Stand-in for the missing reference module (com.selrotra.platform.reference): users, permissions, functions and page elements from reference-security.json. */
package com.selrotra.platform.reference.shiro;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.selrotra.platform.runtime.spi.User;
import com.selrotra.platform.runtime.spi.UserState;
import com.selrotra.platform.shiro.spi.Function;
import com.selrotra.platform.shiro.spi.LoginAuthenticationHandler;
import com.selrotra.platform.shiro.spi.LoginAuthenticationListener;
import com.selrotra.platform.shiro.spi.PageElement;
import com.selrotra.platform.shiro.spi.PermissionAuthenticationHandler;
import com.selrotra.platform.shiro.spi.UserAttributeInitializer;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ReferenceSecurityService implements LoginAuthenticationHandler, PermissionAuthenticationHandler,
        LoginAuthenticationListener, UserAttributeInitializer {

    private static final Logger logger = LoggerFactory.getLogger(ReferenceSecurityService.class);

    private final Data data;

    public ReferenceSecurityService() throws IOException {
        try (InputStream in = ReferenceSecurityService.class.getResourceAsStream("/reference-security.json")) {
            data = new ObjectMapper().readValue(in, Data.class);
        }
    }

    /** The data file's layout. */
    public static class Data {
        public boolean enabled;
        public Set<String> publicPermissions;
        public Set<Function> functions;
        public Map<String, UserData> users = Collections.emptyMap();
    }

    public static class UserData {
        public String password;
        public UserState state = UserState.NORMAL;
        public Map<String, Object> attributes;
        public Set<String> permissions;
        public Map<String, List<PageElement>> pageElements = Collections.emptyMap();
    }

    @Override
    public User login(String username, String password) {
        UserData user = data.users.get(username);
        return user != null && user.password.equals(password) ? new User(username, user.state) : null;
    }

    @Override
    public User loginByCertificate(String certificate) {
        throw new UnsupportedOperationException("loginByCertificate");
    }

    @Override
    public User loginByCAS(String token) {
        throw new UnsupportedOperationException("loginByCAS");
    }

    @Override
    public boolean enabled() {
        return data.enabled;
    }

    @Override
    public Set<String> findPublicPermssions() {
        return data.publicPermissions;
    }

    @Override
    public Set<Function> findPrivatePermissions() {
        return data.functions;
    }

    @Override
    public Set<String> findUserPermissions(String username) {
        UserData user = data.users.get(username);
        return user == null ? null : user.permissions;
    }

    @Override
    public List<PageElement> findUserAuthorizedPageResources(User user, String moduleId) {
        UserData userData = user == null ? null : data.users.get(user.getUserCode());
        return userData == null ? null : userData.pageElements.get(moduleId);
    }

    @Override
    public Map<String, Object> getUserAttributes(String username) {
        UserData user = data.users.get(username);
        return user == null ? null : user.attributes;
    }

    @Override
    public void onSuccess(User user) {
        logger.info("User {} logged in from {}", user.getUserCode(), user.getProperties().get("_remote_address"));
    }

    @Override
    public void onFailure(String username, Exception exception) {
        logger.info("Login of {} failed: {}", username, exception.getMessage());
    }

    @Override
    public void onLogout(User user) {
        logger.info("User {} logged out", user.getUserCode());
    }
}
