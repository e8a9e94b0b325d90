<%@ include file="header.jspf" %>
<h2>Log in</h2>
<html:form action="/login">
E-mail <html:text property="emailaddr"/><br>
Password <html:password property="password" redisplay="false"/><br>
<html:submit value="Log in"/>
</html:form>
</body></html>
