<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<%@ taglib uri="http://myfaces.apache.org/tomahawk" prefix="t"%>
<f:view>
<html>
<head><title>监控代码项</title><link rel="stylesheet" type="text/css" href="<%=request.getContextPath()%>/css/admin.css"/></head>
<body>
<h2>监控代码项</h2>
<h:outputText value="#{monitorLibClassdManagedBean.queryLibclassdlist}"/>
<h:outputText styleClass="msg" value="#{jsmessage}" rendered="#{not empty jsmessage}"/>

<h:form id="list">
<p>classno <h:inputText id="q_classno" value="#{monitor_libclassm2.classno}" size="12"/>
<h:commandButton id="query" value="查询"/></p>
<t:dataTable id="datas" value="#{datas}" var="row" border="1" styleClass="list" preserveDataModel="true">
<h:column><f:facet name="header"><h:outputText value="选择"/></f:facet><h:outputText escape="false" value="<input type='checkbox' name='seqids' value='#{row.seqid}'/>"/></h:column>
<h:column><f:facet name="header"><h:outputText value="seqid"/></f:facet><h:outputLink value="libclassd.jsf"><h:outputText value="#{row.seqid}"/><f:param name="monitor_libclassm2.classno" value="#{row.classno}"/><f:param name="monitor_libclassd.seqid" value="#{row.seqid}"/><f:param name="monitor_libclassd.classno" value="#{row.classno}"/><f:param name="monitor_libclassd.itemno" value="#{row.itemno}"/><f:param name="monitor_libclassd.itemname" value="#{row.itemname}"/><f:param name="monitor_libclassd.itemvalue" value="#{row.itemvalue}"/><f:param name="monitor_libclassd.itemorder" value="#{row.itemorder}"/><f:param name="monitor_libclassd.classitemid" value="#{row.classitemid}"/><f:param name="monitor_libclassd.remark" value="#{row.remark}"/><f:param name="monitor_libclassd.inputtime" value="#{row.inputtime}"/><f:param name="monitor_libclassd.editby" value="#{row.editby}"/><f:param name="monitor_libclassd.edittime" value="#{row.edittime}"/></h:outputLink></h:column>
<h:column><f:facet name="header"><h:outputText value="classno"/></f:facet><h:outputText value="#{row.classno}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="itemno"/></f:facet><h:outputText value="#{row.itemno}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="itemname"/></f:facet><h:outputText value="#{row.itemname}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="itemvalue"/></f:facet><h:outputText value="#{row.itemvalue}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="itemorder"/></f:facet><h:outputText value="#{row.itemorder}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="classitemid"/></f:facet><h:outputText value="#{row.classitemid}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="remark"/></f:facet><h:outputText value="#{row.remark}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="inputtime"/></f:facet><h:outputText value="#{row.inputtime}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="editby"/></f:facet><h:outputText value="#{row.editby}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="edittime"/></f:facet><h:outputText value="#{row.edittime}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="操作"/></f:facet>
  <h:commandLink id="delete" action="#{monitorLibClassdManagedBean.delete}" value="delete"><f:param name="seqid" value="#{row.seqid}"/><f:param name="sseqid" value="#{row.seqid}"/><f:param name="hidseqid" value="#{row.seqid}"/></h:commandLink>
</h:column>
</t:dataTable>
<p>共 <h:outputText value="#{rowcount}"/> 条，第 <h:outputText value="#{fliper.pageNo}"/> 页
<h:outputLink value="libclassd.jsf"><h:outputText value="下一页"/><f:param name="pageNo2" value="#{fliper.pageNo + 1}"/><f:param name="monitor_libclassm2.classno" value="#{monitor_libclassm2.classno}"/></h:outputLink></p>
<h:commandButton id="deleteSome" action="#{monitorLibClassdManagedBean.deleteSome}" value="deleteSome"/>
</h:form>
<h:form id="edit">
<h:inputHidden id="seqid" value="#{monitor_libclassd.seqid}"/>
<h:outputText escape="false" value="<input type='hidden' name='monitor_libclassm2.classno' value='#{monitor_libclassm2.classno}'/>"/>
<table class="edit">
<tr><td>classno</td><td><h:inputText id="classno" value="#{monitor_libclassd.classno}"/></td></tr>
<tr><td>itemno</td><td><h:inputText id="itemno" value="#{monitor_libclassd.itemno}"/></td></tr>
<tr><td>itemname</td><td><h:inputText id="itemname" value="#{monitor_libclassd.itemname}"/></td></tr>
<tr><td>itemvalue</td><td><h:inputText id="itemvalue" value="#{monitor_libclassd.itemvalue}"/></td></tr>
<tr><td>itemorder</td><td><h:inputText id="itemorder" value="#{monitor_libclassd.itemorder}"/></td></tr>
<tr><td>classitemid</td><td><h:inputText id="classitemid" value="#{monitor_libclassd.classitemid}"/></td></tr>
<tr><td>remark</td><td><h:inputText id="remark" value="#{monitor_libclassd.remark}"/></td></tr>
<tr><td>inputtime</td><td><h:inputText id="inputtime" value="#{monitor_libclassd.inputtime}"/></td></tr>
<tr><td>editby</td><td><h:inputText id="editby" value="#{monitor_libclassd.editby}"/></td></tr>
<tr><td>edittime</td><td><h:inputText id="edittime" value="#{monitor_libclassd.edittime}"/></td></tr>
</table>
<p><h:commandButton id="add" action="#{monitorLibClassdManagedBean.add}" value="add"/>
<h:commandButton id="edit" action="#{monitorLibClassdManagedBean.edit}" value="edit"/></p>
</h:form>
</body>
</html>
</f:view>
