<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ page import="com.cyvolio.common.vo.UserInfo"%>
<% UserInfo user = (UserInfo) session.getAttribute("userinfo");
   String start = user.getWorkingplatform() == null ? "" : request.getContextPath() + user.getWorkingplatform(); %>
<html>
<head><title>管理平台</title></head>
<frameset cols="220,*">
  <frame name="menuframe" src="<%=request.getContextPath()%>/bs/menu.jsf"/>
  <frame name="browserframe" src="<%=start%>"/>
</frameset>
</html>
