<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<f:view>
<html>
<head><title>支付成功订单</title><link rel="stylesheet" type="text/css" href="<%=request.getContextPath()%>/css/admin.css"/></head>
<body>
<h2>支付成功订单</h2>
<h:outputText styleClass="msg" value="#{jsmessage}" rendered="#{not empty jsmessage}"/>

<h:form id="list">
<p>orderid <h:inputText id="q_orderid" value="#{pay_payorderok.orderid}" size="12"/>
userid <h:inputText id="q_userid" value="#{pay_payorderok.userid}" size="12"/>
bizno <h:inputText id="q_bizno" value="#{pay_payorderok.bizno}" size="12"/>
fromdate <h:inputText id="q_fromdate" value="#{pay_payorderok.fromdate}" size="12"/>
todate <h:inputText id="q_todate" value="#{pay_payorderok.todate}" size="12"/>
<h:commandButton id="query" value="查询"/></p>
<h:outputText value="#{payorderokManagedBean.query}"/>
<h:dataTable id="datas" value="#{datas}" var="row" border="1" styleClass="list">
<h:column><f:facet name="header"><h:outputText value="选择"/></f:facet><h:outputText escape="false" value="<input type='checkbox' name='seqids' value='#{row.seqid}'/>"/></h:column>
<h:column><f:facet name="header"><h:outputText value="seqid"/></f:facet><h:outputText value="#{row.seqid}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="userid"/></f:facet><h:outputText value="#{row.userid}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="username"/></f:facet><h:outputText value="#{row.username}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="orderdate"/></f:facet><h:outputText value="#{row.orderdate}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="ordertime"/></f:facet><h:outputText value="#{row.ordertime}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="successdate"/></f:facet><h:outputText value="#{row.successdate}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="successtime"/></f:facet><h:outputText value="#{row.successtime}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="orderamt"/></f:facet><h:outputText value="#{row.orderamt}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="fareamt"/></f:facet><h:outputText value="#{row.fareamt}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="factamt"/></f:facet><h:outputText value="#{row.factamt}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="paytype"/></f:facet><h:outputText value="#{row.paytype}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="paysource"/></f:facet><h:outputText value="#{row.paysource}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="openvipstatus"/></f:facet><h:outputText value="#{row.openvipstatus}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="userip"/></f:facet><h:outputText value="#{row.userip}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="bizno"/></f:facet><h:outputText value="#{row.bizno}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="subbizno"/></f:facet><h:outputText value="#{row.subbizno}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="biznotype"/></f:facet><h:outputText value="#{row.biznotype}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="orderid"/></f:facet><h:outputText value="#{row.orderid}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="xlpayid"/></f:facet><h:outputText value="#{row.xlpayid}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="xlpaytime"/></f:facet><h:outputText value="#{row.xlpaytime}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="opresult"/></f:facet><h:outputText value="#{row.opresult}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="locktime"/></f:facet><h:outputText value="#{row.locktime}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="ext1"/></f:facet><h:outputText value="#{row.ext1}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="ext2"/></f:facet><h:outputText value="#{row.ext2}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="remark"/></f:facet><h:outputText value="#{row.remark}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="refer"/></f:facet><h:outputText value="#{row.refer}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="fromdate"/></f:facet><h:outputText value="#{row.fromdate}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="todate"/></f:facet><h:outputText value="#{row.todate}"/></h:column>
</h:dataTable>
<p>共 <h:outputText value="#{rowcount}"/> 条，第 <h:outputText value="#{fliper.pageNo}"/> 页
<h:outputLink value="payorderok.jsf"><h:outputText value="下一页"/><f:param name="pageNo" value="#{fliper.pageNo + 1}"/></h:outputLink></p>
</h:form>
</body>
</html>
</f:view>
