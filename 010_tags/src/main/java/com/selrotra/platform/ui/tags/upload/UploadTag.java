/*
 * Renders an upload component as a JSP tag. setPageContext creates the UIUpload that the attribute
 * setters fill, and doStartTag may swap it for the object from getComp. doEndTag resolves the
 * group id, attaches the tag's events, serializes the object through UIUploadHelper and prints one
 * input element carrying the escaped JSON in its _options attribute. resetProperty then drops the
 * object, so the setters work only after the next setPageContext.
 */
package com.selrotra.platform.ui.tags.upload;

import com.selrotra.platform.ui.domain.component.UIUpload;
import com.selrotra.platform.ui.domain.utils.HtmlUtils;
import com.selrotra.platform.ui.tags.UICompTag;
import com.selrotra.platform.ui.tags.utils.UUIDUtils;
import com.fasterxml.jackson.core.JsonProcessingException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;

import org.apache.commons.lang.StringUtils;

/**
 *  上传文件Tag标签
 * <br><b>功能：</b>上传文件标签元素
 * 
 */
public class UploadTag extends UICompTag {

	private static final long serialVersionUID = -3562559024831605361L;
	/**
	 * Created in setPageContext and nulled in resetProperty; every setter writes through to it, so
	 * it must be non-null whenever an attribute is set.
	 */
	private UIUpload upload = null;

    @Override
    public void setPageContext(PageContext pageContext) {
        super.setPageContext(pageContext);
        upload = new UIUpload();
    }

    @Override
    public int doStartTag() throws JspException {
        // 初始化配置信息
        initConfig();
        // The body is evaluated into a buffer.
        return EVAL_BODY_BUFFERED;
    }

    /**
     * 初始化上传组件属性
     */
    private void initConfig() {
        // When getComp returns an object, it replaces the one filled by the setters, so attribute
        // values set on the earlier object are not carried over.
        UIUpload upload = (UIUpload) getComp();
        if (upload != null) {
            this.upload = upload;
        }
    }

    @Override
    public int doEndTag() throws JspException {
        // A group id found in the request under groupIdKey overrides the groupId attribute. The
        // request attribute must be a String or the cast fails, and a missing one gives null.
        if (StringUtils.isNotEmpty(upload.getGroupIdKey())) {
            String groupId = (String) pageContext.getRequest().getAttribute(upload.getGroupIdKey());
            upload.setGroupId(groupId);
        }
        // If the group id is still empty here, for example with no key and no attribute, a random
        // UUID is used, so the JSON always has a groupId.
        if (StringUtils.isEmpty(upload.getGroupId())) {
            setGroupId(UUIDUtils.getRandomUUID());
        }
        String _options = "";
        try {
            if(this.getEvents() != null && !this.getEvents().isEmpty()){
                this.upload.setEvents(this.getEvents());
            }
            _options = UIUploadHelper.outputUIUploadJson(upload);
            logger.debug(_options);
            
            // Escaping lets the JSON, which contains double quotes, sit inside the double-quoted
            // _options attribute below.
            _options = HtmlUtils.htmlEscape(_options);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
            // On a serialization error the element still renders, with empty options.
            _options = "{}";
        }
        StringBuilder sb = new StringBuilder("<input id=\"" + upload.getId()
            + "\" class=\"app-upload\"  _options=\"" + _options + "\" />");
        println(sb.toString());
        resetProperty();
        return EVAL_PAGE;
    }

    @Override
    protected void resetProperty() {
        super.resetProperty();
        this.upload = null;
    }

    @Override
    public void setId(String id) {
        this.upload.setId(id);
        super.setId(id);
    }

    public void setInterval(Long interval) {
        this.upload.setInterval(interval);
    }

    /**
     * 按钮位置
     * @param toolbarPosition 按钮位置
     */
    public void setToolbarPosition(String toolbarPosition) {
        // valueOf needs an exact constant name; any other value throws IllegalArgumentException,
        // and null throws NullPointerException.
        this.upload.setToolbarPosition(UIUpload.ToolbarPosition.valueOf(toolbarPosition));
    }

    /**
     * 设置组Id
     * @param groupId 组ID
     */
    public void setGroupId(String groupId) {
        this.upload.setGroupId(groupId);
    }
    
    /**
     * 设置组Id在请求属性中的键
     * @param groupIdKey 组ID的请求属性键
     */
    public void setGroupIdKey(String groupIdKey) {
        this.upload.setGroupIdKey(groupIdKey);
    }

    /**
     * 设置上传路径
     * @param uploadUrl 上传路径
     */
    public void setUploadUrl(String uploadUrl) {
        this.upload.setUploadUrl(uploadUrl);
    }

    /**
     * 设置上传文件
     * @param requestFile 上传文件
     */
    public void setRequestFile(boolean requestFile) {
        // The boolean is boxed, so once this attribute is given, requestFile is written to the
        // JSON even when it is false.
        this.upload.setRequestFile(requestFile);
    }

    /**
     * 设置文件列表地址
     * @param fileListUrl 文件列表地址
     */
    public void setFileListUrl(String fileListUrl) {
        this.upload.setFileListUrl(fileListUrl);
    }

    /**
     * 设置删除路径
     * @param deleteUrl 删除路径
     */
    public void setDeleteUrl(String deleteUrl) {
        this.upload.setDeleteUrl(deleteUrl);
    }

    /**
     * 设置上传文件类型
     * @param exts 上传文件类型
     */
    public void setExts(String exts) {
        this.upload.setExts(exts);
    }

    /**
     * 
     * @param fileWidth 文件宽度
     */
    public void setFileWidth(String fileWidth) {
        this.upload.setFileWidth(fileWidth);
    }

    /**
     * 
     * @param uploadBtnText 上传按钮文本
     */
    public void setUploadBtnText(String uploadBtnText) {
        this.upload.setUploadBtnText(uploadBtnText);
    }

    /**
     * 
     * @param canDelete 是否可删除
     */
    public void setCanDelete(boolean canDelete) {
        this.upload.setCanDelete(canDelete);
    }
    
	@Override
	public void setCss(String css){
		// Stored only on the upload object and not passed to the superclass, so it reaches the
		// page through the JSON options.
		this.upload.setCss(css);
	}
	
	@Override
	public void setStyle(String style){
		this.upload.setStyle(style);
	}

    /**
     * 
     * @param multiple 是否为多文件上传
     */
    public void setMultiple(boolean multiple) {
        this.upload.setMultiple(multiple);
    }
}
