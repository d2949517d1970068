/*
 * Turns a UIXGrid model into the options map and JSON text that the page's grid script reads.
 * jsonXGrid copies every readable bean property by reflection, skipping names that it handles on
 * its own. It then adds column header rows filtered by the caller's granted operations, merge
 * columns, the page list, the collected transors under fixedParams, events as top-level keys and
 * the toolbar. Column maps are built the same way, plus buttons, editor, a formatter taken from
 * showField, an id and per-column custom settings. outputUIXGridJson serializes the map with a
 * mapper that writes UIExpression values through ExpressionHelper's serializer, then splices in
 * the grid's raw customSetting text.
 */
package com.selrotra.platform.ui.tags.xgrid;

import com.selrotra.platform.ui.domain.UIEvent;
import com.selrotra.platform.ui.domain.UIExpression;
import com.selrotra.platform.ui.domain.component.UIButton;
import com.selrotra.platform.ui.domain.component.UIXGrid;
import com.selrotra.platform.ui.domain.component.UIXGridColumn;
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

public class XGridHelper {

	/**
	 * A new mapper on each call; the module sends every UIExpression through ExpJsonEvalSerializer
	 * instead of serializing it as a bean.
	 */
	public static ObjectMapper createObjectMapper() {
		ObjectMapper mapper = new ObjectMapper();
		SimpleModule module = new SimpleModule();
		module.addSerializer(UIExpression.class,new ExpressionHelper.ExpJsonEvalSerializer());
		mapper.registerModule(module);
		return mapper;
	}

	public static String outputUIXGridJson(UIXGrid xgrid, Set<String> operations) throws Exception {
		Map<String, Object> gridData = jsonXGrid(xgrid,operations);
		ObjectMapper mapper = createObjectMapper();
		String json=mapper.writeValueAsString(gridData);
		json=json.trim();
		StringBuilder sb=new StringBuilder();
		//判断是否有自定义配置项
		if(StringUtils.isNotEmpty(xgrid.getCustomSetting())){
			// Drops the last character, the closing brace, and appends the custom text and a new
			// brace. For example {"url":"a"} with customSetting x:1 gives {"url":"a",x:1}, and an
			// empty map gives {x:1}. The text is inserted as is, not parsed, so it must be object
			// members without braces.
			sb.append(json.trim().substring(0, json.length()-1));
			if(!gridData.isEmpty()){
				sb.append(",");
			}
			sb.append(xgrid.getCustomSetting());
			sb.append("}");
			json=sb.toString();
		}
		return json;
	}
    /**
     * 在属性各列收集transor属性
     */
	public static String collectTransors(UIXGrid xgrid) {
		// Only the normal columns are searched; frozen columns' transors are not collected.
		if (xgrid.getColumns() == null || xgrid.getColumns().isEmpty()) {
			return null;
		}
		StringBuilder sb=new StringBuilder();
		sb.append("[");
		boolean first=true;
		for(UIXGridColumn column:xgrid.getColumns()){
			String transor=column.getTransor();
			// Null or empty transors are skipped, and the comma is written only between kept
			// entries.
			if(!StringUtils.isNotEmpty(transor)){
				continue;
			}
			if(first){
				first=false;
			}else{
				sb.append(",");
			}
			// Transors are joined raw: transors a and b give the text [a,b].
			sb.append(transor);
		}
		// No column has a transor: null, so no empty __transor list is sent.
		if(first){
			return null;
		}
		sb.append("]");
		return sb.toString();
	}
	public static Map<String,UIExpression> jsonEvents(UIXGrid xgrid) {
		Map<String,UIExpression> eventsData = new LinkedHashMap<String, UIExpression>();
		// Callers check for null or empty events first. An event id seen twice keeps its first
		// position in the map but takes the later handler.
		for (UIEvent event : xgrid.getEvents()) {
			String key=event.getId();
			UIExpression exp = new UIExpression(event.getHandle());
			eventsData.put(key, exp);
		}
		return eventsData;
	}

	public static Map<String, Object> jsonXGrid(UIXGrid xgrid, Set<String> operations) throws Exception {
		//特殊属性名称集合
		Set<String> specialPropNames=new HashSet<String>();
		specialPropNames.add("columns");
		specialPropNames.add("frozenColumns");
		specialPropNames.add("frozenColumnsRight");
		specialPropNames.add("mergeColumns");
		specialPropNames.add("pageList");
		specialPropNames.add("fixedParams");
		specialPropNames.add("toolbar");
		specialPropNames.add("events");
		specialPropNames.add("tagName");
		specialPropNames.add("parentComp");
		specialPropNames.add("items");
		
		Map<String, Object> gridData = new LinkedHashMap<String, Object>();
		PropertyDescriptor[] propDescs=BeanUtils.getPropertyDescriptors(UIXGrid.class);
		for(PropertyDescriptor propDesc:propDescs){
			String propName=propDesc.getName();
			if(specialPropNames.contains(propName))continue;
			Object value=propDesc.getReadMethod().invoke(xgrid);
			// Null values and empty strings are skipped; other values, including false, zero and
			// empty collections, are copied as they are.
			if(value==null)continue;
			if(value instanceof String){
				if(StringUtils.isNotEmpty((String)value)){
					gridData.put(propName, value);
				}
			}
			else{
				gridData.put(propName, value);
			}
		}
		
        //列
		if (xgrid.getColumns() != null&&!xgrid.getColumns().isEmpty()) {
			List<List<Map<String, Object>>> columns = jsonColumnRows(xgrid.getColumns(),operations);
			gridData.put("columns", columns);
		}
		//左侧冻结列
		if (xgrid.getFrozenColumns()!=null&&!xgrid.getFrozenColumns().isEmpty()) {
			List<List<Map<String, Object>>> columns = jsonColumnRows(xgrid.getFrozenColumns(),operations);
			gridData.put("frozenColumns", columns);
		}
		//右侧冻结列
		if (xgrid.getFrozenColumnsRight()!=null&&!xgrid.getFrozenColumnsRight().isEmpty()) {
			List<List<Map<String, Object>>> columns = jsonColumnRows(xgrid.getFrozenColumnsRight(),operations);
			gridData.put("frozenColumnsRight", columns);
		}
		//合并列
		if(StringUtils.isNotEmpty(xgrid.getMergeColumns())){
			// Split on commas without trimming, so "a, b" gives "a" and " b".
			String mergeColumns[]=xgrid.getMergeColumns().split(",");
			gridData.put("mergeColumns", mergeColumns);
		}
		//分页选项表
		if(StringUtils.isNotEmpty(xgrid.getPageList())){			
			// May return a partial list: jsonPagelist keeps the numbers it parsed before a bad
			// entry.
			List<Integer> list=jsonPagelist(xgrid.getPageList());
			gridData.put("pageList", list);
		}
		//transor属性
		String gridTransor = collectTransors(xgrid);
		if(StringUtils.isNotEmpty(gridTransor)){
			Map<String, Object> fixedParams = new LinkedHashMap<String, Object>();
			// The transor list goes in as a string holding the joined text, not as a nested JSON
			// array.
			fixedParams.put("__transor", gridTransor);
			gridData.put("fixedParams", fixedParams);
		}
		
		//事件
		if (xgrid.getEvents() != null && !xgrid.getEvents().isEmpty()) {
			Map<String,UIExpression> eventData= jsonEvents(xgrid);
			// Events become top-level keys, so an event id equal to a property name replaces that
			// property.
			gridData.putAll(eventData);
		}
		//工具条
		if(xgrid.getToolbar()!=null&&!xgrid.getToolbar().isEmpty()){
			gridData.put("toolbar", jsonToolbar(xgrid.getToolbar()));
		}
		return gridData;
	}

	//构建Column行     
	private static List<List<Map<String, Object>>> jsonColumnRows(List<UIXGridColumn> sourceColumns, Set<String> operations) throws Exception{
		List<UIXGridColumn> columns=new ArrayList<UIXGridColumn>();
		for(UIXGridColumn col:sourceColumns){
			// Columns without a grant are removed before TreeColumnModel arranges them, so
			// grouping sees only the granted columns.
			if(col.hasGrant(operations)){
				columns.add(col);
			}
		}
		TreeColumnModel model = new TreeColumnModel(columns);
		// Each inner list is one header row; every column in it is turned into a map in the same
		// order.
		List<List<UIXGridColumn>> arrs = model.getColumnArrays();
		List<List<Map<String, Object>>> rows = new ArrayList<List<Map<String, Object>>>();
		for (List<UIXGridColumn> row : arrs) {
			List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
			for (UIXGridColumn column : row) {
				list.add(jsonXGridColumn(column, operations));
			}
			rows.add(list);
		}
		return rows;
	}
	//构建Column
	private static Map<String, Object> jsonXGridColumn(UIXGridColumn gridColumn, Set<String> operations) throws Exception {
		Map<String, Object> columnData =new LinkedHashMap<String, Object>();
		
		//特殊属性名称集合
		Set<String> specialPropNames=new HashSet<String>();
		specialPropNames.add("buttons");
		specialPropNames.add("editable");
		specialPropNames.add("editorType");
		specialPropNames.add("editorOptions");	
		specialPropNames.add("showField");		
		
		PropertyDescriptor[] propDescs=BeanUtils.getPropertyDescriptors(UIXGridColumn.class);
		for(PropertyDescriptor propDesc:propDescs){
			String propName=propDesc.getName();
			if(specialPropNames.contains(propName))continue;
			Object value=propDesc.getReadMethod().invoke(gridColumn);
			if(value==null)continue;
			if(value instanceof String){
				if(StringUtils.isNotEmpty((String)value)){
					columnData.put(propName, value);
				}
			}
			else{
				columnData.put(propName, value);
			}
		}
		
		//列按钮
		if (gridColumn.getButtons() != null && !gridColumn.getButtons().isEmpty()) {
			// Only buttons granted for the operations are written.
			columnData.put("buttons", jsonColumnButtons(gridColumn.getButtons(), operations));
		}
		
		// editor
		if (gridColumn.getEditable() != null && gridColumn.getEditable()) {
			columnData.put("editor", jsonColumnEditor(gridColumn.getEditorType(),gridColumn.getEditorOptions()));
		} else if (gridColumn.getEditorType() != null || gridColumn.getEditorOptions() != null) {
			columnData.put("editor", jsonColumnEditor(gridColumn.getEditorType(),gridColumn.getEditorOptions()));
		}
		
		
		if (StringUtils.isNotEmpty(gridColumn.getShowField())) {
			// Replaces any formatter copied above with the showField name in double quotes as an
			// expression; for example, showField name gives the expression "name".
			columnData.put("formatter", new UIExpression("\""+gridColumn.getShowField()+"\""));
		}
		// Written after the reflective copy, so it replaces any copied id; a null id falls back to
		// the field name.
		if(null!=gridColumn.getId()){
			columnData.put("id", gridColumn.getId());
		}else{
			columnData.put("id", gridColumn.getField());
		}
		//个性化配置项
		if(gridColumn.getCustomSetting()!=null){
			try{
				String customSetting=gridColumn.getCustomSetting();
				ObjectMapper mapper = createObjectMapper();
				// The setting is wrapped in braces and parsed as strict JSON, so names need
				// quotes. For example, "width":120 adds width 120 and overrides any earlier width.
				// If parsing fails, the stack trace is printed and the column keeps its other
				// keys.
				Map<String,Object> customMap= mapper.readValue("{"+customSetting+"}", new TypeReference<Map<String, Object>>() {});				
				columnData.putAll(customMap);
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		return columnData;
	}

	private static Map<String, Object> jsonColumnEditor(EditorType editorType,
			UIExpression editorOptions) {
		Map<String, Object> editorData=new LinkedHashMap<String, Object>();//明确使用有序哈希表
		if(editorType!=null){
			// The type is the lower-cased value of the editor type.
			editorData.put("type", editorType.getValue().toLowerCase());
		}
		if (editorOptions!=null&&StringUtils.isNotEmpty(editorOptions.getValue())) {
			// Options appear only when the expression has non-empty text, so an editable column
			// with neither type nor options gets an empty editor map.
			editorData.put("options", editorOptions);
		}
		return editorData;
	}
	//工具条
	private static List<Map<String, Object>> jsonToolbar(List<UIButton> buttons) {
		List<Map<String, Object>> buttonsData = new ArrayList<Map<String, Object>>();
		for (UIButton button : buttons) {
			buttonsData.add(jsonToolbarButton(button));
		}
		return buttonsData;
	}
	//工具条按钮
	private static Map<String, Object> jsonToolbarButton(UIButton button) {
		Map<String, Object> buttonData =new LinkedHashMap<String, Object>();
		buttonData.put("text", button.getName());
		// Text and iconCls are put even when null and are then written as JSON nulls by the
		// default mapper settings.
		buttonData.put("iconCls", button.getIcon());
		if(null!=button.getHandle()){
			// Copies handle into handler on the button model itself, so a set handle takes
			// precedence over any handler.
			button.setHandler(button.getHandle());
		}
		if(null!=button.getHandler()){
			buttonData.put("handler", new UIExpression(button.getHandler()));
		}
		if(null!=button.getId()){
			buttonData.put("id", button.getId());
		}
		return buttonData;
	}
	//列按钮
	private static List<Map<String, Object>> jsonColumnButtons(List<UIButton> buttons,
			Set<String> operations) {
		List<Map<String, Object>> buttonsData = new ArrayList<Map<String, Object>>();
		for (UIButton button : buttons) {
			if (button.hasGrant(operations)) {// 权限检查
				buttonsData.add(jsonColumnButton(button));
			}
		}
		return buttonsData;
	}
	//列按钮
	private static Map<String, Object> jsonColumnButton(UIButton button) {
		Map<String, Object> buttonData =new LinkedHashMap<String, Object>();
		buttonData.put("text", button.getName());
		buttonData.put("iconCls", button.getIcon());
		if(null!=button.getId()){
			buttonData.put("id", button.getId());
		}
		if(null!=button.getHandle()){
			button.setHandler(button.getHandle());
		}
		if(null!=button.getHandler()){
			buttonData.put("handler",new UIExpression(button.getHandler()));
		}

		return buttonData;
	}

	/**
	 * 解析如“10,20,40”格式的分页选项
	 */
	public static List<Integer> jsonPagelist(String pagelist) {
	    // Returns null for null or empty input. Spaces around each number are trimmed. On a bad
	    // entry the stack trace is printed and the numbers parsed so far are kept: "10,x,40" gives
	    // [10].
	    List<Integer> list=null;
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
