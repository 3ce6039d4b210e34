<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" import="java.util.Enumeration" %>
<%-- posts the model's fields to the channel's URL (model key "spreq"), spreq among them (it is signed) --%>
<html><head><title>redirect</title></head>
<body onload="document.forms[0].submit()">
<form method="post" action="<%= request.getAttribute("spreq") %>">
<%
	for (Enumeration<String> names = request.getAttributeNames(); names.hasMoreElements();) {
		String name = names.nextElement();
		Object value = request.getAttribute(name);
		if (name.indexOf('.') >= 0 || !(value instanceof String)) {
			continue;
		}
%><input type="hidden" name="<%= name %>" value="<%= ((String) value).replace("&", "&amp;").replace("\"", "&quot;") %>"/>
<%	} %>
</form></body></html>
