<%@ include file="header.jspf" %>
<h2>Indexes</h2>
<form action="indexes" method="get">Host <select name="hostname"><option value="">all hosts</option>
<logic:iterate id="host" name="hosts"><option><bean:write name="host"/></option></logic:iterate>
</select> <input type="submit" value="Show"></form>
<form action="indexmaster" method="post">
<table border="1"><tr><th></th><th>Label</th><th>Host</th><th>Start path</th><th>Index folder</th><th>Reporting</th><th>Size</th><th></th></tr>
<logic:iterate id="index" name="indexes">
<tr><td><input type="checkbox" name="id" value="<bean:write name="index" property="id"/>"></td>
<td><bean:write name="index" property="label"/></td><td><bean:write name="index" property="host"/></td>
<td><bean:write name="index" property="path"/></td><td><bean:write name="index" property="indexpath"/></td>
<td><bean:write name="index" property="reporting"/></td><td><bean:write name="index" property="size"/></td>
<td><a href="indexmaster?method=edit&amp;id=<bean:write name="index" property="id"/>">edit</a></td></tr>
</logic:iterate>
</table>
<input type="submit" name="method" value="spider"> <input type="submit" name="method" value="delete">
</form>
<a href="indexadd">Add an index</a>
</body></html>
