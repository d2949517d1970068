/*
 * Checks that a UIExpression travels as its plain script text. Jackson writes and reads it as a
 * JSON string, and page XML holds it as an escaped attribute that parses to unescaped text and is
 * escaped again on writing.
 */
package com.selrotra.platform.ui.core.data.mapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.selrotra.platform.runtime.spi.web.jackson.databind.CustomObjectMapper;
import com.selrotra.platform.ui.core.helper.UIModelConfigHelper;
import com.selrotra.platform.ui.domain.UIExpression;
import com.selrotra.platform.ui.domain.UIPage;
import com.selrotra.platform.ui.domain.component.UIXGrid;

import java.util.Collections;

import org.junit.Test;

public class UIExpressionJacksonTypeMapperTest {

	@Test
	public void expressionsAsScriptInJsonAndXml() throws Exception {
		CustomObjectMapper mapper = CustomObjectMapper.getInstance();
		String json = mapper.writeValueAsString(Collections.singletonMap("formatter", new UIExpression("function(v){return v+'%';}")));
		// There is no wrapping object: the value appears as a bare JSON string.
		assertEquals("{\"formatter\":\"function(v){return v+'%';}\"}", json);
		assertEquals("a<b", mapper.readValue("\"a<b\"", UIExpression.class).getValue());

		UIModelConfigHelper helper = UIModelConfigHelper.getInstance();
		UIPage page = helper.parsePage("<Page id='p'><XGrid id='g' summary='sum(&quot;x&quot;) &lt; 3'/></Page>");
		UIXGrid grid = (UIXGrid) page.getComponent("g");
		assertEquals("sum(\"x\") < 3", grid.getSummary().getValue());
		// Writing the grid back escapes the quotes and the less-than sign again.
		assertTrue(helper.convertBean2Xml(grid).contains("summary=\"sum(&quot;x&quot;) &lt; 3\""));
	}
}
