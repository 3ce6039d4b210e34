<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<f:view>
<html>
<head><title>支付订单</title><link rel="stylesheet" type="text/css" href="<%=request.getContextPath()%>/css/admin.css"/></head>
<body>
<h2>支付订单</h2>
<h:outputText styleClass="msg" value="#{jsmessage}" rendered="#{not empty jsmessage}"/>

<h:form id="list">
<p>orderid <h:inputText id="q_orderid" value="#{pay_payorder.orderid}" size="12"/>
userid <h:inputText id="q_userid" value="#{pay_payorder.userid}" size="12"/>
bizno <h:inputText id="q_bizno" value="#{pay_payorder.bizno}" size="12"/>
fromdate <h:inputText id="q_fromdate" value="#{pay_payorder.fromdate}" size="12"/>
todate <h:inputText id="q_todate" value="#{pay_payorder.todate}" size="12"/>
<h:commandButton id="query" value="查询"/></p>
<h:outputText value="#{payorderManagedBean.query}"/>
<h:dataTable id="datas" value="#{datas}" var="row" border="1" styleClass="list">
<h:column><f:facet name="header"><h:outputText value="选择"/></f:facet><h:outputText escape="false" value="<input type='checkbox' name='seqids' value='#{row.seqid}'/>"/></h:column>
<h:column><f:facet name="header"><h:outputText value="seqid"/></f:facet><h:outputText value="#{row.seqid}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="userid"/></f:facet><h:outputText value="#{row.userid}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="username"/></f:facet><h:outputText value="#{row.username}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="orderdate"/></f:facet><h:outputText value="#{row.orderdate}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="ordertime"/></f:facet><h:outputText value="#{row.ordertime}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="orderamt"/></f:facet><h:outputText value="#{row.orderamt}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="paytype"/></f:facet><h:outputText value="#{row.paytype}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="paysource"/></f:facet><h:outputText value="#{row.paysource}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="paystatus"/></f:facet><h:outputText value="#{row.paystatus}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="userip"/></f:facet><h:outputText value="#{row.userip}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="errcode"/></f:facet><h:outputText value="#{row.errcode}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="bizno"/></f:facet><h:outputText value="#{row.bizno}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="subbizno"/></f:facet><h:outputText value="#{row.subbizno}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="biznotype"/></f:facet><h:outputText value="#{row.biznotype}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="orderid"/></f:facet><h:outputText value="#{row.orderid}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="ext1"/></f:facet><h:outputText value="#{row.ext1}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="ext2"/></f:facet><h:outputText value="#{row.ext2}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="remark"/></f:facet><h:outputText value="#{row.remark}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="dealTime"/></f:facet><h:outputText value="#{row.dealTime}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="refer"/></f:facet><h:outputText value="#{row.refer}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="fromdate"/></f:facet><h:outputText value="#{row.fromdate}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="todate"/></f:facet><h:outputText value="#{row.todate}"/></h:column>
</h:dataTable>
<p>共 <h:outputText value="#{rowcount}"/> 条，第 <h:outputText value="#{fliper.pageNo}"/> 页
<h:outputLink value="payorder.jsf"><h:outputText value="下一页"/><f:param name="pageNo" value="#{fliper.pageNo + 1}"/></h:outputLink></p>
</h:form>
</body>
</html>
</f:view>
