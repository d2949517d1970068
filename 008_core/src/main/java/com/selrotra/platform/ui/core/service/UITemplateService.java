package com.selrotra.platform.ui.core.service;

import com.selrotra.platform.common.extension.SPI;
import com.selrotra.platform.ui.core.template.UITemplate;

/**
 * <p>文件描述: UI模版解析服务</p>
 */
@SPI
public interface UITemplateService
{

	/**
	 * <ul>
	 * <li>方法说明：根据模板编码获取模板对象</li>
	 * 
	 * </ul>
	 * 
	 * @param code
	 *            必须输入模板编码
	 */
	public UITemplate queryTemplateByCode(String code);

}
