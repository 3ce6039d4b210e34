<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<%@ taglib uri="http://myfaces.apache.org/tomahawk" prefix="t"%>
<f:view>
<html>
<head><title>系统参数重载</title><link rel="stylesheet" type="text/css" href="<%=request.getContextPath()%>/css/admin.css"/></head>
<body>
<h2>系统参数重载</h2>
<h:outputText styleClass="msg" value="#{jsmessage}" rendered="#{not empty jsmessage}"/>
<h:messages styleClass="msg"/>
<h:form id="loadpara">
<p>iploadpara-url / payproxyiploadpara-url: <h:commandButton id="doloadpara" action="#{loadParaManagedBean.doloadpara}" value="重载IP参数"/></p>
</h:form>
</body>
</html>
</f:view>
