package com.selrotra.platform.ui.tags;

import static com.selrotra.platform.ui.tags.TagTestSupport.tag;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.selrotra.platform.ui.domain.template.ICustomTplService;

import org.apache.commons.lang.StringUtils;
import org.junit.Test;

/** Page, import, panel and tabs. */
public class PageTagTest {

	/** Registered in META-INF/extensions for the view codes tags/**. */
	public static class HtmlTemplates implements ICustomTplService {
		@Override
		public String getTplHtml(String tplPath) {
			// A template path such as "banner" gives <div class="tpl-banner"></div>, which the
			// page tests look for.
			return "<div class=\"tpl-" + tplPath + "\"></div>";
		}

		@Override
		public String getTplStructure(String tplPath) {
			return null;
		}
	}

	@Test
	public void pageRendersEveryModelComponentWithMessages() throws Exception {
		TagTestSupport t = new TagTestSupport();
		// loadPage returns the view path of the loaded page.
		assertEquals("/WEB-INF/views/ui/default", t.loadPage("tags/page.ui"));
		String html = t.render(tag("page", "id", "tagsPage"));
		assertTrue(html.startsWith("<div id=\"tagsPage\"  class=\"app-layout\" style=\"width:100%;height:100%;overflow:hidden;\" >"));
		assertTrue(html.contains("<div id=\"main\""));
		assertTrue(html.contains("<form id=\"customer\""));
		// a group without rows (model FormGroup) is rendered too: I18nTag skips it instead of failing
		assertTrue(html.contains("<section id=\"more\">"));
		assertTrue(html.contains("<span class=\"required\">*</span>Customer name</label>"));
		// A message key without a translation is shown as $(key).
		assertTrue(html.contains(">$(tags.missing)</label>"));
		assertTrue(html.contains("<div id=\"partPanel\""));
		assertTrue(html.contains("<div class=\"tpl-banner\"></div>"));
		assertTrue(html.endsWith("</div>\n"));
		// Outside an iframe the page adds no theme CSS or require.js.
		assertFalse(html.contains("require.js"));

		TagTestSupport iframe = new TagTestSupport();
		iframe.loadPage("tags/page.ui");
		// The "__iframe" parameter makes the page emit the theme stylesheet and the require.js
		// loader.
		iframe.request.addParameter("__iframe", "true");
		html = iframe.render(tag("page", "id", "tagsPage"));
		assertTrue(html.startsWith("<link href=\"/resources/common/themes/default/bosspage.min.css\""));
		assertTrue(html.contains("<script data-main=\"/resources/common/js/requireConfig.js\" src=\"/resources/common/js/require.js\">"));
	}

	@Test
	public void importRendersResourcesAndRegisteredTemplates() throws Exception {
		TagTestSupport t = new TagTestSupport();
		t.loadPage("tags/layout.ui");
		String html = t.render(tag("import", "resource", "tags.part"), tag("import", "tplCode", "search", "resource", "tags.part"));
		assertTrue(html.startsWith("<div id=\"partPanel\""));
		assertTrue(html.endsWith("<div class=\"tpl-search\"></div>\n"));
		// no rule matches the view code: the resource is rendered instead, and a bare tplCode prints nothing
		t = new TagTestSupport();
		t.loadPage("tags/layout.ui");
		// The view code "other/page" matches no rule, so the resource is rendered and a bare
		// tplCode prints nothing.
		t.request.setAttribute("xmlTemplate", "other/page");
		html = t.render(tag("import", "tplCode", "search", "resource", "tags.part"), tag("import", "tplCode", "search"));
		assertTrue(html.startsWith("<div id=\"partPanel\""));
		assertFalse(html.contains("tpl-"));
	}

	@Test
	public void panelAndTabsRenderBodiesAndModelChildren() throws Exception {
		TagTestSupport t = new TagTestSupport();
		t.loadPage("tags/layout.ui");
		String html = t.render(tag("page", "id", "layoutPage").add(
				tag("panel", "id", "side", "title", "Side", "layout", "border", "width", "200").add("<p>side</p>"),
				tag("tabs", "id", "jspTabs", "plain", "true").add(tag("items").add(tag("tab", "id", "ta", "name", "A").add("<p>a</p>")),
						tag("tab", "id", "tb", "name", "B", "url", "b.do"))));
		// Options are JSON escaped into data-options; the width stays the string "200".
		assertTrue(html.contains("<div id=\"side\"  class=\"app-layout \" style=\"\"  data-options=\"{&quot;border&quot;:false,"
				+ "&quot;fit&quot;:false,&quot;width&quot;:&quot;200&quot;,&quot;scroll&quot;:false,&quot;title&quot;:&quot;Side&quot;}\">\n<p>side</p>\n</div>"));
		assertTrue(html.contains("<div  id=\"jspTabs\" class=\"app-tabs \"  data-options=\"{"));
		assertTrue(html.contains("&quot;plain&quot;:true,"));
		assertTrue(html.contains("&quot;pill&quot;:false"));
		assertTrue(html.contains("}\">\n<div  title=\"A\"  id=\"ta\" class=\"tab-panel\">\n<p>a</p>\n</div>\n"
				+ "<div  title=\"B\"  id=\"tb\" class=\"tab-panel\" url=\"b.do\">\n</div>\n</div>"));
		// model tabs: panels moved to items by the interceptor, titles still translated
		assertTrue(html.contains("<div  title=\"Customer\"  id=\"tab1\" class=\"tab-panel\">\n<div id=\"inner\""));
		assertTrue(html.contains("<div  title=\"Second\"  id=\"tab2\" class=\"tab-panel\" url=\"second.do\">"));
	}

	/** A model component that the template places itself is not rendered a second time by the page. */
	@Test
	public void componentPlacedByTemplateIsRenderedOnce() throws Exception {
		TagTestSupport t = new TagTestSupport();
		t.loadPage("tags/page.ui");
		// The template places the customer form itself; the page skips it because it is recorded
		// as applied.
		String html = t.render(tag("page", "id", "tagsPage").add(tag("form", "id", "customer")));
		assertEquals(1, StringUtils.countMatches(html, "<form id=\"customer\""));
		assertEquals(1, StringUtils.countMatches(html, "<section id=\"more\">"));
		assertTrue(html.contains("<div id=\"main\""));
	}
}
