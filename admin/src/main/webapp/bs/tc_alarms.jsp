<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<f:view>
<html>
<head><title>对账告警</title><link rel="stylesheet" type="text/css" href="<%=request.getContextPath()%>/css/admin.css"/></head>
<body>
<h2>对账告警</h2>
<h:outputText styleClass="msg" value="#{jsmessage}" rendered="#{not empty jsmessage}"/>
<h:form id="list">
<p>alarmstatus <h:inputText id="q_alarmstatus" value="#{tc_alarms2.alarmstatus}" size="12"/>
fromdate <h:inputText id="q_fromdate" value="#{tc_alarms2.fromdate}" size="12"/>
todate <h:inputText id="q_todate" value="#{tc_alarms2.todate}" size="12"/>
<h:commandButton id="query" value="查询"/></p>
<h:outputText value="#{tcAlarmsManagedBean.queryAlarmslist}"/>
<h:dataTable id="datas" value="#{datas}" var="row" border="1" styleClass="list">
<h:column><f:facet name="header"><h:outputText value="选择"/></f:facet><h:outputText escape="false" value="<input type='checkbox' name='seqids' value='#{row.seqid}'/>"/></h:column>
<h:column><f:facet name="header"><h:outputText value="seqid"/></f:facet><h:outputLink value="tc_alarms.jsf"><h:outputText value="#{row.seqid}"/><f:param name="tc_alarms.seqid" value="#{row.seqid}"/><f:param name="tc_alarms.balancedate" value="#{row.balancedate}"/><f:param name="tc_alarms.alarmstatus" value="#{row.alarmstatus}"/><f:param name="tc_alarms.remark" value="#{row.remark}"/></h:outputLink></h:column>
<h:column><f:facet name="header"><h:outputText value="balancedate"/></f:facet><h:outputText value="#{row.balancedate}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="alarmstatus"/></f:facet><h:outputText value="#{row.alarmstatus}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="remark"/></f:facet><h:outputText value="#{row.remark}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="operateby"/></f:facet><h:outputText value="#{row.operateby}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="operatetime"/></f:facet><h:outputText value="#{row.operatetime}"/></h:column>
</h:dataTable>
<p>共 <h:outputText value="#{rowcount}"/> 条，第 <h:outputText value="#{fliper.pageNo}"/> 页
<h:outputLink value="tc_alarms.jsf"><h:outputText value="下一页"/><f:param name="pageNo" value="#{fliper.pageNo + 1}"/></h:outputLink></p>
<h:commandButton id="deleteSome" action="#{tcAlarmsManagedBean.deleteSome}" value="删除所选"/>
</h:form>
<h:form id="edit">
<h:inputHidden id="seqid" value="#{tc_alarms.seqid}"/>
<h:inputHidden id="balancedate" value="#{tc_alarms.balancedate}"/>
<table class="edit">
<tr><td>alarmstatus</td><td><h:inputText id="alarmstatus" value="#{tc_alarms.alarmstatus}"/></td></tr>
<tr><td>remark</td><td><h:inputText id="remark" value="#{tc_alarms.remark}"/></td></tr>
</table>
<p><h:commandButton id="edit" action="#{tcAlarmsManagedBean.edit}" value="修改"/></p>
</h:form>
</body>
</html>
</f:view>
