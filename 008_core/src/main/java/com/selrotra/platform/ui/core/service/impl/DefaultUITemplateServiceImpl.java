package com.selrotra.platform.ui.core.service.impl;

import com.selrotra.platform.runtime.spi.configuration.PropertiesUtil;
import com.selrotra.platform.ui.core.service.UITemplateService;
import com.selrotra.platform.ui.core.template.UITemplate;

/**
 * Templates from the platform properties: the JSP path of code x is the property ui.template.x.
 */
public class DefaultUITemplateServiceImpl implements UITemplateService {

	@Override
	public UITemplate queryTemplateByCode(String code) {
		// For example, code default reads the property ui.template.default.
		String pagePath = PropertiesUtil.getProperty("ui.template." + code);
		// An unset property gives null, not a template with an empty path, so callers must check.
		if (pagePath == null) {
			return null;
		}
		UITemplate template = new UITemplate();
		template.setCode(code);
		template.setPagePath(pagePath);
		return template;
	}
}
