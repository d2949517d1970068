package com.selrotra.platform.ui.tags.scrollspy;

import com.selrotra.platform.ui.domain.collections.ListMap;
import com.selrotra.platform.ui.tags.BaseTag;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyContent;

import java.util.regex.Matcher;

/**
 * 该类名称为 ScrollSpyTag 的Description.
 * 此TAG主要实现 的功能如下：
 * 1、 可以指定添加滚动导航【scrollNav】
 * 2、可以指定一个id，以绑定在导航中，导航中的滚动内容索引生成在scrollNav节点内，如：
 *      <gh:scrollNav/>
 *      <gh:scrollSpy target="scrollTarget">
 *          <ul>
 *              <li><a href="#section1">标签1</a></li>
 *              <li><a href="#section2">姓名</a></li>
 *              <li><a href="#section3">工作</a></li>
 *              <li><a href="#section4">联系方式</a></li>
 *              <li><a href="#section5">工作经验</a></li>
 *              <li><a href="#section6">个人介绍</a></li>
 *          </ul>
 *      </gh:scrollSpy>
 * 
 */
public class ScrollSpyTag extends BaseTag {

    private static final long serialVersionUID = 1325832076594931619L;

    /**
     * target.
     */
    private String target = null;

    /**
     * items.
     */
    private ListMap<String, String> items = null;

    /**
     * @return the target
     */
    public String getTarget() {
        return target;
    }

    /**
     * @param target the target to set
     */
    public void setTarget(String target) {
        this.target = target;
    }


    /* (non-Javadoc)
     * @see BaseTag#doStartTag()
     */
    @Override
    public int doStartTag() throws JspException {
        return EVAL_BODY_BUFFERED;
    }


    /* (non-Javadoc)
     * @see com.selrotra.platform.ui.tags.BaseTag#doEndTag()
     */
    @Override
    public int doEndTag() throws JspException {
        // The body is buffered so the nav placeholder inside it can be swapped out before anything
        // reaches the page.
        BodyContent body = getBodyContent();
        if (body == null) {
            return super.doAfterBody();
        }
        StringBuffer buffer = new StringBuffer();
        // With no items the buffer stays empty, so the placeholder is replaced by nothing rather
        // than left in the output.
        if (items != null && items.size() > 0) {
            String target = getTarget();
            if (target == null) {
                target = "";
            } else {
                target = "target=\"" + target + "\"";
            }
            buffer.append("<div class=\"scrollspy\" " + target + "><ul class=\"scroll-tabs\">");
            for (int i = 0; i < items.size(); i++) {
                buffer.append("<li><a href=\"#" + items.getKey(i)
                        + "\">" + items.get(i) + "</a></li>");
            }
            buffer.append("</ul></div>");
        }
        String content = body.getString();
        // Only the first placeholder is replaced; any further scrollNav tags in the body are
        // printed unchanged.
        println(content.replaceFirst("\\$\\{__scollspy__navigate__\\}", Matcher.quoteReplacement(buffer.toString())));
        // Items are cleared because the tag instance may be reused; without this, entries from one
        // use would appear in the next.
        items = null;
        return EVAL_PAGE;
    }

    /**
     * Adds the scroll item.
     *
     * @param id the id
     * @param name the name
     */
    public void addScrollItem(String id, String name) {
        // Items are created lazily, so items stays null until at least one scroll item is added.
        if (items == null) {
            items = new ListMap<String, String>();
        }
        items.put(id, name);
    }

}
