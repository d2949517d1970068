/*
 * Renders snippet, upload and jsFile tags against the widgets page and request attributes set by
 * hand. The output is HTML-unescaped before matching so that the JSON options can be compared as
 * plain text.
 */
package com.selrotra.platform.ui.tags;

import static com.selrotra.platform.ui.tags.TagTestSupport.tag;
import static org.hamcrest.CoreMatchers.allOf;
import static org.hamcrest.CoreMatchers.containsString;
import static org.junit.Assert.assertThat;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.springframework.web.util.HtmlUtils;

public class SnippetUploadJsFileTagsTest {

	@Test
	public void snippetUploadAndJsFileRenderFromTheRequestAndThePageModel() throws Exception {
		TagTestSupport t = new TagTestSupport();
		t.loadPage("tags/widgets.ui");
		t.request.setAttribute("user", "Ann");
		// The files upload takes this value as its groupId, G-42, in its options.
		t.request.setAttribute("orderFiles", "G-42");
		t.request.setAttribute("__authorized_resources", Arrays.asList("order:add"));
		// The page model is written out as the JSON text of the hidden __uiPageModel div.
		t.request.setAttribute("_UIPageModel", Collections.singletonMap("status", "new"));
		String html = HtmlUtils.htmlUnescape(t.render(tag("snippet", "id", "hello"), tag("upload", "id", "files"),
				tag("upload", "id", "more", "uploadUrl", "up.do"),
				tag("jsFile", "id", "ordersJs", "path", "app/orders.js", "onPageLoad", "start()"), tag("jsFile")));
		assertThat(html, allOf(containsString("<b>Hello Ann</b>"),
				containsString("<input id=\"files\" class=\"app-upload\"  _options=\"{\"deleteUrl\":\"attachment/delete.do\",\"exts\":\"pdf\",\"groupId\":\"G-42\","),
				containsString("<input type=\"hidden\" name=\"componens\" value='[\"order:add\"]' />"),
				containsString("<input type=\"hidden\" id=\"ordersJs\" name=\"jsRequire\" value=\"app/orders.js\"/>"),
				containsString("<div class=\"__uiPageModel\" style=\"display:none;\">{\"status\":\"new\"}</div>"),
				containsString("<div class=\"__uiPageLoad\" style=\"display:none;\">start()</div>"),
				containsString("<input type=\"hidden\" id=\"widgetsJs\"  name=\"jsRequire\" value=\"app/widgets.js\"/>"),
				containsString("<div class=\"__uiPageLoad\" style=\"display:none;\">init()</div>")));
		// The more upload has no group, so one is generated. The pattern accepts any 36 characters
		// of lowercase hex digits and dashes. No exts key is expected here, unlike for files.
		assertTrue(html.matches("(?s).*<input id=\"more\" class=\"app-upload\"  _options=\"\\{\"deleteUrl\":\"attachment/delete.do\","
				+ "\"groupId\":\"[0-9a-f-]{36}\",\"uploadUrl\":\"up.do\"}\" />.*"));
	}
}
