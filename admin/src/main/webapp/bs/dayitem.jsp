<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<%@ taglib uri="http://myfaces.apache.org/tomahawk" prefix="t"%>
<f:view>
<html>
<head><title>科目日结</title><link rel="stylesheet" type="text/css" href="<%=request.getContextPath()%>/css/admin.css"/></head>
<body>
<h2>科目日结</h2>
<h:outputText styleClass="msg" value="#{jsmessage}" rendered="#{not empty jsmessage}"/>
<h:messages styleClass="msg"/>
<h:form id="list">
<p>从 <h:inputText id="q_fromdate" value="#{card_dayitem.fromdate}" size="12"/>
到 <h:inputText id="q_todate" value="#{card_dayitem.todate}" size="12"/>
科目 <h:selectOneMenu id="q_itemno" value="#{card_dayitem.itemno}"><f:selectItem itemValue="" itemLabel=""/><f:selectItems value="#{dayItemManagedBean.itemsNo}"/></h:selectOneMenu>
日结类型 <h:selectOneMenu id="q_dayendtype" value="#{card_dayitem.dayendtype}"><f:selectItem itemValue="" itemLabel=""/><f:selectItems value="#{dayItemManagedBean.dayendtype}"/></h:selectOneMenu>
<h:commandButton id="query" value="查询"/></p>
<h:outputText value="#{dayItemManagedBean.queryDayitemlist}"/>
<t:dataTable id="datas" value="#{datas}" var="row" border="1" styleClass="list" preserveDataModel="true">
<h:column><f:facet name="header"><h:outputText value="balancedate"/></f:facet><h:outputText value="#{row.balancedate}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="itemno"/></f:facet><h:outputText value="#{row.itemno}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="yesterdaybalance"/></f:facet><h:outputText value="#{row.yesterdaybalance}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="debitsum"/></f:facet><h:outputText value="#{row.debitsum}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="creditsum"/></f:facet><h:outputText value="#{row.creditsum}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="debitcancelsum"/></f:facet><h:outputText value="#{row.debitcancelsum}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="creditcancelsum"/></f:facet><h:outputText value="#{row.creditcancelsum}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="todaysum"/></f:facet><h:outputText value="#{row.todaysum}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="todaybalance"/></f:facet><h:outputText value="#{row.todaybalance}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="dayendtype"/></f:facet><h:outputText value="#{row.dayendtype}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="edittime"/></f:facet><h:outputText value="#{row.edittime}"/></h:column>
</t:dataTable>
<p>共 <h:outputText value="#{rowcount}"/> 条，第 <h:outputText value="#{fliper.pageNo}"/> 页
<h:outputLink value="dayitem.jsf"><h:outputText value="下一页"/><f:param name="pageNo" value="#{fliper.pageNo + 1}"/></h:outputLink></p>
</h:form>
</body>
</html>
</f:view>
