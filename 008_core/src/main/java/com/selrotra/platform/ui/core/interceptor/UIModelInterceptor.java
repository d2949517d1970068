/*
 * Turns a controller result whose view name ends in ".ui" into a loaded UIPage and a concrete
 * template view, after each matching request is handled. postHandle copies the model into the
 * request and a new UIContext, and loads the page through the default PageLoaderService extension.
 * It stores the page in the model under "__uimodel" and then calls addComponent. addComponent
 * walks the page's item tree, reshapes panel and tab containers so their children sit in items,
 * and registers components by id on that same model page. The view name is finally replaced by the
 * page's template path.
 */
package com.selrotra.platform.ui.core.interceptor;

import com.selrotra.platform.common.extension.Activate;
import com.selrotra.platform.common.extension.ExtensionLoader;
import com.selrotra.platform.runtime.spi.web.interceptor.WebInterceptor;
import com.selrotra.platform.ui.core.helper.UITemplateHelper;
import com.selrotra.platform.ui.core.service.PageLoaderService;
import com.selrotra.platform.ui.core.template.UIContext;
import com.selrotra.platform.ui.domain.UIComp;
import com.selrotra.platform.ui.domain.UIImport;
import com.selrotra.platform.ui.domain.UIPage;
import com.selrotra.platform.ui.domain.collections.UIBaseMapList;
import com.selrotra.platform.ui.domain.component.UIPanel;
import com.selrotra.platform.ui.domain.component.UITabPanel;
import com.selrotra.platform.ui.domain.component.UITabs;

import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.springframework.web.servlet.ModelAndView;

/**
 * <p>文件描述: 解析模板转为config过程，解析模板的过程在这里</p>
 */
@Activate
public class UIModelInterceptor implements WebInterceptor {

    @Override
    public void afterCompletion(HttpServletRequest request, HttpServletResponse response, Object object, Exception exception) throws Exception {

    }


    @Override
    public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object object) throws Exception {

        // Returning true lets every matching request reach its handler, because the interceptor
        // acts only after handling.
        return true;
    }

    /**
     * Walks uiComp's items depth first. Containers are reshaped before the id check, so even
     * components that are not registered get their children moved into items.
     */
    public void addComponent(UIComp uiComp, ModelAndView modelAndView, UIContext uiContext) {
        // Expects "__uimodel" to already be in the model; postHandle adds it before the first
        // call.
        UIPage page = (UIPage) modelAndView.getModel().get("__uimodel");

        if (uiComp.getItems() != null) {
            List<UIComp> comps = uiComp.getItems();
            for (UIComp comp : comps) {
                if (comp instanceof UIPanel) {
                    UIPanel uipanel = (UIPanel) comp;
                    if (null != uipanel.getComps()) {
                        // Moving comps into items is what lets the recursive call below reach
                        // panel children, since the recursion reads only getItems.
                        uipanel.setItems(uipanel.getComps());
                        uipanel.setComps(null);
                    }
                }

                if (comp instanceof UITabs) {
                    UITabs uiTabs = (UITabs) comp;
                    if (null != uiTabs.getTabPanels()) {
                        // Tab panels are copied into a fresh UIBaseMapList, and the separate
                        // tab-panel list is cleared so the children live only in items.
                        UIBaseMapList<UIComp> temMapList = new UIBaseMapList<>();
                        for (UITabPanel uitab : uiTabs.getTabPanels()) {
                            temMapList.add(uitab);
                        }
                        uiTabs.setItems(temMapList);
                        uiTabs.setTabPanels(null);
                    }
                }

                if (comp instanceof UITabPanel) {
                    UITabPanel uiTabPanel = (UITabPanel) comp;
                    if (null != uiTabPanel.getComps()) {
                        UIBaseMapList<UIComp> temMapList = new UIBaseMapList<>();
                        for (UIComp uitab : uiTabPanel.getComps()) {
                            temMapList.add(uitab);
                        }
                        uiTabPanel.setItems(temMapList);
                        uiTabPanel.setComps(null);
                    }
                }
                // An import with a resource is expanded by the page loaded from it; one with only a
                // tplCode is left to ImportTag. The imported page itself is never registered, only
                // its children.
                if (comp instanceof UIImport) {
                    if (StringUtils.isNotEmpty(((UIImport) comp).getResource())) {
                        UIPage importPage = UITemplateHelper.loadResource(((UIImport) comp).getResource(), uiContext);
                        addComponent(importPage, modelAndView, uiContext);
                    }
                    continue;
                }
                // A component with an empty id is neither registered nor descended into. A later
                // component whose id is already registered is skipped along with its whole
                // subtree, so the first one wins.
                if (!StringUtils.isEmpty(comp.getId()) && null == page.getComponent(comp.getId())) {
                    page.addComponent(comp);
                    addComponent(comp, modelAndView, uiContext);
                }
            }
        }
    }

    @Override
    public void postHandle(HttpServletRequest request, HttpServletResponse response, Object object, ModelAndView modelAndView) throws Exception {
        // 判断返回视图为空直接返回
        if (modelAndView == null) {
            return;
        }

        String viewName = modelAndView.getViewName();
        // 判断如果不是以.ui结尾直接返回
        final String suffix = ".ui";
        // Only ".ui" views are handled: "order/list.ui" goes on, while "order/list" or a null name
        // leaves the view untouched.
        if (viewName == null || !viewName.endsWith(suffix)) {
            return;
        }

        Map<String, Object> responseMap = modelAndView.getModel();
        UIContext uiContext = new UIContext();
        if (responseMap != null && !responseMap.isEmpty()) {
            // Each model entry becomes both a request attribute and a UIContext value, and that
            // context is passed on to page loading and imports.
            for (Map.Entry<String, Object> entry : responseMap.entrySet()) {
                request.setAttribute(entry.getKey(), entry.getValue());
                uiContext.set(entry.getKey(), entry.getValue());
            }
        }

        request.setAttribute("__uicontext", uiContext);

        String menuId = request.getHeader("_menuid");
        String funcId = request.getHeader("_funcid");

        // Strips the suffix, e.g. "order/list.ui" becomes "order/list".
        String viewModelCode = viewName.substring(0, viewName.length() - suffix.length());
        // The request attribute keeps the stripped view name even when the model's xmlTemplate
        // below changes the code that is loaded.
        request.setAttribute("xmlTemplate", viewModelCode);

        Object obj = modelAndView.getModel().get("xmlTemplate");
        if (obj != null) {
            viewModelCode = obj.toString();
        }

        PageLoaderService pageLoader = ExtensionLoader.getExtensionLoader(PageLoaderService.class).getDefaultExtension();
        // A page already placed in the model is used as is, skipping both loading and
        // registration.
        if (!modelAndView.getModel().containsKey("__uimodel")) {
            UIPage page = pageLoader.loadPageByCode(viewModelCode, funcId, menuId, uiContext);
            // The page must be in the model before addComponent runs, because addComponent reads
            // the page from the model.
            modelAndView.addObject("__uimodel", page);
            // Clears the page's components so addComponent fills them from the item tree alone.
            page.setComponents(null);
            addComponent(page, modelAndView, uiContext);
        }

        UIPage page = (UIPage) modelAndView.getModel().get("__uimodel");
        String templatePath = page.getTemplatePath();

        // An explicit templatePath wins; otherwise it comes from the page's template name,
        // replaced by "queryadv" whenever the model carried xmlTemplate.
        if (templatePath == null) {
            String view = page.getTemplate();
            if (obj != null) {
                view = "queryadv";
            }
            templatePath = UITemplateHelper.getTemplatePath(view);
        }
        final String jspsuffix = ".jsp";
        // The view name is set without the extension, e.g. "form/edit.jsp" becomes "form/edit".
        if (templatePath.endsWith(jspsuffix)) {
            templatePath = templatePath.substring(0, templatePath.length() - jspsuffix.length());
        }
        modelAndView.setViewName(templatePath);
    }

    @Override
    public int order() {
        return 0;
    }

    /**
     * 返回适用的URL
     */
    @Override
    public String[] patternUrl() {
        // Limits the interceptor to request paths ending in ".do".
        return new String[]{"/**/*.do"};
    }
}
