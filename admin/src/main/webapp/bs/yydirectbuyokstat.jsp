<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<f:view>
<html>
<head><title>直购统计</title><link rel="stylesheet" type="text/css" href="<%=request.getContextPath()%>/css/admin.css"/></head>
<body>
<h2>直购统计</h2>
<h:outputText styleClass="msg" value="#{jsmessage}" rendered="#{not empty jsmessage}"/>
<h:form id="list">
<p>fromdate <h:inputText id="q_fromdate" value="#{yydirectbuyok.fromdate}" size="10"/> todate <h:inputText id="q_todate" value="#{yydirectbuyok.todate}" size="10"/>
<h:commandButton id="query" value="查询"/></p>
<h:outputText value="#{yydirectbuyokstatManagedBean.yydirectbuyokstatList}"/>
<h:dataTable id="datas" value="#{datas}" var="row" border="1" styleClass="list">
<h:column><f:facet name="header"><h:outputText value="ourproductno"/></f:facet><h:outputText value="#{row.ourproductno}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="goodsexchangeno"/></f:facet><h:outputText value="#{row.goodsexchangeno}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="goodsnum"/></f:facet><h:outputText value="#{row.goodsnum}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="totalvalue"/></f:facet><h:outputText value="#{row.totalvalue}"/></h:column>
</h:dataTable>
</h:form>
</body>
</html>
</f:view>
