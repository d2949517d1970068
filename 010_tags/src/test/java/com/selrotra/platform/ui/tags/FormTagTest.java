package com.selrotra.platform.ui.tags;

import static com.selrotra.platform.ui.tags.TagTestSupport.tag;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/** Form, formGroup, formItem, the 16 controls, scrollSpy and scrollNav. */
public class FormTagTest {

	/**
	 * Two groups, an invisible item ("secret") for the hidden-input path, and a TEXTAREA item;
	 * opState sets edit or view.
	 */
	private static TagTestSupport.Node orderForm(String opState) {
		return tag("form", "id", "orderForm", "modelKey", "order", "columnCount", "2", "opState", opState).add(
				tag("formGroup", "id", "g1", "name", "Basic").add(tag("formItem", "id", "code", "name", "Code", "required", "true"),
						tag("formItem", "id", "secret", "visible", "false")),
				tag("formGroup", "id", "g2", "name", "More").add(tag("formItem", "id", "note", "name", "Note", "editorType", "TEXTAREA")));
	}

	@Test
	public void formRendersGroupsLayoutsStatesAndModelData() throws Exception {
		TagTestSupport t = new TagTestSupport();
		Map<String, Object> order = new HashMap<String, Object>();
		order.put("code", "A-1");
		order.put("note", "x<y");
		// Form values are read from the request attribute named by modelKey, here "order".
		t.request.setAttribute("order", order);
		String html = t.render(orderForm("edit"));
		// The expected spacing is part of the markup, so any whitespace change in the tags breaks
		// these prefixes.
		assertTrue(html.startsWith("<div class=\"form \" > <form id=\"orderForm\"      class=\"required-validate\"        opstate=\"EDIT\" > \n"
				+ "<section id=\"g1\">\n<div id=\"g1\" class=\"formgroup multicolumn \""));
		// The invisible item is output as a hidden input tied to the enclosing form by forForm.
		assertTrue(html.contains("<input  type=\"hidden\"  id=\"secret\"  name=\"secret\"  hiddencomp=\"true\"   forForm=\"orderForm\""));
		// The form test asserts that columnCount 2 gives the table class calcform4.
		assertTrue(html.contains("<h5>Basic</h5>\n<table class=\"calcform calcform4\" align=\"center\"><tbody>"));
		assertTrue(html.contains("<label id=\"label_code\" class=\"left\" ><span class=\"required\">*</span>Code</label>"));
		assertTrue(html.contains("id=\"code\"  name=\"code\"    field=\"code\"      style=\"\"  required = \"true\"  value=\"A-1\" "));
		assertTrue(html.contains("<section id=\"g2\">\n<div id=\"g2\""));
		// The model value "x<y" must arrive HTML-escaped as "x&lt;y".
		assertTrue(html.contains("tabindex=\"-1\"  >x&lt;y</textarea>"));
		assertTrue(html.endsWith("</section>\n</form></div>\n"));

		t = new TagTestSupport();
		t.request.setAttribute("order", order);
		html = t.render(orderForm("view"));
		// In the view state every control gets readonly, including the textarea.
		assertTrue(html.contains("field=\"code\"  readonly=\"readonly\" "));
		assertTrue(html.contains("<textarea class=\"app-textarea\" id=\"note\" name=\"note\" style=\"resize: none;\" cols=\"0\" rows=\"0\"  readonly=\"readonly\""));

		// absolute layout: the model form's rows, in the VIEW state of the form
		t = new TagTestSupport();
		// layout.ui supplies absForm, whose rows use absolute positions and render read-only.
		t.loadPage("tags/layout.ui");
		html = t.render(tag("form", "id", "absForm"));
		assertTrue(html.contains("<div style=\"height:40px;width:100%\">\n<div style=\"position: absolute;left:0px;height:40px;width:300px\">"
				+ "<label class=\"control-field-label\" style=\"width:95px;\">Name</label>\n<input  type=\"textfield\"  id=\"absName\""));
		assertTrue(html.contains("field=\"absName\"  readonly=\"readonly\"    class=\"control-field\""));
		assertTrue(html.contains("<input  type=\"hidden\"  id=\"absHidden\""));
	}

	@Test
	public void everyControlRendersStandaloneAndAsFormItem() throws Exception {
		// Shared prefixes: combo controls share one input start, and checkbox and radiobox share
		// one wrapper.
		String combo = "<input id=\"c\" name=\"c\" class=\"app-";
		String box = "<div class=\"multipleboxDiv\" ><div class=\"";
		String[][] controls = { { "textField", "<input  type=\"textfield\"  id=\"c\"" },
				{ "textBox", "<input  type=\"\"  id=\"c\"  class=\"app-textbox\"" }, { "password", "<input  type=\"password\"  id=\"c\"" },
				{ "textArea", "<textarea class=\"app-textarea\" id=\"c\"" }, { "placeHolder", "" }, { "combobox", combo + "combobox\"" },
				{ "checkbox", box + "checkboxDiv\"><input type=\"checkbox\" id=\"c0\"" },
				{ "radiobox", box + "radioboxDiv\"><input type=\"radio\" id=\"c0\"" }, { "comboztree", combo + "comboztree\"" },
				{ "combogrid", combo + "combogrid\"" }, { "dateTime", combo + "datetime\"" }, { "number", combo + "number\"" },
				{ "money", combo + "money\"" }, { "reference", combo + "reference\"" }, { "suggest", combo + "suggest\"" },
				{ "typeahead", combo + "typeahead\"" } };
		String data = "[{\"value\":\"1\",\"text\":\"One\"}]";
		for (String[] c : controls) {
			// Each control is checked standalone and as a form item; the editor type is the
			// upper-cased tag name, e.g. "dateTime" gives "DATETIME".
			String html = new TagTestSupport().render(tag(c[0], "id", "c", "dictTypeId", "gender"));
			// The placeHolder entry expects an empty prefix, so for it only rendering without an
			// exception is checked.
			assertTrue(c[0] + ": " + html, html.startsWith(c[1]));
			html = new TagTestSupport().render(tag("form", "id", "f").add(
					tag("formItem", "id", "c", "name", "N", "data", data, "editorType", c[0].toUpperCase())));
			assertTrue(c[0] + ": " + html, html.contains("<td forPanel=\"\" class=\"c\" colspan=\"1\" >\n" + c[1]));
		}
		// combo data: explicit data, the dictionary of application.id, or of an explicit appId
		assertEquals("<div class=\"multipleboxDiv\" ><div class=\"checkboxDiv\"><input type=\"checkbox\" id=\"c0\" name=\"c\"      "
				+ "manual=\"false\"    field=\"c\"  tabindex=\"0\"   value=\"1\" checked=\"true\"/><label for=\"c0\">One</label></div></div>\n",
				new TagTestSupport().render(tag("checkbox", "id", "c", "value", "1", "data", data)));
		// Without data or appId, the dictionary "gender" supplies the items, each with id, name,
		// null pId, value and text.
		String html = new TagTestSupport().render(tag("combobox", "id", "c", "dictTypeId", "gender"));
		assertTrue(html.contains("data=\"[{&quot;id&quot;:&quot;M&quot;,&quot;name&quot;:&quot;Male&quot;,&quot;pId&quot;:null,"
				+ "&quot;value&quot;:&quot;M&quot;,&quot;text&quot;:&quot;Male&quot;},{&quot;id&quot;:&quot;F&quot;"));
		// An explicit appId selects the dictionary of that application; value "B" checks the
		// second item.
		html = new TagTestSupport().render(tag("radiobox", "id", "c", "value", "B", "appId", "selrotra-crm", "dictTypeId", "customerLevel"));
		assertTrue(html.contains("value=\"A\"/><label for=\"c0\">Key account</label>"));
		assertTrue(html.contains("value=\"B\" checked=\"true\"/><label for=\"c1\">Regular</label>"));
	}

	/** Numeric data values match the value, labels are escaped, and the attributes reach the markup as given. */
	@Test
	public void controlsKeepTheirDataAndAttributes() throws Exception {
		// The numeric value 1 still matches the string value "1", and the label "A<b" must come
		// out escaped.
		String data = "[{\"value\":1,\"text\":\"A<b\"}]";
		String html = new TagTestSupport().render(tag("radiobox", "id", "r", "value", "1", "data", data),
				tag("checkbox", "id", "c", "value", "1", "data", data), tag("dateTime", "id", "d", "custom", "2024-01-02"),
				tag("combobox", "id", "b", "clearable", "false"), tag("textArea", "id", "t", "style", "color:red"));
		assertTrue(html.contains("value=\"1\" checked=\"true\"/><label for=\"r0\">A&lt;b</label>"));
		assertTrue(html.contains("value=\"1\" checked=\"true\"/><label for=\"c0\">A&lt;b</label>"));
		assertTrue(html.contains("datecustom=\"2024-01-02\""));
		// clearable="false" leaves no clearable attribute in the markup at all.
		assertFalse(html.contains("clearable"));
		// The given style comes first and the textarea's fixed resize rule is appended after it.
		assertTrue(html.contains("style=\"color:red;resize: none;\""));
	}

	@Test
	public void scrollSpyListsTheGroupsOfAForm() throws Exception {
		// scrollNav lists the target form's groups in order as anchors to their section ids.
		String html = new TagTestSupport().render(tag("scrollSpy", "target", "orderForm").add(tag("scrollNav"), orderForm("edit")));
		assertTrue(html.startsWith("<div class=\"scrollspy\" target=\"orderForm\"><ul class=\"scroll-tabs\">"
				+ "<li><a href=\"#g1\">Basic</a></li><li><a href=\"#g2\">More</a></li></ul></div>\n<div class=\"form \" >"));
		assertTrue(html.contains("<section id=\"g2\">"));
	}
}
