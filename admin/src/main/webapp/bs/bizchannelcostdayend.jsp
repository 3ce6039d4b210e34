<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<%@ taglib uri="http://myfaces.apache.org/tomahawk" prefix="t"%>
<f:view>
<html>
<head><title>业务渠道成本日结</title><link rel="stylesheet" type="text/css" href="<%=request.getContextPath()%>/css/admin.css"/></head>
<body>
<h2>业务渠道成本日结</h2>
<h:outputText styleClass="msg" value="#{jsmessage}" rendered="#{not empty jsmessage}"/>
<h:messages styleClass="msg"/>
<h:form id="list">
<p>从 <input type="text" name="fromdate" value="${param.fromdate}" size="10"/> 到 <input type="text" name="todate" value="${param.todate}" size="10"/> <h:commandButton id="query" value="查询"/></p>
<h:outputText value="#{bizchannelcostdayendManagedBean.dayendcopartnercoststatListFirst}"/>
<t:dataTable id="datas" value="#{datas}" var="row" border="1" styleClass="list" preserveDataModel="true">
<h:column><f:facet name="header"><h:outputText value="balancedate"/></f:facet><h:commandLink id="oneday" action="#{bizchannelcostdayendManagedBean.gochannelcostoneday}" value="#{row.balancedate}"><f:param name="oneday_balancedate" value="#{row.balancedate}"/></h:commandLink></h:column>
<h:column><f:facet name="header"><h:outputText value="facttransqty"/></f:facet><h:outputText value="#{row.facttransqty}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="factamt"/></f:facet><h:outputText value="#{row.factamt}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="costamt"/></f:facet><h:outputText value="#{row.costamt}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="customeamt"/></f:facet><h:outputText value="#{row.customeamt}"/></h:column>
</t:dataTable>
<p>共 <h:outputText value="#{rowcount}"/> 条，第 <h:outputText value="#{fliper.pageNo}"/> 页
<h:outputLink value="bizchannelcostdayend.jsf"><h:outputText value="下一页"/><f:param name="pageNo" value="#{fliper.pageNo + 1}"/></h:outputLink></p>
</h:form>
<p>chart data (Flash)</p><pre class="chart"><h:outputText value="#{allchartfile}"/></pre>
</body>
</html>
</f:view>
