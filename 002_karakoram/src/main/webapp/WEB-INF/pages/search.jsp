<%@ include file="header.jspf" %>
<%@ page import="java.net.URLEncoder, net.lannovia.karakoram.SearchResult" %>
<h2>Search</h2>
<html:form action="/search">
Index <html:select property="indexid"><html:option value="">choose an index</html:option>
<html:options collection="indexes" property="id" labelProperty="label"/></html:select>
<html:text property="query"/> <html:submit value="Search"/>
</html:form>
<logic:present name="result">
<% SearchResult result = (SearchResult) request.getAttribute("result");
   String more = "search?indexid=" + result.getIndexid() + "&amp;query=" + URLEncoder.encode(result.getQuery(), "UTF-8") + "&amp;start="; %>
<p><bean:write name="result" property="length"/> document(s) found in <bean:write name="result" property="searchtime"/> seconds.</p>
<logic:iterate id="doc" name="result" property="documents" type="net.lannovia.karakoram.HTMLDocument">
<p><a href="<bean:write name="doc" property="url"/>"><bean:write name="doc" property="title"/></a><br>
<bean:write name="doc" property="summary"/><br>
<bean:write name="doc" property="url"/> -
<a href="search?indexid=<%= doc.getIndexid() %>&amp;url=<%= URLEncoder.encode(doc.getUrl(), "UTF-8") %>">cached</a></p>
</logic:iterate>
<% if (result.getStartindex() > 0) { %><a href="<%= more + Math.max(0, result.getStartindex() - result.getRequestCount()) %>">previous</a><% } %>
<% if (result.getStartindex() + result.getRequestCount() < result.getLength()) { %><a href="<%= more + (result.getStartindex() + result.getRequestCount()) %>">next</a><% } %>
</logic:present>
</body></html>
