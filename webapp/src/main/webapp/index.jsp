<%-- Home: the example UI page --%><% response.sendRedirect(request.getContextPath() + "/demo/list.do"); %>
