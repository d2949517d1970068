/*
 * Locates and loads UI page definitions. Template codes resolve to page paths through the
 * UITemplateService extension, and dotted resource names resolve to XML files under dui/ on the
 * classpath. Each file is read raw or rendered by FreeMarker with the context data, parsed into a
 * UIPage, and its components are merged into the page items.
 */
package com.selrotra.platform.ui.core.helper;

import com.selrotra.platform.common.extension.ExtensionLoader;
import com.selrotra.platform.runtime.spi.configuration.PropertiesUtil;
import com.selrotra.platform.ui.core.UIRuntimeException;
import com.selrotra.platform.ui.core.service.UITemplateService;
import com.selrotra.platform.ui.core.template.UIContext;
import com.selrotra.platform.ui.core.template.UITemplate;
import com.selrotra.platform.ui.domain.UIComp;
import com.selrotra.platform.ui.domain.UIPage;
import com.selrotra.platform.ui.domain.collections.UIBaseMapList;

import java.io.InputStream;
import java.nio.charset.Charset;

import org.apache.commons.io.IOUtils;

public final class UITemplateHelper {

	public static String getTemplatePath(String code) {
		UITemplateService service = ExtensionLoader.getExtensionLoader(
				UITemplateService.class).getDefaultExtension();
		if (service == null) {
			throw new UIRuntimeException("Can't found "
					+ UITemplateService.class.getName()
					+ " Service Provider Implementation!");
		}
		UITemplate template = service.queryTemplateByCode(code);
		String pagePath = template.getPagePath();

		// 去掉配置路径末尾的 .jsp 后缀
		if (pagePath.endsWith(".jsp")) {
			// Drops the four-character suffix, so "sys/user.jsp" becomes "sys/user"; other paths
			// are returned unchanged.
			pagePath = pagePath.substring(0, pagePath.length() - 4);
		}
		return pagePath;
	}

	public static UIPage loadResource(String resource, UIContext uiContext) {
		// Dots become slashes, so "sys.user.list" loads dui/sys/user/list.xml; the regex escapes
		// the dot, which would otherwise match every character.
		String path = resource.replaceAll("\\.", "/");
		return createUIPage(path, uiContext);
	}

	/**
	 * 
	 * 描述: 读取 dui/ 下的页面 XML(可经 freemarker 处理)并解析为 UIPage
	 * 
	 * @param path
	 * @param uiContext
	 * @return
	 */
	private static UIPage createUIPage(String path, UIContext uiContext) {
		if (path.startsWith("//")) {
			path = path.substring(1, path.length());
		}
		String xmlPath = "dui/" + path
				+ ".xml";
		try {
			if (uiContext == null) {
				uiContext = new UIContext();
			}
			String enableXMLTemplate = PropertiesUtil
					.getProperty("ui.xmltemplate.freemarker.enable", "true");
			String xml = null;
			// FreeMarker is the default, and only the exact value "false" switches to reading the
			// raw resource.
			if ("false".equals(enableXMLTemplate)) {
				InputStream in = Thread.currentThread()
						.getContextClassLoader()
						.getResourceAsStream(xmlPath);
				if (in == null) {
					throw new UIRuntimeException(xmlPath + "配置文件不存在");
				}
				xml = IOUtils.toString(in, Charset.forName("utf-8"));
				IOUtils.closeQuietly(in);
			} else {
				xml = UIFreemarkerHelper.processTemplate(xmlPath,
						uiContext.getData());
			}

			UIPage page = UIModelConfigHelper.getInstance().parsePage(xml);
			if (page.getComponents() != null) {
				// With no items yet, the components list object itself becomes the items, so both
				// getters then return the same list; otherwise each component is appended to the
				// existing items.
				if (null == page.getItems()) {
					page.setItems(page.getComponents());
				} else {
					UIBaseMapList<UIComp> uiMap = page.getComponents();
					for (UIComp uiComp : uiMap) {
						page.getItems().add(uiComp);
					}
				}
			}
			return page;
		} catch (Exception e) {
			// Every exception, including the missing-resource one above, is rewrapped with the dui
			// path.
			throw new UIRuntimeException("配置文件解析错误" + xmlPath, e);
		}
	}
}
