<%@ include file="header.jspf" %>
<h2>Preferences</h2>
<html:form action="/preferences">
Name <html:text property="label"/><br>
E-mail <html:text property="emailaddr"/><br>
Password <html:password property="password"/><br>
<html:submit value="Save"/>
</html:form>
</body></html>
