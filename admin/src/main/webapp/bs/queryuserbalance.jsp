<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<%@ taglib uri="http://myfaces.apache.org/tomahawk" prefix="t"%>
<f:view>
<html>
<head><title>用户余额查询</title><link rel="stylesheet" type="text/css" href="<%=request.getContextPath()%>/css/admin.css"/></head>
<body>
<h2>用户余额查询</h2>
<h:outputText styleClass="msg" value="#{jsmessage}" rendered="#{not empty jsmessage}"/>
<h:form id="query">
<p>用户名 <h:inputText id="username" value="#{queryuserbalanceManagedBean.username}"/>
<h:commandButton id="query" value="查询"/></p>
<p>计费系统余额: <h:outputText id="bill" value="#{queryuserbalanceManagedBean.bill}" rendered="#{not empty queryuserbalanceManagedBean.username}"/></p>
</h:form>
</body>
</html>
</f:view>
