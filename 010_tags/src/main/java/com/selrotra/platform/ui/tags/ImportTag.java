/*
 * JSP tag that inserts content from one of two sources. If tplCode is set and the request carries
 * "xmlTemplate", the custom template service registered for that value is asked for HTML, which is
 * printed as is. If no HTML was printed, the resource is loaded as a page through UITemplateHelper
 * with the request's "__uicontext", and each top-level component is output through CompHelper. The
 * attribute setters write into a UIImport that setPageContext creates.
 */
package com.selrotra.platform.ui.tags;

import com.selrotra.platform.ui.core.helper.UITemplateHelper;
import com.selrotra.platform.ui.core.template.UIContext;
import com.selrotra.platform.ui.domain.UIComp;
import com.selrotra.platform.ui.domain.UIImport;
import com.selrotra.platform.ui.domain.UIPage;
import com.selrotra.platform.ui.domain.template.ICustomTplService;
import com.selrotra.platform.ui.tags.helper.CompHelper;
import com.selrotra.platform.ui.tags.helper.TemplateGuardManager;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;

import org.springframework.util.StringUtils;

/**
 * <p>Description: 导入标签,能够自定义页面加载的优先程度，优先级：  <br>
 * 先检查是否有自定义模板并发射制定的模板进行网页输出  <br>
 * 如果没有设置自定义模板和将要进行本地数据获取</p>
 */
public class ImportTag extends UICompTag {

	private static final long serialVersionUID = 2353910785584775440L;

	private UIImport uiImport;
	private String resource;
	private String tplCode;
	/**
	 * The container calls this before any attribute setter, so a new UIImport exists here before
	 * setResource or setTplCode writes into it.
	 */
	public void setPageContext(PageContext pageContext) {
		UIImport ui = new UIImport();
		this.setTagUIModel(ui);
		this.uiImport = ((UIImport) this.getTagUIModel());
		super.setPageContext(pageContext);
	}
	@Override
	public int doStartTag() throws JspException {
		// Runs the parent's start work first, then asks for the body to be buffered.
		super.doStartTagBefore();
		return EVAL_BODY_BUFFERED;
	}

	@Override
	public int doEndTag() throws JspException {
		String tplCode = this.uiImport.getTplCode();
		Boolean hasTplHtml = false;
		if(!StringUtils.isEmpty(tplCode)){
			HttpServletRequest httpRequest = (HttpServletRequest) pageContext.getRequest();
			Object viewModelCode =  httpRequest.getAttribute("xmlTemplate");
			if(null != viewModelCode){
				try {
					Object tplClass = TemplateGuardManager.getInstance().getTplClass(viewModelCode.toString());
					if(null != tplClass){
						ICustomTplService customTpl = (ICustomTplService)tplClass;
						String html  = customTpl.getTplHtml(tplCode);
						if(!StringUtils.isEmpty(html)){
							println(html);
							hasTplHtml = true;
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		// The resource is used only when no template HTML was written, which makes the custom
		// template take priority.
		if(!hasTplHtml && !StringUtils.isEmpty(this.getResource())){
			UIContext uiContext = (UIContext)this.pageContext.getRequest().getAttribute("__uicontext");
			UIPage uiPage = UITemplateHelper.loadResource(this.getResource(), uiContext);
			if(null != uiPage && uiPage.getItems()!=null){
				List<UIComp> comps = uiPage.getItems();
				for (UIComp comp : comps) {
					String region = comp.getRegion();
					if (region == null)
						region = "Center";
					// Each component is rendered in the page order with this tag as its parent.
					CompHelper.outputView(pageContext, comp, this);
				}
			}
		}
		return SKIP_BODY;
	}

	public String getResource() {
		return this.uiImport.getResource();
	}

	public void setResource(String resource) {
		this.uiImport.setResource(resource);
	}
	public String getTplCode() {
		return this.uiImport.getTplCode();
	}
	public void setTplCode(String tplCode) {
		this.uiImport.setTplCode(tplCode);
	}
}
