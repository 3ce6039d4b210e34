<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<%@ taglib uri="http://myfaces.apache.org/tomahawk" prefix="t"%>
<f:view>
<html>
<head><title>直充日志</title><link rel="stylesheet" type="text/css" href="<%=request.getContextPath()%>/css/admin.css"/></head>
<body>
<h2>直充日志</h2>
<h:outputText styleClass="msg" value="#{jsmessage}" rendered="#{not empty jsmessage}"/>
<h:form id="list">
<p>outaccount <h:inputText id="q_outaccount" value="#{addthundercurrencytouserlog2.outaccount}" size="12"/>
usershow <h:inputText id="q_usershow" value="#{addthundercurrencytouserlog2.usershow}" size="12"/>
orderid <h:inputText id="q_orderid" value="#{addthundercurrencytouserlog2.orderid}" size="12"/>
<h:commandButton id="query" value="查询"/></p>
<h:outputText value="#{addthundercurrencytouserlogManagedBean.queryAddthundercurrencytouserloglist}"/>
<t:dataTable id="datas" value="#{datas}" var="row" border="1" styleClass="list" preserveDataModel="true">
<h:column><f:facet name="header"><h:outputText value="seqid"/></f:facet><h:outputText value="#{row.seqid}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="orderid"/></f:facet><h:outputText value="#{row.orderid}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="outaccount"/></f:facet><h:outputText value="#{row.outaccount}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="inaccount"/></f:facet><h:outputText value="#{row.inaccount}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="usershow"/></f:facet><h:outputText value="#{row.usershow}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="channelno"/></f:facet><h:outputText value="#{row.channelno}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="inqty"/></f:facet><h:outputText value="#{row.inqty}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="operateby"/></f:facet><h:outputText value="#{row.operateby}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="operateip"/></f:facet><h:outputText value="#{row.operateip}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="operatetime"/></f:facet><h:outputText value="#{row.operatetime}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="tradesn"/></f:facet><h:outputText value="#{row.tradesn}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="balancedate"/></f:facet><h:outputText value="#{row.balancedate}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="inresult"/></f:facet><h:outputText value="#{row.inresult}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="ordermsgcode"/></f:facet><h:outputText value="#{row.ordermsgcode}"/></h:column>
</t:dataTable>
<p>共 <h:outputText value="#{rowcount}"/> 条，第 <h:outputText value="#{fliper.pageNo}"/> 页
<h:outputLink value="addthundercurrencytouserlog.jsf"><h:outputText value="下一页"/><f:param name="pageNo" value="#{fliper.pageNo + 1}"/></h:outputLink></p>
</h:form>
</body>
</html>
</f:view>
