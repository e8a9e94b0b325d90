<%@ include file="header.jspf" %>
<% boolean add = ((net.lannovia.karakoram.forms.UserForm) request.getAttribute("userForm")).getId() == 0; %>
<h2><%= add ? "Add" : "Edit" %> a user</h2>
<html:form action="/users">
<input type="hidden" name="method" value="<%= add ? "add" : "edit" %>"><html:hidden property="id"/>
Name <html:text property="label"/><br>
E-mail <html:text property="emailaddr"/><br>
Password <html:password property="password"/><br>
<html:submit value="Save"/>
</html:form>
</body></html>
