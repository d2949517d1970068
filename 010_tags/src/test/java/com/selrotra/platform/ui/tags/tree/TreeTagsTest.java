/*
 * Renders the tree tag from its own attributes and from the widgets page model, and the xTree tag,
 * whose settings are written as one escaped JSON _option attribute. Events nested in either tag
 * are added to its events.
 */
package com.selrotra.platform.ui.tags.tree;

import static com.selrotra.platform.ui.tags.TagTestSupport.tag;
import static org.hamcrest.CoreMatchers.allOf;
import static org.hamcrest.CoreMatchers.containsString;
import static org.junit.Assert.assertThat;

import com.selrotra.platform.ui.tags.TagTestSupport;

import org.junit.Test;

public class TreeTagsTest {

	@Test
	public void treeFromAttributesAndModelAndXTree() throws Exception {
		TagTestSupport t = new TagTestSupport();
		t.loadPage("tags/widgets.ui");
		// The modelTree tag has only an id, so its qryUrl and url come from the page model. The
		// xTree url comes out under the key loadUrl.
		String html = t.render(
				tag("tree", "id", "orgs", "url", "orgs.do", "async", "true", "checkable", "true", "parentField", "pid").add(
						tag("event", "id", "onClick", "param1", "node", "handle", "pick(node)")),
				tag("tree", "id", "modelTree"),
				tag("xTree", "id", "xorgs", "url", "xorgs.do", "nameField", "title", "rootId", "0").add(
						tag("event", "id", "onCheck", "handle", "checked()")));
		// An xTree event without param1 is written as the bare handler code, onCheck:checked(),
		// unquoted and not wrapped in a function.
		assertThat(html, allOf(containsString("<div id=\"orgs\"  class=\"ztree-container\""),
				containsString("url=\"orgs.do\"  isasync=\"true\""), containsString("checkable=\"true\""),
				containsString("events=\"{onClick:function(node){pick(node)}}\""), containsString("parentField=\"pid\""),
				containsString("<div id=\"modelTree\"  class=\"ztree-container\""),
				containsString("qryUrl=\"orgSearch.do\"  url=\"org.do\""),
				containsString("<div id=\"xorgs\" class=\"ztree-container\" _option=\"{"),
				containsString("&quot;loadUrl&quot;:&quot;xorgs.do&quot;"), containsString("&quot;nameField&quot;:&quot;title&quot;"),
				containsString("&quot;rootId&quot;:&quot;0&quot;"), containsString("&quot;events&quot;:{&quot;onCheck&quot;:checked()}")));
	}
}
