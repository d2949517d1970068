<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Login</title></head>
<body>
<h1>Login</h1>
<p style="color:red">${empty param.error ? '' : 'Wrong user code or password, or the account is locked.'}</p>
<form method="post" action="${pageContext.request.contextPath}/login.do">
  <p><label>User code <input name="username" autofocus></label></p>
  <p><label>Password <input name="password" type="password"></label></p>
  <p><button type="submit">Log in</button></p>
</form>
</body>
</html>
