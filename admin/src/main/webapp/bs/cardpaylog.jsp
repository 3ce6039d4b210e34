<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<%@ taglib uri="http://myfaces.apache.org/tomahawk" prefix="t"%>
<f:view>
<html>
<head><title>点卡充值日志</title><link rel="stylesheet" type="text/css" href="<%=request.getContextPath()%>/css/admin.css"/></head>
<body>
<h2>点卡充值日志</h2>
<h:outputText styleClass="msg" value="#{jsmessage}" rendered="#{not empty jsmessage}"/>
<h:form id="list">
<p>cardno <h:inputText id="q_cardno" value="#{cardpaylog2.cardno}" size="12"/>
payedtime <h:inputText id="q_payedtime" value="#{cardpaylog2.payedtime}" size="12"/>
channelno <h:inputText id="q_channelno" value="#{cardpaylog2.channelno}" size="12"/>
<h:commandButton id="query" value="查询"/></p>
<h:outputText value="#{cardpaylogManagedBean.queryCardpayloglist}"/>
<t:dataTable id="datas" value="#{datas}" var="row" border="1" styleClass="list" preserveDataModel="true">
<h:column><f:facet name="header"><h:outputText value="seqid"/></f:facet><h:outputText value="#{row.seqid}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="payedby"/></f:facet><h:outputText value="#{row.payedby}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="usershow"/></f:facet><h:outputText value="#{row.usershow}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="cardno"/></f:facet><h:outputText value="#{row.cardno}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="copartnerid"/></f:facet><h:outputText value="#{row.copartnerid}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="channelno"/></f:facet><h:outputText value="#{row.channelno}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="payedtime"/></f:facet><h:outputText value="#{row.payedtime}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="payedip"/></f:facet><h:outputText value="#{row.payedip}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="gameid"/></f:facet><h:outputText value="#{row.gameid}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="payresult"/></f:facet><h:outputText value="#{row.payresult}"/></h:column>
</t:dataTable>
<p>共 <h:outputText value="#{rowcount}"/> 条，第 <h:outputText value="#{fliper.pageNo}"/> 页
<h:outputLink value="cardpaylog.jsf"><h:outputText value="下一页"/><f:param name="pageNo" value="#{fliper.pageNo + 1}"/></h:outputLink></p>
</h:form>
</body>
</html>
</f:view>
