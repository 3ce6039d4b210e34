<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<f:view>
<html>
<head><title>接口测试</title><link rel="stylesheet" type="text/css" href="<%=request.getContextPath()%>/css/admin.css"/></head>
<body>
<h2>接口测试</h2>
<h:outputText styleClass="msg" value="#{jsmessage}" rendered="#{not empty jsmessage}"/>
<h:form id="test">
<table class="edit">
<tr><td>bizno</td><td><h:selectOneMenu id="bizno" value="#{tc_thundertrans.bizno}"><f:selectItems value="#{tcInterfacetestManagedBean.bizNos}"/></h:selectOneMenu></td></tr>
<tr><td>transkind</td><td><h:selectOneMenu id="transkind" value="#{tc_thundertrans.transkind}"><f:selectItems value="#{tcInterfacetestManagedBean.transKinds}"/></h:selectOneMenu></td></tr>
<tr><td>transby（用户名）</td><td><h:inputText id="transby" value="#{tc_thundertrans.transby}"/></td></tr>
<tr><td>applyid</td><td><h:inputText id="applyid" value="#{tc_thundertrans.applyid}"/></td></tr>
<tr><td>transvalue</td><td><h:inputText id="transvalue" value="#{tc_thundertrans.transvalue}"/></td></tr>
<tr><td>frozeid</td><td><h:inputText id="frozeid" value="#{tc_thundertrans.frozeid}"/></td></tr>
<tr><td>remark</td><td><h:inputText id="remark" value="#{tc_thundertrans.remark}"/></td></tr>
<tr><td>transTo</td><td><h:inputText id="transTo" value="#{tcInterfacetestManagedBean.transTo}"/></td></tr>
<tr><td>userStatus</td><td><h:inputText id="userStatus" value="#{tcInterfacetestManagedBean.userStatus}"/></td></tr>
<tr><td>fromdate / todate</td><td><h:inputText id="fromdate" value="#{tc_thundertrans.fromdate}"/> <h:inputText id="todate" value="#{tc_thundertrans.todate}"/></td></tr>
<tr><td>querytransKind / pageSize / pageNo</td><td><h:inputText id="querytransKind" value="#{tcInterfacetestManagedBean.querytransKind}"/> <h:inputText id="querypageSize" value="#{tcInterfacetestManagedBean.querypageSize}"/> <h:inputText id="querypageNo" value="#{tcInterfacetestManagedBean.querypageNo}"/></td></tr>
</table>
<p><h:commandButton id="save" action="#{tcInterfacetestManagedBean.save}" value="测试"/></p>
<table class="edit">
<tr><td>code</td><td><h:outputText value="#{tcInterfacetestManagedBean.code}"/></td><td>faildesp</td><td><h:outputText value="#{tcInterfacetestManagedBean.faildesp}"/></td></tr>
<tr><td>balanceDate</td><td><h:outputText value="#{tcInterfacetestManagedBean.balanceDate}"/></td><td>frozeId</td><td><h:outputText value="#{tcInterfacetestManagedBean.frozeId}"/></td></tr>
<tr><td>balance</td><td><h:outputText value="#{tcInterfacetestManagedBean.balance}"/></td><td>froze</td><td><h:outputText value="#{tcInterfacetestManagedBean.froze}"/></td></tr>
<tr><td>rechargeSum</td><td><h:outputText value="#{tcInterfacetestManagedBean.rechargeSum}"/></td><td>consumeSum</td><td><h:outputText value="#{tcInterfacetestManagedBean.consumeSum}"/></td></tr>
<tr><td>monitresult</td><td><h:outputText value="#{tcInterfacetestManagedBean.monitresult}"/></td><td>rowCount</td><td><h:outputText value="#{tcInterfacetestManagedBean.rowCount}"/></td></tr>
</table>
</h:form>
</body>
</html>
</f:view>
