/*
 * Loads the Shiro setup from shiro-test.xml and pushes mock HTTP requests through the shiroFilter
 * bean. The filter chain records whether each request got through, and it can run code while the
 * request's Subject is bound. The tests cover login outcomes and events, redirects and JSON
 * answers for unauthenticated or unpermitted requests, and page-element lookup. They also cover
 * Redis-backed sessions and authorization cache, the in-memory session repository and the
 * session-user lookup.
 */
package com.selrotra.platform.shiro;

import static org.junit.Assert.*;

import com.alibaba.fastjson.JSONObject;
import com.selrotra.platform.common.config.PlatformPropertiesConfigurer;
import com.selrotra.platform.common.extension.ExtensionLoader;
import com.selrotra.platform.common.i18n.ResourceMessages;
import com.selrotra.platform.common.redis.client.JedisConnection;
import com.selrotra.platform.runtime.spi.User;
import com.selrotra.platform.runtime.spi.configuration.SpringContextUtil;
import com.selrotra.platform.runtime.spi.web.security.SessionUserLookup;
import com.selrotra.platform.shiro.filter.PermissionFilter;
import com.selrotra.platform.shiro.filter.ShiroProxyFilter;
import com.selrotra.platform.shiro.realm.ShiroRealm;
import com.selrotra.platform.shiro.session.SessionStatus;
import com.selrotra.platform.shiro.session.ShiroSessionRepository;
import com.selrotra.platform.shiro.session.impl.SimpleShiroSessionRepository;
import com.selrotra.platform.shiro.spi.Function;
import com.selrotra.platform.shiro.spi.LoginAuthenticationListener;
import com.selrotra.platform.shiro.spi.PageElement;
import com.selrotra.platform.shiro.spi.PermissionAuthenticationHandler;
import com.selrotra.platform.shiro.token.ShiroToken;
import com.selrotra.platform.shiro.token.TokenManager;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.servlet.http.Cookie;

import org.apache.commons.lang.SerializationUtils;
import org.apache.shiro.SecurityUtils;
import org.apache.shiro.authc.AccountException;
import org.apache.shiro.authc.AuthenticationException;
import org.apache.shiro.authc.DisabledAccountException;
import org.apache.shiro.cache.Cache;
import org.apache.shiro.subject.PrincipalCollection;
import org.apache.shiro.spring.web.ShiroFilterFactoryBean;
import org.apache.shiro.web.servlet.AbstractShiroFilter;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.GenericXmlApplicationContext;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

/**
 * The webapp's Shiro wiring (WEB-INF/spring/*.xml) with the reference stand-in, driven by mock requests.
 */
public class ShiroWebTest {
  /**
   * Name of the session cookie the filter sets and the tests send back.
   */
  private static final String SESSION = "JSESSIONID";
  private static GenericXmlApplicationContext context;
  private static AbstractShiroFilter shiroFilter;
  /**
   * Static because Events holds no link to a test instance; tests clear it before checking a
   * sequence.
   */
  private static final List<String> events = new ArrayList<>();

  /**
   * The request of the latest send, read by login's action for the remote address and by tests for
   * attributes the filters set.
   */
  private MockHttpServletRequest request;
  /**
   * Whether the latest send reached the end of the filter chain.
   */
  private boolean passed;
  /**
   * The AuthenticationException of the latest login, or null when it succeeded.
   */
  private AuthenticationException failure;

  /** Records the login events in place of the reference listener. */
  public static class Events implements LoginAuthenticationListener {
    public void onSuccess(User user) { events.add("success:" + user.getUserCode()); }
    public void onFailure(String username, Exception e) { events.add("failure:" + username); }
    public void onLogout(User user) { events.add("logout:" + user.getUserCode()); }
  }

  @BeforeClass
  public static void start() {
    // One context serves every test; its SpringContextUtil bean takes over SpringContextUtil's
    // static context.
    context = new GenericXmlApplicationContext("classpath:shiro-test.xml");
    shiroFilter = context.getBean("shiroFilter", AbstractShiroFilter.class);
  }

  @AfterClass
  public static void stop() {
    JedisConnection redis = context.getBean(JedisConnection.class);
    // Session keys are Java-serialised strings, whose bytes begin with a serialisation header,
    // hence the leading '*'; cache keys begin with JedisShiroCache's raw prefix and need none.
    for (String pattern : new String[] {"*shiro-session:*", "shiro-cache:*"}) {
      for (byte[] key : redis.keys(pattern.getBytes())) {
        redis.del(key);
      }
    }
    context.close();
  }

  private MockHttpServletResponse send(AbstractShiroFilter filter, String path, Cookie session, boolean ajax,
      Runnable action) throws Exception {
    request = new MockHttpServletRequest("GET", path);
    // Sets the servlet path as well as the URI so path checks read the same value either way.
    request.setServletPath(path);
    if (session != null) {
      request.setCookies(session);
    }
    if (ajax) {
      request.addHeader("X-Requested-With", "XMLHttpRequest");
    }
    MockHttpServletResponse response = new MockHttpServletResponse();
    // Reset on each request so a true left from an earlier call cannot pass a check.
    passed = false;
    // The chain lambda runs inside the Shiro filter, where the request's Subject is bound to the
    // thread, so SecurityUtils calls in the action see it.
    filter.doFilter(request, response, (req, res) -> {
      passed = true;
      if (action != null) {
        action.run();
      }
    });
    return response;
  }

  private MockHttpServletResponse send(String path, Cookie session, boolean ajax) throws Exception {
    return send(shiroFilter, path, session, ajax, null);
  }

  /** What the webapp's login handler does; returns the session cookie. */
  private Cookie login(AbstractShiroFilter filter, String user, String password) throws Exception {
    // Cleared first so an exception from an earlier login cannot satisfy a later check.
    failure = null;
    // No cookie is sent, so each login starts without a session; the cookie returned is whatever
    // this response set under JSESSIONID.
    MockHttpServletResponse response = send(filter, "/login.do", null, false, () -> {
      ShiroToken token = new ShiroToken(user, password);
      token.setRemoteAddress(request.getRemoteAddr());
      try {
        // The failure is caught rather than thrown so the filter completes and the test can
        // inspect it.
        SecurityUtils.getSubject().login(token);
      } catch (AuthenticationException e) {
        failure = e;
      }
    });
    return response.getCookie(SESSION);
  }

  private User currentUser(AbstractShiroFilter filter, Cookie session) throws Exception {
    // One-element array because a lambda cannot assign a local; it stays null when the chain is
    // not reached or nobody is logged in.
    User[] user = new User[1];
    send(filter, "/open/me.do", session, false, () -> user[0] = TokenManager.getToken());
    return user[0];
  }

  @Test
  public void loginChecksPasswordAndStateAndFillsTheUser() throws Exception {
    // events is shared across tests, so it is cleared before this test's sequence is recorded.
    events.clear();
    Cookie session = login(shiroFilter, "demo", "demo");
    assertNull(failure);
    User user = currentUser(shiroFilter, session);
    assertEquals("demo", user.getUserCode());
    assertEquals("127.0.0.1", user.getProperties().get("_remote_address"));
    // The user is expected to carry the id of the session it logged in with, the same value as the
    // cookie.
    assertEquals(session.getValue(), user.getProperties().get("_session_id"));
    assertEquals("Demo user", user.getProperties().get("userName"));
    assertEquals("D01", user.getProperties().get("deptCode"));

    login(shiroFilter, "demo", "wrong");
    assertTrue(failure instanceof AccountException);
    // A locked account is refused with DisabledAccountException and, like a wrong password,
    // recorded as a failure event.
    login(shiroFilter, "locked", "locked");
    assertTrue(failure instanceof DisabledAccountException);
    assertEquals("[success:demo, failure:demo, failure:locked]", events.toString());
  }

  @Test
  public void loginFilterRedirectsAnswersAjaxExcludesAndLogsOut() throws Exception {
    // With no cookie and no ajax header, the request is expected to be redirected to the login
    // page without reaching the chain.
    MockHttpServletResponse response = send("/demo/list.do", null, false);
    assertFalse(passed);
    assertEquals("/login.jsp", response.getRedirectedUrl());

    // With X-Requested-With set, the answer is expected to be JSON with status code 250 instead of
    // a redirect.
    response = send("/demo/list.do", null, true);
    assertFalse(passed);
    assertNull(response.getRedirectedUrl());
    JSONObject json = JSONObject.parseObject(response.getContentAsString());
    assertEquals("250", json.getString("statusCode"));
    assertEquals(ResourceMessages.getI18nMessage("shiro.unlogin_session_timeout"), json.getString("message"));
    // Guards the check above: if the message key resolved to null, both sides would be null and
    // assertEquals would still pass.
    assertNotNull(json.getString("message"));

    // A path with an open segment is expected to pass without login.
    send("/a/open/info.do", null, false);
    assertTrue(passed);

    events.clear();
    Cookie session = login(shiroFilter, "demo", "demo");
    // Logout redirects to the login page and records a logout event; afterwards the old cookie
    // yields no user.
    response = send("/logout.do", session, false);
    assertEquals("/login.jsp", response.getRedirectedUrl());
    assertEquals("[success:demo, logout:demo]", events.toString());
    assertNull(currentUser(shiroFilter, session));
  }

  @Test
  public void permissionFilterGrantsAndRefuses() throws Exception {
    Cookie demo = login(shiroFilter, "demo", "demo");
    // Each of these paths is expected to be reachable by demo.
    for (String granted : new String[] {"/demo/list.do", "/demo/queryAll.do", "/public/info.do", "/free/x.do",
        "/other/page.do"}) {
      send(granted, demo, false);
      assertTrue(granted, passed);
    }
    // A non-ajax refusal redirects to /unauthorized.jsp; the ajax refusal that follows answers
    // JSON with the no-permission message instead.
    MockHttpServletResponse response = send("/demo/edit.do", demo, false);
    assertFalse(passed);
    assertEquals("/unauthorized.jsp", response.getRedirectedUrl());
    response = send("/admin/user.do", demo, true);
    assertFalse(passed);
    assertEquals(ResourceMessages.getI18nMessage("shiro.no_permission"),
        JSONObject.parseObject(response.getContentAsString()).getString("message"));

    // The system account is expected to pass where demo was refused.
    send("/admin/user.do", login(shiroFilter, "system", "system"), false);
    assertTrue(passed);

    // The '&' prefix returns the factory bean itself, not the filter it builds, so its filter map
    // can be read.
    PermissionFilter permission = (PermissionFilter) context.getBean("&shiroFilter", ShiroFilterFactoryBean.class)
        .getFilters().get("permission");
    // Called directly, with no login and a null mapped value, a .js path is still let through.
    assertTrue(permission.onPreHandle(new MockHttpServletRequest("GET", "/demo/app.js"),
        new MockHttpServletResponse(), null));
  }

  @Test
  public void privateFunctionGetsItsAuthorizedPageElements() throws Exception {
    send("/demo/list.do", login(shiroFilter, "demo", "demo"), false);
    // For a private function the filter is expected to put the function code and the allowed page
    // elements on the request.
    assertEquals("DEMO_LIST", request.getAttribute("__funccode"));
    List<PageElement> elements = (List<PageElement>) request.getAttribute("__authorized_resources");
    assertEquals("btnAdd", elements.get(0).getElementCode());
    assertEquals(2, elements.size());

    // A function of exactly the page's URL wins over an earlier one whose URL only begins it.
    ShiroProxyFilter filter = ExtensionLoader.getExtensionLoader(ShiroProxyFilter.class).getExtension("pageResourceAuthorized");
    // The handler field is swapped by reflection so that this one request sees a controlled set of
    // functions.
    Field field = filter.getClass().getDeclaredField("permissionAuthenticationHandler");
    field.setAccessible(true);
    Object reference = field.get(filter);
    // LinkedHashSet keeps "open/" ahead of "open/page.do", so the prefix match is met first;
    // Function's equals keeps both because their URLs differ.
    Set<Function> functions = new LinkedHashSet<>();
    for (String url : new String[] {"open/", "open/page.do"}) {
      Function function = new Function();
      function.setUrl(url);
      function.setFuncCode(url);
      functions.add(function);
    }
    // The proxy answers findPrivatePermissions with the set and every other method with null.
    field.set(filter, Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {PermissionAuthenticationHandler.class},
        (proxy, method, args) -> "findPrivatePermissions".equals(method.getName()) ? functions : null));
    try {
      send("/open/page.do", null, false);
    } finally {
      // Restored in finally so later tests get the real handler even if the request fails.
      field.set(filter, reference);
    }
    // Each funcCode equals its URL, so the attribute names which function was chosen.
    assertEquals("open/page.do", request.getAttribute("__funccode"));
  }

  @Test
  public void sessionsAndAuthorizationCacheLiveInRedis() throws Exception {
    Cookie session = login(shiroFilter, "demo", "demo");
    JedisConnection redis = context.getBean(JedisConnection.class);
    // The Redis key is the Java-serialised string "shiro-session:" plus the id, so the lookup
    // serialises it the same way.
    assertNotNull(redis.get(SerializationUtils.serialize("shiro-session:" + session.getValue())));
    assertTrue(context.getBean(ShiroSessionRepository.class).getSession(session.getValue())
        .getAttribute("online-status") instanceof SessionStatus);

    // This first request fills the authorization cache for demo's principals.
    send("/demo/list.do", session, false);
    ShiroRealm realm = context.getBean(ShiroRealm.class);
    Object[] cached = new Object[2];
    // Runs inside the filter so getPrincipals returns demo's principals.
    send(shiroFilter, "/demo/list.do", session, false, () -> {
      PrincipalCollection principals = SecurityUtils.getSubject().getPrincipals();
      Cache<Object, ?> cache = realm.getAuthorizationCache();
      cached[0] = cache.get(principals);
      // The realm's clear removes the current principals' entry, so the second read gives null.
      realm.clearCachedAuthorizationInfo();
      cached[1] = cache.get(principals);
    });
    assertNotNull(cached[0]);
    assertNull(cached[1]);
    // Entries remain under shiro-cache:, the raw prefix JedisShiroCache writes.
    assertFalse(redis.keys("shiro-cache:*".getBytes()).isEmpty());
  }

  @Test
  public void simpleRepositoryKeepsSessionsInMemory() throws Exception {
    // Set before the second context is built so its wiring chooses the in-memory repository.
    PlatformPropertiesConfigurer.env.setProperty("shiro.session.repository", "simple");
    GenericXmlApplicationContext simple = new GenericXmlApplicationContext("classpath:shiro-test.xml");
    try {
      AbstractShiroFilter filter = simple.getBean("shiroFilter", AbstractShiroFilter.class);
      Cookie session = login(filter, "demo", "demo");
      ShiroSessionRepository repository = simple.getBean(ShiroSessionRepository.class);
      assertTrue(repository instanceof SimpleShiroSessionRepository);
      assertNotNull(repository.getSession(session.getValue()));
      // The main context's Redis holds no entry for this session, so the session lives only in
      // memory.
      assertNull(context.getBean(JedisConnection.class)
          .get(SerializationUtils.serialize("shiro-session:" + session.getValue())));
      assertEquals("demo", currentUser(filter, session).getUserCode());
    } finally {
      simple.close();
      PlatformPropertiesConfigurer.env.remove("shiro.session.repository");
      // The second context's SpringContextUtil bean overwrote the static context; this points it
      // back at the main context for later tests.
      context.getBean(SpringContextUtil.class).setApplicationContext(context);
    }
  }

  @Test
  public void sessionUserLookupGivesTheLoggedInUser() throws Exception {
    User[] user = new User[1];
    // The default SessionUserLookup extension is called inside the request so it can see the
    // logged-in Subject.
    send(shiroFilter, "/open/me.do", login(shiroFilter, "demo", "demo"), false, () -> user[0] =
        ExtensionLoader.getExtensionLoader(SessionUserLookup.class).getDefaultExtension().getCurrentSessionUser());
    assertEquals("demo", user[0].getUserCode());
  }
}
