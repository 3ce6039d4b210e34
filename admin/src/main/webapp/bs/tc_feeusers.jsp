<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<%@ taglib uri="http://myfaces.apache.org/tomahawk" prefix="t"%>
<f:view>
<html>
<head><title>账户</title><link rel="stylesheet" type="text/css" href="<%=request.getContextPath()%>/css/admin.css"/></head>
<body>
<h2>账户</h2>
<h:outputText styleClass="msg" value="#{jsmessage}" rendered="#{not empty jsmessage}"/>
<h:form id="search">
<p>userid <h:inputText id="userid" value="#{tc_feeusers.userid}" size="12"/> usershow <h:inputText id="usershow" value="#{tc_feeusers.usershow}" size="12"/>
<h:commandButton id="searchFeeusers" action="#{tcFeeusersManagedBean.searchFeeusers}" value="查询"/></p>
</h:form>
<h:form id="user">
<t:saveState id="keepuser" value="#{tc_feeusers}"/>
<h:inputHidden id="inneruserid" value="#{tcFeeusersManagedBean.userid}"/>
<table class="edit">
<tr><td>userid</td><td><h:outputText value="#{tc_feeusers.userid}"/></td><td>usershow</td><td><h:outputText value="#{tc_feeusers.usershow}"/></td></tr>
<tr><td>userstatus</td><td><h:outputText value="#{tc_feeusers.userstatus}"/></td><td>usertype</td><td><h:outputText value="#{tc_feeusers.usertype}"/></td></tr>
<tr><td>balance</td><td><h:outputText value="#{tc_feeusers.balance}"/></td><td>froze</td><td><h:outputText value="#{tc_feeusers.froze}"/></td></tr>
<tr><td>rechargesum</td><td><h:outputText value="#{tc_feeusers.rechargesum}"/></td><td>consumesum</td><td><h:outputText value="#{tc_feeusers.consumesum}"/></td></tr>
<tr><td>hash</td><td><h:outputText value="#{tc_feeusers.hashresult}"/></td><td>remark</td><td><h:inputText id="remark" value="#{tc_feeusers.remark}"/></td></tr>
</table>
<p><h:commandLink id="frozed" action="#{tcFeeusersManagedBean.addRemark}" value="冻结" rendered="#{tc_feeusers.frozedEnable}"><f:param name="btnType" value="F"/></h:commandLink>
<h:commandLink id="nomal" action="#{tcFeeusersManagedBean.addRemark}" value="解冻" rendered="#{tc_feeusers.nomalEnable}"><f:param name="btnType" value="N"/></h:commandLink>
<h:commandLink id="closed" action="#{tcFeeusersManagedBean.addRemark}" value="关闭" rendered="#{tc_feeusers.closedEnable}"><f:param name="btnType" value="C"/></h:commandLink>
<h:commandLink id="remarkonly" action="#{tcFeeusersManagedBean.addRemark}" value="保存备注"/>
<h:commandLink id="goThundertrans" action="#{tcFeeusersManagedBean.goThundertrans}" value="交易流水"><f:param name="userId" value="#{tc_feeusers.userid}"/></h:commandLink>
<h:commandLink id="goFrozerst" action="#{tcFeeusersManagedBean.goFrozerst}" value="冻结"><f:param name="userId" value="#{tc_feeusers.userid}"/></h:commandLink></p>
</h:form>
</body>
</html>
</f:view>
