/*
 * Detects a WebLogic runtime by reflection and reports its type, version, features and ports
 * through the shared middleware base class. inspect() must run first, because it fills the major
 * and minor fields that getCurrentVersion reads. Until inspect() succeeds those fields stay -1 and
 * the version is null. The HTTP port comes from the domain's config/config.xml under the working
 * directory, and the JNDI port reuses it.
 */
package com.selrotra.platform.runtime.server.middleware.support;

import com.selrotra.platform.runtime.server.middleware.AbstractServerTypeAware;
import com.selrotra.platform.runtime.server.middleware.XmlUtil;

import java.io.File;
import java.lang.reflect.Method;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.Iterator;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * weblogic中间件支持类
 *
 */
public class WeblogicAware extends AbstractServerTypeAware {

	/**
	 * 主版本号
	 */
	private int majorVersion = -1;
	/**
	 * 次版本号
	 */
	private int minorVersion = -1;

	public WeblogicAware() {
		setEarSupported(true);
		setEjbSupported(true);
		setJmsSupported(true);
	}

	/**
	 * 判断当前环境是否为weblogic，并读取其版本号
	 */
	@Override
	public boolean inspect() {
		Class weblogicInfo;
		try {
			// Any reflection failure counts as "not WebLogic", because the catch returns false: a
			// missing class, a missing method or a non-Integer result.
			weblogicInfo = Class.forName("weblogic.common.internal.VersionInfo");

			Method theOne = weblogicInfo.getMethod("theOne");
			Method getMajor = weblogicInfo.getMethod("getMajor");
			Method getMinor = weblogicInfo.getMethod("getMinor");
			// theOne is invoked with a null receiver, so it must be static; its result is the
			// instance that getMajor and getMinor are called on.
			Object weblogic = theOne.invoke(null);
			majorVersion = ((Integer) getMajor.invoke(weblogic)).intValue();
			// If getMajor succeeds but this call fails, majorVersion stays set while minorVersion
			// stays -1, so getCurrentVersion still returns null.
			minorVersion = ((Integer) getMinor.invoke(weblogic)).intValue();
		} catch (Exception e) {
			return false;
		}
		return true;
	}

	/**
	 * 当前中间件的类型（标识）
	 */
	@Override
	public String getServerType() {
		return "weblogic";
	}

	/**
	 * 当前中间件的版本
	 */
	@Override
	public String getCurrentVersion() {
		if (majorVersion != -1 && minorVersion != -1) {
			// For example, major 10 and minor 3 give "10.3".
			return majorVersion + "." + minorVersion;
		}
		return null;
	}

	/**
	 * 当前中间件支持的版本集合
	 */
	public String[] getSupportedVersions() {
		return new String[] { "9.2", "10.0", "10.3" };
	}

	/**
	 * 获取特定属性值
	 */
	@Override
	public Object getExtValue(Object key) {
		return null;
	}

	/**
	 * JNDI前缀
	 */
	@Override
	public String getJNDIPrefix() {
		return null;
	}

	/**
	 * http调用端口
	 */
	@Override
	public int getHttpPort() {
		// This name is matched against the name child of each server element in config.xml.
		String serverName = System.getProperty("weblogic.Name");

		// user.dir is read inside a privileged block, so that under a security manager only this
		// code's own permissions are checked, not the callers'.
		String home = AccessController.doPrivileged(new PrivilegedAction<String>() {
			public String run() {
				return System.getProperty("user.dir");
			}
		});

		if (home != null && !"".equals(home.trim())) {
			File configFile = new File(home, "config/config.xml");

			if (configFile.exists()) {
				try {
					Document doc = XmlUtil.getDocument(configFile);
					Iterator it;
					Elements servers = XmlUtil.findElements(doc, "server");
					for (it = servers.iterator(); it.hasNext();) {
						Element server = (Element) it.next();

						Elements elementNames = server.select("name");
						// text() joins the text of every matched name element, including nested
						// ones, so only an exact whole-text match selects the server.
						String name = elementNames.text();
						if (serverName.equals(name)) {
							Elements elements = server.select("listen-port");
							String listenPort = elements.text();
							// 未配置监听端口时使用weblogic默认端口
							if (listenPort != null && !listenPort.trim().isEmpty()) {
								// For example, a listen-port text of " 8001 " is trimmed and
								// parsed to 8001.
								return Integer.parseInt(listenPort.trim());
							}
							return 7001;
						}
					}
				} catch (Exception e) {

				}
			}
		}

		// Zero is returned when there is no working directory, no config file, no matching server,
		// or any exception while reading or parsing.
		return 0;
	}

	/**
	 * rmi调用端口
	 */
	@Override
	public int getJndiPort() {
		return getHttpPort();
	}

}
