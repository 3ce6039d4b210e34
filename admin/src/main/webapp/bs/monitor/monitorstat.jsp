<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<f:view>
<html>
<head><title>监控统计</title><link rel="stylesheet" type="text/css" href="<%=request.getContextPath()%>/css/admin.css"/></head>
<body>
<h2>监控统计</h2>
<h:outputText styleClass="msg" value="#{jsmessage}" rendered="#{not empty jsmessage}"/>

<h:form id="list">
<p>monitortype <h:inputText id="q_monitortype" value="#{monitor_monitorstat.monitortype}" size="12"/>
monitorname <h:inputText id="q_monitorname" value="#{monitor_monitorstat.monitorname}" size="12"/>
fromdate <h:inputText id="q_fromdate" value="#{monitor_monitorstat.fromdate}" size="12"/>
todate <h:inputText id="q_todate" value="#{monitor_monitorstat.todate}" size="12"/>
<h:commandButton id="query" value="查询"/></p>
<h:outputText value="#{monitorstatManagedBean.queryMonitorstat}"/>
<h:dataTable id="datas" value="#{datas}" var="row" border="1" styleClass="list">
<h:column><f:facet name="header"><h:outputText value="选择"/></f:facet><h:outputText escape="false" value="<input type='checkbox' name='seqids' value='#{row.seqid}'/>"/></h:column>
<h:column><f:facet name="header"><h:outputText value="seqid"/></f:facet><h:outputText value="#{row.seqid}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="balancedate"/></f:facet><h:outputText value="#{row.balancedate}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="monitortype"/></f:facet><h:outputText value="#{row.monitortype}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="monitorname"/></f:facet><h:outputText value="#{row.monitorname}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="checkcount"/></f:facet><h:outputText value="#{row.checkcount}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="failcount"/></f:facet><h:outputText value="#{row.failcount}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="fromdate"/></f:facet><h:outputText value="#{row.fromdate}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="todate"/></f:facet><h:outputText value="#{row.todate}"/></h:column>
</h:dataTable>
<p>共 <h:outputText value="#{rowcount}"/> 条，第 <h:outputText value="#{fliper.pageNo}"/> 页
<h:outputLink value="monitorstat.jsf"><h:outputText value="下一页"/><f:param name="pageNo" value="#{fliper.pageNo + 1}"/></h:outputLink></p>
</h:form>
</body>
</html>
</f:view>
