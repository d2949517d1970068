<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"
	import="com.selrotra.platform.ui.domain.UIComp,com.selrotra.platform.ui.domain.UIPage,com.selrotra.platform.ui.domain.component.UIQuery"%>
<%@ taglib prefix="gh" uri="http://www.selrotra.com/tags/ui"%>
<%-- The queryadv template (ui.template.queryadv), the view when the model holds "xmlTemplate": the advanced-query body of
     each query of that page, for the client's advanced-query dialog. --%>
<% UIPage uiPage = (UIPage) request.getAttribute(UIPage.MODEKEY_PAGE);
	if (uiPage.getComponents() != null) for (UIComp comp : uiPage.getComponents()) if (comp instanceof UIQuery) { %>
<gh:queryAdv id="<%= comp.getId() %>"/>
<% } %>
