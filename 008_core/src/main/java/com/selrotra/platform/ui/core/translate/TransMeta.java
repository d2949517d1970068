/*
 * Holds one translation rule (type, source column, parameter, result field, condition, output
 * name) and parses such rules from JSON. Both parsers use the shared CustomObjectMapper instance,
 * log any parse error and return null instead of throwing. parseJsonMetaObjects accepts either a
 * JSON array or one object, so callers must check whether they got a List or a single TransMeta.
 * TranslatorHelper only acts on the List form.
 */
package com.selrotra.platform.ui.core.translate;

import com.selrotra.platform.runtime.spi.web.jackson.databind.CustomObjectMapper;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <ul>
 * <li>文件描述: 翻译服务对象 </li>
 * </ul>
 */
public class TransMeta {
    private static final Logger logger = LoggerFactory.getLogger(TransMeta.class);

    /**
     * The tree is read first only to choose the target type: "[{...}]" yields a List<TransMeta>
     * and "{...}" yields one TransMeta. An empty or null string returns null without parsing.
     */
    public static Object parseJsonMetaObjects(String transors) {
        if (StringUtils.isEmpty(transors)) {
            return null;
        }
        try {
            CustomObjectMapper mapper = CustomObjectMapper.getInstance();
            JsonNode node = CustomObjectMapper.getInstance().readTree(transors);
            if (node.isArray()) {
                return mapper.readValue(transors, new TypeReference<List<TransMeta>>() {
                });
            } else {
                return mapper.readValue(transors, TransMeta.class);
            }
        } catch (JsonProcessingException e) {
            logger.error("翻译配置出错", e);
        } catch (IOException e) {
            logger.error("翻译配置出错", e);
        }
        return null;
    }

    /**
     * Accepts only a single JSON object. Any failure, including an array input, is logged with the
     * raw text and returns null.
     */
    public static TransMeta parseJsonMeta(String transor) {
        TransMeta meta = null;
        CustomObjectMapper mapper = CustomObjectMapper.getInstance();
        try {
            meta = mapper.readValue(transor, TransMeta.class);
        } catch (Exception e) {
            e.printStackTrace();
            logger.error("翻译配置出错," + transor, e);
        }

        return meta;
    }

    // 转换类型 数据库模型引用
    private TransType type = TransType.REFLECTION;
    // 如果是数据库数据 对应 modelcode
    private String parameter = null;
    // 来源列
    private String source = null;
    // 转换结果字段
    private String result = null;
    // limit 条件(如果是数据就是sql 其他方式也是sql)
    private String condition = null;

    // 数据返回的属性名称, 默认是为parameter的值加上_showname
    private String target = null;

    public TransType getType() {
        return type;
    }

    public void setType(TransType type) {
        this.type = type;
    }

    public String getParameter() {
        return parameter;
    }

    public void setParameter(String parameter) {
        this.parameter = parameter;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getResult() {
        return result;
    }

    public void setResultField(String result) {
        this.result = result;
    }

    public String getCondition() {
        return condition;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public String getTarget() {
        // Without an explicit target, the output name is derived from parameter, e.g. parameter
        // "dept" gives "dept_showname".
        if (target == null) {
            return parameter + "_showname";
        }

        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }
}
