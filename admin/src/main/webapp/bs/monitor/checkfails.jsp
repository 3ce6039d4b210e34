<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<%@ taglib uri="http://myfaces.apache.org/tomahawk" prefix="t"%>
<f:view>
<html>
<head><title>监控未通过</title><link rel="stylesheet" type="text/css" href="<%=request.getContextPath()%>/css/admin.css"/></head>
<body>
<h2>监控未通过</h2>
<h:outputText value="#{checkfailsManagedBean.queryCheckfails}"/>
<h:outputText styleClass="msg" value="#{jsmessage}" rendered="#{not empty jsmessage}"/>

<h:form id="list">
<p>monitortype <h:inputText id="q_monitortype" value="#{monitor_checkfails.monitortype}" size="12"/>
isalarm <h:inputText id="q_isalarm" value="#{monitor_checkfails.isalarm}" size="12"/>
fromdate <h:inputText id="q_fromdate" value="#{monitor_checkfails.fromdate}" size="12"/>
todate <h:inputText id="q_todate" value="#{monitor_checkfails.todate}" size="12"/>
<h:commandButton id="query" value="查询"/></p>
<t:dataTable id="datas" value="#{datas}" var="row" border="1" styleClass="list" preserveDataModel="true">
<h:column><f:facet name="header"><h:outputText value="选择"/></f:facet><h:outputText escape="false" value="<input type='checkbox' name='seqids' value='#{row.seqid}'/>"/></h:column>
<h:column><f:facet name="header"><h:outputText value="seqid"/></f:facet><h:outputLink value="checkfails.jsf"><h:outputText value="#{row.seqid}"/><f:param name="monitor_checkfails.seqid" value="#{row.seqid}"/><f:param name="monitor_checkfails.monitortype" value="#{row.monitortype}"/><f:param name="monitor_checkfails.balancedate" value="#{row.balancedate}"/><f:param name="monitor_checkfails.transdetail" value="#{row.transdetail}"/><f:param name="monitor_checkfails.failtime" value="#{row.failtime}"/><f:param name="monitor_checkfails.isalarm" value="#{row.isalarm}"/><f:param name="monitor_checkfails.alarmtime" value="#{row.alarmtime}"/><f:param name="monitor_checkfails.monitorfailno" value="#{row.monitorfailno}"/><f:param name="monitor_checkfails.faildesp" value="#{row.faildesp}"/><f:param name="monitor_checkfails.remark" value="#{row.remark}"/><f:param name="monitor_checkfails.inputby" value="#{row.inputby}"/><f:param name="monitor_checkfails.inputtime" value="#{row.inputtime}"/><f:param name="monitor_checkfails.editby" value="#{row.editby}"/><f:param name="monitor_checkfails.edittime" value="#{row.edittime}"/><f:param name="monitor_checkfails.failcount" value="#{row.failcount}"/><f:param name="monitor_checkfails.tradeseqid" value="#{row.tradeseqid}"/><f:param name="monitor_checkfails.monitorname" value="#{row.monitorname}"/></h:outputLink></h:column>
<h:column><f:facet name="header"><h:outputText value="monitortype"/></f:facet><h:outputText value="#{row.monitortype}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="balancedate"/></f:facet><h:outputText value="#{row.balancedate}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="transdetail"/></f:facet><h:outputText value="#{row.transdetail}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="failtime"/></f:facet><h:outputText value="#{row.failtime}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="isalarm"/></f:facet><h:outputText value="#{row.isalarm}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="alarmtime"/></f:facet><h:outputText value="#{row.alarmtime}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="monitorfailno"/></f:facet><h:outputText value="#{row.monitorfailno}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="faildesp"/></f:facet><h:outputText value="#{row.faildesp}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="remark"/></f:facet><h:outputText value="#{row.remark}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="inputby"/></f:facet><h:outputText value="#{row.inputby}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="inputtime"/></f:facet><h:outputText value="#{row.inputtime}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="editby"/></f:facet><h:outputText value="#{row.editby}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="edittime"/></f:facet><h:outputText value="#{row.edittime}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="failcount"/></f:facet><h:outputText value="#{row.failcount}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="tradeseqid"/></f:facet><h:outputText value="#{row.tradeseqid}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="monitorname"/></f:facet><h:outputText value="#{row.monitorname}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="fromdate"/></f:facet><h:outputText value="#{row.fromdate}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="todate"/></f:facet><h:outputText value="#{row.todate}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="操作"/></f:facet>
  <h:commandLink id="delete" action="#{checkfailsManagedBean.delete}" value="delete"><f:param name="seqid" value="#{row.seqid}"/><f:param name="sseqid" value="#{row.seqid}"/><f:param name="hidseqid" value="#{row.seqid}"/></h:commandLink>
  <h:commandLink id="requery" action="#{checkfailsManagedBean.requery}" value="requery"><f:param name="seqid" value="#{row.seqid}"/><f:param name="sseqid" value="#{row.seqid}"/><f:param name="hidseqid" value="#{row.seqid}"/></h:commandLink>
  <h:commandLink id="dosuccess" action="#{checkfailsManagedBean.dosuccess}" value="dosuccess"><f:param name="seqid" value="#{row.seqid}"/><f:param name="sseqid" value="#{row.seqid}"/><f:param name="hidseqid" value="#{row.seqid}"/></h:commandLink>
</h:column>
</t:dataTable>
<p>共 <h:outputText value="#{rowcount}"/> 条，第 <h:outputText value="#{fliper.pageNo}"/> 页
<h:outputLink value="checkfails.jsf"><h:outputText value="下一页"/><f:param name="pageNo" value="#{fliper.pageNo + 1}"/></h:outputLink></p>
<h:commandButton id="deleteSome" action="#{checkfailsManagedBean.deleteSome}" value="deleteSome"/>
<h:commandButton id="batchRequery" action="#{checkfailsManagedBean.batchRequery}" value="batchRequery"/>
<h:commandButton id="modifySome" action="#{checkfailsManagedBean.modifySome}" value="modifySome"/>
</h:form>
<h:form id="edit">
<h:inputHidden id="seqid" value="#{monitor_checkfails.seqid}"/>
<table class="edit">
<tr><td>monitortype</td><td><h:inputText id="monitortype" value="#{monitor_checkfails.monitortype}"/></td></tr>
<tr><td>balancedate</td><td><h:inputText id="balancedate" value="#{monitor_checkfails.balancedate}"/></td></tr>
<tr><td>transdetail</td><td><h:inputText id="transdetail" value="#{monitor_checkfails.transdetail}"/></td></tr>
<tr><td>failtime</td><td><h:inputText id="failtime" value="#{monitor_checkfails.failtime}"/></td></tr>
<tr><td>isalarm</td><td><h:inputText id="isalarm" value="#{monitor_checkfails.isalarm}"/></td></tr>
<tr><td>alarmtime</td><td><h:inputText id="alarmtime" value="#{monitor_checkfails.alarmtime}"/></td></tr>
<tr><td>monitorfailno</td><td><h:inputText id="monitorfailno" value="#{monitor_checkfails.monitorfailno}"/></td></tr>
<tr><td>faildesp</td><td><h:inputText id="faildesp" value="#{monitor_checkfails.faildesp}"/></td></tr>
<tr><td>remark</td><td><h:inputText id="remark" value="#{monitor_checkfails.remark}"/></td></tr>
<tr><td>inputby</td><td><h:inputText id="inputby" value="#{monitor_checkfails.inputby}"/></td></tr>
<tr><td>inputtime</td><td><h:inputText id="inputtime" value="#{monitor_checkfails.inputtime}"/></td></tr>
<tr><td>editby</td><td><h:inputText id="editby" value="#{monitor_checkfails.editby}"/></td></tr>
<tr><td>edittime</td><td><h:inputText id="edittime" value="#{monitor_checkfails.edittime}"/></td></tr>
<tr><td>failcount</td><td><h:inputText id="failcount" value="#{monitor_checkfails.failcount}"/></td></tr>
<tr><td>tradeseqid</td><td><h:inputText id="tradeseqid" value="#{monitor_checkfails.tradeseqid}"/></td></tr>
<tr><td>monitorname</td><td><h:inputText id="monitorname" value="#{monitor_checkfails.monitorname}"/></td></tr>
</table>
<p><h:commandButton id="add" action="#{checkfailsManagedBean.add}" value="add"/>
<h:commandButton id="edit" action="#{checkfailsManagedBean.edit}" value="edit"/></p>
</h:form>
</body>
</html>
</f:view>
