package com.selrotra.platform.ui.core.template;

/**
 * A page template: its code and the path of its JSP.
 */
public class UITemplate {

	/**
	 * Both fields stay null until set. The default template service always sets both.
	 */
	private String code;

	private String pagePath;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getPagePath() {
		return pagePath;
	}

	public void setPagePath(String pagePath) {
		this.pagePath = pagePath;
	}
}
