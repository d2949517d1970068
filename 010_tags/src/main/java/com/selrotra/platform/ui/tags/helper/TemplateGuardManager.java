package com.selrotra.platform.ui.tags.helper;

import com.selrotra.platform.common.extension.ExtensionLoader;
import com.selrotra.platform.ui.domain.template.ICustomTplService;
import com.selrotra.platform.ui.domain.template.TemplateRule;

import java.util.ArrayList;
import java.util.List;

import org.springframework.util.AntPathMatcher;

/**
 * 自定义模板规则管理：规则来自ICustomTplService扩展，扩展名为Ant风格的路径规则，扩展实现为模板服务
 */
public final class TemplateGuardManager {

	private static TemplateGuardManager instance;

	private final List<TemplateRule> rules = new ArrayList<TemplateRule>();

	private final AntPathMatcher matcher = new AntPathMatcher();

	private TemplateGuardManager() {
		ExtensionLoader<ICustomTplService> loader = ExtensionLoader.getExtensionLoader(ICustomTplService.class);
		// Rules keep the order the loader returns names in, and getTplClass returns the first
		// match.
		for (String name : loader.getSupportedExtensions()) {
			TemplateRule rule = new TemplateRule();
			rule.setTplPathRule(name);
			rule.setTplClass(loader.getExtension(name));
			rules.add(rule);
		}
	}

	/**
	 * Rules are loaded once, on the first call; extensions registered later are not seen.
	 */
	public static synchronized TemplateGuardManager getInstance() {
		if (instance == null) {
			instance = new TemplateGuardManager();
		}
		return instance;
	}

	/**
	 * 获取与视图编码匹配的第一个模板服务
	 * @param viewCode 视图编码
	 * @return 模板服务，没有匹配的规则时返回null
	 */
	public Object getTplClass(String viewCode) {
		for (TemplateRule rule : rules) {
			if (matcher.match(rule.getTplPathRule(), viewCode)) {
				return rule.getTplClass();
			}
		}
		return null;
	}
}
