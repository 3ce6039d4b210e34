<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<f:view>
<html>
<head><title>收入支付方式</title><link rel="stylesheet" type="text/css" href="<%=request.getContextPath()%>/css/admin.css"/></head>
<body>
<h2>收入支付方式</h2>
<h:outputText value="#{incomepaytypeinfoManagedBean.query}"/>
<h:outputText styleClass="msg" value="#{jsmessage}" rendered="#{not empty jsmessage}"/>
<h:form id="list">
<h:dataTable id="datas" value="#{datas}" var="row" border="1" styleClass="list">
<h:column><f:facet name="header"><h:outputText value="选择"/></f:facet><h:outputText escape="false" value="<input type='checkbox' name='seqids' value='#{row.seqid}'/>"/></h:column>
<h:column><f:facet name="header"><h:outputText value="seqid"/></f:facet><h:outputLink value="incomepaytypeinfo.jsf"><h:outputText value="#{row.seqid}"/><f:param name="incomepaytypeinfo.seqid" value="#{row.seqid}"/><f:param name="incomepaytypeinfo.paytype" value="#{row.paytype}"/><f:param name="incomepaytypeinfo.realpaytype" value="#{row.realpaytype}"/><f:param name="incomepaytypeinfo.paytypename" value="#{row.paytypename}"/><f:param name="incomepaytypeinfo.sqlconfigfrom" value="#{row.sqlconfigfrom}"/><f:param name="incomepaytypeinfo.rate" value="#{row.rate}"/><f:param name="incomepaytypeinfo.type" value="#{row.type}"/><f:param name="incomepaytypeinfo.stasticsamtfrom" value="#{row.stasticsamtfrom}"/><f:param name="incomepaytypeinfo.inrealrate" value="#{row.inrealrate}"/></h:outputLink></h:column>
<h:column><f:facet name="header"><h:outputText value="paytype"/></f:facet><h:outputText value="#{row.paytype}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="realpaytype"/></f:facet><h:outputText value="#{row.realpaytype}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="paytypename"/></f:facet><h:outputText value="#{row.paytypename}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="sqlconfigfrom"/></f:facet><h:outputText value="#{row.sqlconfigfrom}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="rate"/></f:facet><h:outputText value="#{row.rate}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="type"/></f:facet><h:outputText value="#{row.type}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="stasticsamtfrom"/></f:facet><h:outputText value="#{row.stasticsamtfrom}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="inrealrate"/></f:facet><h:outputText value="#{row.inrealrate}"/></h:column>
</h:dataTable>
<p>共 <h:outputText value="#{rowcount}"/> 条，第 <h:outputText value="#{fliper.pageNo}"/> 页
<h:outputLink value="incomepaytypeinfo.jsf"><h:outputText value="下一页"/><f:param name="pageNo" value="#{fliper.pageNo + 1}"/></h:outputLink></p>
<p><h:commandButton id="deleteSelects" action="#{incomepaytypeinfoManagedBean.deleteSelects}" value="删除所选"/></p>
<h:inputHidden id="seqid" value="#{incomepaytypeinfo.seqid}"/>
<table class="edit">
<tr><td>seqid</td><td><h:outputText value="#{incomepaytypeinfo.seqid}"/></td></tr>
<tr><td>paytype</td><td><h:inputText id="paytype" value="#{incomepaytypeinfo.paytype}"/></td></tr>
<tr><td>realpaytype</td><td><h:inputText id="realpaytype" value="#{incomepaytypeinfo.realpaytype}"/></td></tr>
<tr><td>paytypename</td><td><h:inputText id="paytypename" value="#{incomepaytypeinfo.paytypename}"/></td></tr>
<tr><td>sqlconfigfrom</td><td><h:inputText id="sqlconfigfrom" value="#{incomepaytypeinfo.sqlconfigfrom}"/></td></tr>
<tr><td>rate</td><td><h:inputText id="rate" value="#{incomepaytypeinfo.rate}"/></td></tr>
<tr><td>type</td><td><h:inputText id="type" value="#{incomepaytypeinfo.type}"/></td></tr>
<tr><td>stasticsamtfrom</td><td><h:inputText id="stasticsamtfrom" value="#{incomepaytypeinfo.stasticsamtfrom}"/></td></tr>
<tr><td>inrealrate</td><td><h:inputText id="inrealrate" value="#{incomepaytypeinfo.inrealrate}"/></td></tr>
</table>
<p><h:commandButton id="query" value="查询"/>
<h:commandButton id="add" action="#{incomepaytypeinfoManagedBean.addOne}" value="新增"/>
<h:commandButton id="edit" action="#{incomepaytypeinfoManagedBean.editOne}" value="修改"/>
<h:outputLink value="incomepaytypeinfo.jsf"><h:outputText value="清空"/></h:outputLink></p>
</h:form>
</body>
</html>
</f:view>
