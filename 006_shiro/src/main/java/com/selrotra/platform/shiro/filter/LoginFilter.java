/*
 * Shiro access filter that passes a request when a user token exists, when it is the login
 * request, or when its context-relative path matches a shiro.login.exclude.urls pattern. All other
 * requests are denied, and Ajax callers first receive a JSON session-timeout error. onAccessDenied
 * then logs the subject out and redirects to login unless the response is already committed.
 */
package com.selrotra.platform.shiro.filter;

import com.selrotra.platform.common.config.PlatformPropertiesConfigurer;
import com.selrotra.platform.common.i18n.ResourceMessages;
import com.selrotra.platform.runtime.spi.User;
import com.selrotra.platform.shiro.token.TokenManager;

import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringUtils;
import org.apache.shiro.web.filter.AccessControlFilter;

/**
 * Shiro登录验证过滤器
 */
public class LoginFilter extends AccessControlFilter {
  /**
   * Configured logout path; isAccessAllowed strips its leading slash in place, so later reads see
   * the trimmed value.
   */
  private String logoutUrl;

  @Override
  protected boolean isAccessAllowed(ServletRequest request, ServletResponse response, Object mappedValue) throws Exception {
    User token = TokenManager.getToken();
    if (null != token || isLoginRequest(request, response)) {
      return Boolean.TRUE;
    }
    HttpServletRequest httpRequest = (HttpServletRequest) request;
    //获取当前的请求路径
    String url = httpRequest.getRequestURI();

    String contextPath = httpRequest.getContextPath();

    // Drops a path parameter, so /app/home;jsessionid=x becomes /app/home before matching.
    if (url.indexOf(";") != -1) {
      url = StringUtils.substringBefore(url, ";");
    }
    if (url.startsWith(contextPath)) {
      url = url.substring(contextPath.length());
    }
    //排除登录过滤
    String excludeUrls = PlatformPropertiesConfigurer.getProperty("shiro.login.exclude.urls");
    if (StringUtils.isNotBlank(excludeUrls)) {
      String[] urls = excludeUrls.split(",");
      if (ShiroFilterUtils.containUrl(urls, url)) {
        return Boolean.TRUE;
      }
    }
    // Keeps the text after the last slash, e.g. /user/list gives list and / gives the empty
    // string.
    String queryString = StringUtils.substringAfterLast(url, "/");
    if (logoutUrl != null && logoutUrl.startsWith("/")) {
      logoutUrl = logoutUrl.substring(1);
    }
    if (StringUtils.isEmpty(queryString)) {  //系统首页
      return Boolean.FALSE;
    }
    if (queryString.equals(logoutUrl)) {   //退出请求
      return Boolean.FALSE;
    }

    String loginUrl = getLoginUrl();
    if(!loginUrl.startsWith("http") && !loginUrl.startsWith(contextPath)) {
      loginUrl = contextPath + (loginUrl.startsWith("/") ? loginUrl : "/" + loginUrl);
    }
    // outJsonError flushes and closes the writer, which commits the response, so onAccessDenied
    // skips its redirect for Ajax requests.
    if(ShiroFilterUtils.isAjax(httpRequest)) {
      ShiroFilterUtils.outJsonError(response, ResourceMessages.getI18nMessage("shiro.unlogin_session_timeout"));
      return Boolean.FALSE;
    }

    return Boolean.FALSE;
  }

  @Override
  protected boolean onAccessDenied(ServletRequest request, ServletResponse response) throws Exception {
    // Logout failures are swallowed so the redirect still happens.
    try {
      //先注销当前主体，再跳转到登录页面
      getSubject(request, response).logout();

    } catch (Exception e1) {

    }
    if (!response.isCommitted()) {
      saveRequestAndRedirectToLogin(request, response);
    }
    return Boolean.FALSE;
  }

  public String getLogoutUrl() {
    return logoutUrl;
  }

  public void setLogoutUrl(String logoutUrl) {
    this.logoutUrl = logoutUrl;
  }

}
