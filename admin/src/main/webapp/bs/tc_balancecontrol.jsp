<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<f:view>
<html>
<head><title>日结控制</title><link rel="stylesheet" type="text/css" href="<%=request.getContextPath()%>/css/admin.css"/></head>
<body>
<h2>日结控制</h2>
<h:outputText styleClass="msg" value="#{jsmessage}" rendered="#{not empty jsmessage}"/>
<h:form id="list">
<p>fromdate <h:inputText id="q_fromdate" value="#{tc_balancecontrol.fromdate}" size="12"/>
todate <h:inputText id="q_todate" value="#{tc_balancecontrol.todate}" size="12"/>
<h:commandButton id="query" value="查询"/></p>
<h:outputText value="#{tcBalanceControlManagedBean.queryBalancecontrollist}"/>
<h:dataTable id="datas" value="#{datas}" var="row" border="1" styleClass="list">
<h:column><f:facet name="header"><h:outputText value="seqid"/></f:facet><h:outputText value="#{row.seqid}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="balancedate"/></f:facet><h:outputText value="#{row.balancedate}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="step"/></f:facet><h:outputText value="#{row.step}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="stepdesc"/></f:facet><h:outputText value="#{row.stepdesc}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="controlresult"/></f:facet><h:outputText value="#{row.controlresult}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="faildesc"/></f:facet><h:outputText value="#{row.faildesc}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="inputtime"/></f:facet><h:outputText value="#{row.inputtime}"/></h:column>
</h:dataTable>
<p>共 <h:outputText value="#{rowcount}"/> 条，第 <h:outputText value="#{fliper.pageNo}"/> 页
<h:outputLink value="tc_balancecontrol.jsf"><h:outputText value="下一页"/><f:param name="pageNo" value="#{fliper.pageNo + 1}"/></h:outputLink></p>
</h:form>
</body>
</html>
</f:view>
