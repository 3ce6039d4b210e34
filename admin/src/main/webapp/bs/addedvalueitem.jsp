<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<%@ taglib uri="http://myfaces.apache.org/tomahawk" prefix="t"%>
<f:view>
<html>
<head><title>增值服务</title><link rel="stylesheet" type="text/css" href="<%=request.getContextPath()%>/css/admin.css"/></head>
<body>
<h2>增值服务</h2>
<h:outputText styleClass="msg" value="#{jsmessage}" rendered="#{not empty jsmessage}"/>
<h:messages styleClass="msg"/>
<h:form id="list">
<p>状态 <h:selectOneMenu id="q_inUse" value="#{addedvalueitem1.inUse}"><f:selectItem itemValue="" itemLabel=""/><f:selectItems value="#{addedvalueitemManagedBean.inUseList}"/></h:selectOneMenu>
<h:commandButton id="query" value="查询"/></p>
<h:outputText value="#{addedvalueitemManagedBean.queryAddedValueInfolist}"/>
<t:dataTable id="datas" value="#{datas}" var="row" border="1" styleClass="list" preserveDataModel="true">
<h:column><f:facet name="header"><h:outputText value="选择"/></f:facet><h:outputText escape="false" value="<input type='checkbox' name='seqids' value='#{row.seqid}'/>"/></h:column>
<h:column><f:facet name="header"><h:outputText value="seqid"/></f:facet><h:outputText value="#{row.seqid}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="serviceno"/></f:facet><h:outputText value="#{row.serviceno}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="inUse"/></f:facet><h:outputText value="#{row.inUse}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="editBy"/></f:facet><h:outputText value="#{row.editBy}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="editTime"/></f:facet><h:outputText value="#{row.editTime}"/></h:column>
</t:dataTable>
<p>共 <h:outputText value="#{rowcount}"/> 条，第 <h:outputText value="#{fliper.pageNo}"/> 页
<h:outputLink value="addedvalueitem.jsf"><h:outputText value="下一页"/><f:param name="pageNo" value="#{fliper.pageNo + 1}"/></h:outputLink></p>
<h:commandButton id="deleteSome" action="#{addedvalueitemManagedBean.deleteSome}" value="删除所选"/>
</h:form>
<h:form id="edit">
<table class="edit">
<tr><td>seqid(修改时)</td><td><h:inputText id="seqid" value="#{addedvalueitem.seqid}"/></td></tr>
<tr><td>服务编号</td><td><h:inputText id="serviceno" value="#{addedvalueitem.serviceno}"/></td></tr>
<tr><td>状态</td><td><h:selectOneMenu id="inUse" value="#{addedvalueitem.inUse}"><f:selectItems value="#{addedvalueitemManagedBean.inUseList}"/></h:selectOneMenu></td></tr>
</table>
<p><h:commandButton id="add" action="#{addedvalueitemManagedBean.add}" value="新增"/>
<h:commandButton id="edit" action="#{addedvalueitemManagedBean.edit}" value="修改"/>
</p>
</h:form>
</body>
</html>
</f:view>
