<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<%@ taglib uri="http://myfaces.apache.org/tomahawk" prefix="t"%>
<f:view>
<html>
<head><title>域名</title><link rel="stylesheet" type="text/css" href="<%=request.getContextPath()%>/css/admin.css"/></head>
<body>
<h2>域名</h2>
<h:outputText styleClass="msg" value="#{jsmessage}" rendered="#{not empty jsmessage}"/>
<h:outputText value="#{domainsManagedBean.editedRecord}"/>
<h:form id="list">
<p>domainno <h:inputText id="q_domainno" value="#{domains2.domainno}" size="12"/>
flatno <h:inputText id="q_flatno" value="#{domains2.flatno}" size="12"/>
<h:commandButton id="query" value="查询"/></p>
<h:outputText value="#{domainsManagedBean.queryDomainslist}"/>
<t:dataTable id="datas" value="#{datas}" var="row" border="1" styleClass="list" preserveDataModel="true">
<h:column><f:facet name="header"><h:outputText value="选择"/></f:facet><h:outputText escape="false" value="<input type='checkbox' name='seqids' value='#{row.seqid}'/>"/></h:column>
<h:column><f:facet name="header"><h:outputText value="seqid"/></f:facet><h:outputLink value="domains.jsf"><h:outputText value="#{row.seqid}"/><f:param name="sseqid" value="#{row.seqid}"/><f:param name="domains.seqid" value="#{row.seqid}"/></h:outputLink></h:column>
<h:column><f:facet name="header"><h:outputText value="domainno"/></f:facet><h:outputText value="#{row.domainno}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="flatno"/></f:facet><h:outputText value="#{row.flatno}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="pageno"/></f:facet><h:outputText value="#{row.pageno}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="domainname"/></f:facet><h:outputText value="#{row.domainname}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="editby"/></f:facet><h:outputText value="#{row.editby}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="edittime"/></f:facet><h:outputText value="#{row.edittime}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="操作"/></f:facet>
  <h:commandLink id="delete" action="#{domainsManagedBean.delete}" value="删除"><f:param name="seqid" value="#{row.seqid}"/></h:commandLink>
</h:column>
</t:dataTable>
<p>共 <h:outputText value="#{rowcount}"/> 条，第 <h:outputText value="#{fliper.pageNo}"/> 页
<h:outputLink value="domains.jsf"><h:outputText value="下一页"/><f:param name="pageNo" value="#{fliper.pageNo + 1}"/></h:outputLink></p>
<h:commandButton id="deleteSome" action="#{domainsManagedBean.deleteSome}" value="删除所选"/>
</h:form>
<h:form id="edit">
<h:inputHidden id="seqid" value="#{domains.seqid}"/>
<table class="edit">
<tr><td>domainno</td><td><h:inputText id="domainno" value="#{domains.domainno}"/></td></tr>
<tr><td>flatno</td><td><h:inputText id="flatno" value="#{domains.flatno}"/></td></tr>
<tr><td>pageno</td><td><h:inputText id="pageno" value="#{domains.pageno}"/></td></tr>
<tr><td>domainname</td><td><h:inputText id="domainname" value="#{domains.domainname}"/></td></tr>
<tr><td>editby</td><td><h:inputText id="editby" value="#{domains.editby}"/></td></tr>
<tr><td>edittime</td><td><h:inputText id="edittime" value="#{domains.edittime}"/></td></tr>
</table>
<p><h:commandButton id="add" action="#{domainsManagedBean.add}" value="新增"/>
<h:commandButton id="edit" action="#{domainsManagedBean.edit}" value="修改"/>
</p>
</h:form>
</body>
</html>
</f:view>
