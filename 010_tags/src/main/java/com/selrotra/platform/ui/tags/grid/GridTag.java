/*
 * Renders a data grid as HTML from a JSP tag: an outer container div, a header holding the title,
 * an optional toolbar and a paging div, then a table whose attributes carry the grid options and
 * whose thead row has one th per visible column. doStartTag first copies the settings of the bound
 * UIGrid component into this tag's fields through initConfig. doEndTag then writes the header, the
 * body and the footer in that order and finally resets every field so the same instance can render
 * another grid. The table and column markup comes from expression templates evaluated by ExpUtils
 * against this tag and against each column. Permission checks drop columns and buttons the current
 * operations do not grant, and operation columns get generated button markup before they are
 * rendered.
 */
package com.selrotra.platform.ui.tags.grid;

import com.selrotra.platform.ui.domain.collections.UIBaseMapList;
import com.selrotra.platform.ui.domain.component.UIBtnState;
import com.selrotra.platform.ui.domain.component.UIButton;
import com.selrotra.platform.ui.domain.component.UIButtonArea;
import com.selrotra.platform.ui.domain.component.UIGrid;
import com.selrotra.platform.ui.domain.component.UIGridColumn;
import com.selrotra.platform.ui.domain.component.UIGridGroupHeaders;
import com.selrotra.platform.ui.domain.enums.ColumnType;
import com.selrotra.platform.ui.domain.enums.IconMode;
import com.selrotra.platform.ui.domain.utils.HtmlUtils;
import com.selrotra.platform.ui.tags.UICompTag;
import com.selrotra.platform.ui.tags.btn.ButtonAreaTag;
import com.selrotra.platform.ui.tags.utils.ExpUtils;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import javax.servlet.jsp.JspException;

import org.apache.commons.lang.StringUtils;

/**
 * grid标签类
 * 
 *
 */
@Deprecated
public class GridTag extends UICompTag{

	private static final long serialVersionUID = -7917072060802933658L;

	/**
	 * 绑定的模型
	 */
	private String model  = null;
	/** 
	 * 异步访问的url
	 */
	private String url = null;
	/**
	 * 异步访问的数据类型，json、xml
	 */
	private String dataType = null;
	/**
	 * 扩展选项
	 */
	private String extOptions = null;
	/**
	 * 标题
	 */
	private String title = null;
	/** 
	 * 表格带斑马线
	 */
	private boolean striped = true;
	/**
	 * 异步访问方式，get、post
	 */
	private String method = null;
	/**
	 * 文件名
	 */
	private String fileName = "exportFile";
	/** 
	 * 是否有分页条
	 */
	private boolean usePage = true;

	/**
	 * 单元格内容是否自动折叠
	 */
	private boolean nowrap = true;
	/**
	 * 初始页面
	 */
	private int page = 1;
	/** 
	 * 每页大小
	 */
	private int pageSize = 0;
	/** 
	 * 每页面选项
	 */
	private String pageList = null;
	
	/**
	 * id字段名
	 */
	private String idField = null;
	/** 
	 * 异步访问的额外参数 
	 */
	private String params = null;

	/**
	 * 用来指定是否初始化完成后就发送ajax请求。默认为true，程序初始化完成自动加载
	 */
	private boolean autoLoad = true;

	/**
	 * 排序字段名
	 */
	private String sortName = null;
	
	/**
	 * 行数据是否导出
	 */
	private boolean export = false;
	/**
	 * Row-fill threshold passed through to the table as the fillNum attribute; it is 0 unless
	 * initConfig or a setter sets it.
	 */
	private int fillNum;

	/**
	 * 排序方式，asc、desc
	 */
	private String sortOrder = null;

	/**
	 * 是否有行选择框
	 */
	private boolean checkboxable = false;
	
	/**
	 * 是否有行号
	 */
	private boolean rownumbers = false;
	
	/**
	 * 自动调节表格高度
	 */
	private boolean autoHeight = true;
	
	/**
	 * 调整列宽适应表格
	 */
	private boolean shrinkToFit = true;
	
	/**
	 * 格子为编辑状态
	 */
	private boolean editRow = false;
	
	/**
	 * Id of an external paging element. When set, outputPage writes no built-in paging div and
	 * outputGridProperties uses this value as the table's pageId.
	 */
	private String pageControl = null;
	
	/**
	 * Passed through unchanged as the showFooter table attribute; manualFooter below is handled
	 * the same way.
	 */
	private boolean showFooter = false;
	
	private boolean manualFooter = false;

	/**
	 * 工具区,因为UIGrid中有buttonArea组件，故此处用UIButtonArea
	 */
	private UIButtonArea buttonArea = null;
	
	/**
	 * 列定义,使用UIComponent的泛型集合来表示树形结构的列
	 */
	private UIBaseMapList<UIGridColumn> columns = null;
	
	/**
	 * 列分组的设置,UI标签属性
	 */
	private UIGridGroupHeaders gridGroupHeadersTag = null;

	/**
	  * @return the transor
	  */
	public String getTransor(){
		// Joins the non-null transor value of each column into one bracketed, comma-separated
		// list. For example, columns whose transors are "a", null and "b" give "[a,b]". Null is
		// returned when there are no columns or when every transor is null.
		if(columns == null || columns.size() == 0){
			return null;
		}
		StringBuffer buffer = new StringBuffer("[");
		for(int i = 0; i < columns.size(); i++){
			UIGridColumn column = columns.get(i);
			String transor = column.getTransor();
			if(transor != null){
				// A length above 1 means something follows the opening bracket, so a separator is
				// needed; this keeps a leading comma out of the list.
				if(buffer.length() > 1){
					buffer.append(",");
				}
				buffer.append(transor);
			}
		}
		// Only the opening bracket was written, so no column had a transor.
		if(buffer.length() == 1){
			return null;
		}
		buffer.append("]");
		return buffer.toString();
	}
	/**
	 * @return the url
	 */
	public String getUrl() {
		return url;
	}


	/**
	 * @param url the url to set
	 */
	public void setUrl(String url) {
		this.url = url;
	}


	/**
	 * @return the dataType
	 */
	public String getDataType() {
		return dataType;
	}


	/**
	 * @param dataType the dataType to set
	 */
	public void setDataType(String dataType) {
		this.dataType = dataType;
	}


	/**
	 * @return the title
	 */
	public String getTitle() {
		return title;
	}


	/**
	 * @param title the title to set
	 */
	public void setTitle(String title) {
		this.title = title;
	}


	/**
	 * @return the striped
	 */
	public boolean isStriped() {
		return striped;
	}


	/**
	 * @param striped the striped to set
	 */
	public void setStriped(boolean striped) {
		this.striped = striped;
	}


	/**
	 * @return the method
	 */
	public String getMethod() {
		return method;
	}


	/**
	 * @param method the method to set
	 */
	public void setMethod(String method) {
		this.method = method;
	}

	/**
	 * @return the usePage
	 */
	public boolean isUsePage() {
		return usePage;
	}


	/**
	 * @param usePage the usePage to set
	 */
	public void setUsePage(boolean usePage) {
		this.usePage = usePage;
	}


	/**
	 * @return the nowrap
	 */
	public boolean isNowrap() {
		return nowrap;
	}


	/**
	 * @param nowrap the nowrap to set
	 */
	public void setNowrap(boolean nowrap) {
		this.nowrap = nowrap;
	}


	/**
	 * @return the page
	 */
	public int getPage() {
		return page;
	}


	/**
	 * @param page the page to set
	 */
	public void setPage(int page) {
		this.page = page;
	}


	/**
	 * @return the pageSize
	 */
	public int getPageSize() {
		return pageSize;
	}


	/**
	 * @param pageSize the pageSize to set
	 */
	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}






	/**
	 * @return the idField
	 */
	public String getIdField() {
		return idField;
	}


	/**
	 * @param idField the idField to set
	 */
	public void setIdField(String idField) {
		this.idField = idField;
	}


	/**
	 * @return the params
	 */
	public String getParams() {
		return params;
	}


	/**
	 * @param params the params to set
	 */
	public void setParams(String params) {
		this.params = params;
	}

	/**
	 * @return the checkboxable
	 */
	public boolean isCheckboxable() {
		return checkboxable;
	}


	/**
	 * @param checkboxable the checkboxable to set
	 */
	public void setCheckboxable(boolean checkboxable) {
		this.checkboxable = checkboxable;
	}


	/**
	 * @return the autoLoad
	 */
	public boolean isAutoLoad() {
		return autoLoad;
	}


	/**
	 * @param autoLoad the autoLoad to set
	 */
	public void setAutoLoad(boolean autoLoad) {
		this.autoLoad = autoLoad;
	}


	/**
	 * @return the sortName
	 */
	public String getSortName() {
		return sortName;
	}


	/**
	 * @param sortName the sortName to set
	 */
	public void setSortName(String sortName) {
		this.sortName = sortName;
	}






	/**
	 * @return the sortOrder
	 */
	public String getSortOrder() {
		return sortOrder;
	}


	/**
	 * @param sortOrder the sortOrder to set
	 */
	public void setSortOrder(String sortOrder) {
		this.sortOrder = sortOrder;
	}


	/**
	 * @return the autoHeight
	 */
	public boolean isAutoHeight() {
		return autoHeight;
	}


	/**
	 * @param autoHeight the autoHeight to set
	 */
	public void setAutoHeight(boolean autoHeight) {
		this.autoHeight = autoHeight;
	}


	/**
	 * @return the columns
	 */
	public UIBaseMapList<UIGridColumn> getColumns() {
		return columns;
	}


	/**
	 * @param columns the columns to set
	 */
	public void setColumns(UIBaseMapList<UIGridColumn> columns) {
		this.columns = columns;
	}


	/**
	 * @return the model
	 */
	public String getModel() {
		return model;
	}


	/**
	 * @param model the model to set
	 */
	public void setModel(String model) {
		this.model = model;
	}


	/**
	 * @return the pageList
	 */
	public String getPageList() {
		return pageList;
	}


	/**
	 * @param pageList the pageList to set
	 */
	public void setPageList(String pageList) {
		this.pageList = pageList;
	}


	/**
	 * @return the rownumbers
	 */
	public boolean isRownumbers() {
		return rownumbers;
	}


	/**
	 * @param rownumbers the rownumbers to set
	 */
	public void setRownumbers(boolean rownumbers) {
		this.rownumbers = rownumbers;
	}


	/**
	 * @return the gridGroupHeadersTag
	 */
	public UIGridGroupHeaders getGridGroupHeadersTag() {
		return gridGroupHeadersTag;
	}


	/**
	 * @param gridGroupHeadersTag the gridGroupHeadersTag to set
	 */
	public void setGridGroupHeadersTag(UIGridGroupHeaders gridGroupHeadersTag) {
		this.gridGroupHeadersTag = gridGroupHeadersTag;
	}


	/**
	 * @return the showFooter
	 */
	public boolean isShowFooter() {
		return showFooter;
	}


	/**
	 * @param showFooter the showFooter to set
	 */
	public void setShowFooter(boolean showFooter) {
		this.showFooter = showFooter;
	}


	/**
	 * @return the extOptions
	 */
	public String getExtOptions() {
		return extOptions;
	}


	/**
	 * @param extOptions the extOptions to set
	 */
	public void setExtOptions(String extOptions) {
		this.extOptions = extOptions;
	}


	/**
	 * @return the manualFooter
	 */
	public boolean isManualFooter() {
		return manualFooter;
	}


	/**
	 * @param manualFooter the manualFooter to set
	 */
	public void setManualFooter(boolean manualFooter) {
		this.manualFooter = manualFooter;
	}


	/**
	 * @return the shrinkToFit
	 */
	public boolean isShrinkToFit() {
		return shrinkToFit;
	}


	/**
	 * @param shrinkToFit the shrinkToFit to set
	 */
	public void setShrinkToFit(boolean shrinkToFit) {
		this.shrinkToFit = shrinkToFit;
	}


	/**
	 * @return the editRow
	 */
	public boolean isEditRow() {
		return editRow;
	}


	/**
	 * @param editRow the editRow to set
	 */
	public void setEditRow(boolean editRow) {
		this.editRow = editRow;
	}


	/**
	 * @return the pageControl
	 */
	public String getPageControl() {
		return pageControl;
	}


	/**
	 * @param pageControl the pageControl to set
	 */
	public void setPageControl(String pageControl) {
		this.pageControl = pageControl;
	}


	/**
	 * @return the buttonArea
	 */
	public UIButtonArea getButtonArea() {
		return buttonArea;
	}


	/**
	 * @param buttonArea the buttonArea to set
	 */
	public void setButtonArea(UIButtonArea buttonArea) {
		this.buttonArea = buttonArea;
	}

	/**
	 * 空行到达多少条时候自动加行
	 * @param fillNum
	 */
	public void setFillNum(int fillNum){
		this.fillNum = fillNum;
	}


	/**
	 * 获得填充空行的数量
	 * @return
	 */
	public int getFillNum(){
		return this.fillNum;
	}
	
	/**
	 * @return the export
	 */
	public boolean isExport() {
		return export;
	}

	/**
	 * Returns the same flag as isExport.
	 */
	public boolean getExport() {
		return export;
	}

	/**
	 * @param export the export to set
	 */
	public void setExport(boolean export) {
		this.export = export;
	}


	/**
	 * @return the fileName
	 */
	public String getFileName() {
		return fileName;
	}


	/**
	 * @param fileName the fileName to set
	 */
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}


	/**
	* @see com.selrotra.platform.ui.tags.UICompTag#resetProperty()
	*/

	@Override
	protected void resetProperty() {
		// Restores every field to its default once a render ends, so values from one use of the
		// tag do not leak into the next use of the same instance. A field added to this class must
		// also be reset here.
		super.resetProperty();
		setAutoHeight(true);
		setAutoLoad(true);
		setButtonArea(null);
		setCheckboxable(false);
		setColumns(null);
		setDataType(null);
		setEditRow(false);
		setIdField(null);
		setManualFooter(false);
		setMethod(null);
		setModel(null);
		setNowrap(true);
		setPage(1);
		setPageControl(null);
		setPageList(null);
		setPageSize(0);
		setParams(null);
		setRownumbers(false);
		setShowFooter(false);
		setShrinkToFit(true);
		setSortName(null);
		setSortOrder(null);
		setStriped(true);
		setTitle(null);
		setUrl(null);
		setUsePage(true);
		setFillNum(0);
		setGridGroupHeadersTag(null);
		setExport(false);
		setFileName(null);
		setExtOptions(null);
	}

	@Override
	public int doStartTag() throws JspException {
		// Loads the component settings before the body runs. EVAL_BODY_INCLUDE makes the tag body
		// go straight to the page output.
		initConfig();
		return EVAL_BODY_INCLUDE;
	}



	@Override
	public int doEndTag() throws JspException {
		// The order matters: the header opens the container div, the body writes the table, and
		// the footer closes the container.
		this.outputHeader();
		try {
			this.outputBody();
		} catch (JsonProcessingException e) {
			// A JSON failure while building the group-header attribute stops the body there,
			// because the table tag is built only after that attribute. The failure is only
			// printed, so the footer and the reset below still run.
			e.printStackTrace();
		}
		this.outputFooter();
		// Runs last, after all output that reads the fields.
		this.resetProperty();
		return EVAL_PAGE;
	}

	protected void outputHeader() throws JspException{
		String style = "";
		// Builds the inline style from the base style, then the width, then the height. For
		// example, with no base style, width "100%", height "300px" and autoHeight true, it yields
		// style="width:100%;".
		if (StringUtils.isNotEmpty(this.getStyle())){
			style = this.getStyle();
		}
		if (this.getWidth() != null){
			style += "width:" + this.getWidth() + ";";
		}
		// A fixed height is written only when auto height is off.
		if ((this.getHeight() != null) && (!this.isAutoHeight())){
			style += "height:" + this.getHeight() + ";";
		}
		if (style.length() > 0){
			style = " style=\"" + style + "\"";
		}

		// This id is also the prefix of the default paging div id, "<id>_pageTool".
		this.println("<div id=\""+this.id+"\" class=\"grid-container\" "+style+">");
		this.println("<div class=\"grid-header\">");
		if (StringUtils.isNotEmpty(this.getTitle())){
			this.println("<div class=\"grid-header-title\">");
			this.println("<h5>");
			this.println(this.getTitle());
			this.println("</h5>");
			this.println("</div>");
		}
		if(null != this.getButtonArea()){
			this.println("<div class=\"grid-header-toolbar\">");
			this.outputButtonArea();
			this.println("</div >");
		}
		// Written inside the grid-header div, so the built-in paging element sits in the header.
		this.outputPage();
		this.println("</div >");
	}
	protected void outputBody() throws JspException, JsonProcessingException{
		// Must run in this order: outputGridProperties opens the table and outputColumns writes
		// the thead and closes it.
		this.outputGridProperties();
		this.outputColumns();
	}

	protected void outputFooter() throws JspException{
		this.println("</div>");
	}

	/**
	* 输出button
	*/
	protected void outputButtonArea() throws JspException{
		// Nothing is written when no button area is set. doEndTag already checks this before it
		// opens the toolbar div.
		UIButtonArea area = this.getButtonArea();
		if(area == null){
			return;
		}

		// Renders the area through a ButtonAreaTag that shares this page context. doStartTag is
		// called before outputButtonArea so that the helper tag is set up from the component.
		ButtonAreaTag areaTag = new ButtonAreaTag();
		areaTag.setPageContext(pageContext);
		areaTag.setComp(area);
		areaTag.doStartTag();
		this.println("<div class=\"grid-header-tbar\">");
		this.println(areaTag.outputButtonArea());
		this.println("</div>");
	}

	/**
	* 输出grid属性
	* @throws JspException 
	*/
	protected void outputGridProperties() throws JspException, JsonProcessingException{
		String pageId = this.getPageControl();
		// Without a page control, the pageId falls back to the same id that outputPage gives its
		// div, so the table and the div are linked. When paging is off and no control is set,
		// pageId stays null and the attribute reads pageId="null".
		if(this.isUsePage() && StringUtils.isEmpty(pageId)){
			pageId = this.getId() + "_pageTool";
		}
		// The names inside the ${} expressions are resolved against this tag; for example, transor
		// matches getTransor. The group-header attribute is inserted directly as a string instead
		// of through an expression.
		String template = "<table  pageId=\""+pageId+"\" class=\"jqgrid ${css}\" ${jUtil.replaceExp(title,'title')} ${jUtil.replaceExp(showFooter,'showFooter')}  ${jUtil.replaceExp(manualFooter,'manualFooter')} ${jUtil.replaceExp(autoHeight,'autoHeight')} ${jUtil.replaceExp(shrinkToFit,'shrinkToFit')} ${jUtil.replaceExp(width,'width')} ${jUtil.replaceExp(height,'height')} ${jUtil.replaceExp(url,'url')} ${jUtil.replaceExp(params,'params')} "+ this.outputGridGroupHeader() +" ${jUtil.replaceExp(checkboxable,'checkboxable')} ${jUtil.replaceExp(rownumbers,'rownumbers')}  ${jUtil.replaceExp(usePage,'usePage')} ${jUtil.replaceExp(pageSize,'pageSize')} ${jUtil.replaceExp(pageList,'pageList')}  ${jUtil.replaceExp(model,'model')} ${jUtil.replaceExp(editRow,'editRow')} ${jUtil.replaceExp(layoutHeight,'layoutHeight')} ${jUtil.replaceExp(eventsJson,'events')} eventSelf='true' ${jUtil.replaceExp(sortName,'sortname')} ${jUtil.replaceExp(sortOrder,'sortorder')} ${jUtil.replaceExp(autoLoad,'autoLoad')} ${jUtil.replaceHtmlExp(transor,'transor')} ${jUtil.replaceExp(fit,'fit')} ${jUtil.replaceExp(extOptions,'extOptions')} ${jUtil.replaceExp(fillNum,'fillNum')} ${jUtil.replaceExp(export,'export')} ${jUtil.replaceExp(fileName,'fileName')}>";
		// The evaluated template opens the table; it is closed in outputColumns.
		this.println(ExpUtils.evaluate(template, this));
	}
	/**
	* 输出列
	* @throws JspException 
	*/
	protected void outputColumns() throws JspException{
		// Reads the column list stored by initConfig or setColumns.
		UIBaseMapList<UIGridColumn> columns = this.getColumns();
		this.println("<thead>");
		String headerTemplate = "<th id=\"${id}\" ${jUtil.replaceExp(columnType,'columnType')} ${jUtil.replaceHtmlExp(columnContent,'columnContent')} ${jUtil.replaceHtmlExp(columnHeadFunc,'columnHeadFunc')} ${jUtil.replaceExp(formatterType,'formatterType')} ${jUtil.replaceHtmlExp(formatter,'formatter')} ${jUtil.replaceExp(formatterOptions,'formatterOptions')} ${jUtil.replaceExp(field,'field')} ${jUtil.replaceExp(model,'model')} ${jUtil.replaceExp(hidden,'chidden')}  ${jUtil.replaceExp(align,'align')}${jUtil.replaceExp(rowSpan,'rowSpan')} ${jUtil.replaceExp(colSpan,'colSpan')} ${jUtil.replaceExp(width,'width')} ${jUtil.replaceExp(sortable,'sortable')}  ${jUtil.replaceExp(frozen,'frozen')} ${jUtil.replaceExp(footerType,'footerType')} ${jUtil.replaceExp(footerDef,'footerDef')}  ${jUtil.replaceExp(footerFormatter,'footerFormatter')}${jUtil.replaceExp(required,'required')} ${jUtil.replaceExp(requiredMsg,'requiredMsg')} ${jUtil.replaceExp(eventsJson,'events')} ${jUtil.replaceExp(validations,'validations')} ${jUtil.replaceExp(editable,'editable')} ${jUtil.replaceExp(editorType,'edittype')} ${jUtil.replaceExp(showField,'showField')} ${jUtil.replaceExp(width,'width')} ${jUtil.replaceExp(transor,'transor')} ${jUtil.replaceExp(editOptions,'editOptions')} ${jUtil.replaceExp(editRules,'editRules')} >${name}</th>";
		this.println("<tr>");
		for(UIGridColumn c:columns){
			// Columns that the current grant operations do not allow are left out of the header
			// entirely.
			if(!c.hasGrant(this.getGrantOperations())){
				continue;
			}
			// Runs before evaluation so that content generated for the column, such as button
			// markup, reaches the template's columnContent attribute.
			c = this.adjustColumn(c);
			this.println(ExpUtils.evaluate(headerTemplate, c));
		}
		this.println("</tr>");
		this.println("</thead>");
		// Closes the table opened by outputGridProperties.
		this.println("</table>");
	}

	/**
	* 调整列属性设置
	*/
	protected UIGridColumn adjustColumn(UIGridColumn c){
		// Extension point for column changes before rendering. Here it only fills in the button
		// markup of operation columns, and it returns the same column object.
		this.outputButtonColumn(c);
		return c;
	}

	/**
	 * 分组表头metaData
	 * @return
	 * @throws JsonProcessingException
	 */
	protected String outputGridGroupHeader() throws JsonProcessingException{
		if(null != this.getGridGroupHeadersTag()){
			// Null properties are left out of the JSON, which keeps the attribute shorter.
			ObjectMapper mapper = new ObjectMapper();
			mapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);//序列化时忽略空值属性
			
			String gridHeaders = mapper.writeValueAsString(this.getGridGroupHeadersTag());
			// The JSON contains double quotes, so it is HTML-escaped to fit inside the
			// double-quoted gridHeaders attribute.
			gridHeaders = HtmlUtils.htmlEscape(gridHeaders);
			gridHeaders = " gridHeaders=\"" + gridHeaders.trim() + "\" ";
			return gridHeaders;
		}
		return "";
	}

	/**
	 * 输出按钮列
	 */
	protected void outputButtonColumn(UIGridColumn c){
		// Only operation columns that have at least one button get generated content; other
		// columns keep their columnContent as it is.
		if(c.getColumnType()!=ColumnType.OP){
			return;
		}
		UIBaseMapList<UIButton> buttons = c.getButtons();
		if(buttons == null || buttons.size() == 0){
			return;
		}
		// Wraps every granted button in one btnarea div. If no button is granted, the content is
		// just the empty wrapper and any state divs.
		StringBuffer strs = new StringBuffer("<div class='btnarea'>");
		for(UIButton btn:buttons){
			// Buttons the current grant operations do not allow are skipped.
			if(!btn.hasGrant(this.getGrantOperations())){
				continue;
			}
			strs.append("<a id=\"").append(btn.getId()).append("\"  href=\"javascript:void(0)\" handleType=\"JS\" handle=\"")
			.append(HtmlUtils.htmlEscape(btn.getHandle())).append("\" ");
			// An icon is shown unless the mode is ONLYTEXT or the icon is empty. Only the
			// text-only branch adds the oplink class, so an icon link has no class attribute.
			if(btn.getIconMode() != IconMode.ONLYTEXT && StringUtils.isNotEmpty(btn.getIcon())){
				strs.append(">");
				//用a标签嵌套i标签显示图标
				strs.append("<i class=\"").append(btn.getIcon()).append("\" title=\"" + btn.getTips() + "\"></i>");
			}else{
				strs.append("class=\"oplink\">");
			}

			// The name is shown unless the mode is ONLYICON or the name is empty. For example, an
			// ONLYICON button with an icon produces an anchor holding only the i element; an
			// ONLYTEXT button produces class="oplink" followed by its name.
			if(btn.getIconMode() != IconMode.ONLYICON && StringUtils.isNotEmpty(btn.getName())){
				strs.append(btn.getName());
			}
			strs.append("</a>");
		}
		// Button states go into a hidden button-state div that records the column's initial state.
		// Each state becomes a child div carrying the state id and its enable and visible values.
		UIBaseMapList<UIBtnState> states = c.getStates();
		if(states != null && states.size() > 0){
			strs.append("<div class=\"button-state\" style=\"display:none\" init=\""+c.getInitState()+"\">");
			for (int i = 0; i < states.size(); i++) {
				UIBtnState state = states.get(i);
				strs.append("<div id=\""+state.getId()+"\" enable=\""+state.getEnable()+"\" visible=\""+state.getVisible()+"\"/>");
			}
			strs.append("</div>");
		}
		strs.append("</div>");
		// Stores the markup on the column itself, where the header template reads it as
		// columnContent.
		c.setColumnContent(strs.toString());
	}

	/**
	 * 输出分页DIV
	 * @throws JspException
	 */
	protected void outputPage() throws JspException{
		// The built-in paging div is written only when paging is on and no external page control
		// is named.
		if(this.isUsePage() && StringUtils.isEmpty(this.getPageControl())){
			this.println("<div id=\""+this.getId()+"_pageTool\" class=\"grid-page\"></div>");
		}
	}

	/**
	 * @see javax.servlet.jsp.tagext.TagSupport#release()
	 */
	@Override
	public void release() {
		// Drops the column list before the superclass release.
		this.columns = null;
		super.release();
	}

	/**
	 * 初始化基本属性
	 */
	public void initConfig(){
		// The component must be castable to UIGrid. With no component, the fields keep their
		// defaults or any values set through setters.
		UIGrid grid = (UIGrid) this.getComp();
		if(grid == null){
			return;
		}
		this.setCss(grid.getCss());
		this.setUrl(grid.getLoadUrl());
		this.setTitle(grid.getName());
		this.setParams(grid.getLoadParams());
		this.setCheckboxable(grid.isCheckboxable());
		this.setUsePage(grid.isPageFlag());
		this.setPageSize(grid.getPageSize());
		this.setButtonArea(grid.getButtonArea());
		// After this call, outputColumns renders the grid component's own column list.
		this.setColumns(grid.getColumns());
		this.setModel(grid.getModel());
		this.setFit(grid.isFit());
		this.setPageSize(grid.getPageSize());
		this.setWidth(grid.getWidth());
		this.setHeight(grid.getHeight());
		this.setLayoutHeight(grid.getLayoutHeight());
		this.setPageList(grid.getPageList());
		this.setEvents(grid.getEvents());
		this.setSortName(grid.getSortName());
		this.setSortOrder(grid.getSortOrder());

		// The grid's showNumber flag drives the rownumbers table attribute.
		this.setRownumbers(grid.isShowNumber());
		this.setAutoLoad(grid.isAutoLoad());
		this.setAutoHeight(grid.isAutoHeight());
		this.setEditRow(grid.isEditRow());
		this.setShowFooter(grid.isShowFooter());
		this.setShrinkToFit(grid.isShrinkToFit());
		this.setFillNum(grid.getFillNum());
		this.setGridGroupHeadersTag(grid.getGroupHeaders());
		this.setExport(grid.isExport());
		this.setFileName(grid.getFileName());
		this.setExtOptions(grid.getExtOptions());
	}
}
