/*
 * Pairs a custom template path rule with the object that implements it. Both fields are public,
 * are also exposed through getters and setters, and start as null.
 */
package com.selrotra.platform.ui.domain.template;

public class TemplateRule {
    /**
     * 解析自定义模板规则   类名+"{"+"智能解析"+"}"
     */
    public String tplPathRule;

    /**
     * 实现类对象
     */
    public Object tplClass;


    public String getTplPathRule() {
        return tplPathRule;
    }

    public void setTplPathRule(String tplPathRule) {
        this.tplPathRule = tplPathRule;
    }

    public Object getTplClass() {
        return tplClass;
    }

    public void setTplClass(Object tplClass) {
        this.tplClass = tplClass;
    }
}
