<% response.sendRedirect(request.getContextPath() + "/login.jsf"); %>
