<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>No permission</title></head>
<body>
<h1>No permission</h1>
<p>You have no permission for this page.</p>
<p><a href="${pageContext.request.contextPath}/logout.do">Log out</a></p>
</body>
</html>
