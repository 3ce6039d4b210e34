<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<f:view>
<html>
<head><title>系统日结</title><link rel="stylesheet" type="text/css" href="<%=request.getContextPath()%>/css/admin.css"/></head>
<body>
<h2>系统日结</h2>
<h:outputText styleClass="msg" value="#{jsmessage}" rendered="#{not empty jsmessage}"/>
<h:form id="list">
<p>fromdate <h:inputText id="q_fromdate" value="#{tc_daysys.fromdate}" size="12"/>
todate <h:inputText id="q_todate" value="#{tc_daysys.todate}" size="12"/>
<h:commandButton id="query" value="查询"/></p>
<h:outputText value="#{tcDaySysManagedBean.queryDaysyslist}"/>
<h:dataTable id="datas" value="#{datas}" var="row" border="1" styleClass="list">
<h:column><f:facet name="header"><h:outputText value="seqid"/></f:facet><h:outputText value="#{row.seqid}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="balancedate"/></f:facet><h:outputText value="#{row.balancedate}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="lastbalance"/></f:facet><h:outputText value="#{row.lastbalance}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="rechargesum"/></f:facet><h:outputText value="#{row.rechargesum}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="consumesum"/></f:facet><h:outputText value="#{row.consumesum}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="todaybalance"/></f:facet><h:outputText value="#{row.todaybalance}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="frozebalance"/></f:facet><h:outputText value="#{row.frozebalance}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="todayuseradd"/></f:facet><h:outputText value="#{row.todayuseradd}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="todayusercnt"/></f:facet><h:outputText value="#{row.todayusercnt}"/></h:column>
</h:dataTable>
<p>共 <h:outputText value="#{rowcount}"/> 条，第 <h:outputText value="#{fliper.pageNo}"/> 页
<h:outputLink value="tc_daysys.jsf"><h:outputText value="下一页"/><f:param name="pageNo" value="#{fliper.pageNo + 1}"/></h:outputLink></p>
</h:form>
</body>
</html>
</f:view>
