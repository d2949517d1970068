/*
 * Checks how TranslatorHelper parses transor rules from JSON and hands the data to the
 * ITranslateService bean held by the Spring context. Before a service is registered, the data
 * comes back as the same object; with LabelService registered, each rule writes its marker into
 * the row. Bad JSON yields null meta, and a single JSON object parses to one rule instead of a
 * list.
 */
package com.selrotra.platform.ui.core.translate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.selrotra.platform.runtime.spi.configuration.SpringContextUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.springframework.context.support.GenericApplicationContext;

public class TranslatorHelperTest {

	/** The application's translation: puts "<source>:<parameter>" into each rule's target. */
	public static class LabelService implements ITranslateService {
		@Override
		public Object translate(Object data, List<TransMeta> meta) {
			return data instanceof List ? translateList((List<?>) data, meta) : translateSingle(data, meta);
		}

		@Override
		public <T> List<T> translateList(List<T> list, List<TransMeta> meta) {
			List<T> out = new ArrayList<T>();
			for (T item : list) {
				out.add(translateSingle(item, meta));
			}
			return out;
		}

		@SuppressWarnings("unchecked")
		@Override
		public <T> T translateSingle(T map, List<TransMeta> meta) {
			// Copies the row, so the caller's map is left unchanged; each item has to be a map
			// with string keys, or the cast fails.
			Map<String, Object> row = new HashMap<String, Object>((Map<String, Object>) map);
			for (TransMeta m : meta) {
				// With dept set to D01 and parameter DEPT, this writes D01:DEPT under the rule's
				// target.
				row.put(m.getTarget(), row.get(m.getSource()) + ":" + m.getParameter());
			}
			return (T) row;
		}
	}

	/**
	 * The first rule gives no target, so the helper derives one; the second names both target and
	 * resultField.
	 */
	private static final String TRANSOR = "[{\"type\":\"DIC\",\"source\":\"dept\",\"parameter\":\"DEPT\"},"
			+ "{\"type\":\"DB\",\"source\":\"owner\",\"parameter\":\"USER\",\"target\":\"ownerName\",\"resultField\":\"name\"}]";

	@After
	public void dropContext() {
		// Clears the static context so a registered service does not leak into other tests.
		new SpringContextUtil().setApplicationContext(null);
	}

	@Test
	public void transorRulesGoToTheApplicationService() {
		List<TransMeta> metas = (List<TransMeta>) TranslatorHelper.getMeta(TRANSOR);
		assertEquals(TransType.DB, metas.get(1).getType());
		assertEquals("name", metas.get(1).getResult());
		// A missing target defaults to the parameter plus _showname, so DEPT becomes
		// DEPT_showname.
		assertEquals("DEPT_showname", metas.get(0).getTarget());

		Map<String, Object> row = new HashMap<String, Object>();
		row.put("dept", "D01");
		row.put("owner", "u1");
		List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
		data.add(row);
		assertSame(data, TranslatorHelper.translate(data, TRANSOR));

		GenericApplicationContext context = new GenericApplicationContext();
		context.registerBean(LabelService.class);
		context.refresh();
		new SpringContextUtil().setApplicationContext(context);
		List<Map<String, Object>> out = (List<Map<String, Object>>) TranslatorHelper.translate(data, TRANSOR);
		assertEquals("D01:DEPT", out.get(0).get("DEPT_showname"));
		assertEquals("u1:USER", out.get(0).get("ownerName"));
	}

	@Test
	public void singleRuleAndBadJson() {
		// A rule with no type is read as REFLECTION.
		assertEquals(TransType.REFLECTION, ((TransMeta) TranslatorHelper.getMeta("{\"source\":\"a\"}")).getType());
		assertNull(TranslatorHelper.getMeta("[{"));
		Object data = new Object();
		assertSame(data, TranslatorHelper.translate(data, "{\"source\":\"a\",\"parameter\":\"P\"}"));
	}
}
