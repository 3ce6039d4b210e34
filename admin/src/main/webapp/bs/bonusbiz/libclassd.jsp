<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<%@ taglib uri="http://myfaces.apache.org/tomahawk" prefix="t"%>
<f:view>
<html>
<head><title>积分代码项</title><link rel="stylesheet" type="text/css" href="<%=request.getContextPath()%>/css/admin.css"/></head>
<body>
<h2>积分代码项</h2>
<h:outputText styleClass="msg" value="#{jsmessage}" rendered="#{not empty jsmessage}"/>

<h:outputText value="#{bonusbizLibClassdManagedBean.queryLibclassdlist}"/>
<h:form id="list">
<p>classno <h:inputText id="q_classno" value="#{bonusbiz_libclassm2.classno}" size="12"/>
<h:commandButton id="query" value="查询"/></p>
<t:dataTable id="datas" value="#{datas}" var="row" border="1" styleClass="list" preserveDataModel="true">
<h:column><f:facet name="header"><h:outputText value="选择"/></f:facet><h:outputText escape="false" value="<input type='checkbox' name='seqids' value='#{row.seqid}'/>"/></h:column>
<h:column><f:facet name="header"><h:outputText value="seqid"/></f:facet><h:outputLink value="libclassd.jsf"><h:outputText value="#{row.seqid}"/><f:param name="bonusbiz_libclassd.seqid" value="#{row.seqid}"/><f:param name="bonusbiz_libclassm2.classno" value="#{row.classno}"/><f:param name="bonusbiz_libclassd.itemno" value="#{row.itemno}"/><f:param name="bonusbiz_libclassd.itemname" value="#{row.itemname}"/><f:param name="bonusbiz_libclassd.itemvalue" value="#{row.itemvalue}"/><f:param name="bonusbiz_libclassd.itemorder" value="#{row.itemorder}"/><f:param name="bonusbiz_libclassd.itemlevel" value="#{row.itemlevel}"/><f:param name="bonusbiz_libclassd.classitemid" value="#{row.classitemid}"/><f:param name="bonusbiz_libclassd.editby" value="#{row.editby}"/><f:param name="bonusbiz_libclassd.edittime" value="#{row.edittime}"/><f:param name="bonusbiz_libclassd.operateby" value="#{row.operateby}"/><f:param name="bonusbiz_libclassd.operatetime" value="#{row.operatetime}"/><f:param name="bonusbiz_libclassd.remark" value="#{row.remark}"/></h:outputLink></h:column>
<h:column><f:facet name="header"><h:outputText value="classno"/></f:facet><h:outputText value="#{row.classno}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="itemno"/></f:facet><h:outputText value="#{row.itemno}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="itemname"/></f:facet><h:outputText value="#{row.itemname}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="itemvalue"/></f:facet><h:outputText value="#{row.itemvalue}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="itemorder"/></f:facet><h:outputText value="#{row.itemorder}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="itemlevel"/></f:facet><h:outputText value="#{row.itemlevel}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="classitemid"/></f:facet><h:outputText value="#{row.classitemid}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="editby"/></f:facet><h:outputText value="#{row.editby}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="edittime"/></f:facet><h:outputText value="#{row.edittime}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="operateby"/></f:facet><h:outputText value="#{row.operateby}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="operatetime"/></f:facet><h:outputText value="#{row.operatetime}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="remark"/></f:facet><h:outputText value="#{row.remark}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="操作"/></f:facet>
  <h:commandLink id="delete" action="#{bonusbizLibClassdManagedBean.delete}" value="delete"><f:param name="seqid" value="#{row.seqid}"/><f:param name="sseqid" value="#{row.seqid}"/><f:param name="hidseqid" value="#{row.seqid}"/></h:commandLink>
</h:column>
</t:dataTable>
<p>共 <h:outputText value="#{rowcount}"/> 条，第 <h:outputText value="#{fliper.pageNo}"/> 页
<h:outputLink value="libclassd.jsf"><h:outputText value="下一页"/><f:param name="pageNo2" value="#{fliper.pageNo + 1}"/><f:param name="bonusbiz_libclassm2.classno" value="#{bonusbiz_libclassm2.classno}"/></h:outputLink></p>
<h:commandButton id="deleteSome" action="#{bonusbizLibClassdManagedBean.deleteSome}" value="deleteSome"/>
</h:form>
<h:form id="edit">
<h:inputHidden id="seqid" value="#{bonusbiz_libclassd.seqid}"/>
<table class="edit">
<tr><td>classno</td><td><h:inputText id="classno" value="#{bonusbiz_libclassm2.classno}"/></td></tr>
<tr><td>itemno</td><td><h:inputText id="itemno" value="#{bonusbiz_libclassd.itemno}"/></td></tr>
<tr><td>itemname</td><td><h:inputText id="itemname" value="#{bonusbiz_libclassd.itemname}"/></td></tr>
<tr><td>itemvalue</td><td><h:inputText id="itemvalue" value="#{bonusbiz_libclassd.itemvalue}"/></td></tr>
<tr><td>itemorder</td><td><h:inputText id="itemorder" value="#{bonusbiz_libclassd.itemorder}"/></td></tr>
<tr><td>itemlevel</td><td><h:inputText id="itemlevel" value="#{bonusbiz_libclassd.itemlevel}"/></td></tr>
<tr><td>classitemid</td><td><h:inputText id="classitemid" value="#{bonusbiz_libclassd.classitemid}"/></td></tr>
<tr><td>editby</td><td><h:inputText id="editby" value="#{bonusbiz_libclassd.editby}"/></td></tr>
<tr><td>edittime</td><td><h:inputText id="edittime" value="#{bonusbiz_libclassd.edittime}"/></td></tr>
<tr><td>operateby</td><td><h:inputText id="operateby" value="#{bonusbiz_libclassd.operateby}"/></td></tr>
<tr><td>operatetime</td><td><h:inputText id="operatetime" value="#{bonusbiz_libclassd.operatetime}"/></td></tr>
<tr><td>remark</td><td><h:inputText id="remark" value="#{bonusbiz_libclassd.remark}"/></td></tr>
</table>
<p><h:commandButton id="add" action="#{bonusbizLibClassdManagedBean.add}" value="add"/>
<h:commandButton id="edit" action="#{bonusbizLibClassdManagedBean.edit}" value="edit"/></p>
</h:form>
</body>
</html>
</f:view>
