<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<f:view>
<html>
<head><title>科目</title><link rel="stylesheet" type="text/css" href="<%=request.getContextPath()%>/css/admin.css"/></head>
<body>
<h2>科目</h2>
<h:outputText styleClass="msg" value="#{jsmessage}" rendered="#{not empty jsmessage}"/>
<h:form id="list">
<p>itemno <h:inputText id="q_itemno" value="#{tc_items2.itemno}" size="12"/>
itemname <h:inputText id="q_itemname" value="#{tc_items2.itemname}" size="12"/>
<h:commandButton id="query" value="查询"/></p>
<h:outputText value="#{tcItemsManagedBean.queryItemslist}"/>
<h:dataTable id="datas" value="#{datas}" var="row" border="1" styleClass="list">
<h:column><f:facet name="header"><h:outputText value="选择"/></f:facet><h:outputText escape="false" value="<input type='checkbox' name='seqids' value='#{row.seqid}'/>"/></h:column>
<h:column><f:facet name="header"><h:outputText value="seqid"/></f:facet><h:outputLink value="tc_items.jsf"><h:outputText value="#{row.seqid}"/><f:param name="tc_items.seqid" value="#{row.seqid}"/><f:param name="tc_items.itemno" value="#{row.itemno}"/><f:param name="tc_items.itemname" value="#{row.itemname}"/><f:param name="tc_items.itemlevel" value="#{row.itemlevel}"/><f:param name="tc_items.inputby" value="#{row.inputby}"/><f:param name="tc_items.inputtime" value="#{row.inputtime}"/></h:outputLink></h:column>
<h:column><f:facet name="header"><h:outputText value="itemno"/></f:facet><h:outputText value="#{row.itemno}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="itemname"/></f:facet><h:outputText value="#{row.itemname}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="itemlevel"/></f:facet><h:outputText value="#{row.itemlevel}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="edittime"/></f:facet><h:outputText value="#{row.edittime}"/></h:column>
</h:dataTable>
<p>共 <h:outputText value="#{rowcount}"/> 条，第 <h:outputText value="#{fliper.pageNo}"/> 页
<h:outputLink value="tc_items.jsf"><h:outputText value="下一页"/><f:param name="pageNo" value="#{fliper.pageNo + 1}"/></h:outputLink></p>
<h:commandButton id="deleteSome" action="#{tcItemsManagedBean.deleteSome}" value="删除所选"/>
</h:form>
<h:form id="edit">
<h:inputHidden id="seqid" value="#{tc_items.seqid}"/>
<h:inputHidden id="inputby" value="#{tc_items.inputby}"/>
<h:inputHidden id="inputtime" value="#{tc_items.inputtime}"/>
<table class="edit">
<tr><td>itemno</td><td><h:inputText id="itemno" value="#{tc_items.itemno}"/></td></tr>
<tr><td>itemname</td><td><h:inputText id="itemname" value="#{tc_items.itemname}"/></td></tr>
<tr><td>itemlevel</td><td><h:inputText id="itemlevel" value="#{tc_items.itemlevel}"/></td></tr>
</table>
<p><h:commandButton id="add" action="#{tcItemsManagedBean.add}" value="新增"/>
<h:commandButton id="edit" action="#{tcItemsManagedBean.edit}" value="修改"/></p>
</h:form>
</body>
</html>
</f:view>
