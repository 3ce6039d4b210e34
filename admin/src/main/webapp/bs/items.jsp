<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<%@ taglib uri="http://myfaces.apache.org/tomahawk" prefix="t"%>
<f:view>
<html>
<head><title>会计科目</title><link rel="stylesheet" type="text/css" href="<%=request.getContextPath()%>/css/admin.css"/></head>
<body>
<h2>会计科目</h2>
<h:outputText styleClass="msg" value="#{jsmessage}" rendered="#{not empty jsmessage}"/>
<h:messages styleClass="msg"/>
<h:outputText value="#{itemsManagedBean.editedRecord}"/>
<h:form id="list">
<p>科目号 <h:inputText id="q_itemno" value="#{items2.itemno}" size="12"/>
级别 <h:selectOneMenu id="q_itemlevel" value="#{items2.itemlevel}"><f:selectItem itemValue="" itemLabel=""/><f:selectItems value="#{itemsManagedBean.itemlevels}"/></h:selectOneMenu>
<h:commandButton id="query" value="查询"/></p>
<h:outputText value="#{itemsManagedBean.queryItemslist}"/>
<t:dataTable id="datas" value="#{datas}" var="row" border="1" styleClass="list" preserveDataModel="true">
<h:column><f:facet name="header"><h:outputText value="选择"/></f:facet><h:outputText escape="false" value="<input type='checkbox' name='seqids' value='#{row.seqid}'/>"/></h:column>
<h:column><f:facet name="header"><h:outputText value="seqid"/></f:facet><h:outputLink value="items.jsf"><h:outputText value="#{row.seqid}"/><f:param name="sseqid" value="#{row.seqid}"/><f:param name="items.seqid" value="#{row.seqid}"/></h:outputLink></h:column>
<h:column><f:facet name="header"><h:outputText value="itemno"/></f:facet><h:outputText value="#{row.itemno}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="itemname"/></f:facet><h:outputText value="#{row.itemname}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="itemlevel"/></f:facet><h:outputText value="#{row.itemlevel}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="itemtype"/></f:facet><h:outputText value="#{row.itemtype}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="remark"/></f:facet><h:outputText value="#{row.remark}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="editby"/></f:facet><h:outputText value="#{row.editby}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="edittime"/></f:facet><h:outputText value="#{row.edittime}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="操作"/></f:facet>
  <h:commandLink id="delete" action="#{itemsManagedBean.delete}" value="删除"><f:param name="seqid" value="#{row.seqid}"/></h:commandLink>
</h:column>
</t:dataTable>
<p>共 <h:outputText value="#{rowcount}"/> 条，第 <h:outputText value="#{fliper.pageNo}"/> 页
<h:outputLink value="items.jsf"><h:outputText value="下一页"/><f:param name="pageNo" value="#{fliper.pageNo + 1}"/></h:outputLink></p>
<h:commandButton id="deleteSome" action="#{itemsManagedBean.deleteSome}" value="删除所选"/>
</h:form>
<h:form id="edit">
<h:inputHidden id="seqid" value="#{items.seqid}"/>
<table class="edit">
<tr><td>科目号</td><td><h:inputText id="itemno" value="#{items.itemno}"/></td></tr>
<tr><td>科目名</td><td><h:inputText id="itemname" value="#{items.itemname}"/></td></tr>
<tr><td>级别</td><td><h:selectOneMenu id="itemlevel" value="#{items.itemlevel}"><f:selectItems value="#{itemsManagedBean.itemlevels}"/></h:selectOneMenu></td></tr>
<tr><td>类型</td><td><h:selectOneMenu id="itemtype" value="#{items.itemtype}"><f:selectItems value="#{itemsManagedBean.itemtypes}"/></h:selectOneMenu></td></tr>
<tr><td>备注</td><td><h:inputText id="remark" value="#{items.remark}"/></td></tr>
</table>
<p><h:commandButton id="add" action="#{itemsManagedBean.add}" value="新增"/>
<h:commandButton id="edit" action="#{itemsManagedBean.edit}" value="修改"/>
</p>
</h:form>
</body>
</html>
</f:view>
