<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<%@ taglib uri="http://myfaces.apache.org/tomahawk" prefix="t"%>
<f:view>
<html>
<head><title>日结平衡</title><link rel="stylesheet" type="text/css" href="<%=request.getContextPath()%>/css/admin.css"/></head>
<body>
<h2>日结平衡</h2>
<h:outputText styleClass="msg" value="#{jsmessage}" rendered="#{not empty jsmessage}"/>
<h:messages styleClass="msg"/>
<h:form id="list">
<p>从 <h:inputText id="q_fromdate" value="#{card_daybalance.fromdate}" size="12"/>
到 <h:inputText id="q_todate" value="#{card_daybalance.todate}" size="12"/>
平衡类型 <h:inputText id="q_balancetype" value="#{card_daybalance.balancetype}" size="12"/>
日结类型 <h:inputText id="q_dayendtype" value="#{card_daybalance.dayendtype}" size="12"/>
<h:commandButton id="query" value="查询"/></p>
<h:outputText value="#{dayBalanceManagedBean.queryDaybalancelist}"/>
<t:dataTable id="datas" value="#{datas}" var="row" border="1" styleClass="list" preserveDataModel="true">
<h:column><f:facet name="header"><h:outputText value="balancedate"/></f:facet><h:outputText value="#{row.balancedate}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="balancetype"/></f:facet><h:outputText value="#{row.balancetype}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="debitsum"/></f:facet><h:outputText value="#{row.debitsum}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="creditsum"/></f:facet><h:outputText value="#{row.creditsum}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="balanceresult"/></f:facet><h:outputText value="#{row.balanceresult}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="dayendtype"/></f:facet><h:outputText value="#{row.dayendtype}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="edittime"/></f:facet><h:outputText value="#{row.edittime}"/></h:column>
</t:dataTable>
<p>共 <h:outputText value="#{rowcount}"/> 条，第 <h:outputText value="#{fliper.pageNo}"/> 页
<h:outputLink value="daybalance.jsf"><h:outputText value="下一页"/><f:param name="pageNo" value="#{fliper.pageNo + 1}"/></h:outputLink></p>
</h:form>
</body>
</html>
</f:view>
