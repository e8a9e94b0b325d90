<%@ include file="header.jspf" %>
<h2>Users</h2>
<form action="users" method="get"><input type="hidden" name="method" value="list">
Search <input name="searchstring"> Per page <input name="perpage" size="4"> <input type="submit" value="List">
</form>
<form action="users" method="post"><input type="hidden" name="method" value="delete">
<table border="1"><tr><th></th><th>Name</th><th>E-mail</th><th></th></tr>
<logic:iterate id="user" name="objects">
<tr><td><input type="checkbox" name="id" value="<bean:write name="user" property="id"/>"></td>
<td><bean:write name="user" property="label"/></td><td><bean:write name="user" property="emailaddr"/></td>
<td><a href="users?method=edit&amp;id=<bean:write name="user" property="id"/>">edit</a></td></tr>
</logic:iterate>
</table>
<input type="submit" value="Delete">
</form>
<a href="users?method=add">Add a user</a>
</body></html>
