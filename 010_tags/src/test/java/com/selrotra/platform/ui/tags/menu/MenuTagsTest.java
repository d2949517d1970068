/*
 * Renders menu, menus and menuItem nesting, a button that carries a menu, and a toolBar filled
 * from the widgets page. The second test reruns the lifecycle of the same handler instances, as a
 * container that pools tags does, and checks that state gathered in one use does not leak into the
 * next. Each Node keeps the Tag that rendered it, which is what lets the test reach those handlers
 * again.
 */
package com.selrotra.platform.ui.tags.menu;

import static com.selrotra.platform.ui.tags.TagTestSupport.tag;
import static org.hamcrest.CoreMatchers.allOf;
import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.not;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThat;

import com.selrotra.platform.ui.tags.TagTestSupport;
import com.selrotra.platform.ui.tags.TagTestSupport.Node;

import org.junit.Test;

public class MenuTagsTest {

	@Test
	public void menusRenderNestedItemsStandaloneUnderAButtonAndInAToolBar() throws Exception {
		TagTestSupport t = new TagTestSupport();
		t.loadPage("tags/widgets.ui");
		// The toolBar is given only an id. Its left refresh button and its right query box come
		// from the loaded widgets page.
		String html = t.render(
				tag("menu", "id", "fileMenu", "minWidth", "100").add(tag("menus").add(
						tag("menuItem", "id", "open", "text", "Open", "href", "open.do"),
						tag("menuItem", "id", "recent", "text", "Recent").add(
								tag("menus").add(tag("menuItem", "id", "r1", "text", "One"))))),
				tag("buttonArea", "id", "ba").add(tag("button", "id", "more", "name", "More").add(
						tag("menus").add(tag("menuItem", "id", "print", "text", "Print")))),
				tag("toolBar", "id", "tools"));
		// A menuItem with a nested menus, such as Recent, is written as a span header followed by
		// its sub-items' divs, not as a div with its own id.
		assertThat(html, allOf(containsString("<div id=\"fileMenu\"  class=\"app-menu \" data-options={'duration':100,'minWidth':100,"),
				containsString("<div id=\"open\" class=\"\" data-options={'disabled':null,'href':'open.do',"),
				containsString("<div><span data-options={'disabled':null,'href':null,'iconCls':null,'height':null}>Recent</span>"
						+ "<div id=\"r1\" class=\"\""),
				containsString("<a id=\"more\" class=\"app-menubutton\""),
				containsString("class=\"app-menu dlg-menubutton\""), containsString("<div id=\"print\""),
				containsString("<div id=\"tools\" class=\" app-toolbar btn-toolbar\" ><div class=\"app-toolbar-left\">"
						+ "<div class=\"toolbar-item\"><a id=\"refresh\" class=\"app-button\""),
				containsString("<div class=\"app-toolbar-right\"><div class=\"toolbar-item\"><input id=\"box\" name=\"box\" class=\"app-xquerybox\"")));
	}

	/** A container may reuse handlers: a reused item or menu must not print the items of its previous use. */
	@Test
	public void reusedHandlersForgetThePreviousItems() throws Exception {
		TagTestSupport t = new TagTestSupport();
		// Item a holds a child item a1, so the first render must print A1.
		Node item = tag("menuItem", "id", "a", "text", "A").add(tag("menus").add(tag("menuItem", "id", "a1", "text", "A1")));
		Node menu = tag("menu", "id", "m").add(tag("menus").add(item));
		String first = t.render(menu);
		// run stored each handler in node.tag, and setParent linked the item to its menus tag, so
		// getParent reaches it.
		MenuItemTag itemTag = (MenuItemTag) item.tag;
		MenusTag menusTag = (MenusTag) itemTag.getParent();
		// The lifecycle is replayed inner-first to close, as nesting requires. No attributes are
		// set again and a1 is not run, so anything still printing A1 would come from state left
		// over from the first use.
		menusTag.doStartTag();
		itemTag.doStartTag();
		itemTag.doEndTag();
		menusTag.doEndTag();
		menu.tag.doEndTag();
		menu.tag.doStartTag();
		menu.tag.doEndTag();
		// render with no nodes only returns the whole output so far. Cutting off the first
		// render's length leaves just what the replayed calls wrote.
		String again = t.render().substring(first.length());
		assertThat(first, containsString("A1"));
		assertThat(again, not(containsString("A1")));
		// A split with limit -1 keeps the trailing empty pieces, so the number of pieces minus one
		// counts the matches. For example, "x id=\"a\" y" splits into 2 pieces, giving 1, so item
		// a was printed exactly once.
		assertEquals(1, again.split("id=\"a\"", -1).length - 1);
	}
}
