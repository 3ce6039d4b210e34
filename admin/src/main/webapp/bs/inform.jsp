<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<%@ taglib uri="http://myfaces.apache.org/tomahawk" prefix="t"%>
<f:view>
<html>
<head><title>通知</title><link rel="stylesheet" type="text/css" href="<%=request.getContextPath()%>/css/admin.css"/></head>
<body>
<h2>通知</h2>
<h:outputText styleClass="msg" value="#{jsmessage}" rendered="#{not empty jsmessage}"/>
<h:messages styleClass="msg"/>
<h:form id="list">
<p>状态 <h:selectOneMenu id="q_informstatus" value="#{inform2.informstatus}"><f:selectItem itemValue="" itemLabel=""/><f:selectItems value="#{informManagedBean.informstatuss}"/></h:selectOneMenu>
<h:commandButton id="query" value="查询"/></p>
<h:outputText value="#{informManagedBean.queryInformlist}"/>
<t:dataTable id="datas" value="#{datas}" var="row" border="1" styleClass="list" preserveDataModel="true">
<h:column><f:facet name="header"><h:outputText value="选择"/></f:facet><h:outputText escape="false" value="<input type='checkbox' name='seqids' value='#{row.seqid}'/>"/></h:column>
<h:column><f:facet name="header"><h:outputText value="title"/></f:facet><h:outputText value="#{row.title}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="content"/></f:facet><h:outputText value="#{row.content}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="informstatus"/></f:facet><h:outputText value="#{row.informstatus}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="informtime"/></f:facet><h:outputText value="#{row.informtime}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="readtime"/></f:facet><h:outputText value="#{row.readtime}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="操作"/></f:facet>
  <h:commandLink id="read" action="#{informManagedBean.edit}" value="已读"><f:param name="one_seqid" value="#{row.seqid}"/></h:commandLink>
  <h:commandLink id="delete" action="#{informManagedBean.delete}" value="删除"><f:param name="seqid" value="#{row.seqid}"/></h:commandLink>
</h:column>
</t:dataTable>
<p>共 <h:outputText value="#{rowcount}"/> 条，第 <h:outputText value="#{fliper.pageNo}"/> 页
<h:outputLink value="inform.jsf"><h:outputText value="下一页"/><f:param name="pageNo" value="#{fliper.pageNo + 1}"/></h:outputLink></p>
<h:commandButton id="deleteSome" action="#{informManagedBean.deleteSome}" value="删除所选"/>
</h:form>
</body>
</html>
</f:view>
