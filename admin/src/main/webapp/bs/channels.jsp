<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<%@ taglib uri="http://myfaces.apache.org/tomahawk" prefix="t"%>
<f:view>
<html>
<head><title>销售渠道</title><link rel="stylesheet" type="text/css" href="<%=request.getContextPath()%>/css/admin.css"/></head>
<body>
<h2>销售渠道</h2>
<h:outputText styleClass="msg" value="#{jsmessage}" rendered="#{not empty jsmessage}"/>
<h:outputText value="#{channelsManagedBean.editedRecord}"/>
<h:form id="list">
<p>channelno <h:inputText id="q_channelno" value="#{channels2.channelno}" size="12"/>
channelname <h:inputText id="q_channelname" value="#{channels2.channelname}" size="12"/>
<h:commandButton id="query" value="查询"/></p>
<h:outputText value="#{channelsManagedBean.queryChannelslist}"/>
<t:dataTable id="datas" value="#{datas}" var="row" border="1" styleClass="list" preserveDataModel="true">
<h:column><f:facet name="header"><h:outputText value="选择"/></f:facet><h:outputText escape="false" value="<input type='checkbox' name='seqids' value='#{row.seqid}'/>"/></h:column>
<h:column><f:facet name="header"><h:outputText value="seqid"/></f:facet><h:outputLink value="channels.jsf"><h:outputText value="#{row.seqid}"/><f:param name="sseqid" value="#{row.seqid}"/><f:param name="channels.seqid" value="#{row.seqid}"/></h:outputLink></h:column>
<h:column><f:facet name="header"><h:outputText value="channelno"/></f:facet><h:outputText value="#{row.channelno}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="channelname"/></f:facet><h:outputText value="#{row.channelname}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="editby"/></f:facet><h:outputText value="#{row.editby}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="edittime"/></f:facet><h:outputText value="#{row.edittime}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="操作"/></f:facet>
  <h:commandLink id="delete" action="#{channelsManagedBean.delete}" value="删除"><f:param name="seqid" value="#{row.seqid}"/></h:commandLink>
</h:column>
</t:dataTable>
<p>共 <h:outputText value="#{rowcount}"/> 条，第 <h:outputText value="#{fliper.pageNo}"/> 页
<h:outputLink value="channels.jsf"><h:outputText value="下一页"/><f:param name="pageNo" value="#{fliper.pageNo + 1}"/></h:outputLink></p>
<h:commandButton id="deleteSome" action="#{channelsManagedBean.deleteSome}" value="删除所选"/>
</h:form>
<h:form id="edit">
<h:inputHidden id="seqid" value="#{channels.seqid}"/>
<table class="edit">
<tr><td>channelno</td><td><h:inputText id="channelno" value="#{channels.channelno}"/></td></tr>
<tr><td>channelname</td><td><h:inputText id="channelname" value="#{channels.channelname}"/></td></tr>
<tr><td>editby</td><td><h:inputText id="editby" value="#{channels.editby}"/></td></tr>
<tr><td>edittime</td><td><h:inputText id="edittime" value="#{channels.edittime}"/></td></tr>
</table>
<p><h:commandButton id="add" action="#{channelsManagedBean.add}" value="新增"/>
<h:commandButton id="edit" action="#{channelsManagedBean.edit}" value="修改"/>
</p>
</h:form>
</body>
</html>
</f:view>
