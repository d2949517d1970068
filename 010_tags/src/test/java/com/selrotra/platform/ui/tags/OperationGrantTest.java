package com.selrotra.platform.ui.tags;

import static com.selrotra.platform.ui.tags.TagTestSupport.tag;
import static org.hamcrest.CoreMatchers.allOf;
import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.not;
import static org.junit.Assert.assertThat;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;

public class OperationGrantTest {

	@Test
	public void columnsTabsAndButtonsShowOnlyWithTheirOperation() throws Exception {
		TagTestSupport t = new TagTestSupport();
		// Granted operation codes are read from the request attribute "__operations"; elements
		// needing other codes are left out.
		t.request.setAttribute("__operations", new HashSet<String>(Arrays.asList("viewCost", "purge")));
		t.loadPage("tags/grants.ui");
		String html = t.render(tag("page", "id", "grantsPage"));
		// Row buttons such as edit and purge appear in escaped form, so they are matched as "&lt;a
		// id=&quot;...".
		assertThat(html, allOf(containsString("<th id=\"code\""), containsString("<th id=\"cost\""), not(containsString("<th id=\"salary\"")),
				containsString("&lt;a id=&quot;edit&quot;"), containsString("&lt;a id=&quot;purge&quot;"), not(containsString("approve")),
				containsString("<a id=\"add\""), containsString("<a id=\"remove\""), not(containsString("<a id=\"export\"")),
				containsString("id=\"open\" class=\"tab-panel\""), containsString("id=\"costs\" class=\"tab-panel\""), not(containsString("Audit"))));
	}
}
