<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<%@ taglib uri="http://myfaces.apache.org/tomahawk" prefix="t"%>
<f:view>
<html>
<head><title>固定账户</title><link rel="stylesheet" type="text/css" href="<%=request.getContextPath()%>/css/admin.css"/></head>
<body>
<h2>固定账户</h2>
<h:outputText styleClass="msg" value="#{jsmessage}" rendered="#{not empty jsmessage}"/>
<h:messages styleClass="msg"/>
<h:outputText value="#{fixedaccountManagedBean.editedRecord}"/>
<h:form id="list">
<p>账户类型 <h:selectOneMenu id="q_accounttype" value="#{fixedaccount2.accounttype}"><f:selectItem itemValue="" itemLabel=""/><f:selectItems value="#{fixedaccountManagedBean.accounttypes}"/></h:selectOneMenu>
账号 <h:inputText id="q_accountno" value="#{fixedaccount2.accountno}" size="12"/>
<h:commandButton id="query" value="查询"/></p>
<h:outputText value="#{fixedaccountManagedBean.queryFixedaccountlist}"/>
<t:dataTable id="datas" value="#{datas}" var="row" border="1" styleClass="list" preserveDataModel="true">
<h:column><f:facet name="header"><h:outputText value="选择"/></f:facet><h:outputText escape="false" value="<input type='checkbox' name='seqids' value='#{row.seqid}'/>"/></h:column>
<h:column><f:facet name="header"><h:outputText value="seqid"/></f:facet><h:outputLink value="fixedaccount.jsf"><h:outputText value="#{row.seqid}"/><f:param name="sseqid" value="#{row.seqid}"/><f:param name="fixedaccount.seqid" value="#{row.seqid}"/></h:outputLink></h:column>
<h:column><f:facet name="header"><h:outputText value="accounttype"/></f:facet><h:outputText value="#{row.accounttype}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="accountno"/></f:facet><h:outputText value="#{row.accountno}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="accountname"/></f:facet><h:outputText value="#{row.accountname}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="remark"/></f:facet><h:outputText value="#{row.remark}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="editby"/></f:facet><h:outputText value="#{row.editby}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="edittime"/></f:facet><h:outputText value="#{row.edittime}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="操作"/></f:facet>
  <h:commandLink id="delete" action="#{fixedaccountManagedBean.delete}" value="删除"><f:param name="seqid" value="#{row.seqid}"/></h:commandLink>
</h:column>
</t:dataTable>
<p>共 <h:outputText value="#{rowcount}"/> 条，第 <h:outputText value="#{fliper.pageNo}"/> 页
<h:outputLink value="fixedaccount.jsf"><h:outputText value="下一页"/><f:param name="pageNo" value="#{fliper.pageNo + 1}"/></h:outputLink></p>
<h:commandButton id="deleteSome" action="#{fixedaccountManagedBean.deleteSome}" value="删除所选"/>
</h:form>
<h:form id="edit">
<h:inputHidden id="seqid" value="#{fixedaccount.seqid}"/>
<table class="edit">
<tr><td>账户类型</td><td><h:selectOneMenu id="accounttype" value="#{fixedaccount.accounttype}"><f:selectItems value="#{fixedaccountManagedBean.accounttypes}"/></h:selectOneMenu></td></tr>
<tr><td>账号</td><td><h:inputText id="accountno" value="#{fixedaccount.accountno}"/></td></tr>
<tr><td>户名</td><td><h:inputText id="accountname" value="#{fixedaccount.accountname}"/></td></tr>
<tr><td>备注</td><td><h:inputText id="remark" value="#{fixedaccount.remark}"/></td></tr>
</table>
<p><h:commandButton id="add" action="#{fixedaccountManagedBean.add}" value="新增"/>
<h:commandButton id="edit" action="#{fixedaccountManagedBean.edit}" value="修改"/>
</p>
</h:form>
</body>
</html>
</f:view>
