/*
 * Lets nested button and state tags reach the nearest enclosing container and add to its lists;
 * getStates may return null, so callers create and set a list first.
 */
package com.selrotra.platform.ui.tags.btn;

import com.selrotra.platform.ui.domain.collections.UIBaseMapList;
import com.selrotra.platform.ui.domain.component.UIBtnState;
import com.selrotra.platform.ui.domain.component.UIButton;

/**
 * 
 * @Description 按钮容器
 *
 */
public interface ButtonContainer {
	public UIBaseMapList<UIButton> getButtons();
	public void setButtons(UIBaseMapList<UIButton> buttons);
	public UIBaseMapList<UIBtnState> getStates();
	public void setStates(UIBaseMapList<UIBtnState> states);
}
