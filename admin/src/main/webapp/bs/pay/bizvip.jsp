<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<f:view>
<html>
<head><title>VIP订单</title><link rel="stylesheet" type="text/css" href="<%=request.getContextPath()%>/css/admin.css"/></head>
<body>
<h2>VIP订单</h2>
<h:outputText styleClass="msg" value="#{jsmessage}" rendered="#{not empty jsmessage}"/>

<h:form id="list">
<p>orderid <h:inputText id="q_orderid" value="#{pay_bizvip.orderid}" size="12"/>
userid <h:inputText id="q_userid" value="#{pay_bizvip.userid}" size="12"/>
fromdate <h:inputText id="q_fromdate" value="#{pay_bizvip.fromdate}" size="12"/>
todate <h:inputText id="q_todate" value="#{pay_bizvip.todate}" size="12"/>
<h:commandButton id="query" value="查询"/></p>
<h:outputText value="#{biz_vipManagedBean.query}"/>
<h:dataTable id="datas" value="#{datas}" var="row" border="1" styleClass="list">
<h:column><f:facet name="header"><h:outputText value="选择"/></f:facet><h:outputText escape="false" value="<input type='checkbox' name='seqids' value='#{row.seqid}'/>"/></h:column>
<h:column><f:facet name="header"><h:outputText value="seqid"/></f:facet><h:outputText value="#{row.seqid}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="orderid"/></f:facet><h:outputText value="#{row.orderid}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="userid"/></f:facet><h:outputText value="#{row.userid}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="username"/></f:facet><h:outputText value="#{row.username}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="type"/></f:facet><h:outputText value="#{row.type}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="month"/></f:facet><h:outputText value="#{row.month}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="upgradedays"/></f:facet><h:outputText value="#{row.upgradedays}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="autodeduct"/></f:facet><h:outputText value="#{row.autodeduct}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="isxf"/></f:facet><h:outputText value="#{row.isxf}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="ispresent"/></f:facet><h:outputText value="#{row.ispresent}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="presentxlid"/></f:facet><h:outputText value="#{row.presentxlid}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="status"/></f:facet><h:outputText value="#{row.status}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="reqdate"/></f:facet><h:outputText value="#{row.reqdate}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="reqtime"/></f:facet><h:outputText value="#{row.reqtime}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="ext1"/></f:facet><h:outputText value="#{row.ext1}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="ext2"/></f:facet><h:outputText value="#{row.ext2}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="remark"/></f:facet><h:outputText value="#{row.remark}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="fromdate"/></f:facet><h:outputText value="#{row.fromdate}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="todate"/></f:facet><h:outputText value="#{row.todate}"/></h:column>
</h:dataTable>
<p>共 <h:outputText value="#{rowcount}"/> 条，第 <h:outputText value="#{fliper.pageNo}"/> 页
<h:outputLink value="bizvip.jsf"><h:outputText value="下一页"/><f:param name="pageNo" value="#{fliper.pageNo + 1}"/></h:outputLink></p>
</h:form>
</body>
</html>
</f:view>
