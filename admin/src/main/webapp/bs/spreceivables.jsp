<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<f:view>
<html>
<head><title>SP应收</title><link rel="stylesheet" type="text/css" href="<%=request.getContextPath()%>/css/admin.css"/></head>
<body>
<h2>SP应收</h2>
<h:outputText styleClass="msg" value="#{jsmessage}" rendered="#{not empty jsmessage}"/>
<h:form id="list">
<p>sppartnerid <h:inputText id="q_sppartnerid" value="#{spreceivables2.sppartnerid}" size="12"/>
systemamt <h:inputText id="q_systemamt" value="#{spreceivables2.systemamt}" size="12"/>
<h:commandButton id="query" value="查询"/></p>
<h:outputText value="#{spreceivablesManagedBean.querySpreceivableslist}"/>
<h:dataTable id="datas" value="#{datas}" var="row" border="1" styleClass="list">
<h:column><f:facet name="header"><h:outputText value="选择"/></f:facet><h:outputText escape="false" value="<input type='checkbox' name='seqids' value='#{row.seqid}'/>"/></h:column>
<h:column><f:facet name="header"><h:outputText value="seqid"/></f:facet><h:outputText value="#{row.seqid}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="sppartnerid"/></f:facet><h:outputText value="#{row.sppartnerid}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="systemamt"/></f:facet><h:outputText value="#{row.systemamt}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="finalamt"/></f:facet><h:outputText value="#{row.finalamt}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="balancemonth"/></f:facet><h:outputText value="#{row.balancemonth}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="inputby"/></f:facet><h:outputText value="#{row.inputby}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="inputtime"/></f:facet><h:outputText value="#{row.inputtime}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="editby"/></f:facet><h:outputText value="#{row.editby}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="edittime"/></f:facet><h:outputText value="#{row.edittime}"/></h:column>
</h:dataTable>
<p>共 <h:outputText value="#{rowcount}"/> 条，第 <h:outputText value="#{fliper.pageNo}"/> 页
<h:outputLink value="spreceivables.jsf"><h:outputText value="下一页"/><f:param name="pageNo" value="#{fliper.pageNo + 1}"/></h:outputLink></p>
<h:commandButton id="deleteSome" action="#{spreceivablesManagedBean.deleteSome}" value="删除所选"/>
</h:form>
<h:form id="edit">
<h:inputHidden id="seqid" value="#{spreceivables.seqid}"/>
<table class="edit">
<tr><td>sppartnerid</td><td><h:inputText id="sppartnerid" value="#{spreceivables.sppartnerid}"/></td></tr>
<tr><td>systemamt</td><td><h:inputText id="systemamt" value="#{spreceivables.systemamt}"/></td></tr>
<tr><td>finalamt</td><td><h:inputText id="finalamt" value="#{spreceivables.finalamt}"/></td></tr>
<tr><td>balancemonth</td><td><h:inputText id="balancemonth" value="#{spreceivables.balancemonth}"/></td></tr>
<tr><td>inputby</td><td><h:inputText id="inputby" value="#{spreceivables.inputby}"/></td></tr>
<tr><td>inputtime</td><td><h:inputText id="inputtime" value="#{spreceivables.inputtime}"/></td></tr>
<tr><td>editby</td><td><h:inputText id="editby" value="#{spreceivables.editby}"/></td></tr>
<tr><td>edittime</td><td><h:inputText id="edittime" value="#{spreceivables.edittime}"/></td></tr>
<tr><td>forecastamt</td><td><h:inputText id="forecastamt" value="#{spreceivables.forecastamt}"/></td></tr>
<tr><td>remark</td><td><h:inputText id="remark" value="#{spreceivables.remark}"/></td></tr>
</table>
<p><h:commandButton id="add" action="#{spreceivablesManagedBean.add}" value="新增"/>
<h:commandButton id="edit" action="#{spreceivablesManagedBean.edit}" value="修改"/>
</p>
</h:form>
</body>
</html>
</f:view>
