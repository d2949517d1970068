/*
 * Drives grid, treeGrid and their child tags through TagTestSupport, which creates each tag from
 * the TLD and passes the enclosing tag as its parent, and matches fragments of the HTML. Children
 * report to the nearest enclosing tag. Events and group headers become attributes of their grid or
 * column. A buttonArea inside a grid goes to the header toolbar, and the buttons of an OP column
 * are escaped into that column's columnContent attribute. The second test takes every tree setting
 * from a loaded model.
 */
package com.selrotra.platform.ui.tags.grid;

import static com.selrotra.platform.ui.tags.TagTestSupport.tag;
import static org.hamcrest.CoreMatchers.allOf;
import static org.hamcrest.CoreMatchers.containsString;
import static org.junit.Assert.assertThat;

import com.selrotra.platform.ui.tags.TagTestSupport;

import org.junit.Test;

public class GridTagsTest {

	@Test
	public void gridRendersColumnsButtonsHeadersAndEvents() throws Exception {
		// Buttons, btnStates and events outside any grid are rendered too. They check that the
		// same child tags also work under a standalone buttonArea, button or checkbox.
		String html = new TagTestSupport().render(
				tag("grid", "id", "orders", "url", "orders.do", "title", "Orders").add(
						tag("buttonArea", "id", "gridBtns", "initState", "view").add(
								tag("button", "id", "add", "name", "Add", "handle", "add()"),
								tag("btnState", "id", "view", "enable", "add", "visible", "add")),
						tag("gridColumn", "id", "code", "name", "Code", "field", "code").add(
								tag("event", "id", "click", "param1", "row").add("open(row)")),
						tag("gridColumn", "id", "op", "name", "Actions", "columnType", "OP").add(
								tag("button", "id", "edit", "name", "Edit", "handle", "edit(row)", "icon", "icon-edit"),
								tag("btnState", "id", "editing", "enable", "edit", "visible", "edit")),
						tag("gridGroupHeaders", "useColSpanStyle", "true").add(
								tag("gridGroupHeader", "startColumnName", "code", "numberOfColumns", "2", "titleText", "Order")),
						tag("event", "id", "loadComplete", "handle", "loaded()")),
				tag("buttonArea", "id", "pageBtns").add(
						tag("button", "id", "save", "name", "Save", "handleType", "preset", "handle", "save"),
						tag("btnState", "id", "saved", "enable", "save")),
				tag("button", "id", "solo", "name", "Solo", "handle", "solo()"),
				tag("checkbox", "id", "sex", "data", "[{\"value\":\"M\",\"text\":\"Male\"}]").add(
						tag("event", "id", "change", "param1", "v", "handle", "changed(v)")),
				tag("treeGrid", "id", "tg", "url", "tree.do", "treeColumn", "name", "loadOnce", "true").add(
						tag("gridColumn", "id", "name", "name", "Name")));
		// An event takes its code from handle when it is set, or from its body text otherwise, and
		// param1 becomes the parameter list. So the click event with body open(row) and param1 row
		// gives {click:function(row){open(row)}}. A gridColumn without columnType gets DEFAULT.
		// handleType preset is written upper-cased as PRESET, and the button name Save doubles as
		// its tips.
		assertThat(html, allOf(containsString("<div id=\"orders\" class=\"grid-container\""),
				containsString("<div class=\"grid-header-tbar\">\n<div id=\"gridBtns\" class=\" btnarea btn-toolbar\" ><a id=\"add\""),
				containsString("url=\"orders.do\""), containsString("events=\"{loadComplete:function(){loaded()}}\""),
				containsString("gridHeaders=\"{&quot;toolbarAlign&quot;:&quot;LEFT&quot;,&quot;useColSpanStyle&quot;:true,"
						+ "&quot;groupHeaders&quot;:[{&quot;toolbarAlign&quot;:&quot;LEFT&quot;,&quot;startColumnName&quot;:&quot;code&quot;"),
				containsString("<th id=\"code\" columnType=\"DEFAULT\""), containsString("events=\"{click:function(row){open(row)}}\""),
				containsString("<th id=\"op\" columnType=\"OP\" columnContent=\"&lt;div class=&#39;btnarea&#39;&gt;&lt;a id=&quot;edit&quot;"),
				containsString("&lt;div id=&quot;editing&quot; enable=&quot;edit&quot; visible=&quot;edit&quot;/&gt;"),
				containsString("<div id=\"pageBtns\" class=\" btnarea btn-toolbar\" ><a id=\"save\""),
				containsString("handleType=\"PRESET\" tips=\"Save\"  handle=\"save\">Save</a>"),
				containsString("<button id=\"solo\"  class=\"btn \"      handle=\"solo()\" >"),
				containsString("events=\"{change:function(v){changed(v)}}\""),
				containsString("<table class=\"jqgrid \" treeGrid=\"true\" treeColumn=\"name\" loadOnce=\"true\""),
				containsString("url=\"tree.do\""), containsString("<th id=\"name\"")));
	}

	/** A TreeGrid of a dui page; TreeGridTag's initConfig reads a UIGrid first, then the UITreeGrid: both casts hold. */
	@Test
	public void treeGridBoundToAModelTreeGrid() throws Exception {
		// The treeGrid is given only an id and one column, so treeColumn, parentField and url can
		// only come from the model that treegrid.ui loads.
		TagTestSupport t = new TagTestSupport();
		t.loadPage("tags/treegrid.ui");
		// Each expected value is absent from the tag's attributes, which proves that it was read
		// from the bound model.
		assertThat(t.render(tag("treeGrid", "id", "depts").add(tag("gridColumn", "id", "name", "name", "Name"))),
				allOf(containsString("treeColumn=\"name\""), containsString("parentField=\"pid\""), containsString("url=\"dept.do\"")));
	}
}
