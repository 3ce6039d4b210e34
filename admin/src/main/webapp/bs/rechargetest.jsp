<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<%@ taglib uri="http://myfaces.apache.org/tomahawk" prefix="t"%>
<f:view>
<html>
<head><title>渠道充值测试</title><link rel="stylesheet" type="text/css" href="<%=request.getContextPath()%>/css/admin.css"/></head>
<body>
<h2>渠道充值测试</h2>
<h:outputText styleClass="msg" value="#{jsmessage}" rendered="#{not empty jsmessage}"/>
<h:form id="test">
<p><f:verbatim><select name="rechargetype"><option value="0">快钱人民币</option><option value="1">快钱神州行</option><option value="3">快钱其他</option><option value="2">直充</option></select></f:verbatim>
<h:commandButton id="dorecharge" action="#{rechargeTestManagedBean.dorecharge}" value="测试"/></p>
</h:form>
</body>
</html>
</f:view>
