<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<f:view>
<html>
<head><title>系统充值消费</title><link rel="stylesheet" type="text/css" href="<%=request.getContextPath()%>/css/admin.css"/></head>
<body>
<h2>系统充值消费</h2>
<h:outputText styleClass="msg" value="#{jsmessage}" rendered="#{not empty jsmessage}"/>
<h:form id="list">
<p>transby <h:inputText id="q_transby" value="#{tc_thundertrans.transby}" size="12"/>
usershow <h:inputText id="q_usershow" value="#{tc_thundertrans.usershow}" size="12"/>
<h:commandButton id="query" value="查询"/></p>
<h:outputText value="#{tcSystemRechargeConsumeManagedBean.thundertransList}"/>
<h:dataTable id="datas" value="#{datas}" var="row" border="1" styleClass="list">
<h:column><f:facet name="header"><h:outputText value="seqid"/></f:facet><h:outputText value="#{row.seqid}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="transkind"/></f:facet><h:outputText value="#{row.transkind}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="transby"/></f:facet><h:outputText value="#{row.transby}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="usershow"/></f:facet><h:outputText value="#{row.usershow}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="transvalue"/></f:facet><h:outputText value="#{row.transvalue}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="transbalance"/></f:facet><h:outputText value="#{row.transbalance}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="transtime"/></f:facet><h:outputText value="#{row.transtime}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="bizno"/></f:facet><h:outputText value="#{row.bizno}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="applyid"/></f:facet><h:outputText value="#{row.applyid}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="remark"/></f:facet><h:outputText value="#{row.remark}"/></h:column>
</h:dataTable>
<p>共 <h:outputText value="#{rowcount}"/> 条，第 <h:outputText value="#{fliper.pageNo}"/> 页
<h:outputLink value="tc_systemrechargeconsume.jsf"><h:outputText value="下一页"/><f:param name="pageNo" value="#{fliper.pageNo + 1}"/></h:outputLink></p>
</h:form>
<h:form id="edit">
<table class="edit">
<tr><td>transkind</td><td><h:inputText id="transkind" value="#{tc_thundertrans2.transkind}"/></td></tr>
<tr><td>transby</td><td><h:inputText id="transby" value="#{tc_thundertrans2.transby}"/></td></tr>
<tr><td>transvalue</td><td><h:inputText id="transvalue" value="#{tc_thundertrans2.transvalue}"/></td></tr>
<tr><td>remark</td><td><h:inputText id="remark" value="#{tc_thundertrans2.remark}"/></td></tr>
<tr><td>transTo（转账转入用户名）</td><td><input type="text" name="transTo"/></td></tr></table>
<p><h:commandButton id="save" action="#{tcSystemRechargeConsumeManagedBean.save}" value="提交"/></p>
</h:form>
</body>
</html>
</f:view>
