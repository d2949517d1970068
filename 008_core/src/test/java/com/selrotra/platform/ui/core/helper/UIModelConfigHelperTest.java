/*
 * Tests the page parser against the class-path file /dui/test/all.xml, which holds eleven
 * top-level components of different kinds. The tests check that each element parses into its typed
 * model, that the page cache hands out separate copies and stays bounded, and that a named page
 * survives a write to XML and a parse back unchanged.
 */
package com.selrotra.platform.ui.core.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.selrotra.platform.common.config.PlatformPropertiesConfigurer;
import com.selrotra.platform.ui.domain.UIPage;
import com.selrotra.platform.ui.domain.component.*;
import com.selrotra.platform.ui.domain.enums.*;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.apache.commons.io.IOUtils;
import org.junit.Test;
import org.springframework.test.util.ReflectionTestUtils;

public class UIModelConfigHelperTest {

	/**
	 * Reads the test page as UTF-8 text; each test calls this and parses the result afresh.
	 */
	private static String xml() throws Exception {
		return IOUtils.toString(UIModelConfigHelperTest.class.getResourceAsStream("/dui/test/all.xml"), StandardCharsets.UTF_8);
	}

	@Test
	public void everyComponentElementParses() throws Exception {
		UIPage page = UIModelConfigHelper.getInstance().parsePage(xml());
		assertEquals("border", page.getLayout());
		assertEquals(11, page.getComponents().size());
		assertTrue(((UITree) page.getComponent("tree")).isCheckable());

		UIGrid grid = (UIGrid) page.getComponent("grid");
		assertEquals(20, grid.getPageSize());
		assertTrue(grid.isAutoLoad());
		// Columns, buttons and states are looked up with getByKey, so these checks do not depend
		// on their order in the file.
		assertEquals(ColumnType.OP, grid.getColumns().getByKey("name").getColumnType());
		assertEquals(Alignment.LEFT, grid.getColumns().getByKey("age").getAlign());
		assertTrue(grid.getColumns().getByKey("age").isFrozen());
		UIButtonArea area = grid.getButtonArea();
		assertEquals(BtnDisType.MENU, area.getDisplayType());
		assertEquals(HandleType.JS, area.getButtons().getByKey("add").getHandleType());
		assertEquals("add", area.getStates().getByKey("view").getEnable());

		assertEquals("like", ((UIQuery) page.getComponent("query")).getQuicks().get(0).getOperator());
		UIForm form = (UIForm) page.getComponent("form");
		assertEquals(OpState.VIEW, form.getOpState());
		assertEquals("{onChange:function(v){check(v)}}", form.getFormItems().get(0).getEventsJson());

		UITabs tabs = (UITabs) page.getComponent("tabs");
		// showHeader defaults to true in UITabs, so that half of the check holds even if the file
		// omits it; pill has to come from the file.
		assertTrue(tabs.isPill() && tabs.isShowHeader());
		assertTrue(tabs.getTabPanels().get(0).isActive());
		assertEquals("row1", tabs.getTabPanels().get(0).getComps().get(0).getId());
		assertEquals(BtnDisType.BUTTON, tabs.getToolbar().getDisplayType());
		assertEquals(Alignment.RIGHT, tabs.getToolbar().getItems().get(0).getToolbarAlign());

		UIMenu menu = (UIMenu) page.getComponent("menu");
		assertEquals(120, menu.getMinWidth());
		assertEquals("Recent", menu.getMenus().getByKey("m1").getMenus().get(0).getText());
		assertEquals("attachment/upload.do", ((UIUpload) page.getComponent("upload")).getUploadUrl());

		UIXGrid xgrid = (UIXGrid) page.getComponent("xgrid");
		// Expression attributes are kept as UIExpression objects, whose getValue returns the raw
		// script.
		assertEquals("function(){return {a:1};}", xgrid.getQueryParams().getValue());
		assertEquals("fmt", xgrid.getColumns().get(0).getFormatter().getValue());
		// The XGrid toolbar has to be present but empty, because isEmpty is called on it with no
		// null check.
		assertTrue(xgrid.getToolbar().isEmpty());
		UIXTreeGrid xtree = (UIXTreeGrid) page.getComponent("xtree");
		assertTrue(xtree.isCascadeCheck());
		assertEquals("pid", xtree.getParentField());
		assertEquals("query", ((UIXQueryBox) page.getComponent("box")).getQueryId());
		assertEquals("<b>${name}</b>", ((UISnippet) page.getComponent("snippet")).getContent());
	}

	@Test
	public void pageCacheHandsOutCopies() throws Exception {
		String xml = xml();
		// Turns the cache on through the shared platform environment; the finally block removes
		// the property so other tests parse without the cache.
		PlatformPropertiesConfigurer.env.setProperty("ui.pagecache.enable", "true");
		try {
			UIPage first = UIModelConfigHelper.getInstance().parsePage(xml);
			// Clearing the first page's components must not reach the second parse, and the two
			// asserts below check that.
			first.getComponents().clear();
			UIPage second = UIModelConfigHelper.getInstance().parsePage(xml);
			assertNotSame(first, second);
			assertEquals(11, second.getComponents().size());
			// Pages filled with varying data: the cache keeps no more than 256 of them.
			for (int i = 0; i < 300; i++) {
				// Each id gives a different page text, so the cache is offered 300 distinct pages.
				UIModelConfigHelper.getInstance().parsePage("<Page id='p" + i + "'/>");
			}
			// Reads the private static uiPageCache map by reflection to check its size.
			assertTrue(((Map<?, ?>) ReflectionTestUtils.getField(UIModelConfigHelper.class, "uiPageCache")).size() <= 256);
		} finally {
			PlatformPropertiesConfigurer.env.remove("ui.pagecache.enable");
		}
	}

	/** A page with a name is written to XML, and the XML parses back to the same page. */
	@Test
	public void namedPageWritesToXmlAndParsesBack() throws Exception {
		UIModelConfigHelper helper = UIModelConfigHelper.getInstance();
		// Parses, writes, and then parses again; comparing the two written texts below shows that
		// writing is stable across a round trip.
		String written = helper.writeUIPage2Xml(helper.parsePage(xml()));
		UIPage back = helper.parsePage(written);
		assertEquals("all", back.getId());
		assertEquals("All", back.getName());
		assertEquals(11, back.getComponents().size());
		assertEquals(written, helper.writeUIPage2Xml(back));
	}
}
