/*
 * Renders xGrid and xTreeGrid, each as a table whose whole configuration sits in one JSON _options
 * attribute. The output is unescaped before matching. Child xGridColumn, button and event tags are
 * gathered into that JSON. The second test renders a whole page so that grids come from the model
 * and not from tag attributes.
 */
package com.selrotra.platform.ui.tags.xgrid;

import static com.selrotra.platform.ui.tags.TagTestSupport.tag;
import static org.hamcrest.CoreMatchers.allOf;
import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.not;
import static org.junit.Assert.assertThat;

import com.selrotra.platform.ui.tags.TagTestSupport;

import org.junit.Test;
import org.springframework.web.util.HtmlUtils;

public class XGridTagsTest {

	@Test
	public void xGridAndXTreeGridRenderTheirOptions() throws Exception {
		TagTestSupport t = new TagTestSupport();
		t.loadPage("tags/grids.ui");
		// Columns are split by frozen: left goes to frozenColumns, right to frozenColumnsRight,
		// and others to columns. editorType TEXTBOX is written lower-cased, with editorOptions
		// copied raw. A button in a column becomes that column's buttons, while one directly in
		// the grid joins the toolbar. pageList "10,20,50" becomes the array [10,20,50], and
		// customSetting is appended raw just before the closing brace.
		String html = HtmlUtils.htmlUnescape(t.render(
				tag("xGrid", "id", "orders", "url", "orders.do", "pageList", "10,20,50", "customSetting", "onSelect:pick").add(
						tag("xGridColumn", "field", "code", "title", "Code", "frozen", "left"),
						tag("xGridColumn", "field", "name", "title", "Name", "editorType", "TEXTBOX", "editorOptions", "{required:true}"),
						tag("xGridColumn", "field", "total", "title", "Total", "frozen", "right").add(
								tag("button", "id", "pay", "name", "Pay", "handle", "pay(row)")),
						tag("button", "id", "create", "name", "Create", "handle", "create()"),
						tag("event", "id", "onLoadSuccess", "handle", "loaded(data)")),
				tag("xTreeGrid", "id", "depts", "url", "dept.do", "treeField", "name", "parentField", "pid").add(
						tag("xGridColumn", "field", "name", "title", "Name")),
				tag("xTreeGrid", "id", "modelXTreeGrid")));
		assertThat(html, allOf(containsString("<table id=\"orders\" class=\"app-grid\"  _options=\"{"),
				containsString("\"editor\":{\"type\":\"textbox\",\"options\":{required:true}},\"id\":\"name\"}]],\"frozenColumns\":[["),
				containsString("\"id\":\"code\"}]],\"frozenColumnsRight\":[["),
				containsString("\"buttons\":[{\"text\":\"Pay\",\"iconCls\":null,\"id\":\"pay\",\"handler\":pay(row)}],\"id\":\"total\"}]],"
						+ "\"pageList\":[10,20,50],"),
				containsString("\"onLoadSuccess\":loaded(data),\"toolbar\":[{\"text\":\"Create\",\"iconCls\":null,\"handler\":create(),\"id\":\"create\"}],onSelect:pick}"),
				containsString("<table id=\"depts\" class=\"app-treegrid\""), containsString("\"treeField\":\"name\",\"url\":\"dept.do\""),
				containsString("<table id=\"modelXTreeGrid\" class=\"app-treegrid\""),
				containsString("\"cascadeCheck\":true,"), containsString("\"url\":\"xtree.do\",\"columns\":[[{")));
	}

	/** A grid directly under the page has the page as parentComp: its options must still serialise. */
	@Test
	public void gridsUnderThePageKeepTheirOptions() throws Exception {
		TagTestSupport t = new TagTestSupport();
		t.loadPage("tags/grids.ui");
		// The page tag renders the grids defined in grids.ui itself. Matching no "{}" anywhere
		// checks that none of their options serialised as an empty object.
		String html = t.render(tag("page", "id", "gridsPage"));
		assertThat(HtmlUtils.htmlUnescape(html), allOf(containsString("\"url\":\"x.do\""), containsString("\"pageList\":[10,20]"),
				containsString("\"url\":\"xtree.do\""), not(containsString("{}"))));
	}
}
