<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<f:view>
<html>
<head><title>系统监控</title><link rel="stylesheet" type="text/css" href="<%=request.getContextPath()%>/css/admin.css"/></head>
<body>
<h2>系统监控</h2>
<h:outputText styleClass="msg" value="#{jsmessage}" rendered="#{not empty jsmessage}"/>

<h:form id="list">
<p>monitorname <h:inputText id="q_monitorname" value="#{monitor_systemmonitor.monitorname}" size="12"/>
ordertype <h:inputText id="q_ordertype" value="#{monitor_systemmonitor.ordertype}" size="12"/>
count <h:inputText id="q_count" value="#{monitor_systemmonitor.count}" size="12"/>
<h:commandButton id="query" value="查询"/></p>
<h:outputText value="#{systemMonitorManagedBean.query}"/>
<h:dataTable id="datas" value="#{datas}" var="row" border="1" styleClass="list">
<h:column><f:facet name="header"><h:outputText value="选择"/></f:facet><h:outputText escape="false" value="<input type='checkbox' name='seqids' value='#{row.seqid}'/>"/></h:column>
<h:column><f:facet name="header"><h:outputText value="monitorname"/></f:facet><h:outputText value="#{row.monitorname}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="ordertype"/></f:facet><h:outputText value="#{row.ordertype}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="seqid"/></f:facet><h:outputText value="#{row.seqid}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="addedtime"/></f:facet><h:outputText value="#{row.addedtime}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="delay"/></f:facet><h:outputText value="#{row.delay}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="count"/></f:facet><h:outputText value="#{row.count}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="remain"/></f:facet><h:outputText value="#{row.remain}"/></h:column>
</h:dataTable>
<p>共 <h:outputText value="#{rowcount}"/> 条，第 <h:outputText value="#{fliper.pageNo}"/> 页
<h:outputLink value="systemmonitor.jsf"><h:outputText value="下一页"/><f:param name="pageNo" value="#{fliper.pageNo + 1}"/></h:outputLink></p>
</h:form>
</body>
</html>
</f:view>
