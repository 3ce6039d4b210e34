<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<f:view>
<html>
<head><title>抽奖日统计</title><link rel="stylesheet" type="text/css" href="<%=request.getContextPath()%>/css/admin.css"/></head>
<body>
<h2>抽奖日统计</h2>
<h:outputText styleClass="msg" value="#{jsmessage}" rendered="#{not empty jsmessage}"/>

<h:form id="list">
<p>wareno <h:inputText id="q_wareno" value="#{bnawardbalance.wareno}" size="12"/>
fromdate <h:inputText id="q_fromdate" value="#{bnawardbalance.fromdate}" size="12"/>
todate <h:inputText id="q_todate" value="#{bnawardbalance.todate}" size="12"/>
<h:commandButton id="query" value="查询"/></p>
<h:outputText value="#{bnawardbalanceManagedBean.queryBnawardbalance}"/>
<h:dataTable id="datas" value="#{datas}" var="row" border="1" styleClass="list">
<h:column><f:facet name="header"><h:outputText value="选择"/></f:facet><h:outputText escape="false" value="<input type='checkbox' name='seqids' value='#{row.seqid}'/>"/></h:column>
<h:column><f:facet name="header"><h:outputText value="seqid"/></f:facet><h:outputText value="#{row.seqid}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="wareno"/></f:facet><h:outputText value="#{row.wareno}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="awarddate"/></f:facet><h:outputText value="#{row.awarddate}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="thundervalue"/></f:facet><h:outputText value="#{row.thundervalue}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="thundervalueall"/></f:facet><h:outputText value="#{row.thundervalueall}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="bonusvalue"/></f:facet><h:outputText value="#{row.bonusvalue}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="bonusvalueall"/></f:facet><h:outputText value="#{row.bonusvalueall}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="userjoinnum"/></f:facet><h:outputText value="#{row.userjoinnum}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="userawardnum"/></f:facet><h:outputText value="#{row.userawardnum}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="takestatus"/></f:facet><h:outputText value="#{row.takestatus}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="edittime"/></f:facet><h:outputText value="#{row.edittime}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="remark"/></f:facet><h:outputText value="#{row.remark}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="warename"/></f:facet><h:outputText value="#{row.warename}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="acturl"/></f:facet><h:outputText value="#{row.acturl}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="wareexttype"/></f:facet><h:outputText value="#{row.wareexttype}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="cdkeyno"/></f:facet><h:outputText value="#{row.cdkeyno}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="awardwarenum"/></f:facet><h:outputText value="#{row.awardwarenum}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="fromdate"/></f:facet><h:outputText value="#{row.fromdate}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="todate"/></f:facet><h:outputText value="#{row.todate}"/></h:column>
</h:dataTable>
<p>共 <h:outputText value="#{rowcount}"/> 条，第 <h:outputText value="#{fliper.pageNo}"/> 页
<h:outputLink value="bnawardbalance.jsf"><h:outputText value="下一页"/><f:param name="pageNo" value="#{fliper.pageNo + 1}"/></h:outputLink></p>
</h:form>
</body>
</html>
</f:view>
