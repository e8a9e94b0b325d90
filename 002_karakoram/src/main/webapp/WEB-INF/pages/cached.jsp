<%@ include file="header.jspf" %>
<h2>Cached copy</h2>
<p>Index: <bean:write name="index" property="label"/><br>
Page: <%= org.apache.struts.util.ResponseUtils.filter(request.getParameter("url")) %></p>
<hr>
<logic:present name="document"><bean:write name="document" property="body" filter="false"/></logic:present>
</body></html>
