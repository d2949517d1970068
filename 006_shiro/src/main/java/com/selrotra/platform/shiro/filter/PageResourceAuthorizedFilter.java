/*
 * Proxy filter that, before a request runs, works out the function code of the requested page. It
 * stores that code and the current user's authorized page elements as request attributes for the
 * page. The code comes from the __funccode parameter, else from a static URI cache, else from the
 * handler's private permission list. A code found in that list is cached by URI. postHandle and
 * afterCompletion do nothing.
 */
package com.selrotra.platform.shiro.filter;

import com.selrotra.platform.common.extension.Activate;
import com.selrotra.platform.runtime.spi.configuration.SpringContextUtil;
import com.selrotra.platform.shiro.spi.Function;
import com.selrotra.platform.shiro.spi.PageElement;
import com.selrotra.platform.shiro.spi.PermissionAuthenticationHandler;
import com.selrotra.platform.shiro.token.TokenManager;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringUtils;

@Activate
public class PageResourceAuthorizedFilter implements ShiroProxyFilter {
  /**
   * Shared by all instances and threads; entries are only added, never evicted, one per distinct
   * resolved URI.
   */
  static Map<String, String> functionCodeMap = new ConcurrentHashMap<String, String>();
  private static final String KEY_FUNCCODE = "__funccode";
  private static final String KEY_AUTHORIZED_RESOURCES = "__authorized_resources";
  //默认存在PermissionAuthenticationHandler的实现
  private PermissionAuthenticationHandler permissionAuthenticationHandler;

  public PageResourceAuthorizedFilter(){
    // Looked up once per instance from the Spring context by bean name.
    permissionAuthenticationHandler=(PermissionAuthenticationHandler)
            SpringContextUtil.getBean("com.selrotra.platform.reference.shiro.PermissionAuthenticationHandler");
  }
  @Override
  public void preHandle(ServletRequest request,ServletResponse response) throws Exception {
    String uri = ((HttpServletRequest) request).getRequestURI();
    String contextPath = ((HttpServletRequest) request).getContextPath();
    if(uri.startsWith(contextPath)) {
      // The +1 also drops the slash after the context path, so with context /app, /app/user/list
      // becomes user/list; with a root context, /user/list becomes user/list.
      uri = uri.substring(contextPath.length()+1);
    }
    if(uri.indexOf(";") != -1) {
      uri = StringUtils.substringBefore(uri, ";");
    }

    String funcCode = request.getParameter(KEY_FUNCCODE);
    if(StringUtils.isBlank(funcCode)){
      funcCode = functionCodeMap.get(uri);
    }
    if(StringUtils.isBlank(funcCode)){ //如果没有找到，则根据权限列表去遍历
      Set<Function> privatePermissions = permissionAuthenticationHandler.findPrivatePermissions();
      if(privatePermissions!=null) {
        // 先全面匹配地址
        for (Function func : privatePermissions) {
          // An exact match wins at once; otherwise the first function whose URL prefixes the URI
          // is kept while the loop keeps looking for an exact one.
          if (uri.equals(func.getUrl())) {
            funcCode = func.getFuncCode();
            break;
          } else if (StringUtils.isBlank(funcCode) && uri.startsWith(func.getUrl())) {
            funcCode = func.getFuncCode();
          }
        }

        // 如果匹配不上，则模糊匹配该地址
        if (StringUtils.isBlank(funcCode)) {
          for (Function func : privatePermissions) {
            // Fallback compares against each function URL's parent path, e.g. function user/list
            // gives prefix user, which matches URI user/edit.
            String prefix = StringUtils.substringBeforeLast(func.getUrl(), "/");
            if (uri.startsWith(prefix)) {
              funcCode = func.getFuncCode();
              break;
            }
          }
        }
      }

      if(!StringUtils.isBlank(funcCode)) {
        functionCodeMap.put(uri, funcCode);   //存放到内存，提升效率
      }

    }

    if(!StringUtils.isBlank(funcCode)) {
      request.setAttribute(KEY_FUNCCODE, funcCode);

      //取出当前用户已授权的页面元素供页面使用
      if (permissionAuthenticationHandler != null) {
        List<PageElement> authorizedPageResources = permissionAuthenticationHandler.findUserAuthorizedPageResources(TokenManager.getToken(), funcCode);
        if (authorizedPageResources != null) {
          request.setAttribute(KEY_AUTHORIZED_RESOURCES, authorizedPageResources);
        }
      }
    }
  }

  @Override
  public void postHandle(ServletRequest request,ServletResponse response) throws Exception {

  }

  @Override
  public void afterCompletion(ServletRequest request,ServletResponse response, Exception exception) throws Exception {

  }
}
