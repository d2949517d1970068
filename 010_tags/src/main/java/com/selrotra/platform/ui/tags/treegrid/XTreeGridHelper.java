/*
 * Turns a UIXTreeGrid model into the option text for a tree grid. jsonTreeGrid copies every
 * readable bean property that is non-null and not an empty string, except a fixed set of names. It
 * then adds the following under their own keys: grant-filtered column rows, merge columns, the
 * page list, transors (under fixedParams), events flattened into the top level, and the toolbar.
 * outputUINewTreeGridJson serializes that map with a mapper that gives UIExpression values their
 * own serializer, then splices the grid's customSetting text into the outer braces. The same
 * operations set filters both columns and column buttons.
 */
package com.selrotra.platform.ui.tags.treegrid;

import com.selrotra.platform.ui.domain.UIEvent;
import com.selrotra.platform.ui.domain.UIExpression;
import com.selrotra.platform.ui.domain.component.UIButton;
import com.selrotra.platform.ui.domain.component.UIXGridColumn;
import com.selrotra.platform.ui.domain.component.UIXTreeGrid;
import com.selrotra.platform.ui.domain.enums.EditorType;
import com.selrotra.platform.ui.domain.utils.ExpressionHelper;
import com.selrotra.platform.ui.domain.utils.TreeColumnModel;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.module.SimpleModule;

import java.beans.PropertyDescriptor;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeanUtils;

public class XTreeGridHelper {

	/**
	 * 创建ObjectMapper(序列化Expression时保持不增加引号)
	 */
	public static ObjectMapper createObjectMapper() {
		ObjectMapper mapper = new ObjectMapper();

		// 解决序列化时保持原样输出
		SimpleModule module = new SimpleModule();
		// Registered for UIExpression, so every expression value in the maps is written by this
		// serializer instead of as a regular bean. This covers event and button handlers, editor
		// options and formatter values.
		module.addSerializer(UIExpression.class,
				new ExpressionHelper.ExpJsonEvalSerializer());
		mapper.registerModule(module);

		return mapper;
	}

	/**
	 * The customSetting text is inserted verbatim, so it must be member text without braces, and
	 * it is not parsed. Example: JSON {"id":"g"} with customSetting a:1 drops the final brace and
	 * becomes {"id":"g",a:1}. An empty map gives "{}", which has no comma added and becomes {a:1}.
	 */
	public static String outputUINewTreeGridJson(UIXTreeGrid treeGrid,
			Set<String> operations) throws Exception {
		Map<String, Object> gridData = jsonTreeGrid(treeGrid, operations);

		ObjectMapper mapper = createObjectMapper();
		String json = mapper.writeValueAsString(gridData);
		json = json.trim(); // 去掉右边空格,避免后续计算出错

		StringBuilder sb = new StringBuilder();
		if (StringUtils.isNotEmpty(treeGrid.getCustomSetting())) {
			sb.append(json.trim().substring(0, json.length() - 1));
			if (!gridData.isEmpty()) {
				sb.append(",");
			}
			sb.append(treeGrid.getCustomSetting());
			sb.append("}");
			json = sb.toString();
		}

		return json;
	}

	/**
	 * Joins the non-empty column transors into a JSON-like array, e.g. transors t1 and t2 give
	 * [t1,t2]. Returns null when there are no columns or none has a transor.
	 */
	public static String collectTransors(UIXTreeGrid treeGrid) {
		if (treeGrid.getColumns() != null && !treeGrid.getColumns().isEmpty()) {
			StringBuilder sb = new StringBuilder();
			sb.append("[");
			boolean first = true;
			for (UIXGridColumn c : treeGrid.getColumns()) {
				String transor = c.getTransor();
				if (StringUtils.isNotEmpty(transor)) {
					if (first) {
						first = false;
					} else {
						sb.append(",");
					}
					sb.append(transor);
				}
			}
			if (first) {
				return null;
			}
			sb.append("]");

			return sb.toString();
		}

		return null;
	}

	/**
	 * Precondition: getEvents is non-null, which jsonTreeGrid checks before calling. Each event id
	 * becomes a key whose value wraps the handle text as an expression. A later event with a
	 * duplicate id replaces an earlier one, and insertion order is kept.
	 */
	public static Map<String, UIExpression> jsonEvents(UIXTreeGrid treeGrid) {
		Map<String, UIExpression> eventsData = new LinkedHashMap<>();

		for (UIEvent event : treeGrid.getEvents()) {
			String key = event.getId();
			UIExpression exp = new UIExpression(event.getHandle());
			eventsData.put(key, exp);
		}

		return eventsData;
	}

	public static Map<String, Object> jsonTreeGrid(UIXTreeGrid treeGrid,
			Set<String> operations) throws Exception {
		// These properties are skipped by the reflective copy, either because they get dedicated
		// handling below or because they are not grid options. class is the getClass property
		// every bean has.
		Set<String> specialPropNames = new HashSet<>();
		specialPropNames.add("columns");
		specialPropNames.add("frozenColumns");
		specialPropNames.add("frozenColumnsRight");
		specialPropNames.add("mergeColumns");
		specialPropNames.add("pageList");
		specialPropNames.add("fixedParams");
		specialPropNames.add("toolbar");
		specialPropNames.add("events");
		specialPropNames.add("tagName");
		specialPropNames.add("class");
		specialPropNames.add("parentComp");
		specialPropNames.add("items");

		Map<String, Object> gridData = new LinkedHashMap<>();

		PropertyDescriptor[] propDescs = BeanUtils.getPropertyDescriptors(UIXTreeGrid.class);
		for (PropertyDescriptor propDesc : propDescs) {
			String propName = propDesc.getName();

			if (!specialPropNames.contains(propName)) {
				Object value = propDesc.getReadMethod().invoke(treeGrid);
				// Null values and empty strings are left out. Any other value is kept as is,
				// including false and 0.
				if (value != null) {
					if (value instanceof String) {
						if (StringUtils.isNotEmpty((String) value)) {
							gridData.put(propName, value);
						}
					} else {
						gridData.put(propName, value);
					}
				}
			}
		}

		if (treeGrid.getColumns() != null && !treeGrid.getColumns().isEmpty()) {
			List<List<Map<String, Object>>> columns = jsonColumnRows(treeGrid.getColumns(), operations);
			gridData.put("columns", columns);
		}
		if (treeGrid.getFrozenColumns() != null && !treeGrid.getFrozenColumns().isEmpty()) {
			List<List<Map<String, Object>>> columns = jsonColumnRows(treeGrid.getFrozenColumns(), operations);
			gridData.put("frozenColumns", columns);

		}
		if (treeGrid.getFrozenColumnsRight() != null && !treeGrid.getFrozenColumnsRight().isEmpty()) {
			List<List<Map<String, Object>>> columns = jsonColumnRows(treeGrid.getFrozenColumnsRight(), operations);
			gridData.put("frozenColumnsRight", columns);

		}

		if (StringUtils.isNotEmpty(treeGrid.getMergeColumns())) {
			// The split does not trim, so "a, b" gives ["a"," b"].
			String[] mergeColumns = treeGrid.getMergeColumns().split(",");
			gridData.put("mergeColumns", mergeColumns);
		}

		if (StringUtils.isNotEmpty(treeGrid.getPageList())) {
			List<Integer> list = jsonPagelist(treeGrid.getPageList());
			gridData.put("pageList", list);
		}

		// collect fixedParams
		String gridTransor = collectTransors(treeGrid);
		if (StringUtils.isNotEmpty(gridTransor)) {
			Map<String, Object> fixedParams = new LinkedHashMap<>();
			fixedParams.put("__transor", gridTransor);
			gridData.put("fixedParams", fixedParams);
		}

		// Events are merged into the top level rather than nested. An event id equal to a key
		// already in the map, such as a copied property, replaces that entry.
		if (treeGrid.getEvents() != null && !treeGrid.getEvents().isEmpty()) {
			Map<String, UIExpression> eventData = jsonEvents(treeGrid);
			gridData.putAll(eventData);

		}
		
		// Toolbar buttons are not filtered by operations, unlike column buttons.
		if (treeGrid.getToolbar() != null && !treeGrid.getToolbar().isEmpty()) {
			gridData.put("toolbar", jsonToolbar(treeGrid.getToolbar()));
		}

		return gridData;
	}

	/**
	 * Grant filtering happens before TreeColumnModel groups the columns into rows, so the row
	 * layout is built only from columns the operations allow. The operations are passed down again
	 * to filter each column's buttons.
	 */
	private static List<List<Map<String, Object>>> jsonColumnRows(
			List<UIXGridColumn> sourceColumns, Set<String> operations)
			throws Exception {
		List<UIXGridColumn> columns = new ArrayList<>();
		for (UIXGridColumn col : sourceColumns) {
			if (col.hasGrant(operations)) {
				columns.add(col);
			}
		}

		TreeColumnModel model = new TreeColumnModel(columns);
		List<List<UIXGridColumn>> arrs = model.getColumnArrays();

		List<List<Map<String, Object>>> rows = new ArrayList<>();
		for (List<UIXGridColumn> row : arrs) {
			List<Map<String, Object>> list = new ArrayList<>();
			for (UIXGridColumn column : row) {
				list.add(jsonTreeGridColumn(column, operations));
			}
			rows.add(list);
		}

		return rows;
	}

	private static Map<String, Object> jsonTreeGridColumn(
			UIXGridColumn gridColumn, Set<String> operations) throws Exception {
		Map<String, Object> columnData = new LinkedHashMap<>();

		Set<String> specialPropNames = new HashSet<>();
		specialPropNames.add("buttons");
		specialPropNames.add("editable");
		specialPropNames.add("editorType");
		specialPropNames.add("editorOptions");
		specialPropNames.add("showField");
		specialPropNames.add("class");
		specialPropNames.add("tagName");

		PropertyDescriptor[] propDescs = BeanUtils.getPropertyDescriptors(UIXGridColumn.class);
		for (PropertyDescriptor propDesc : propDescs) {
			String propName = propDesc.getName();

			if (!specialPropNames.contains(propName)) {
				Object value = propDesc.getReadMethod().invoke(gridColumn);
				if (value != null) {
					if (value instanceof String) {
						if (StringUtils.isNotEmpty((String) value)) {
							columnData.put(propName, value);
						}
					} else {
						columnData.put(propName, value);
					}
				}
			}
		}

		if (gridColumn.getButtons() != null && !gridColumn.getButtons().isEmpty()) {
			columnData.put("buttons",jsonColumnButtons(gridColumn.getButtons(), operations));
		}
		
		// An editable column always gets an editor, which is an empty object when neither type nor
		// options is set. A non-editable column gets one only when a type or options are present.
		if (gridColumn.getEditable() != null && gridColumn.getEditable()) {

			columnData.put("editor", jsonColumnEditor(
					gridColumn.getEditorType(), gridColumn.getEditorOptions()));
		} else if (gridColumn.getEditorType() != null
				|| gridColumn.getEditorOptions() != null) {

			columnData.put("editor", jsonColumnEditor(
					gridColumn.getEditorType(), gridColumn.getEditorOptions()));
		}
		// The field name is wrapped in quotes inside an expression, so showField deptName yields
		// the formatter "deptName" as a quoted value.
		if (StringUtils.isNotEmpty(gridColumn.getShowField())) {
			columnData.put("formatter", new UIExpression("\""
					+ gridColumn.getShowField() + "\""));
		}

		// This replaces any id from the reflective copy. When the id is null the field name stands
		// in; an empty-string id is not null and is kept.
		if (null != gridColumn.getId()) {
			columnData.put("id", gridColumn.getId());
		} else {
			columnData.put("id", gridColumn.getField());
		}

		// The setting is wrapped in braces and parsed with the default mapper, so it must be
		// strict JSON members such as "width":120. Merged last, its keys override everything
		// above, including id and editor. A parse failure prints the stack trace and leaves the
		// column without these extras.
		if (gridColumn.getCustomSetting() != null) {
			try {
				String customSetting = gridColumn.getCustomSetting();

				ObjectMapper mapper = createObjectMapper();
				Map<String, Object> customMap = mapper.readValue("{"
						+ customSetting + "}",	new TypeReference<Map<String, Object>>() {
				});

				columnData.putAll(customMap);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return columnData;
	}

	private static Map<String, Object> jsonColumnEditor(
			EditorType editorType, UIExpression editorOptions) {

		Map<String, Object> editorData = new LinkedHashMap<>();

		if (editorType != null) {
			// The editor type is emitted in lower case, taken from the EditorType value.
			editorData.put("type", editorType.getValue().toLowerCase());
		}

		// Options are kept as an expression, and only when their text is non-empty.
		if (editorOptions != null
				&& StringUtils.isNotEmpty(editorOptions.getValue())) {
			editorData.put("options", editorOptions);
		}

		return editorData;
	}

	private static List<Map<String, Object>> jsonToolbar(List<UIButton> buttons) {
		List<Map<String, Object>> buttonsData = new ArrayList<>();

		for (UIButton button : buttons) {
			buttonsData.add(jsonToolbarButton(button));
		}
		return buttonsData;
	}
	
	private static Map<String, Object> jsonToolbarButton(UIButton button) {
		Map<String, Object> buttonData = new LinkedHashMap<>();
		buttonData.put("text", button.getName());
		buttonData.put("iconCls", button.getIcon());

		// A non-null handle takes precedence and is written into the button's own handler, so the
		// UIButton passed in is modified. text and iconCls are always put, even when null.
		if(null!=button.getHandle()){
			button.setHandler(button.getHandle());
		}
		if (null != button.getHandler()) {
			buttonData.put("handler", new UIExpression(button.getHandler()));
		}
		if(null!=button.getId()){
			buttonData.put("id", button.getId());
		}

		return buttonData;
	}
	
	/**
	 * Only buttons for which hasGrant(operations) returns true are emitted, and their order is
	 * kept.
	 */
	private static List<Map<String, Object>> jsonColumnButtons(List<UIButton> buttons, Set<String> operations) {
		List<Map<String, Object>> buttonsData = new ArrayList<>();

		for (UIButton button : buttons) {
			if (button.hasGrant(operations)) {
				buttonsData.add(jsonColumnButton(button));
			}
		}
		return buttonsData;
	}
	
	
	private static Map<String, Object> jsonColumnButton(UIButton button) {
		Map<String, Object> buttonData = new LinkedHashMap<>();
		buttonData.put("text", button.getName());
		buttonData.put("iconCls", button.getIcon());
		if(null!=button.getId()){
			buttonData.put("id", button.getId());
		}
		if(null!=button.getHandle()){
			button.setHandler(button.getHandle());
		}
		if (null != button.getHandler()) {
			buttonData.put("handler", new UIExpression(button.getHandler()));
		}

		return buttonData;
	}

	/**
	 * Parses a comma list such as "10,20,50" or "10, 20, 50" into [10, 20, 50]. Returns null for
	 * empty input; a non-numeric or blank entry stops parsing and returns the numbers read so far.
	 */
	public static List<Integer> jsonPagelist(String pagelist) {
		List<Integer> list = null;
		try {
			if (StringUtils.isNotEmpty(pagelist)) {
				list = new ArrayList<Integer>();
				String ss[] = pagelist.split(",");
				for (int i = 0; i < ss.length; i++) {
					list.add(Integer.parseInt(ss[i].trim()));
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return list;
	}

}
