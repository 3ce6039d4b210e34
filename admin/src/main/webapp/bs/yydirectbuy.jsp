<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<%@ taglib uri="http://myfaces.apache.org/tomahawk" prefix="t"%>
<f:view>
<html>
<head><title>直购订单</title><link rel="stylesheet" type="text/css" href="<%=request.getContextPath()%>/css/admin.css"/></head>
<body>
<h2>直购订单</h2>
<h:outputText styleClass="msg" value="#{jsmessage}" rendered="#{not empty jsmessage}"/>
<h:form id="list">
<p>fromdate <h:inputText id="q_fromdate" value="#{yydirectbuy2.fromdate}" size="10"/> todate <h:inputText id="q_todate" value="#{yydirectbuy2.todate}" size="10"/>
payuserid <h:inputText id="q_payuserid" value="#{yydirectbuy2.payuserid}" size="12"/>
<h:commandButton id="query" value="查询"/> <a href="yydirectbuy.jsf?ok=0">直购订单</a> <a href="yydirectbuy.jsf?ok=1">已发币订单</a></p>
<h:outputText value="#{yydirectbuyManagedBean.queryYydirectbuylist}"/>
<h:outputText escape="false" value="<input type='hidden' name='ok' value='#{yydirectbuyManagedBean.enabledM ? 0 : 1}'/>"/>
<t:dataTable id="datas" value="#{datas}" var="row" border="1" styleClass="list" preserveDataModel="true">
<h:column><f:facet name="header"><h:outputText value="seqid"/></f:facet><h:outputText value="#{row.seqid}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="directbuyid"/></f:facet><h:outputText value="#{row.directbuyid}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="ext99billorderid"/></f:facet><h:outputText value="#{row.ext99billorderid}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="ourproductno"/></f:facet><h:outputText value="#{row.ourproductno}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="ourgoodsno"/></f:facet><h:outputText value="#{row.ourgoodsno}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="goodsexchangeno"/></f:facet><h:outputText value="#{row.goodsexchangeno}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="totalvalue"/></f:facet><h:outputText value="#{row.totalvalue}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="payuserid"/></f:facet><h:outputText value="#{row.payuserid}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="getuserid"/></f:facet><h:outputText value="#{row.getuserid}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="ordertime"/></f:facet><h:outputText value="#{row.ordertime}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="操作"/></f:facet>
  <h:commandLink id="ext99bill" action="#{yydirectbuyManagedBean.doCallUUExt99bill}" value="补单" rendered="#{yydirectbuyManagedBean.enabledM}"><f:param name="cur_directbuyseqid" value="#{row.seqid}"/><f:param name="ok" value="1"/></h:commandLink>
  <h:commandLink id="gamepoint" action="#{yydirectbuyManagedBean.doGamePointBuy}" value="再次充游戏点" rendered="#{!yydirectbuyManagedBean.enabledM}"><f:param name="cur_directbuyseqid" value="#{row.seqid}"/></h:commandLink>
</h:column>
</t:dataTable>
<p>共 <h:outputText value="#{rowcount}"/> 条</p>
</h:form>
</body>
</html>
</f:view>
