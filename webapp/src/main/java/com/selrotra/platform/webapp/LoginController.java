/*
 * Handles the login form by building a ShiroToken from the submitted username and password, with
 * the client's remote address set on it, and handing it to the current Shiro subject's login. A
 * failed authentication sends the browser back to the login page with an error flag. A successful
 * one sends it to the request Shiro saved before asking for the login, or to the root path when
 * none was saved.
 */
package com.selrotra.platform.webapp;

import com.selrotra.platform.shiro.token.ShiroToken;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.shiro.SecurityUtils;
import org.apache.shiro.authc.AuthenticationException;
import org.apache.shiro.web.util.WebUtils;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * The login page's form handler: back to the page that asked for the login, or to the login page on failure.
 */
@Controller
public class LoginController {

  /**
   * Only POST is mapped, and both parameters are required, so Spring rejects a request that lacks
   * either one before this method runs.
   */
  @RequestMapping(value = "/login.do", method = RequestMethod.POST)
  public void login(@RequestParam("username") String username, @RequestParam("password") String password,
      HttpServletRequest request, HttpServletResponse response) throws IOException {
    ShiroToken token = new ShiroToken(username, password);
    token.setRemoteAddress(request.getRemoteAddr());
    try {
      SecurityUtils.getSubject().login(token);
    } catch (AuthenticationException e) {
      WebUtils.issueRedirect(request, response, "/login.jsp?error=1");
      // Returning here keeps the method from also reaching the saved-request redirect below, which
      // would be a second redirect on the same response.
      return;
    }
    WebUtils.redirectToSavedRequest(request, response, "/");
  }
}
