<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<%@ taglib uri="http://myfaces.apache.org/tomahawk" prefix="t"%>
<f:view>
<html>
<head><title>监控参数</title><link rel="stylesheet" type="text/css" href="<%=request.getContextPath()%>/css/admin.css"/></head>
<body>
<h2>监控参数</h2>
<h:outputText value="#{monitorparasManagedBean.queryMonitorparas}"/>
<h:outputText styleClass="msg" value="#{jsmessage}" rendered="#{not empty jsmessage}"/>

<h:form id="list">
<p>monitortype <h:inputText id="q_monitortype" value="#{monitor_monitorparas.monitortype}" size="12"/>
monitorstatus <h:inputText id="q_monitorstatus" value="#{monitor_monitorparas.monitorstatus}" size="12"/>
<h:commandButton id="query" value="查询"/></p>
<t:dataTable id="datas" value="#{datas}" var="row" border="1" styleClass="list" preserveDataModel="true">
<h:column><f:facet name="header"><h:outputText value="选择"/></f:facet><h:outputText escape="false" value="<input type='checkbox' name='seqids' value='#{row.seqid}'/>"/></h:column>
<h:column><f:facet name="header"><h:outputText value="seqid"/></f:facet><h:outputLink value="monitorparas.jsf"><h:outputText value="#{row.seqid}"/><f:param name="monitor_monitorparas.seqid" value="#{row.seqid}"/><f:param name="monitor_monitorparas.monitortype" value="#{row.monitortype}"/><f:param name="monitor_monitorparas.monitorstatus" value="#{row.monitorstatus}"/><f:param name="monitor_monitorparas.itemno" value="#{row.itemno}"/><f:param name="monitor_monitorparas.itemname" value="#{row.itemname}"/><f:param name="monitor_monitorparas.classno" value="#{row.classno}"/><f:param name="monitor_monitorparas.inputtime" value="#{row.inputtime}"/><f:param name="monitor_monitorparas.edittime" value="#{row.edittime}"/><f:param name="monitor_monitorparas.remark" value="#{row.remark}"/></h:outputLink></h:column>
<h:column><f:facet name="header"><h:outputText value="monitortype"/></f:facet><h:outputText value="#{row.monitortype}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="monitorstatus"/></f:facet><h:outputText value="#{row.monitorstatus}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="itemno"/></f:facet><h:outputText value="#{row.itemno}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="itemname"/></f:facet><h:outputText value="#{row.itemname}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="classno"/></f:facet><h:outputText value="#{row.classno}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="inputtime"/></f:facet><h:outputText value="#{row.inputtime}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="edittime"/></f:facet><h:outputText value="#{row.edittime}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="remark"/></f:facet><h:outputText value="#{row.remark}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="操作"/></f:facet>
  <h:commandLink id="delete" action="#{monitorparasManagedBean.delete}" value="delete"><f:param name="seqid" value="#{row.seqid}"/><f:param name="sseqid" value="#{row.seqid}"/><f:param name="hidseqid" value="#{row.seqid}"/></h:commandLink>
</h:column>
</t:dataTable>
<p>共 <h:outputText value="#{rowcount}"/> 条，第 <h:outputText value="#{fliper.pageNo}"/> 页
<h:outputLink value="monitorparas.jsf"><h:outputText value="下一页"/><f:param name="pageNo" value="#{fliper.pageNo + 1}"/></h:outputLink></p>
<h:commandButton id="deleteSome" action="#{monitorparasManagedBean.deleteSome}" value="deleteSome"/>
</h:form>
<h:form id="edit">
<h:inputHidden id="seqid" value="#{monitor_monitorparas.seqid}"/>
<table class="edit">
<tr><td>monitortype</td><td><h:inputText id="monitortype" value="#{monitor_monitorparas.monitortype}"/></td></tr>
<tr><td>monitorstatus</td><td><h:inputText id="monitorstatus" value="#{monitor_monitorparas.monitorstatus}"/></td></tr>
<tr><td>itemno</td><td><h:inputText id="itemno" value="#{monitor_monitorparas.itemno}"/></td></tr>
<tr><td>itemname</td><td><h:inputText id="itemname" value="#{monitor_monitorparas.itemname}"/></td></tr>
<tr><td>classno</td><td><h:inputText id="classno" value="#{monitor_monitorparas.classno}"/></td></tr>
<tr><td>inputtime</td><td><h:inputText id="inputtime" value="#{monitor_monitorparas.inputtime}"/></td></tr>
<tr><td>edittime</td><td><h:inputText id="edittime" value="#{monitor_monitorparas.edittime}"/></td></tr>
<tr><td>remark</td><td><h:inputText id="remark" value="#{monitor_monitorparas.remark}"/></td></tr>
</table>
<p><h:commandButton id="add" action="#{monitorparasManagedBean.add}" value="add"/>
<h:commandButton id="edit" action="#{monitorparasManagedBean.edit}" value="edit"/></p>
</h:form>
</body>
</html>
</f:view>
