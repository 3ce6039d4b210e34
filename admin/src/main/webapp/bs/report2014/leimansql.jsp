<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<f:view>
<html>
<head><title>雷点手工SQL</title><link rel="stylesheet" type="text/css" href="<%=request.getContextPath()%>/css/admin.css"/></head>
<body>
<h2>雷点手工SQL</h2>
<h:outputText value="#{leiManSQLManagedBean.query}"/>
<h:outputText styleClass="msg" value="#{jsmessage}" rendered="#{not empty jsmessage}"/>
<h:form id="list">
<h:dataTable id="datas" value="#{datas}" var="row" border="1" styleClass="list">
<h:column><f:facet name="header"><h:outputText value="选择"/></f:facet><h:outputText escape="false" value="<input type='checkbox' name='seqids' value='#{row.seqid}'/>"/></h:column>
<h:column><f:facet name="header"><h:outputText value="seqid"/></f:facet><h:outputLink value="leimansql.jsf"><h:outputText value="#{row.seqid}"/><f:param name="leimansql.seqid" value="#{row.seqid}"/><f:param name="leimansql.paytype" value="#{row.paytype}"/><f:param name="leimansql.reportsql" value="#{row.reportsql}"/></h:outputLink></h:column>
<h:column><f:facet name="header"><h:outputText value="paytype"/></f:facet><h:outputText value="#{row.paytype}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="reportsql"/></f:facet><h:outputText value="#{row.reportsql}"/></h:column>
</h:dataTable>
<p>共 <h:outputText value="#{rowcount}"/> 条，第 <h:outputText value="#{fliper.pageNo}"/> 页
<h:outputLink value="leimansql.jsf"><h:outputText value="下一页"/><f:param name="pageNo" value="#{fliper.pageNo + 1}"/></h:outputLink></p>
<p><h:commandButton id="deleteSelects" action="#{leiManSQLManagedBean.delete}" value="删除所选"/></p>
<h:inputHidden id="seqid" value="#{leimansql.seqid}"/>
<table class="edit">
<tr><td>seqid</td><td><h:outputText value="#{leimansql.seqid}"/></td></tr>
<tr><td>paytype</td><td><h:inputText id="paytype" value="#{leimansql.paytype}"/></td></tr>
<tr><td>reportsql</td><td><h:inputText id="reportsql" value="#{leimansql.reportsql}" size="80"/></td></tr>
</table>
<p><h:commandButton id="query" value="查询"/>
<h:commandButton id="add" action="#{leiManSQLManagedBean.add}" value="新增"/>
<h:commandButton id="edit" action="#{leiManSQLManagedBean.edit}" value="修改"/>
<h:outputLink value="leimansql.jsf"><h:outputText value="清空"/></h:outputLink></p>
</h:form>
</body>
</html>
</f:view>
