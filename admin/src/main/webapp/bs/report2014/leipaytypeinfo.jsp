<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<f:view>
<html>
<head><title>雷点支付方式</title><link rel="stylesheet" type="text/css" href="<%=request.getContextPath()%>/css/admin.css"/></head>
<body>
<h2>雷点支付方式</h2>
<h:outputText value="#{leipaytypeinfoManagedBean.query}"/>
<h:outputText styleClass="msg" value="#{jsmessage}" rendered="#{not empty jsmessage}"/>
<h:form id="list">
<h:dataTable id="datas" value="#{datas}" var="row" border="1" styleClass="list">
<h:column><f:facet name="header"><h:outputText value="选择"/></f:facet><h:outputText escape="false" value="<input type='checkbox' name='seqids' value='#{row.seqid}'/>"/></h:column>
<h:column><f:facet name="header"><h:outputText value="seqid"/></f:facet><h:outputLink value="leipaytypeinfo.jsf"><h:outputText value="#{row.seqid}"/><f:param name="leipaytypeinfo.seqid" value="#{row.seqid}"/><f:param name="leipaytypeinfo.paytype" value="#{row.paytype}"/><f:param name="leipaytypeinfo.realpaytype" value="#{row.realpaytype}"/><f:param name="leipaytypeinfo.paytypename" value="#{row.paytypename}"/><f:param name="leipaytypeinfo.sqlconfigfrom" value="#{row.sqlconfigfrom}"/><f:param name="leipaytypeinfo.rate" value="#{row.rate}"/><f:param name="leipaytypeinfo.realamtfrom" value="#{row.realamtfrom}"/></h:outputLink></h:column>
<h:column><f:facet name="header"><h:outputText value="paytype"/></f:facet><h:outputText value="#{row.paytype}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="realpaytype"/></f:facet><h:outputText value="#{row.realpaytype}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="paytypename"/></f:facet><h:outputText value="#{row.paytypename}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="sqlconfigfrom"/></f:facet><h:outputText value="#{row.sqlconfigfrom}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="rate"/></f:facet><h:outputText value="#{row.rate}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="realamtfrom"/></f:facet><h:outputText value="#{row.realamtfrom}"/></h:column>
</h:dataTable>
<p>共 <h:outputText value="#{rowcount}"/> 条，第 <h:outputText value="#{fliper.pageNo}"/> 页
<h:outputLink value="leipaytypeinfo.jsf"><h:outputText value="下一页"/><f:param name="pageNo" value="#{fliper.pageNo + 1}"/></h:outputLink></p>
<p><h:commandButton id="deleteSelects" action="#{leipaytypeinfoManagedBean.deleteSelects}" value="删除所选"/></p>
<h:inputHidden id="seqid" value="#{leipaytypeinfo.seqid}"/>
<table class="edit">
<tr><td>seqid</td><td><h:outputText value="#{leipaytypeinfo.seqid}"/></td></tr>
<tr><td>paytype</td><td><h:inputText id="paytype" value="#{leipaytypeinfo.paytype}"/></td></tr>
<tr><td>realpaytype</td><td><h:inputText id="realpaytype" value="#{leipaytypeinfo.realpaytype}"/></td></tr>
<tr><td>paytypename</td><td><h:inputText id="paytypename" value="#{leipaytypeinfo.paytypename}"/></td></tr>
<tr><td>sqlconfigfrom</td><td><h:inputText id="sqlconfigfrom" value="#{leipaytypeinfo.sqlconfigfrom}"/></td></tr>
<tr><td>rate</td><td><h:inputText id="rate" value="#{leipaytypeinfo.rate}"/></td></tr>
<tr><td>realamtfrom</td><td><h:inputText id="realamtfrom" value="#{leipaytypeinfo.realamtfrom}"/></td></tr>
</table>
<p><h:commandButton id="query" value="查询"/>
<h:commandButton id="add" action="#{leipaytypeinfoManagedBean.addOne}" value="新增"/>
<h:commandButton id="edit" action="#{leipaytypeinfoManagedBean.editOne}" value="修改"/>
<h:outputLink value="leipaytypeinfo.jsf"><h:outputText value="清空"/></h:outputLink></p>
</h:form>
</body>
</html>
</f:view>
