<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<%@ taglib uri="http://myfaces.apache.org/tomahawk" prefix="t"%>
<f:view>
<html>
<head><title>渠道充值统计</title><link rel="stylesheet" type="text/css" href="<%=request.getContextPath()%>/css/admin.css"/></head>
<body>
<h2>渠道充值统计</h2>
<h:outputText styleClass="msg" value="#{jsmessage}" rendered="#{not empty jsmessage}"/>
<h:messages styleClass="msg"/>
<h:form id="list">
<p>从 <h:inputText id="q_fromdate" value="#{card_accountitem.fromdate}" size="12"/>
到 <h:inputText id="q_todate" value="#{card_accountitem.todate}" size="12"/>
<h:commandButton id="query" value="查询"/></p>
<h:outputText value="#{reportcopartnerstatManagedBean.reportcopartnerstatnewList}"/>
<t:dataTable id="datas" value="#{datas}" var="row" border="1" styleClass="list" preserveDataModel="true">
<h:column><f:facet name="header"><h:outputText value="copartnername"/></f:facet><h:outputText value="#{row.copartnername}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="bizchanneltype"/></f:facet><h:outputText value="#{row.bizchanneltype}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="transqty"/></f:facet><h:outputText value="#{row.transqty}"/></h:column>
</t:dataTable>
<p>共 <h:outputText value="#{rowcount}"/> 条，第 <h:outputText value="#{fliper.pageNo}"/> 页
<h:outputLink value="reportcopartnerstat.jsf"><h:outputText value="下一页"/><f:param name="pageNo" value="#{fliper.pageNo + 1}"/></h:outputLink></p>
<p>chart data (Flash)</p><pre class="chart"><h:outputText value="#{channelchartfile}"/></pre>
</h:form>
</body>
</html>
</f:view>
