<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<f:view>
<html>
<head><title>代码项</title><link rel="stylesheet" type="text/css" href="<%=request.getContextPath()%>/css/admin.css"/></head>
<body>
<h2>代码项</h2>
<h:outputText styleClass="msg" value="#{jsmessage}" rendered="#{not empty jsmessage}"/>
<h:form id="list">
<h:outputText value="#{tcLibClassdManagedBean.queryLibclassdlist}"/>
<p>classno <h:inputText id="q_classno" value="#{tc_libclassm2.classno}" size="12"/>
<h:commandButton id="query" value="查询"/></p>
<h:dataTable id="datas" value="#{datas}" var="row" border="1" styleClass="list">
<h:column><f:facet name="header"><h:outputText value="选择"/></f:facet><h:outputText escape="false" value="<input type='checkbox' name='seqids' value='#{row.seqid}'/>"/></h:column>
<h:column><f:facet name="header"><h:outputText value="seqid"/></f:facet><h:outputLink value="tc_libclassd.jsf"><h:outputText value="#{row.seqid}"/><f:param name="tc_libclassd.seqid" value="#{row.seqid}"/><f:param name="tc_libclassm2.classno" value="#{row.classno}"/><f:param name="tc_libclassd.itemno" value="#{row.itemno}"/><f:param name="tc_libclassd.itemname" value="#{row.itemname}"/><f:param name="tc_libclassd.itemorder" value="#{row.itemorder}"/></h:outputLink></h:column>
<h:column><f:facet name="header"><h:outputText value="classno"/></f:facet><h:outputText value="#{row.classno}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="itemno"/></f:facet><h:outputText value="#{row.itemno}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="itemname"/></f:facet><h:outputText value="#{row.itemname}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="itemorder"/></f:facet><h:outputText value="#{row.itemorder}"/></h:column>
</h:dataTable>
<p>共 <h:outputText value="#{rowcount}"/> 条，第 <h:outputText value="#{fliper.pageNo}"/> 页
<h:outputLink value="tc_libclassd.jsf"><h:outputText value="下一页"/><f:param name="pageNo2" value="#{fliper.pageNo + 1}"/><f:param name="tc_libclassm2.classno" value="#{tc_libclassm2.classno}"/></h:outputLink></p>
<h:commandButton id="deleteSome" action="#{tcLibClassdManagedBean.deleteSome}" value="删除所选"/>
</h:form>
<h:form id="edit">
<h:inputHidden id="seqid" value="#{tc_libclassd.seqid}"/>
<table class="edit">
<tr><td>classno</td><td><h:inputText id="classno" value="#{tc_libclassm2.classno}"/></td></tr>
<tr><td>itemno</td><td><h:inputText id="itemno" value="#{tc_libclassd.itemno}"/></td></tr>
<tr><td>itemname</td><td><h:inputText id="itemname" value="#{tc_libclassd.itemname}"/></td></tr>
<tr><td>itemorder</td><td><h:inputText id="itemorder" value="#{tc_libclassd.itemorder}"/></td></tr>
</table>
<p><h:commandButton id="add" action="#{tcLibClassdManagedBean.add}" value="新增"/>
<h:commandButton id="edit" action="#{tcLibClassdManagedBean.edit}" value="修改"/></p>
</h:form>
</body>
</html>
</f:view>
