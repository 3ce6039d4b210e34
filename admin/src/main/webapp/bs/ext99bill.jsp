<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<%@ taglib uri="http://myfaces.apache.org/tomahawk" prefix="t"%>
<f:view>
<html>
<head><title>快钱订单</title><link rel="stylesheet" type="text/css" href="<%=request.getContextPath()%>/css/admin.css"/></head>
<body>
<h2>快钱订单</h2>
<h:outputText styleClass="msg" value="#{jsmessage}" rendered="#{not empty jsmessage}"/>
<h:form id="list">
<p>orderid <h:inputText id="q_orderid" value="#{ext99bill2.orderid}" size="12"/>
usershow <h:inputText id="q_usershow" value="#{ext99bill2.usershow}" size="12"/>
ext99billstatus <h:inputText id="q_ext99billstatus" value="#{ext99bill2.ext99billstatus}" size="12"/>
fromdate <h:inputText id="q_fromdate" value="#{ext99bill2.fromdate}" size="12"/>
todate <h:inputText id="q_todate" value="#{ext99bill2.todate}" size="12"/>
<h:commandButton id="query" value="查询"/></p>
<h:outputText value="#{ext99billManagedBean.queryExt99billlist}"/>
<t:dataTable id="datas" value="#{datas}" var="row" border="1" styleClass="list" preserveDataModel="true">
<h:column><f:facet name="header"><h:outputText value="seqid"/></f:facet><h:outputText value="#{row.seqid}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="copartnerid"/></f:facet><h:outputText value="#{row.copartnerid}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="payedby"/></f:facet><h:outputText value="#{row.payedby}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="usershow"/></f:facet><h:outputText value="#{row.usershow}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="payedvalue"/></f:facet><h:outputText value="#{row.payedvalue}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="payedamt"/></f:facet><h:outputText value="#{row.payedamt}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="exchangerate"/></f:facet><h:outputText value="#{row.exchangerate}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="currtype"/></f:facet><h:outputText value="#{row.currtype}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="extproductno"/></f:facet><h:outputText value="#{row.extproductno}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="orderid"/></f:facet><h:outputText value="#{row.orderid}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="channelno"/></f:facet><h:outputText value="#{row.channelno}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="inputtime"/></f:facet><h:outputText value="#{row.inputtime}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="inputip"/></f:facet><h:outputText value="#{row.inputip}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="resultfrom"/></f:facet><h:outputText value="#{row.resultfrom}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="操作"/></f:facet>
  <h:commandLink id="a0" action="#{ext99billManagedBean.do2manual}" value="置成功并充值"><f:param name="sseqid" value="#{row.seqid}"/></h:commandLink>
  <h:commandLink id="a1" action="#{ext99billManagedBean.do2fail}" value="置失败"><f:param name="sseqid" value="#{row.seqid}"/></h:commandLink>
</h:column>
</t:dataTable>
<p>共 <h:outputText value="#{rowcount}"/> 条，第 <h:outputText value="#{fliper.pageNo}"/> 页
<h:outputLink value="ext99bill.jsf"><h:outputText value="下一页"/><f:param name="pageNo" value="#{fliper.pageNo + 1}"/></h:outputLink></p>
</h:form>
</body>
</html>
</f:view>
