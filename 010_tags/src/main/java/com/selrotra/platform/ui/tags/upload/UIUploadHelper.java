/*
 * Builds the JSON options string for an upload component. jsonUpload copies each set property of a
 * UIUpload into an ordered map, and jsonEvents adds one entry per event. outputUIUploadJson then
 * serializes that map with a mapper from createObjectMapper, which carries a custom serializer for
 * UIExpression values. Each call creates its own map and mapper, so no state is shared between
 * calls.
 */
package com.selrotra.platform.ui.tags.upload;

import com.selrotra.platform.ui.domain.UIEvent;
import com.selrotra.platform.ui.domain.UIExpression;
import com.selrotra.platform.ui.domain.component.UIUpload;
import com.selrotra.platform.ui.domain.utils.ExpressionHelper;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.module.SimpleModule;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * 上传文件工具类
 * 
 * <br>
 *         <b>功能：</b>上传文件json生成工具类
 */
public class UIUploadHelper {
	
	
	/**
	 * 创建ObjectMapper
	 * 
	 * @return ObjectMapper
	 */
    @SuppressWarnings("deprecation")
	public static ObjectMapper createObjectMapper() {
		ObjectMapper mapper = new ObjectMapper();
		SimpleModule module = new SimpleModule();
		// Every UIExpression value in the map, which here means each event handler, is written by
		// this serializer instead of by default bean serialization.
		module.addSerializer(UIExpression.class,
				new ExpressionHelper.ExpJsonEvalSerializer()); 
		
		mapper.registerModule(module);
		return mapper;
	}

	/**
	 * 生成上传组件json
	 * 
	 * @param upload 上传组件对象
	 * @return String
	 * @throws JsonProcessingException
	 */
	protected static String outputUIUploadJson(UIUpload upload)
			throws JsonProcessingException {
		// An upload with no set properties gives an empty map, and so the string {}.
		Map<String, Object> mapData = jsonUpload(upload);
		ObjectMapper mapper = createObjectMapper();
		return mapper.writeValueAsString(mapData);
	}

	/**
	 * 处理事件json
	 * 
	 * @param events
	 *            事件列表
	 * @return Map
	 */
	protected static Map<String, UIExpression> jsonEvents(List<UIEvent> events) {
		// LinkedHashMap keeps events in list order; when two events share an id, the later handler
		// replaces the earlier one but keeps the first one's position.
		Map<String, UIExpression> eventsData = new LinkedHashMap<String, UIExpression>();
		for (UIEvent event : events) {
			String key = event.getId();
			UIExpression exp = new UIExpression(event.getHandle());
			eventsData.put(key, exp);
		}
		return eventsData;
	}

	/**
	 * 将上传参数类转换成json数据，JavaScript框架直接使用。
	 * 
	 * @param upload
	 *            上传组件对象
	 * 
	 * @return Map<String, Object>
	 */
    protected static Map<String, Object> jsonUpload(UIUpload upload) {
        // Insertion order fixes the key order of the JSON. Strings are added only when non-empty
        // (neither null nor ""), and other values only when non-null, so a false Boolean is still
        // written.
        Map<String, Object> mapData = new LinkedHashMap<String, Object>();
        if (StringUtils.isNotEmpty(upload.getDeleteUrl())) {
            mapData.put("deleteUrl", upload.getDeleteUrl());
        }
        if (StringUtils.isNotEmpty(upload.getExts())) {
            mapData.put("exts", upload.getExts());
        }
        if (StringUtils.isNotEmpty(upload.getFileListUrl())) {
            mapData.put("fileListUrl", upload.getFileListUrl());
        }
        if (StringUtils.isNotEmpty(upload.getFileWidth())) {
            mapData.put("fileWidth", upload.getFileWidth());
        }
        if (StringUtils.isNotEmpty(upload.getGroupId())) {
            mapData.put("groupId", upload.getGroupId());
        }
        if (StringUtils.isNotEmpty(upload.getUploadUrl())) {
            mapData.put("uploadUrl", upload.getUploadUrl());
        }
        if (upload.getMultiple() != null) {
            mapData.put("multiple", upload.getMultiple());
        }
        if (upload.getToolbarPosition() != null) {
            mapData.put("toolbarPosition", upload.getToolbarPosition());
        }
        if (upload.getInterval() != null) {
            mapData.put("interval", upload.getInterval());
        }
        if (upload.getRequestFile() != null) {
            mapData.put("requestFile", upload.getRequestFile());
        }
        if (StringUtils.isNotEmpty(upload.getUploadBtnText())) {
            mapData.put("uploadBtnText", upload.getUploadBtnText());
        }
        if (upload.getCanDelete() != null) {
            mapData.put("canDelete", upload.getCanDelete());
        }
        // Events are merged at the top level, keyed by id, so an event whose id equals a key
        // written above, such as uploadUrl, replaces that value.
        if (upload.getEvents() != null && !upload.getEvents().isEmpty()) {
            mapData.putAll(jsonEvents(upload.getEvents()));
        }
        // Css and style are put after the events, so they take precedence over an event with the
        // id css or style.
        if (StringUtils.isNotEmpty(upload.getCss())) {
			mapData.put("css",upload.getCss());
		}
		if (StringUtils.isNotEmpty(upload.getStyle())) {
			mapData.put("style", upload.getStyle());
		}
        return mapData;
    }
}
