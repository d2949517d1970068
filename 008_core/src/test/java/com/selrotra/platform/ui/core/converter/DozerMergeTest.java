/*
 * Checks how the Dozer mapper merges a parsed override page into a base page: components match by
 * id, attributes the override leaves out keep their base values, and unmatched components are
 * appended at the end. The second test covers destination lists that are still null, both through
 * a page merge and by calling the converter directly with a ListMap and with a plain List.
 */
package com.selrotra.platform.ui.core.converter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.selrotra.platform.ui.core.helper.UIModelConfigHelper;
import com.selrotra.platform.ui.domain.UIPage;
import com.selrotra.platform.ui.domain.collections.ListMap;
import com.selrotra.platform.ui.domain.component.UIGrid;
import com.selrotra.platform.ui.domain.component.UIPanel;

import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class DozerMergeTest {

	private static UIPage parse(String xml) {
		return UIModelConfigHelper.getInstance().parsePage(xml);
	}

	@Test
	public void overrideMergesIntoBaseById() {
		UIPage base = parse("<Page id='p' name='Base' template='default'>"
				+ "<Grid id='grid' loadUrl='a.do' pageSize='10'/><Panel id='panel' title='Old'><items><Grid id='inner' loadUrl='i.do'/></items></Panel></Page>");
		UIPage override = parse("<Page id='p'>"
				+ "<Grid id='grid' loadUrl='b.do' pageSize='10'/><Panel id='panel'><items><Grid id='inner' sortName='code'/></items></Panel><Grid id='extra'/></Page>");
		UIGrid baseGrid = (UIGrid) base.getComponent("grid");

		// The override is the source and base is the destination, so base is changed in place.
		DozerMapperSingleton.getInstance().map(override, base);

		assertEquals("Base", base.getName());
		assertEquals("default", base.getTemplate());
		assertEquals(3, base.getComponents().size());
		// The same grid instance stays in base and only gets its new loadUrl, so matching updates
		// objects rather than replacing them.
		assertSame(baseGrid, base.getComponent("grid"));
		assertEquals("b.do", baseGrid.getLoadUrl());
		UIPanel panel = (UIPanel) base.getComponent("panel");
		// The override Panel sets no title, so "Old" survives; the nested inner grid gains
		// sortName and keeps its loadUrl i.do.
		assertEquals("Old", panel.getTitle());
		UIGrid inner = (UIGrid) panel.getItems().getByKey("inner");
		assertEquals("i.do", inner.getLoadUrl());
		assertEquals("code", inner.getSortName());
		assertEquals("extra", base.getComponents().get(2).getId());
	}

	/** A list that is still null in the destination takes the source's items, in each branch of the converter. */
	@Test
	public void nullDestinationListTakesTheSourceItems() {
		UIPage base = parse("<Page id='p'><Panel id='panel'/></Page>");
		DozerMapperSingleton.getInstance().map(parse("<Page id='p'><Panel id='panel'><items><Grid id='inner'/></items></Panel></Page>"), base);
		assertEquals("inner", ((UIPanel) base.getComponent("panel")).getItems().get(0).getId());

		UIGrid grid = new UIGrid();
		grid.setId("g");
		ListMap<String, Object> map = new ListMap<String, Object>();
		map.put("g", grid);
		CustomerDozerConvert convert = new CustomerDozerConvert();
		// A null destination makes the converter hand back the source's items; assertSame shows
		// the grid object itself is kept, not a copy of it.
		assertSame(grid, ((ListMap<?, ?>) convert.convert(null, map, ListMap.class, ListMap.class)).get("g"));
		assertSame(grid, ((List<?>) convert.convert(null, Collections.singletonList(grid), List.class, List.class)).get(0));
	}
}
