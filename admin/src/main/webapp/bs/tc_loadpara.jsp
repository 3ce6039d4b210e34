<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<f:view>
<html>
<head><title>重载参数</title><link rel="stylesheet" type="text/css" href="<%=request.getContextPath()%>/css/admin.css"/></head>
<body>
<h2>重载参数</h2>
<h:outputText styleClass="msg" value="#{jsmessage}" rendered="#{not empty jsmessage}"/>
<h:form id="load">
<p>重新加载账务服务器的业务方参数（bizinfo）。 <h:commandButton id="doLoadpara" action="#{tcLoadParaManagedBean.doLoadpara}" value="重载参数"/></p>
</h:form>
</body>
</html>
</f:view>
