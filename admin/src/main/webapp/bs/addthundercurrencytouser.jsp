<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<%@ taglib uri="http://myfaces.apache.org/tomahawk" prefix="t"%>
<f:view>
<html>
<head><title>直充雷点</title><link rel="stylesheet" type="text/css" href="<%=request.getContextPath()%>/css/admin.css"/></head>
<body>
<h2>直充雷点</h2>
<h:outputText styleClass="msg" value="#{jsmessage}" rendered="#{not empty jsmessage}"/>
<h:form id="recharge">
<table class="edit">
<tr><td>出帐代理商</td><td><h:selectOneMenu id="outaccount" value="#{addthundercurrencytouserManagedBean.outaccount}"><f:selectItems value="#{addthundercurrencytouserManagedBean.copartners}"/></h:selectOneMenu></td></tr>
<tr><td>用户名</td><td><h:inputText id="usershow" value="#{addthundercurrencytouserManagedBean.usershow}"/></td></tr>
<tr><td>雷点数量</td><td><h:inputText id="inqty" value="#{addthundercurrencytouserManagedBean.inqty}"/></td></tr>
<tr><td>订单编号</td><td><h:inputText id="orderid" value="#{addthundercurrencytouserManagedBean.orderid}"/></td></tr>
</table>
<p><h:commandButton id="addthundercurrencytouser" action="#{addthundercurrencytouserManagedBean.addthundercurrencytouser}" value="充值"/></p>
</h:form>
</body>
</html>
</f:view>
