<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<%@ taglib uri="http://myfaces.apache.org/tomahawk" prefix="t"%>
<f:view>
<html>
<head><title>日结告警</title><link rel="stylesheet" type="text/css" href="<%=request.getContextPath()%>/css/admin.css"/></head>
<body>
<h2>日结告警</h2>
<h:outputText styleClass="msg" value="#{jsmessage}" rendered="#{not empty jsmessage}"/>
<h:messages styleClass="msg"/>
<h:form id="list">
<p>从 <h:inputText id="q_fromdate" value="#{card_alarms.fromdate}" size="12"/>
到 <h:inputText id="q_todate" value="#{card_alarms.todate}" size="12"/>
处理状态 <h:selectOneMenu id="q_operatestatus" value="#{card_alarms.operatestatus}"><f:selectItem itemValue="" itemLabel=""/><f:selectItems value="#{alarmsManagedBean.operateStatuses}"/></h:selectOneMenu>
日结类型 <h:selectOneMenu id="q_dayendtype" value="#{card_alarms.dayendtype}"><f:selectItem itemValue="" itemLabel=""/><f:selectItems value="#{alarmsManagedBean.dayendtype}"/></h:selectOneMenu>
<h:commandButton id="query" value="查询"/></p>
<h:outputText value="#{alarmsManagedBean.queryAlarmslist}"/>
<t:dataTable id="datas" value="#{datas}" var="row" border="1" styleClass="list" preserveDataModel="true">
<h:column><f:facet name="header"><h:outputText value="选择"/></f:facet><h:outputText escape="false" value="<input type='checkbox' name='seqids' value='#{row.seqid}'/>"/></h:column>
<h:column><f:facet name="header"><h:outputText value="seqid"/></f:facet><h:outputText value="#{row.seqid}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="balancedate"/></f:facet><h:outputText value="#{row.balancedate}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="dayendtype"/></f:facet><h:outputText value="#{row.dayendtype}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="operatestatus"/></f:facet><h:outputText value="#{row.operatestatus}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="operateby"/></f:facet><h:outputText value="#{row.operateby}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="operatetime"/></f:facet><h:outputText value="#{row.operatetime}"/></h:column>
</t:dataTable>
<p>共 <h:outputText value="#{rowcount}"/> 条，第 <h:outputText value="#{fliper.pageNo}"/> 页
<h:outputLink value="alarms.jsf"><h:outputText value="下一页"/><f:param name="pageNo" value="#{fliper.pageNo + 1}"/></h:outputLink></p>
<h:commandButton id="deleteSome" action="#{alarmsManagedBean.deleteSome}" value="删除所选"/>
</h:form>
<h:form id="edit">
<table class="edit">
<tr><td>seqid</td><td><h:inputText id="seqid" value="#{card_alarms.seqid}"/></td></tr>
<tr><td>日结日期</td><td><h:inputText id="balancedate" value="#{card_alarms.balancedate}"/></td></tr>
<tr><td>日结类型</td><td><h:selectOneMenu id="dayendtype" value="#{card_alarms.dayendtype}"><f:selectItems value="#{alarmsManagedBean.dayendtype}"/></h:selectOneMenu></td></tr>
<tr><td>处理状态</td><td><h:selectOneMenu id="operatestatus" value="#{card_alarms.operatestatus}"><f:selectItems value="#{alarmsManagedBean.operateStatuses}"/></h:selectOneMenu></td></tr>
</table>
<p><h:commandButton id="edit" action="#{alarmsManagedBean.edit}" value="处理"/></p>
</h:form>
</body>
</html>
</f:view>
