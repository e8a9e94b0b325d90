<% response.sendRedirect("admin/indexes"); %>
