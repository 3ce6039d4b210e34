<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<%@ taglib uri="http://myfaces.apache.org/tomahawk" prefix="t"%>
<f:view>
<html>
<head><title>日结控制</title><link rel="stylesheet" type="text/css" href="<%=request.getContextPath()%>/css/admin.css"/></head>
<body>
<h2>日结控制</h2>
<h:outputText styleClass="msg" value="#{jsmessage}" rendered="#{not empty jsmessage}"/>
<h:messages styleClass="msg"/>
<h:form id="list">
<p>从 <h:inputText id="q_fromdate" value="#{card_balancecontrol.fromdate}" size="12"/>
到 <h:inputText id="q_todate" value="#{card_balancecontrol.todate}" size="12"/>
结果 <h:inputText id="q_balanceresult" value="#{card_balancecontrol.balanceresult}" size="12"/>
日结类型 <h:inputText id="q_dayendtype" value="#{card_balancecontrol.dayendtype}" size="12"/>
<h:commandButton id="query" value="查询"/></p>
<h:outputText value="#{balanceControlManagedBean.queryBalancecontrollist}"/>
<t:dataTable id="datas" value="#{datas}" var="row" border="1" styleClass="list" preserveDataModel="true">
<h:column><f:facet name="header"><h:outputText value="balancedate"/></f:facet><h:outputText value="#{row.balancedate}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="step"/></f:facet><h:outputText value="#{row.step}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="stepdesc"/></f:facet><h:outputText value="#{row.stepdesc}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="balanceresult"/></f:facet><h:outputText value="#{row.balanceresult}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="faildesc"/></f:facet><h:outputText value="#{row.faildesc}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="inputtime"/></f:facet><h:outputText value="#{row.inputtime}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="dayendtype"/></f:facet><h:outputText value="#{row.dayendtype}"/></h:column>
</t:dataTable>
<p>共 <h:outputText value="#{rowcount}"/> 条，第 <h:outputText value="#{fliper.pageNo}"/> 页
<h:outputLink value="balancecontrol.jsf"><h:outputText value="下一页"/><f:param name="pageNo" value="#{fliper.pageNo + 1}"/></h:outputLink></p>
</h:form>
</body>
</html>
</f:view>
