<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<%@ taglib uri="http://myfaces.apache.org/tomahawk" prefix="t"%>
<f:view>
<html>
<head><title>冻结点卡</title><link rel="stylesheet" type="text/css" href="<%=request.getContextPath()%>/css/admin.css"/></head>
<body>
<h2>冻结点卡</h2>
<h:outputText styleClass="msg" value="#{jsmessage}" rendered="#{not empty jsmessage}"/>
<h:form id="list">
<p>cardno <h:inputText id="q_cardno" value="#{cardfroze2.cardno}" size="12"/>
copartnerid <h:inputText id="q_copartnerid" value="#{cardfroze2.copartnerid}" size="12"/>
freezeby <h:inputText id="q_freezeby" value="#{cardfroze2.freezeby}" size="12"/>
<h:commandButton id="query" value="查询"/></p>
<h:outputText value="#{cardfrozeManagedBean.queryCardfrozelist}"/>
<t:dataTable id="datas" value="#{datas}" var="row" border="1" styleClass="list" preserveDataModel="true">
<h:column><f:facet name="header"><h:outputText value="seqid"/></f:facet><h:outputText value="#{row.seqid}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="parvalue"/></f:facet><h:outputText value="#{row.parvalue}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="largessvalue"/></f:facet><h:outputText value="#{row.largessvalue}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="cardno"/></f:facet><h:outputText value="#{row.cardno}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="gameid"/></f:facet><h:outputText value="#{row.gameid}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="makeid"/></f:facet><h:outputText value="#{row.makeid}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="batchno"/></f:facet><h:outputText value="#{row.batchno}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="balancedate"/></f:facet><h:outputText value="#{row.balancedate}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="copartnerid"/></f:facet><h:outputText value="#{row.copartnerid}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="cardtypeno"/></f:facet><h:outputText value="#{row.cardtypeno}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="freezeby"/></f:facet><h:outputText value="#{row.freezeby}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="freezeip"/></f:facet><h:outputText value="#{row.freezeip}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="freezetime"/></f:facet><h:outputText value="#{row.freezetime}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="channelno"/></f:facet><h:outputText value="#{row.channelno}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="操作"/></f:facet>
  <h:commandLink id="a0" action="#{cardfrozeManagedBean.doFroze2Enabled}" value="恢复为已激活"><f:param name="sseqid" value="#{row.seqid}"/></h:commandLink>
  <h:commandLink id="a1" action="#{cardfrozeManagedBean.doFroze2Payed}" value="支付"><f:param name="sseqid" value="#{row.seqid}"/></h:commandLink>
</h:column>
</t:dataTable>
<p>共 <h:outputText value="#{rowcount}"/> 条，第 <h:outputText value="#{fliper.pageNo}"/> 页
<h:outputLink value="cardfroze.jsf"><h:outputText value="下一页"/><f:param name="pageNo" value="#{fliper.pageNo + 1}"/></h:outputLink></p>
</h:form>
</body>
</html>
</f:view>
