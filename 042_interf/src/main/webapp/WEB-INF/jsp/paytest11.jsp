<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" import="java.util.Enumeration" %>
<%-- the signed request: the posted fields plus orderId, orderTime and signMsg, sent to newPayHandle --%>
<html><head><title>newPayHandle test</title></head>
<body>
<form method="post" action="newPayHandle">
<%
	for (Enumeration<String> names = request.getParameterNames(); names.hasMoreElements();) {
		String name = names.nextElement();
		if ("orderId".equals(name) || "orderTime".equals(name) || "signMsg".equals(name)) {
			continue;
		}
%><input type="hidden" name="<%= name %>" value="<%= request.getParameter(name).replace("&", "&amp;").replace("\"", "&quot;") %>"/>
<%	} %>
<input type="hidden" name="orderId" value="${orderId}"/>
<input type="hidden" name="orderTime" value="${orderTime}"/>
<input type="hidden" name="signMsg" value="${signMsg}"/>
<p>orderId ${orderId}, signMsg ${signMsg}</p>
<input type="submit" value="pay"/>
</form></body></html>
