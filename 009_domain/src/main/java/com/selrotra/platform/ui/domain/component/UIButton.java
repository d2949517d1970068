/*
 * Describes a button: its label, tooltip, icon, styling, handler script and an optional attached
 * menu list. Several getters resolve fallbacks instead of returning raw fields: name falls back to
 * content, tips to the resolved name, and menuId to an id derived from the component id when menus
 * exist. getInitParam gathers those resolved values into a new map. setHandle keeps the deprecated
 * handle field and handler in step.
 */
package com.selrotra.platform.ui.domain.component;

import com.selrotra.platform.ui.domain.UIComp;
import com.selrotra.platform.ui.domain.collections.UIBaseMapList;
import com.selrotra.platform.ui.domain.enums.ButtonType;
import com.selrotra.platform.ui.domain.enums.HandleType;
import com.selrotra.platform.ui.domain.enums.IconMode;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

import java.util.HashMap;
import java.util.Map;

@XStreamAlias("Button")
@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS, include = JsonTypeInfo.As.PROPERTY, property = "@class")
public class UIButton extends UIComp {

	/**
	 * 序列化
	 */
	private static final long serialVersionUID = 2733527333256666889L;

	/**
	 * 名字
	 */
	@XStreamAsAttribute
	private String name;

	/**
	 * 提示
	 */
	@XStreamAsAttribute
	private String tips;

	/**
	 * 图标
	 */
	@XStreamAsAttribute
	private String icon;

	/**
	 * 图标模式
	 */
	@XStreamAsAttribute
	private IconMode iconMode;

	/**
	 * 按钮类型
	 */
	@XStreamAsAttribute
	private ButtonType btnType;

	/**
	 * class CSS名称
	 */
	@XStreamAsAttribute
	private String css;
	/**
	 * 直接style
	 */
	@XStreamAsAttribute
	private String style;

	/**
	 * 按钮处理类型
	 */
	@XStreamAsAttribute
	private HandleType handleType = HandleType.JS;

	/**
	 * 将被废弃的处理属性
	 *
	 * @deprecated use {@link UIButton#handler}
	 */
	@XStreamAsAttribute
	@Deprecated
	private String handle;
	/**
	 * 按钮处理脚本
	 */
	@XStreamAsAttribute
	private String handler;

	/**
	 * 文件夹key
	 */
	@XStreamAsAttribute
	private String folderKey;

	/**
	 * 按钮文本，name为空时作为名称
	 */
	private String content;

	/**
	 * 是否显示为线框按钮
	 */
	@XStreamAsAttribute
	private boolean plain = true;

	/**
	 * 按钮尺寸
	 */
	@XStreamAsAttribute
	private String size;

	/**
	 * 图标位置
	 */
	@XStreamAsAttribute
	private String iconAlign;

	/**
	 * 绑定下拉菜单
	 */
	@XStreamAsAttribute
	private String menuId;

	/**
	 * 是否禁用
	 */
	@XStreamAsAttribute
	private Boolean disabled;

	/**
	 * A non-null list here, even an empty one, is enough for getMenuId to derive an id when menuId
	 * is unset.
	 */
	@XStreamAlias("menus")
	private UIBaseMapList<UIMenuItem> menus;

	public Boolean getDisabled() {
		return disabled;
	}

	public void setDisabled(Boolean disabled) {
		this.disabled = disabled;
	}

	/**
	 * An explicit menuId wins; otherwise, if menus is set, the id is derived, e.g. id "save" gives
	 * "save_menu", and a null id gives "null_menu" by string concatenation; with neither, null is
	 * returned.
	 */
	public String getMenuId() {
		if (null == menuId && null != menus) {
			return getId() + "_menu";
		}
		return menuId;
	}

	public void setMenuId(String menuId) {
		this.menuId = menuId;
	}

	public boolean isPlain() {
		return plain;
	}

	public void setPlain(boolean plain) {
		this.plain = plain;
	}

	public String getSize() {
		return size;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public String getIconAlign() {
		return iconAlign;
	}

	public void setIconAlign(String iconAlign) {
		this.iconAlign = iconAlign;
	}

	public UIBaseMapList<UIMenuItem> getMenus() {
		return menus;
	}

	public void setMenus(UIBaseMapList<UIMenuItem> menus) {
		this.menus = menus;
	}

	@Override
	public String getName() {
		// Falls back to content when no name was set, so content can serve as the label; if both
		// are null the result is null.
		if (name == null) {
			return this.content;
		}
		return name;
	}

	@Override
	public void setName(String name) {
		this.name = name;
	}

	public String getTips() {
		// Falls back through getName, so the chain is tips, then name, then content.
		if (tips == null) {
			return this.getName();
		}
		return tips;
	}

	public void setTips(String tips) {
		this.tips = tips;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public IconMode getIconMode() {
		return iconMode;
	}

	public void setIconMode(IconMode iconMode) {
		this.iconMode = iconMode;
	}

	public ButtonType getBtnType() {
		return btnType;
	}

	public void setBtnType(ButtonType btnType) {
		this.btnType = btnType;
	}

	@Override
	public String getCss() {
		return css;
	}

	@Override
	public void setCss(String css) {
		this.css = css;
	}

	@Override
	public String getStyle() {
		return style;
	}

	@Override
	public void setStyle(String style) {
		this.style = style;
	}

	public HandleType getHandleType() {
		return handleType;
	}

	public void setHandleType(HandleType handleType) {
		this.handleType = handleType;
	}

	public String getHandle() {
		return handle;
	}

	/**
	 * 同时设置handler
	 * @param handle
	 */
	public void setHandle(String handle) {
		// Writing both fields keeps callers of the deprecated setter working through getHandler;
		// setHandler does not write handle, so getHandle can differ from getHandler.
		this.handle = handle;
		this.handler = handle;
	}

	public String getFolderKey() {
		return folderKey;
	}

	public void setFolderKey(String folderKey) {
		this.folderKey = folderKey;
	}

	public String getHandler() {
		return handler;
	}

	public void setHandler(String handler) {
		this.handler = handler;
	}

	/**
	 * Builds a new map on each call with seven fixed keys; values can be null, name comes from the
	 * fallback chain, icon is stored under "iconCls", and "menu" holds the possibly derived menu
	 * id.
	 */
	public Map<String, Object> getInitParam() {
		Map<String, Object> hs = new HashMap<String, Object>();
		hs.put("iconCls", this.getIcon());
		hs.put("css", this.getCss());
		hs.put("name", this.getName());
		hs.put("plain", isPlain());
		hs.put("size", getSize());
		hs.put("iconAlign", getIconAlign());
		hs.put("menu", getMenuId());
		return hs;
	}

	@Override
	public String getTagName() {
		return TAGNAME_UIBUTTON;
	}

}
