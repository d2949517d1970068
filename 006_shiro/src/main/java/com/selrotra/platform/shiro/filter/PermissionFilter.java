/*
 * Shiro access filter that checks whether the current subject may reach a URL, but only while the
 * permission handler reports checking as enabled. After normalizing the path, it allows
 * static-resource extensions, both exclude lists, public permission prefixes, the system account
 * and any URL outside the handler's private functions. A covered URL needs one of the mapped
 * permissions or a permission named by the path itself. Otherwise the request is denied: Ajax
 * callers get a JSON error, others are redirected to unauthorizedUrl.
 */
package com.selrotra.platform.shiro.filter;

import com.selrotra.platform.common.config.PlatformPropertiesConfigurer;
import com.selrotra.platform.common.i18n.ResourceMessages;
import com.selrotra.platform.runtime.spi.User;
import com.selrotra.platform.runtime.spi.configuration.SpringContextUtil;
import com.selrotra.platform.shiro.spi.Function;
import com.selrotra.platform.shiro.spi.PermissionAuthenticationHandler;
import com.selrotra.platform.shiro.token.TokenManager;

import java.util.Set;

import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringUtils;
import org.apache.shiro.subject.Subject;
import org.apache.shiro.web.filter.AccessControlFilter;
import org.apache.shiro.web.util.WebUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 系统权限控制过滤器
 */
public class PermissionFilter extends AccessControlFilter {
	/**
	 * 系统管理员
	 */
	private static final String ADMIN_ACCOUNT = "system";

	/**
	 * 排除权限的静态资源扩展字符串
	 */
	private static final String[] EXCLUDE_EXTNAMES = {".js",".css",".png",".gif",".jpeg",".ico",".ui"};

	private static Logger logger = LoggerFactory.getLogger(PermissionFilter.class);

	@Override
	protected boolean isAccessAllowed(ServletRequest request, ServletResponse response, Object mappedValue)
			throws Exception {
		//判断是否开启权限控制验证
    PermissionAuthenticationHandler permissionAuthenticationHandler = (PermissionAuthenticationHandler)
            SpringContextUtil.getBean("com.selrotra.platform.reference.shiro.PermissionAuthenticationHandler");
		// The handler is fetched from Spring on every request; while checking is off, everything
		// passes.
		if(!permissionAuthenticationHandler.enabled()){
			return Boolean.TRUE;
		}

		HttpServletRequest httpRequest = (HttpServletRequest) request;
		String url = httpRequest.getRequestURI();
		String contextPath = httpRequest.getContextPath();

		if(null != url) {
			// Path parameters are stripped before the context path is cut, e.g. /app/a;x=1/b
			// becomes /app/a/b.
			url = stripPathParameters(url);
		}
		if(null != url && url.startsWith(contextPath)) {
			url = url.substring(contextPath.length());
		}

		//排除静态资源
		for(String extName : EXCLUDE_EXTNAMES) {
			// A plain suffix test on the context-relative path, e.g. /img/logo.png passes without
			// any permission check.
			if(url.endsWith(extName)) {
				return Boolean.TRUE;
			}
		}


		//排除登录过滤
		String excludeUrls = PlatformPropertiesConfigurer.getProperty("shiro.login.exclude.urls");
		if(StringUtils.isNotBlank(excludeUrls)) {
			String[] urls = excludeUrls.split(",");
			if(ShiroFilterUtils.containUrl(urls, url)) {
				return Boolean.TRUE;
			}
		}
		excludeUrls = PlatformPropertiesConfigurer.getProperty("shiro.permission.exclude.urls");
		if(StringUtils.isNotBlank(excludeUrls)) {
			String[] urls = excludeUrls.split(",");
			if(ShiroFilterUtils.containUrl(urls, url)) {
				return Boolean.TRUE;
			}
		}
    //从公共权限列表中检查
    Set<String> publicPermissions = permissionAuthenticationHandler.findPublicPermssions();
		if(publicPermissions!=null){
      for(String publicPermission: publicPermissions){
        // Public permissions are plain prefixes of the path, which here still has its leading
        // slash.
        if(url.startsWith(publicPermission)){
          return Boolean.TRUE;
        }
      }
    }
		//系统管理员验权忽略
		User user = TokenManager.getToken();
		if(ADMIN_ACCOUNT.equals(user.getUserCode())) {
			return Boolean.TRUE;
		}

		//先看是否在私有权限中，如果不存在，则不过滤
		boolean inPermissionCollection = false;
		if(permissionAuthenticationHandler !=null){
			Set<Function> privatePermissions = permissionAuthenticationHandler.findPrivatePermissions();
			// Leading slashes are removed from both sides, so /user/list and user/list compare
			// alike.
			if (url.startsWith("/")) url = url.substring(1);

			if(privatePermissions!=null) {
				for (Function permission : privatePermissions) {
					String functionUrl = permission.getUrl();
					if (functionUrl.startsWith("/")) functionUrl = functionUrl.substring(1);

					// Parent path of the function URL, e.g. user/list gives user, so user/edit
					// also counts as covered.
					String prefix = StringUtils.substringBeforeLast(functionUrl, "/");
					if (url.startsWith(functionUrl)) {
						inPermissionCollection = true;
						break;
					} else if (url.startsWith(prefix)) {
						inPermissionCollection = true;
						break;
					}
				}

			}

			if (!inPermissionCollection) return Boolean.TRUE;
		}


		Subject subject = getSubject(request, response);
		if (null != mappedValue) {
			// Mapped values from the filter chain definition are treated as permission strings,
			// and any single granted one is enough.
			String[] permissions = (String[]) mappedValue;
			for (String permission : permissions) {
				if (subject.isPermitted(permission)) {
					return Boolean.TRUE;
				}
			}
		}

		// Falls back to a permission named by the slash-less path itself, e.g. user/list.
		if (subject.isPermitted(url)) {
			return Boolean.TRUE;
		}
		logger.warn("当前用户{} 没有该操作 {} 权限,请与系统管理员联系!",user.getUserCode(), url);
		//授权拦截信息
		if(ShiroFilterUtils.isAjax(request)) {
			ShiroFilterUtils.outJsonError(response,ResourceMessages.getI18nMessage("shiro.no_permission"));
		}
		return Boolean.FALSE;
	}

	/**
	 * Removes each segment from a ; up to the next slash, keeping the slash, and drops the rest
	 * when no slash follows, e.g. /a;v=1/b;c gives /a/b.
	 */
	private static String stripPathParameters(String uri) {
		StringBuilder sb = new StringBuilder(uri.length());
		int i = 0;
		while (i < uri.length()) {
			char c = uri.charAt(i);
			if (c == ';') {
				int next = uri.indexOf('/', i);
				if (next == -1) {
					break;
				}
				i = next;
			} else {
				sb.append(c);
				i++;
			}
		}
		return sb.toString();
	}

	@Override
	protected boolean onAccessDenied(ServletRequest request, ServletResponse response)
			throws Exception {
		if(!ShiroFilterUtils.isAjax(request)) {
			WebUtils.issueRedirect(request, response, unauthorizedUrl);
		}
		return Boolean.FALSE;
	}

	/**
	 * 没有权限跳转的URL
	 */
	private String unauthorizedUrl;

	public String getUnauthorizedUrl() {
		return unauthorizedUrl;
	}
	public void setUnauthorizedUrl(String unauthorizedUrl) {
		this.unauthorizedUrl = unauthorizedUrl;
	}

}
