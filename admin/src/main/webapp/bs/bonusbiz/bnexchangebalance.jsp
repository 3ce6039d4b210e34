<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<f:view>
<html>
<head><title>兑换日统计</title><link rel="stylesheet" type="text/css" href="<%=request.getContextPath()%>/css/admin.css"/></head>
<body>
<h2>兑换日统计</h2>
<h:outputText styleClass="msg" value="#{jsmessage}" rendered="#{not empty jsmessage}"/>

<h:form id="list">
<p>wareno <h:inputText id="q_wareno" value="#{bnexchangebalance.wareno}" size="12"/>
fromdate <h:inputText id="q_fromdate" value="#{bnexchangebalance.fromdate}" size="12"/>
todate <h:inputText id="q_todate" value="#{bnexchangebalance.todate}" size="12"/>
<h:commandButton id="query" value="查询"/></p>
<h:outputText value="#{bnexchangebalanceManagedBean.queryBnexchangebalance}"/>
<h:dataTable id="datas" value="#{datas}" var="row" border="1" styleClass="list">
<h:column><f:facet name="header"><h:outputText value="选择"/></f:facet><h:outputText escape="false" value="<input type='checkbox' name='seqids' value='#{row.seqid}'/>"/></h:column>
<h:column><f:facet name="header"><h:outputText value="seqid"/></f:facet><h:outputText value="#{row.seqid}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="wareno"/></f:facet><h:outputText value="#{row.wareno}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="exchangedate"/></f:facet><h:outputText value="#{row.exchangedate}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="exchangenum"/></f:facet><h:outputText value="#{row.exchangenum}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="bonusvalueall"/></f:facet><h:outputText value="#{row.bonusvalueall}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="edittime"/></f:facet><h:outputText value="#{row.edittime}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="remark"/></f:facet><h:outputText value="#{row.remark}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="warename"/></f:facet><h:outputText value="#{row.warename}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="fromdate"/></f:facet><h:outputText value="#{row.fromdate}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="todate"/></f:facet><h:outputText value="#{row.todate}"/></h:column>
</h:dataTable>
<p>共 <h:outputText value="#{rowcount}"/> 条，第 <h:outputText value="#{fliper.pageNo}"/> 页
<h:outputLink value="bnexchangebalance.jsf"><h:outputText value="下一页"/><f:param name="pageNo" value="#{fliper.pageNo + 1}"/></h:outputLink></p>
</h:form>
</body>
</html>
</f:view>
