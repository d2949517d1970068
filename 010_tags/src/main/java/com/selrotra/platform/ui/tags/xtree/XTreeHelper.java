/*
 * Builds the JSON options string for a tree component. jsonTree copies each non-empty string
 * setting of a UITree, plus its events and root node, into a map. outputUITreeJson then serializes
 * that map with a mapper that has a custom serializer for UIExpression values. jsonEvents turns
 * the event list into an ordered id-to-expression map, so each handler goes through that
 * serializer.
 */
package com.selrotra.platform.ui.tags.xtree;

import com.selrotra.platform.ui.domain.UIEvent;
import com.selrotra.platform.ui.domain.UIExpression;
import com.selrotra.platform.ui.domain.component.UITree;
import com.selrotra.platform.ui.domain.utils.ExpressionHelper;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.module.SimpleModule;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.StringUtils;

public class XTreeHelper {

    /**
     * 获得JsonObjectMapper
     * 
     */
    public static ObjectMapper createObjectMapper() {
        // A new mapper is built on each call. Types other than UIExpression keep Jackson's default
        // handling.
        ObjectMapper mapper = new ObjectMapper();
        SimpleModule module = new SimpleModule();
        // Registering this module routes every UIExpression value in the map, such as event
        // handlers, through ExpressionHelper's serializer.
        module.addSerializer(UIExpression.class, new ExpressionHelper.ExpJsonEvalSerializer());
        mapper.registerModule(module);
        return mapper;
    }

    public static String outputUITreeJson(UITree tree, Set<String> operations) throws JsonProcessingException {
        // operations 暂不处理
        Map<String, Object> treeData = jsonTree(tree);
        ObjectMapper mapper = createObjectMapper();
        // A JsonProcessingException is not caught here and reaches the caller.
        return mapper.writeValueAsString(treeData);
    }

    /**
     * 获得Tree的Json 对象
     * 
     * @param tree
     * @return
     */
    private static Map<String, Object> jsonTree(UITree tree) {
        // Only settings that are present get a key, so empty or unset ones are left out rather
        // than written as null. For example, a tree with only loadUrl "/x" and idField "id" gives
        // two keys. HashMap leaves key order in the JSON unspecified. Boolean flags on the tree
        // are not copied into this map.
        Map<String, Object> mapData = new HashMap<String, Object>();
        // isNotEmpty treats both null and "" as absent, but a value of a single space is still
        // written.
        if(StringUtils.isNotEmpty(tree.getCheckboxType())) {
        	mapData.put("checkboxType", tree.getCheckboxType());
        }
        
        if(StringUtils.isNotEmpty(tree.getCheckField())) {
        	mapData.put("checkField", tree.getCheckField());
        }
        
        if(StringUtils.isNotEmpty(tree.getChildrenField())) {
        	mapData.put("childrenField", tree.getChildrenField());
        }
        
        if(StringUtils.isNotEmpty(tree.getIdField())) {
        	mapData.put("idField", tree.getIdField());
        }
        
        if(StringUtils.isNotEmpty(tree.getLoadParams())) {
        	mapData.put("loadParams", tree.getLoadParams());
        }
        
        if(StringUtils.isNotEmpty(tree.getLoadUrl())) {
        	mapData.put("loadUrl", tree.getLoadUrl());
        }
        
        if(StringUtils.isNotEmpty(tree.getMethod())) {
        	mapData.put("method", tree.getMethod());
        }
        
        if(StringUtils.isNotEmpty(tree.getNameField())) {
        	mapData.put("nameField", tree.getNameField());
        }
        
        if(StringUtils.isNotEmpty(tree.getOtherParam())) {
        	mapData.put("otherParam", tree.getOtherParam());
        }
        
        if(StringUtils.isNotEmpty(tree.getParentField())) {
        	mapData.put("parentField", tree.getParentField());
        }
        
        if(StringUtils.isNotEmpty(tree.getRegion())) {
        	mapData.put("region", tree.getRegion());
        }
        
        if(StringUtils.isNotEmpty(tree.getRootId())) {
        	mapData.put("rootId", tree.getRootId());
        }
        
        if(StringUtils.isNotEmpty(tree.getRootName())) {
        	mapData.put("rootName", tree.getRootName());
        }
        
        if(StringUtils.isNotEmpty(tree.getSearchUrl())) {
        	mapData.put("searchUrl", tree.getSearchUrl());
        }
        
        if(StringUtils.isNotEmpty(tree.getTipsField())) {
        	mapData.put("tipsField", tree.getTipsField());
        }

        // Both a null event list and an empty one produce no "events" key.
        if (tree.getEvents() != null && !tree.getEvents().isEmpty()) {
			mapData.put("events", jsonEvents(tree.getEvents()));
		}

        if(tree.getRootNode() != null) {
        	// The root node is stored as an object, and the mapper serializes it with its usual
        	// rules.
        	mapData.put("rootNode", tree.getRootNode());
        }
        return mapData;
    }

    /**
     * 获得Tree事件
     * 
     * @param events
     * @return
     */
    public static Map<String, UIExpression> jsonEvents(List<UIEvent> events) {
        // LinkedHashMap keeps the list order. If two events share an id, the later handler
        // replaces the earlier one but keeps the first one's position. For example, ids click,
        // load, click give the keys click and load, with click holding the second handler.
        Map<String, UIExpression> eventsData = new LinkedHashMap<String, UIExpression>();

        // The list must not be null. jsonTree checks for this before calling.
        for (UIEvent event : events) {
            String key = event.getId();
            // Wrapping the handle string in UIExpression makes the custom serializer write it.
            UIExpression exp = new UIExpression(event.getHandle());
            eventsData.put(key, exp);
        }

        return eventsData;
    }
}
