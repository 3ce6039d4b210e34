<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<%@ taglib uri="http://myfaces.apache.org/tomahawk" prefix="t"%>
<f:view>
<html>
<head><title>监控规则</title><link rel="stylesheet" type="text/css" href="<%=request.getContextPath()%>/css/admin.css"/></head>
<body>
<h2>监控规则</h2>
<h:outputText styleClass="msg" value="#{jsmessage}" rendered="#{not empty jsmessage}"/>

<h:form id="list">
<p>monitorname <h:inputText id="q_monitorname" value="#{monitor_monitorconfig1.monitorname}" size="12"/>
ordertype <h:inputText id="q_ordertype" value="#{monitor_monitorconfig1.ordertype}" size="12"/>
inuse <h:inputText id="q_inuse" value="#{monitor_monitorconfig1.inuse}" size="12"/>
<h:commandButton id="query" value="查询"/></p>
<h:outputText value="#{monitorConfigManagedBean.service}" rendered="#{not empty param.type}"/>
<p>running: <h:outputText value="#{monitorConfigManagedBean.runningTaskMap}"/></p>
<h:outputText value="#{monitorConfigManagedBean.queryMonitor}"/>
<t:dataTable id="datas" value="#{datas}" var="row" border="1" styleClass="list" preserveDataModel="true">
<h:column><f:facet name="header"><h:outputText value="选择"/></f:facet><h:outputText escape="false" value="<input type='checkbox' name='seqids' value='#{row.seqid}'/>"/></h:column>
<h:column><f:facet name="header"><h:outputText value="seqid"/></f:facet><h:outputLink value="monitorconfig.jsf"><h:outputText value="#{row.seqid}"/><f:param name="monitor_monitorconfig.seqid" value="#{row.seqid}"/><f:param name="monitor_monitorconfig.monitorprocessor" value="#{row.monitorprocessor}"/><f:param name="monitor_monitorconfig.monitorname" value="#{row.monitorname}"/><f:param name="monitor_monitorconfig.inuse" value="#{row.inuse}"/><f:param name="monitor_monitorconfig.ordertype" value="#{row.ordertype}"/><f:param name="monitor_monitorconfig.sql" value="#{row.sql}"/><f:param name="monitor_monitorconfig.esql" value="#{row.esql}"/><f:param name="monitor_monitorconfig.startintervalmins" value="#{row.startintervalmins}"/><f:param name="monitor_monitorconfig.endintervalmins" value="#{row.endintervalmins}"/><f:param name="monitor_monitorconfig.queryclassname" value="#{row.queryclassname}"/><f:param name="monitor_monitorconfig.querymethod" value="#{row.querymethod}"/><f:param name="monitor_monitorconfig.queryvariabletype" value="#{row.queryvariabletype}"/><f:param name="monitor_monitorconfig.queryvariable" value="#{row.queryvariable}"/><f:param name="monitor_monitorconfig.firstrundelay" value="#{row.firstrundelay}"/><f:param name="monitor_monitorconfig.period" value="#{row.period}"/><f:param name="monitor_monitorconfig.remark" value="#{row.remark}"/></h:outputLink></h:column>
<h:column><f:facet name="header"><h:outputText value="monitorprocessor"/></f:facet><h:outputText value="#{row.monitorprocessor}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="monitorname"/></f:facet><h:outputText value="#{row.monitorname}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="inuse"/></f:facet><h:outputText value="#{row.inuse}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="ordertype"/></f:facet><h:outputText value="#{row.ordertype}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="sql"/></f:facet><h:outputText value="#{row.sql}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="esql"/></f:facet><h:outputText value="#{row.esql}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="startintervalmins"/></f:facet><h:outputText value="#{row.startintervalmins}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="endintervalmins"/></f:facet><h:outputText value="#{row.endintervalmins}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="queryclassname"/></f:facet><h:outputText value="#{row.queryclassname}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="querymethod"/></f:facet><h:outputText value="#{row.querymethod}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="queryvariabletype"/></f:facet><h:outputText value="#{row.queryvariabletype}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="queryvariable"/></f:facet><h:outputText value="#{row.queryvariable}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="firstrundelay"/></f:facet><h:outputText value="#{row.firstrundelay}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="period"/></f:facet><h:outputText value="#{row.period}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="remark"/></f:facet><h:outputText value="#{row.remark}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="操作"/></f:facet>
  <h:outputLink value="monitorconfig.jsf"><h:outputText value="start"/><f:param name="type" value="start"/><f:param name="service" value="#{row.seqid}"/></h:outputLink>
  <h:outputLink value="monitorconfig.jsf"><h:outputText value="stop"/><f:param name="type" value="stop"/><f:param name="service" value="#{row.seqid}"/></h:outputLink>
  <h:outputLink value="monitorconfig.jsf"><h:outputText value="test"/><f:param name="type" value="test"/><f:param name="service" value="#{row.seqid}"/></h:outputLink>
  <h:commandLink id="delete" action="#{monitorConfigManagedBean.delete}" value="delete"><f:param name="seqid" value="#{row.seqid}"/><f:param name="sseqid" value="#{row.seqid}"/><f:param name="hidseqid" value="#{row.seqid}"/></h:commandLink>
</h:column>
</t:dataTable>
<p>共 <h:outputText value="#{rowcount}"/> 条，第 <h:outputText value="#{fliper.pageNo}"/> 页
<h:outputLink value="monitorconfig.jsf"><h:outputText value="下一页"/><f:param name="pageNo" value="#{fliper.pageNo + 1}"/></h:outputLink></p>
<h:commandButton id="deleteSome" action="#{monitorConfigManagedBean.deleteSome}" value="deleteSome"/>
</h:form>
<h:form id="edit">
<h:inputHidden id="seqid" value="#{monitor_monitorconfig.seqid}"/>
<table class="edit">
<tr><td>monitorprocessor</td><td><h:inputText id="monitorprocessor" value="#{monitor_monitorconfig.monitorprocessor}"/></td></tr>
<tr><td>monitorname</td><td><h:inputText id="monitorname" value="#{monitor_monitorconfig.monitorname}"/></td></tr>
<tr><td>inuse</td><td><h:inputText id="inuse" value="#{monitor_monitorconfig.inuse}"/></td></tr>
<tr><td>ordertype</td><td><h:inputText id="ordertype" value="#{monitor_monitorconfig.ordertype}"/></td></tr>
<tr><td>sql</td><td><h:inputText id="sql" value="#{monitor_monitorconfig.sql}"/></td></tr>
<tr><td>esql</td><td><h:inputText id="esql" value="#{monitor_monitorconfig.esql}"/></td></tr>
<tr><td>startintervalmins</td><td><h:inputText id="startintervalmins" value="#{monitor_monitorconfig.startintervalmins}"/></td></tr>
<tr><td>endintervalmins</td><td><h:inputText id="endintervalmins" value="#{monitor_monitorconfig.endintervalmins}"/></td></tr>
<tr><td>queryclassname</td><td><h:inputText id="queryclassname" value="#{monitor_monitorconfig.queryclassname}"/></td></tr>
<tr><td>querymethod</td><td><h:inputText id="querymethod" value="#{monitor_monitorconfig.querymethod}"/></td></tr>
<tr><td>queryvariabletype</td><td><h:inputText id="queryvariabletype" value="#{monitor_monitorconfig.queryvariabletype}"/></td></tr>
<tr><td>queryvariable</td><td><h:inputText id="queryvariable" value="#{monitor_monitorconfig.queryvariable}"/></td></tr>
<tr><td>firstrundelay</td><td><h:inputText id="firstrundelay" value="#{monitor_monitorconfig.firstrundelay}"/></td></tr>
<tr><td>period</td><td><h:inputText id="period" value="#{monitor_monitorconfig.period}"/></td></tr>
<tr><td>remark</td><td><h:inputText id="remark" value="#{monitor_monitorconfig.remark}"/></td></tr>
</table>
<p><h:commandButton id="add" action="#{monitorConfigManagedBean.add}" value="add"/>
<h:commandButton id="edit" action="#{monitorConfigManagedBean.edit}" value="edit"/>
filepath <input type="text" name="filepath" size="30"/> classname <input type="text" name="classname" size="30"/>
<h:commandButton id="addClass" action="#{monitorConfigManagedBean.addClass}" value="addClass"/></p>
</h:form>
</body>
</html>
</f:view>
