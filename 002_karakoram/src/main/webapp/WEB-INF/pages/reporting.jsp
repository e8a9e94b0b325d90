<%@ include file="header.jspf" %>
<%@ page import="java.util.Iterator, net.lannovia.karakoram.dao.IndexDAO, net.lannovia.karakoram.forms.ReportingForm" %>
<h2>Reporting</h2>
<html:form action="/reporting"><input type="hidden" name="formsubmit" value="1">
Index <html:select property="indexid"><html:option value="">choose an index</html:option>
<html:options collection="indexes" property="id" labelProperty="label"/></html:select><br>
<html:radio property="timeperiod" value="simpletimeperiod"/> Period
<html:select property="timeperiod_simpletimeperiod"><html:options collection="timeperiods" property="value" labelProperty="label"/></html:select><br>
<html:radio property="timeperiod" value="date"/> From
<html:select property="timeperiod_begin_month"><html:options collection="begin_month" property="value" labelProperty="label"/></html:select>
<html:select property="timeperiod_begin_day"><html:options collection="begin_day" property="value" labelProperty="label"/></html:select>
<html:select property="timeperiod_begin_year"><html:options collection="begin_year" property="value" labelProperty="label"/></html:select>
to
<html:select property="timeperiod_end_month"><html:options collection="end_month" property="value" labelProperty="label"/></html:select>
<html:select property="timeperiod_end_day"><html:options collection="end_day" property="value" labelProperty="label"/></html:select>
<html:select property="timeperiod_end_year"><html:options collection="end_year" property="value" labelProperty="label"/></html:select><br>
Report <html:select property="report"><html:options collection="reports" property="value" labelProperty="label"/></html:select>
<html:submit value="Show"/>
</html:form>
<% String startdate = (String) request.getAttribute("startdate");
   String enddate = (String) request.getAttribute("enddate");
   if (startdate.length() > 0 && enddate.length() > 0) {
     String report = ((ReportingForm) request.getAttribute("reportingForm")).getReport(); %>
<h3><%= report.equals("reports.top10keywords") ? "Top 10 Searches" : "# of Searches" %>, <%= startdate %> to <%= enddate %></h3>
<table border="1">
<% for (Iterator it = IndexDAO.getReport(report, (String) request.getAttribute("indexid"), startdate, enddate).iterator(); it.hasNext();) {
     Object row = it.next();
     if (row instanceof Object[]) { Object[] r = (Object[]) row; %>
<tr><td><%= org.apache.struts.util.ResponseUtils.filter((String) r[0]) %></td><td><%= r[1] %></td></tr>
<%   } else { %>
<tr><td>Searches</td><td><%= row %></td></tr>
<%   }
   } %>
</table>
<% } %>
</body></html>
