/*
 * Groups buttons and button states under one ButtonArea element, together with a display type and
 * an initial state name. Both lists are keyed by each element's id through UIBaseMapList.
 */
package com.selrotra.platform.ui.domain.component;

import com.selrotra.platform.ui.domain.UIComp;
import com.selrotra.platform.ui.domain.collections.UIBaseMapList;
import com.selrotra.platform.ui.domain.enums.BtnDisType;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

@XStreamAlias("ButtonArea")
public class UIButtonArea extends UIComp {

    /**
     * 序列号
     */
    private static final long serialVersionUID = 5032127066824174681L;

    /**
     * 显示方式
     */
    @XStreamAsAttribute
    private BtnDisType displayType = BtnDisType.BUTTON;

    /**
     * 初始状态
     */
    @XStreamAsAttribute
    private String initState;

    /**
     * 按钮列表
     */
    @XStreamImplicit(itemFieldName = "Button", keyFieldName = "id")
    private UIBaseMapList<UIButton> buttons;

    /**
     * 状态列表
     */
    @XStreamImplicit(itemFieldName = "ButtonState", keyFieldName = "id")
    private UIBaseMapList<UIBtnState> states;

    /**
     * Returns BtnDisType.BUTTON until set.
     */
    public BtnDisType getDisplayType() {
        return displayType;
    }

    public void setDisplayType(BtnDisType displayType) {
        this.displayType = displayType;
    }

    public String getInitState() {
        return initState;
    }

    public void setInitState(String initState) {
        this.initState = initState;
    }

    /**
     * XStreamImplicit writes the buttons as repeated Button elements directly inside ButtonArea,
     * with no wrapping list element; the states are written the same way as ButtonState elements.
     */
    public UIBaseMapList<UIButton> getButtons() {
        return buttons;
    }

    public void setButtons(UIBaseMapList<UIButton> buttons) {
        this.buttons = buttons;
    }

    public UIBaseMapList<UIBtnState> getStates() {
        return states;
    }

    public void setStates(UIBaseMapList<UIBtnState> states) {
        this.states = states;
    }

    @Override
    public String getTagName() {
        // Returns a literal class name instead of a shared constant, so renaming that tag class
        // needs this string changed too.
        return "com.selrotra.platform.ui.tags.btn.ButtonAreaTag";
    }
}
