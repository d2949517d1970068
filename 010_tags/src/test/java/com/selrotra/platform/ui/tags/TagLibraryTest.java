package com.selrotra.platform.ui.tags;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.selrotra.platform.ui.tags.utils.ExpUtils;
import com.selrotra.platform.ui.tags.utils.JexlExUtil;
import com.selrotra.platform.ui.tags.utils.JstlFuncUtil;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.servlet.jsp.tagext.Tag;

import org.junit.Test;

public class TagLibraryTest {

	/** Jasper rejects an attribute that has no bean setter; every declared attribute must have one. */
	@Test
	public void everyTldAttributeHasABeanSetter() throws Exception {
		Map<String, Object[]> tags = TagTestSupport.tags();
		// This is the number of tags in the TLD, so adding or removing a tag means changing it.
		assertEquals(53, tags.size());
		for (Map.Entry<String, Object[]> e : tags.entrySet()) {
			Class<?> c = Class.forName((String) e.getValue()[0]);
			assertTrue(Tag.class.isAssignableFrom(c));
			Set<String> writable = new java.util.HashSet<String>();
			for (PropertyDescriptor pd : Introspector.getBeanInfo(c).getPropertyDescriptors()) {
				if (pd.getWriteMethod() != null) {
					writable.add(pd.getName());
				}
			}
			for (Object attr : (Set<?>) e.getValue()[1]) {
				// The attribute name must equal a bean property name that has a write method, case
				// included.
				assertTrue(e.getKey() + "." + attr, writable.contains(attr));
			}
		}
		// The newline becomes "<br />" after the escaping, so the break itself is left unescaped.
		assertEquals("a&lt;b<br />c", JstlFuncUtil.class.getMethod("htmlEscapeAddBr", String.class).invoke(null, "a<b\nc"));
		assertNotNull(JstlFuncUtil.class.getMethod("htmlEscapeReplaceNewline", String.class, String.class, String.class));
	}

	/** Templates keep their literal text, plain {...} included, and write a null value as "". */
	@Test
	public void templatesEvaluateOnlyTheirExpressions() {
		Map<String, Object> vars = new HashMap<String, Object>();
		vars.put("x", 1);
		vars.put("f", true);
		String template = "{a:'1'} <b ${x}>${if(f)'<i class=\"{}\">';}[${missing}] ${x";
		// Text outside ${...} is kept, braces included. An unknown variable prints as "", and an
		// unclosed "${x" stays literal.
		assertEquals("{a:'1'} <b 1><i class=\"{}\">[] ${x", ExpUtils.evaluate(template, vars));
		// the helpers that templates call keep a value's quotes and dollars as text
		assertEquals("title:'Tom\\'s'", new JexlExUtil().replaceJsonExp("Tom's", "title", ""));
		// "$1" comes out as text and is not read as a group reference.
		assertEquals("w=$1", new JexlExUtil().replaceMidExp("$1", "w=#", "#"));
	}
}
