<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<f:view>
<html>
<head><title>登录</title><link rel="stylesheet" type="text/css" href="<%=request.getContextPath()%>/css/admin.css"/></head>
<body>
<h2>管理平台登录</h2>
<h:outputText styleClass="msg" value="#{jsmessage}" rendered="#{not empty jsmessage}"/>
<h:form id="login">
<table>
<tr><td>用户名</td><td><h:inputText id="userlogno" value="#{loginManagedBean.userlogno}"/></td></tr>
<tr><td>密码</td><td><h:inputSecret id="password" value="#{loginManagedBean.password}"/></td></tr>
</table>
<h:commandButton id="submit" action="#{loginManagedBean.login}" value="登录"/>
</h:form>
</body>
</html>
</f:view>
