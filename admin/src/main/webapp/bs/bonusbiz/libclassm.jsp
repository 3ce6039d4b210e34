<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<%@ taglib uri="http://myfaces.apache.org/tomahawk" prefix="t"%>
<f:view>
<html>
<head><title>积分代码类</title><link rel="stylesheet" type="text/css" href="<%=request.getContextPath()%>/css/admin.css"/></head>
<body>
<h2>积分代码类</h2>
<h:outputText styleClass="msg" value="#{jsmessage}" rendered="#{not empty jsmessage}"/>

<h:form id="list">
<p>classno <h:inputText id="q_classno" value="#{bonusbiz_libclassm3.classno}" size="12"/>
<h:commandButton id="query" value="查询"/></p>
<h:outputText value="#{bonusbizLibClassmManagedBean.queryLibclassmlist}"/>
<t:dataTable id="datas" value="#{datas}" var="row" border="1" styleClass="list" preserveDataModel="true">
<h:column><f:facet name="header"><h:outputText value="选择"/></f:facet><h:outputText escape="false" value="<input type='checkbox' name='seqids' value='#{row.seqid}'/>"/></h:column>
<h:column><f:facet name="header"><h:outputText value="seqid"/></f:facet><h:outputLink value="libclassm.jsf"><h:outputText value="#{row.seqid}"/><f:param name="bonusbiz_libclassm.seqid" value="#{row.seqid}"/><f:param name="bonusbiz_libclassm.classno" value="#{row.classno}"/><f:param name="bonusbiz_libclassm.classname" value="#{row.classname}"/><f:param name="bonusbiz_libclassm.remark" value="#{row.remark}"/><f:param name="bonusbiz_libclassm.editby" value="#{row.editby}"/><f:param name="bonusbiz_libclassm.edittime" value="#{row.edittime}"/></h:outputLink></h:column>
<h:column><f:facet name="header"><h:outputText value="classno"/></f:facet><h:outputText value="#{row.classno}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="classname"/></f:facet><h:outputText value="#{row.classname}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="remark"/></f:facet><h:outputText value="#{row.remark}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="editby"/></f:facet><h:outputText value="#{row.editby}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="edittime"/></f:facet><h:outputText value="#{row.edittime}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="操作"/></f:facet>
  <h:commandLink id="delete" action="#{bonusbizLibClassmManagedBean.delete}" value="delete"><f:param name="seqid" value="#{row.seqid}"/><f:param name="sseqid" value="#{row.seqid}"/><f:param name="hidseqid" value="#{row.seqid}"/></h:commandLink>
</h:column>
</t:dataTable>
<p>共 <h:outputText value="#{rowcount}"/> 条，第 <h:outputText value="#{fliper.pageNo}"/> 页
<h:outputLink value="libclassm.jsf"><h:outputText value="下一页"/><f:param name="pageNo" value="#{fliper.pageNo + 1}"/></h:outputLink></p>
<h:commandButton id="deleteSome" action="#{bonusbizLibClassmManagedBean.deleteSome}" value="deleteSome"/>
</h:form>
<h:form id="edit">
<h:inputHidden id="seqid" value="#{bonusbiz_libclassm.seqid}"/>
<table class="edit">
<tr><td>classno</td><td><h:inputText id="classno" value="#{bonusbiz_libclassm.classno}"/></td></tr>
<tr><td>classname</td><td><h:inputText id="classname" value="#{bonusbiz_libclassm.classname}"/></td></tr>
<tr><td>remark</td><td><h:inputText id="remark" value="#{bonusbiz_libclassm.remark}"/></td></tr>
<tr><td>editby</td><td><h:inputText id="editby" value="#{bonusbiz_libclassm.editby}"/></td></tr>
<tr><td>edittime</td><td><h:inputText id="edittime" value="#{bonusbiz_libclassm.edittime}"/></td></tr>
</table>
<p><h:commandButton id="add" action="#{bonusbizLibClassmManagedBean.add}" value="add"/>
<h:commandButton id="edit" action="#{bonusbizLibClassmManagedBean.edit}" value="edit"/></p>
</h:form>
</body>
</html>
</f:view>
