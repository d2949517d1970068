<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"
	import="com.selrotra.platform.ui.domain.UIPage,com.selrotra.platform.ui.domain.utils.HtmlUtils"%>
<%@ taglib prefix="gh" uri="http://www.selrotra.com/tags/ui"%>
<%-- The default page template (ui.template.default): the page tag renders the page model that UIModelInterceptor put under
     __uimodel, the jsFile tag the page's script and page-load handler. --%>
<% UIPage uiPage = (UIPage) request.getAttribute(UIPage.MODEKEY_PAGE); %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title><%= HtmlUtils.htmlEscape(uiPage.getName()) %></title>
</head>
<body>
<h1><%= HtmlUtils.htmlEscape(uiPage.getName()) %></h1>
<p>Page <%= HtmlUtils.htmlEscape(uiPage.getId()) %> from dui/<%= HtmlUtils.htmlEscape(String.valueOf(request.getAttribute("xmlTemplate"))) %>.xml</p>
<gh:page id="${__uimodel.id}">
</gh:page>
<gh:jsFile/>
</body>
</html>
