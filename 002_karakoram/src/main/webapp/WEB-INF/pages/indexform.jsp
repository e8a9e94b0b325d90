<%@ include file="header.jspf" %>
<% boolean add = ((net.lannovia.karakoram.forms.IndexForm) request.getAttribute("indexForm")).getId() == 0; %>
<h2><%= add ? "Add" : "Edit" %> an index</h2>
<html:form action='<%= add ? "/indexadd" : "/indexmaster" %>'>
<% if (!add) { %><input type="hidden" name="method" value="edit"><html:hidden property="id"/><% } %>
Label <html:text property="label"/><br>
Host <html:text property="host"/><br>
Start path <html:text property="path"/><br>
Index folder <html:text property="indexpath"/><br>
Reporting <html:checkbox property="reporting" value="1"/><br>
<html:submit value="Save"/>
</html:form>
</body></html>
