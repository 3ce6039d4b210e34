<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<f:view>
<html>
<head><title>收入支付方式菜单</title><link rel="stylesheet" type="text/css" href="<%=request.getContextPath()%>/css/admin.css"/></head>
<body>
<h2>收入支付方式菜单</h2>
<h:outputText value="#{incomepaytypemenuManagedBean.query}"/>
<h:outputText styleClass="msg" value="#{jsmessage}" rendered="#{not empty jsmessage}"/>
<h:form id="list">
<h:dataTable id="datas" value="#{datas}" var="row" border="1" styleClass="list">
<h:column><f:facet name="header"><h:outputText value="选择"/></f:facet><h:outputText escape="false" value="<input type='checkbox' name='seqids' value='#{row.seqid}'/>"/></h:column>
<h:column><f:facet name="header"><h:outputText value="seqid"/></f:facet><h:outputLink value="incomepaytypemenu.jsf"><h:outputText value="#{row.seqid}"/><f:param name="incomepaytypemenu.seqid" value="#{row.seqid}"/><f:param name="incomepaytypemenu.name" value="#{row.name}"/><f:param name="incomepaytypemenu.fieldcode" value="#{row.fieldcode}"/><f:param name="incomepaytypemenu.parentcode" value="#{row.parentcode}"/><f:param name="incomepaytypemenu.level" value="#{row.level}"/><f:param name="incomepaytypemenu.paytype" value="#{row.paytype}"/></h:outputLink></h:column>
<h:column><f:facet name="header"><h:outputText value="name"/></f:facet><h:outputText value="#{row.name}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="fieldcode"/></f:facet><h:outputText value="#{row.fieldcode}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="parentcode"/></f:facet><h:outputText value="#{row.parentcode}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="level"/></f:facet><h:outputText value="#{row.level}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="paytype"/></f:facet><h:outputText value="#{row.paytype}"/></h:column>
</h:dataTable>
<p>共 <h:outputText value="#{rowcount}"/> 条，第 <h:outputText value="#{fliper.pageNo}"/> 页
<h:outputLink value="incomepaytypemenu.jsf"><h:outputText value="下一页"/><f:param name="pageNo" value="#{fliper.pageNo + 1}"/></h:outputLink></p>
<p><h:commandButton id="deleteSelects" action="#{incomepaytypemenuManagedBean.deleteSelects}" value="删除所选"/></p>
<h:inputHidden id="seqid" value="#{incomepaytypemenu.seqid}"/>
<table class="edit">
<tr><td>seqid</td><td><h:outputText value="#{incomepaytypemenu.seqid}"/></td></tr>
<tr><td>name</td><td><h:inputText id="name" value="#{incomepaytypemenu.name}"/></td></tr>
<tr><td>fieldcode</td><td><h:inputText id="fieldcode" value="#{incomepaytypemenu.fieldcode}"/></td></tr>
<tr><td>parentcode</td><td><h:inputText id="parentcode" value="#{incomepaytypemenu.parentcode}"/></td></tr>
<tr><td>level</td><td><h:inputText id="level" value="#{incomepaytypemenu.level}"/></td></tr>
<tr><td>paytype</td><td><h:inputText id="paytype" value="#{incomepaytypemenu.paytype}"/></td></tr>
</table>
<p><h:commandButton id="query" value="查询"/>
<h:commandButton id="add" action="#{incomepaytypemenuManagedBean.addOne}" value="新增"/>
<h:commandButton id="edit" action="#{incomepaytypemenuManagedBean.editOne}" value="修改"/>
<h:outputLink value="incomepaytypemenu.jsf"><h:outputText value="清空"/></h:outputLink></p>
</h:form>
</body>
</html>
</f:view>
