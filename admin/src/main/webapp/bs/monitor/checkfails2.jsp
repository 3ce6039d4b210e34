<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<%@ taglib uri="http://myfaces.apache.org/tomahawk" prefix="t"%>
<f:view>
<html>
<head><title>监控未通过(对账)</title><link rel="stylesheet" type="text/css" href="<%=request.getContextPath()%>/css/admin.css"/></head>
<body>
<h2>监控未通过(对账)</h2>
<h:outputText value="#{checkfails2ManagedBean.queryCheckfails2}"/>
<h:outputText styleClass="msg" value="#{jsmessage}" rendered="#{not empty jsmessage}"/>

<h:form id="list">
<p>orderid <h:inputText id="q_orderid" value="#{monitor_checkfails2.orderid}" size="12"/>
monitorname <h:inputText id="q_monitorname" value="#{monitor_checkfails2.monitorname}" size="12"/>
isalarm <h:inputText id="q_isalarm" value="#{monitor_checkfails2.isalarm}" size="12"/>
fromdate <h:inputText id="q_fromdate" value="#{monitor_checkfails2.fromdate}" size="12"/>
todate <h:inputText id="q_todate" value="#{monitor_checkfails2.todate}" size="12"/>
<h:commandButton id="query" value="查询"/></p>
<t:dataTable id="datas" value="#{datas}" var="row" border="1" styleClass="list" preserveDataModel="true">
<h:column><f:facet name="header"><h:outputText value="选择"/></f:facet><h:outputText escape="false" value="<input type='checkbox' name='seqids' value='#{row.seqid}'/>"/></h:column>
<h:column><f:facet name="header"><h:outputText value="seqid"/></f:facet><h:outputLink value="checkfails2.jsf"><h:outputText value="#{row.seqid}"/><f:param name="monitor_checkfails2.seqid" value="#{row.seqid}"/><f:param name="monitor_checkfails2.orderid" value="#{row.orderid}"/><f:param name="monitor_checkfails2.monitorname" value="#{row.monitorname}"/><f:param name="monitor_checkfails2.ordertype" value="#{row.ordertype}"/><f:param name="monitor_checkfails2.balancedate" value="#{row.balancedate}"/><f:param name="monitor_checkfails2.failcount" value="#{row.failcount}"/><f:param name="monitor_checkfails2.faildesp" value="#{row.faildesp}"/><f:param name="monitor_checkfails2.failtime" value="#{row.failtime}"/><f:param name="monitor_checkfails2.isalarm" value="#{row.isalarm}"/><f:param name="monitor_checkfails2.alarmtime" value="#{row.alarmtime}"/><f:param name="monitor_checkfails2.remark" value="#{row.remark}"/><f:param name="monitor_checkfails2.edittime" value="#{row.edittime}"/></h:outputLink></h:column>
<h:column><f:facet name="header"><h:outputText value="orderid"/></f:facet><h:outputText value="#{row.orderid}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="monitorname"/></f:facet><h:outputText value="#{row.monitorname}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="ordertype"/></f:facet><h:outputText value="#{row.ordertype}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="balancedate"/></f:facet><h:outputText value="#{row.balancedate}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="failcount"/></f:facet><h:outputText value="#{row.failcount}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="faildesp"/></f:facet><h:outputText value="#{row.faildesp}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="failtime"/></f:facet><h:outputText value="#{row.failtime}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="isalarm"/></f:facet><h:outputText value="#{row.isalarm}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="alarmtime"/></f:facet><h:outputText value="#{row.alarmtime}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="remark"/></f:facet><h:outputText value="#{row.remark}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="edittime"/></f:facet><h:outputText value="#{row.edittime}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="fromdate"/></f:facet><h:outputText value="#{row.fromdate}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="todate"/></f:facet><h:outputText value="#{row.todate}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="操作"/></f:facet>
  <h:commandLink id="delete" action="#{checkfails2ManagedBean.delete}" value="delete"><f:param name="seqid" value="#{row.seqid}"/><f:param name="sseqid" value="#{row.seqid}"/><f:param name="hidseqid" value="#{row.seqid}"/></h:commandLink>
  <h:commandLink id="requery" action="#{checkfails2ManagedBean.requery}" value="requery"><f:param name="seqid" value="#{row.seqid}"/><f:param name="sseqid" value="#{row.seqid}"/><f:param name="hidseqid" value="#{row.seqid}"/></h:commandLink>
  <h:commandLink id="dosuccess" action="#{checkfails2ManagedBean.dosuccess}" value="dosuccess"><f:param name="seqid" value="#{row.seqid}"/><f:param name="sseqid" value="#{row.seqid}"/><f:param name="hidseqid" value="#{row.seqid}"/></h:commandLink>
</h:column>
</t:dataTable>
<p>共 <h:outputText value="#{rowcount}"/> 条，第 <h:outputText value="#{fliper.pageNo}"/> 页
<h:outputLink value="checkfails2.jsf"><h:outputText value="下一页"/><f:param name="pageNo" value="#{fliper.pageNo + 1}"/></h:outputLink></p>
<h:commandButton id="deleteSome" action="#{checkfails2ManagedBean.deleteSome}" value="deleteSome"/>
<h:commandButton id="batchRequery" action="#{checkfails2ManagedBean.batchRequery}" value="batchRequery"/>
<h:commandButton id="modifySome" action="#{checkfails2ManagedBean.modifySome}" value="modifySome"/>
</h:form>
<h:form id="edit">
<h:inputHidden id="seqid" value="#{monitor_checkfails2.seqid}"/>
<table class="edit">
<tr><td>orderid</td><td><h:inputText id="orderid" value="#{monitor_checkfails2.orderid}"/></td></tr>
<tr><td>monitorname</td><td><h:inputText id="monitorname" value="#{monitor_checkfails2.monitorname}"/></td></tr>
<tr><td>ordertype</td><td><h:inputText id="ordertype" value="#{monitor_checkfails2.ordertype}"/></td></tr>
<tr><td>balancedate</td><td><h:inputText id="balancedate" value="#{monitor_checkfails2.balancedate}"/></td></tr>
<tr><td>failcount</td><td><h:inputText id="failcount" value="#{monitor_checkfails2.failcount}"/></td></tr>
<tr><td>faildesp</td><td><h:inputText id="faildesp" value="#{monitor_checkfails2.faildesp}"/></td></tr>
<tr><td>failtime</td><td><h:inputText id="failtime" value="#{monitor_checkfails2.failtime}"/></td></tr>
<tr><td>isalarm</td><td><h:inputText id="isalarm" value="#{monitor_checkfails2.isalarm}"/></td></tr>
<tr><td>alarmtime</td><td><h:inputText id="alarmtime" value="#{monitor_checkfails2.alarmtime}"/></td></tr>
<tr><td>remark</td><td><h:inputText id="remark" value="#{monitor_checkfails2.remark}"/></td></tr>
<tr><td>edittime</td><td><h:inputText id="edittime" value="#{monitor_checkfails2.edittime}"/></td></tr>
</table>
<p><h:commandButton id="add" action="#{checkfails2ManagedBean.add}" value="add"/>
<h:commandButton id="edit" action="#{checkfails2ManagedBean.edit}" value="edit"/></p>
</h:form>
</body>
</html>
</f:view>
