/*
 * Drives the uiModel web interceptor's postHandle with mock requests and checks how it rewrites a
 * ModelAndView. For a view name ending in .ui, it loads the page file named by the rest of the
 * name, fills the page from the model values, and replaces the view name with a path taken from
 * the page's template. Other view names pass through untouched. An xmlTemplate model value picks
 * the page file instead, and a page already in the model is kept.
 */
package com.selrotra.platform.ui.core.interceptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.selrotra.platform.common.extension.ExtensionLoader;
import com.selrotra.platform.runtime.spi.web.interceptor.WebInterceptor;
import com.selrotra.platform.ui.core.template.UIContext;
import com.selrotra.platform.ui.domain.UIPage;
import com.selrotra.platform.ui.domain.component.UIGrid;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.web.servlet.ModelAndView;

public class UIModelInterceptorTest {

	private final WebInterceptor interceptor = ExtensionLoader.getExtensionLoader(WebInterceptor.class).getExtension("uiModel");

	private ModelAndView handle(MockHttpServletRequest request, ModelAndView mav) throws Exception {
		// Only postHandle is exercised; the handler argument is a bare Object.
		interceptor.postHandle(request, new MockHttpServletResponse(), new Object(), mav);
		return mav;
	}

	@Test
	public void uiViewLoadsPageAndPicksTemplateJsp() throws Exception {
		MockHttpServletRequest request = new MockHttpServletRequest("GET", "/test/page.do");
		ModelAndView mav = new ModelAndView("test/page.ui");
		mav.addObject("title", "Orders");
		mav.addObject("url", "orders/data.do");
		handle(request, mav);

		UIPage page = (UIPage) mav.getModel().get(UIPage.MODEKEY_PAGE);
		assertEquals("Orders", page.getName());
		assertEquals("orders/data.do", ((UIGrid) page.getComponent("grid")).getLoadUrl());
		// containers flattened, the resource import expanded, the tplCode-only import left to ImportTag
		List<String> ids = new ArrayList<String>();
		page.getComponents().forEach(c -> ids.add(c.getId()));
		assertEquals("[main, grid, tabs, tab1, form, query]", ids.toString());
		assertNull(page.getComponent("custom"));
		assertEquals("custom", page.getItems().getByKey("custom").getId());
		// The model values are also exposed to the page's template as a UIContext stored in the
		// request under __uicontext.
		assertEquals("Orders", ((UIContext) request.getAttribute("__uicontext")).getData().get("title"));
		// xmlTemplate holds the view name with its .ui suffix removed.
		assertEquals("test/page", request.getAttribute("xmlTemplate"));
		assertEquals("/WEB-INF/views/ui/default", mav.getViewName());
	}

	@Test
	public void viewChoices() throws Exception {
		ModelAndView other = handle(new MockHttpServletRequest(), new ModelAndView("test/page"));
		assertEquals("test/page", other.getViewName());
		// A view without the .ui suffix gains no model entries at all.
		assertTrue(other.getModel().isEmpty());

		assertEquals("/WEB-INF/views/plain", handle(new MockHttpServletRequest(), new ModelAndView("test/plain.ui")).getViewName());

		ModelAndView adv = new ModelAndView("ignored.ui");
		adv.addObject("xmlTemplate", "test.part");
		handle(new MockHttpServletRequest(), adv);
		assertEquals("partPage", ((UIPage) adv.getModel().get(UIPage.MODEKEY_PAGE)).getId());
		assertEquals("/WEB-INF/views/ui/queryadv", adv.getViewName());

		UIPage given = new UIPage();
		given.setTemplatePath("given.jsp");
		ModelAndView ready = new ModelAndView("test/page.ui", UIPage.MODEKEY_PAGE, given);
		handle(new MockHttpServletRequest(), ready);
		assertSame(given, ready.getModel().get(UIPage.MODEKEY_PAGE));
		// With a page already in the model, no file is loaded; the view comes from the page's
		// templatePath with .jsp dropped.
		assertEquals("given", ready.getViewName());
	}
}
