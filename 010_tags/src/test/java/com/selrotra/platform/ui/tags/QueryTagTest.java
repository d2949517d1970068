/*
 * Checks the HTML that the query, queryItem and queryAdv tags write, both when a loaded .ui page
 * supplies the query model and when the tags are nested by hand as in a JSP. Each test builds a
 * TagTestSupport, may load a page so its model becomes request attributes, renders tag nodes and
 * then matches fragments of the output. The matches are exact substrings, so a single changed
 * space or quote in a tag's output fails them.
 */
package com.selrotra.platform.ui.tags;

import static com.selrotra.platform.ui.tags.TagTestSupport.tag;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Query, queryItem and queryAdv. */
public class QueryTagTest {

	@Test
	public void queryRendersFollowAndFloatModesWithGroups() throws Exception {
		TagTestSupport t = new TagTestSupport();
		// The page tag is given only an id, so followQuery and floatQuery can come only from the
		// model that loadPage copied into request attributes; rendering before loading would find
		// no queries.
		t.loadPage("tags/query.ui");
		String html = t.render(tag("page", "id", "queryPage"));
		// The follow mode adds no mode class, so the class is "xquery " with a trailing space. The
		// missing space before displayMode is part of the exact match.
		assertTrue(html.contains("<div id=\"followQuery\" class=\"xquery \"displayMode=\"follow\" query-target=\"grid\""));
		assertTrue(html.contains("<label class=\"left\"><span class=\"required\">*</span>Code</label>"));
		// group "date" holds From and To in one sub-table; group "amount" opens its own label, cell and sub-table
		assertTrue(html.contains("<td class=\"clabel \"   ><label class=\"left\">From</label></td><td class=\"cfield \">"
				+ "<table class=\"query-itmes-sub-table\"><tr><td class=\"cfield\"><input id=\"from\""));
		assertTrue(html.contains("/></td><td class=\"clabel \"   ><label class=\"left\">To</label></td><td class=\"cfield\"><input id=\"to\""));
		assertTrue(html.contains("</tr></table></td></tr><tr><td class=\"clabel \"   ><label class=\"left\">Min</label></td>"
				+ "<td class=\"cfield \"><table class=\"query-itmes-sub-table\"><tr><td class=\"cfield\"><input id=\"min\""));
		// A hidden item is not written as a labelled cell. It goes inside a display:none wrapper.
		assertTrue(html.contains("<div style=\"display:none\"><input  type=\"hidden\"  id=\"secret\""));
		// The advanced items travel HTML-escaped in a hidden input whose id is the query id plus
		// "_advance_content".
		assertTrue(html.contains("<input type=\"hidden\" id=\"followQuery_advance_content\" value=\"&lt;div class=&quot;dialog-content&quot;"));
		// Float mode fills the mode-class slot with xquery-absolute, unlike follow mode.
		assertTrue(html.contains("<div id=\"floatQuery\" class=\"xquery xquery-absolute\"displayMode=\"float\""));
		assertTrue(html.contains("<div  class=\"xquery-advance-items\">"));
		assertTrue(html.contains("<input id=\"fstatus\" name=\"fstatus\" class=\"app-combobox\"  data=\"[{&quot;id&quot;:&quot;NEW&quot;"));

		// JSP query: the css is separated from the mode classes
		html = new TagTestSupport().render(tag("query", "id", "jq", "css", "myq", "queryTarget", "grid")
				.add(tag("queryItem", "id", "a", "name", "A", "isQuick", "true"), tag("queryItem", "id", "b", "name", "B", "isAdvance", "true")));
		// The css goes after the mode-class slot. Follow mode leaves that slot empty, so "xquery"
		// + " " + "" + " " + "myq" gives the two spaces in "xquery  myq".
		assertTrue(html.startsWith("<div id=\"jq\" class=\"xquery  myq\"displayMode=\"follow\" query-target=\"grid\""));
		// The same css also reaches the advanced dialog's class, which is escaped because it sits
		// inside the hidden content value.
		assertTrue(html.contains("class=&quot;xquery-adv-dlg myq&quot;"));
	}

	@Test
	public void queryAdvRendersTheAdvancedItemsOfTheModelQuery() throws Exception {
		TagTestSupport t = new TagTestSupport();
		t.loadPage("tags/query.ui");
		// The output id is the query id with "adv" added and no separator, so followQuery gives
		// followQueryadv.
		String html = t.render(tag("queryAdv", "id", "followQuery"));
		assertTrue(html.startsWith("<div id=\"followQueryadv\" manual=\"false\"  class=\"form myq\" query-target=\"grid\" style=\"\">\n<div>\n"
				+ "<span     ><label>Status</label>\n<input id=\"status\" name=\"status\" class=\"app-combobox\" width=\"100%\" data=\"[{&quot;id&quot;:&quot;NEW&quot;"));
		assertTrue(html.contains("<div class=\"dialog-footer\">\n<div class=\"buttonarea\">\n<a href=\"#\" class=\"queryadv2 btn\" >"));
		// the queryadv template: a model with "xmlTemplate" loads that page and picks ui.template.queryadv
		t = new TagTestSupport();
		// A fresh TagTestSupport gives a new request, so no attribute from query.ui is left over
		// when search.ui is loaded.
		assertEquals("/WEB-INF/views/ui/queryadv", t.loadPage("tags/search.ui", "xmlTemplate", "tags/query"));
		html = t.render(tag("queryAdv", "id", "floatQuery"));
		// floatQuery has no css in this model, so the class is "form " with a trailing space,
		// where followQuery gave "form myq".
		assertTrue(html.startsWith("<div id=\"floatQueryadv\" manual=\"false\"  class=\"form \" query-target=\"grid\" style=\"\">"));
		assertTrue(html.contains("<input id=\"fstatus\" name=\"fstatus\" class=\"app-combobox\""));
	}
}
