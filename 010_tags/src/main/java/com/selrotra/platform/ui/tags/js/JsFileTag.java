/*
 * Writes hidden HTML markers into the page when the tag starts, for client-side script to read. In
 * order, these are a hidden input holding the JSON of the "__authorized_resources" request
 * attribute, a "jsRequire" hidden input naming a script path, a hidden div with the HTML-escaped
 * JSON page model, and a hidden div holding the page-load text. The script path comes from the
 * tag's own path attribute; only when that is empty does the UIPage request attribute supply both
 * the script and onPageLoad. The fields are cleared in setPageContext and resetProperty so values
 * from one use do not carry into the next.
 */
package com.selrotra.platform.ui.tags.js;

import com.selrotra.platform.runtime.spi.web.jackson.databind.CustomObjectMapper;
import com.selrotra.platform.ui.domain.UIPage;
import com.selrotra.platform.ui.tags.BaseTag;
import com.selrotra.platform.ui.tags.UIConst;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;

import org.apache.commons.lang.StringUtils;
import org.springframework.web.util.HtmlUtils;

public class JsFileTag extends BaseTag {

	private static final long serialVersionUID = 1325832076594931619L;

	private String path = null;
	private String onPageLoad = null;

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getOnPageLoad() {
		return onPageLoad;
	}

	public void setOnPageLoad(String onPageLoad) {
		this.onPageLoad = onPageLoad;
	}

	protected void resetProperty() {
		super.resetProperty();
		this.setOnPageLoad(null);
		this.setPath(null);
	}

	@Override
	public void setPageContext(PageContext pageContext) {
		// These are cleared before the super call because doStartTag can copy onPageLoad from the
		// page, and a reused instance would otherwise output a stale value.
		this.onPageLoad = null;
		this.path = null;
		super.setPageContext(pageContext);
	}

	@Override
	public int doStartTag() throws JspException {
		Object authorizedResources = pageContext.getRequest()
				.getAttribute("__authorized_resources");
		// If the attribute is absent, nothing is written. A serialization failure only prints the
		// stack trace, and the rest of the output still follows.
		if (authorizedResources != null) {
			ObjectMapper mapper = new ObjectMapper();
			try {
				String components = mapper.writeValueAsString(authorizedResources);
				println("<input type=\"hidden\" name=\"componens\" value='" + HtmlUtils.htmlEscape(components) + "' />");
			} catch (JsonProcessingException e) {
				e.printStackTrace();
			}
		}

		// The tag's own path wins. The UIPage is read only when path is null or empty, so
		// page-supplied onPageLoad is picked up only in that case.
		if (StringUtils.isNotEmpty(this.getPath())) {
			if (StringUtils.isEmpty(this.getId())) {
				println("<input type=\"hidden\" name=\"jsRequire\" value=\""
						+ this.getPath() + "\"/>");
			} else {
				println("<input type=\"hidden\" id=\"" + this.getId()
						+ "\" name=\"jsRequire\" value=\"" + this.getPath()
						+ "\"/>");
			}
		} else {
			UIPage page = (UIPage) pageContext.getRequest().getAttribute(
					UIPage.MODEKEY_PAGE);
			if (page != null) {
				if (StringUtils.isNotEmpty(page.getJs())) {
					if (StringUtils.isEmpty(page.getJsId())) {
						println("<input type=\"hidden\"  name=\"jsRequire\" value=\""
								+ page.getJs() + "\"/>");
					} else {
						println("<input type=\"hidden\" id=\""
								+ page.getJsId()
								+ "\"  name=\"jsRequire\" value=\""
								+ page.getJs() + "\"/>");
					}
				}
				if (StringUtils.isNotEmpty(page.getOnPageLoad())) {
					// This overwrites only when the page has a non-empty value, so an onPageLoad
					// set as a tag attribute survives otherwise.
					this.onPageLoad = page.getOnPageLoad();
				}
			}
		}

		Object jsModel = pageContext.getRequest().getAttribute(UIConst.UIPAGEMODEL);
		if (jsModel != null) {
			CustomObjectMapper objectMapper = CustomObjectMapper.getInstance();
			String json = null;
			try {
				json = objectMapper.writeValueAsString(jsModel);
			} catch (JsonProcessingException e) {
				e.printStackTrace();
				logger.error("parse JSON error");
				// Returning here also skips the onPageLoad div below.
				return EVAL_BODY_INCLUDE;
			}
			if (json != null) {
				StringBuilder sb = new StringBuilder();
				sb.append("<div class=\"__uiPageModel\" style=\"display:none;\">");
				sb.append(HtmlUtils.htmlEscape(json));
				sb.append("</div>");
				println(sb.toString());
			}
		}

		if (StringUtils.isNotEmpty(this.onPageLoad)) {
			StringBuilder sb = new StringBuilder();
			sb.append("<div class=\"__uiPageLoad\" style=\"display:none;\">");
			sb.append(this.onPageLoad);
			sb.append("</div>");
			println(sb.toString());
		}

		return EVAL_BODY_INCLUDE;
	}

}
