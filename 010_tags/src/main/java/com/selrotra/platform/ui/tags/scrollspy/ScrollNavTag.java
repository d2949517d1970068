package com.selrotra.platform.ui.tags.scrollspy;

import com.selrotra.platform.ui.tags.BaseTag;

import javax.servlet.jsp.JspException;

/**
 * 该类名称为 ScrollNavTag 的Description.
 * 此TAG主要实现 解析模板在页面生成 滚动导航
 *
 */
public class ScrollNavTag extends BaseTag {

    private static final long serialVersionUID = 9163542325302322290L;



    /**
     * Instantiates a new scroll nav tag.
     */
    public ScrollNavTag() {
        super();
    }


    /* (non-Javadoc)
     * @see BaseTag#doStartTag()
     */
    @Override
    public int doStartTag() throws JspException {
        // Writes a fixed placeholder that an enclosing scrollSpy tag replaces with the generated
        // navigation; the text must match the pattern in ScrollSpyTag exactly, misspelling
        // included.
        println("${__scollspy__navigate__}");
        return EVAL_BODY_INCLUDE;
    }
    

}
