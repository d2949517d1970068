/*
 * Configures a file upload component written as an "Upload" element. It covers the upload, delete
 * and file-list addresses, the group id that files are stored under and its parameter name, the
 * allowed extensions, the toolbar position and flags for multiple files, deletion and requesting
 * files. All values are plain attributes with getters and setters and no logic between them.
 */
package com.selrotra.platform.ui.domain.component;

import com.selrotra.platform.ui.domain.UIComp;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

@XStreamAlias("Upload")
public class UIUpload extends UIComp {

	private static final long serialVersionUID = 1L;

	// 间隔
	@XStreamAsAttribute
	private Long interval;

	// 可选项有top,bottom
	@XStreamAsAttribute
	private ToolbarPosition toolbarPosition;

	// 组id，用来存放文件
	@XStreamAsAttribute
	private String groupId;

	/**
	 * XStream writes an enum attribute by its constant name, so the XML value is exactly "top" or
	 * "bottom". Any other text cannot be converted to this type.
	 */
	public enum ToolbarPosition {
		top, bottom;
	}

	// 文件上传路径
	@XStreamAsAttribute
	private String uploadUrl = "attachment/upload.do";

	// 是否在前台请求上传文件
	@XStreamAsAttribute
	private Boolean requestFile;

	// 文件删除路径
	@XStreamAsAttribute
	private String deleteUrl = "attachment/delete.do";

	// 文件上传类型
	@XStreamAsAttribute
	private String exts;

	// 文件上传宽度
	@XStreamAsAttribute
	private String fileWidth;

	// 文件列表请求路径
	@XStreamAsAttribute
	private String fileListUrl;

	/**
	 * Like requestFile and canDelete, this field is a Boolean that stays null until set, so
	 * XStream omits it from the element.
	 */
	@XStreamAsAttribute
	private Boolean multiple;

	// 上传按钮文字
	@XStreamAsAttribute
	private String uploadBtnText;

	/*
	 * 组id参数名称
	 */
	@XStreamAsAttribute
	private String groupIdKey;

	@XStreamAsAttribute
	private Boolean canDelete;

	/**
	 * groupIdKey and groupId are stored independently; setting one never changes the other.
	 */
	public String getGroupIdKey() {
		return groupIdKey;
	}

	public void setGroupIdKey(String groupIdKey) {
		this.groupIdKey = groupIdKey;
	}

	public Boolean getMultiple() {
		return multiple;
	}

	public void setMultiple(Boolean multiple) {
		this.multiple = multiple;
	}

	/**
	 * A Long that is null until set, so no interval attribute is written by default.
	 */
	public Long getInterval() {
		return interval;
	}

	public void setInterval(Long interval) {
		this.interval = interval;
	}

	public ToolbarPosition getToolbarPosition() {
		return toolbarPosition;
	}

	public void setToolbarPosition(ToolbarPosition toolbarPosition) {
		this.toolbarPosition = toolbarPosition;
	}

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	/**
	 * Returns the relative path "attachment/upload.do" unless it is replaced, and deleteUrl
	 * likewise starts as "attachment/delete.do". fileListUrl has no default and stays null.
	 */
	public String getUploadUrl() {
		return uploadUrl;
	}

	public void setUploadUrl(String uploadUrl) {
		this.uploadUrl = uploadUrl;
	}

	public Boolean getRequestFile() {
		return requestFile;
	}

	public void setRequestFile(Boolean requestFile) {
		this.requestFile = requestFile;
	}

	public String getDeleteUrl() {
		return deleteUrl;
	}

	public void setDeleteUrl(String deleteUrl) {
		this.deleteUrl = deleteUrl;
	}

	public String getExts() {
		return exts;
	}

	public void setExts(String exts) {
		this.exts = exts;
	}

	public String getFileWidth() {
		return fileWidth;
	}

	public void setFileWidth(String fileWidth) {
		this.fileWidth = fileWidth;
	}

	public String getFileListUrl() {
		return fileListUrl;
	}

	public void setFileListUrl(String fileListUrl) {
		this.fileListUrl = fileListUrl;
	}

	public String getUploadBtnText() {
		return uploadBtnText;
	}

	public void setUploadBtnText(String uploadBtnText) {
		this.uploadBtnText = uploadBtnText;
	}

	public Boolean getCanDelete() {
		return canDelete;
	}

	public void setCanDelete(Boolean canDelete) {
		this.canDelete = canDelete;
	}

	@Override
	public String getTagName() {
		return TAGNAME_UIUPLOAD;
	}

}
