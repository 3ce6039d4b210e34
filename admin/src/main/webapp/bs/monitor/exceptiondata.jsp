<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<f:view>
<html>
<head><title>活动异常数据</title><link rel="stylesheet" type="text/css" href="<%=request.getContextPath()%>/css/admin.css"/></head>
<body>
<h2>活动异常数据</h2>
<h:outputText styleClass="msg" value="#{jsmessage}" rendered="#{not empty jsmessage}"/>

<h:form id="list">
<p>actno <h:inputText id="q_actno" value="#{act_exceptiondata.actno}" size="12"/>
exceptionstatus <h:inputText id="q_exceptionstatus" value="#{act_exceptiondata.exceptionstatus}" size="12"/>
fromdate <h:inputText id="q_fromdate" value="#{act_exceptiondata.fromdate}" size="12"/>
todate <h:inputText id="q_todate" value="#{act_exceptiondata.todate}" size="12"/>
<h:commandButton id="query" value="查询"/></p>
<h:outputText value="#{exceptiondataManagedBean.queryExceptiondata}"/>
<h:dataTable id="datas" value="#{datas}" var="row" border="1" styleClass="list">
<h:column><f:facet name="header"><h:outputText value="选择"/></f:facet><h:outputText escape="false" value="<input type='checkbox' name='seqids' value='#{row.seqid}'/>"/></h:column>
<h:column><f:facet name="header"><h:outputText value="seqid"/></f:facet><h:outputText value="#{row.seqid}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="actno"/></f:facet><h:outputText value="#{row.actno}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="userid"/></f:facet><h:outputText value="#{row.userid}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="monitortype"/></f:facet><h:outputText value="#{row.monitortype}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="exceptionstatus"/></f:facet><h:outputText value="#{row.exceptionstatus}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="exceptiondesp"/></f:facet><h:outputText value="#{row.exceptiondesp}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="balancedate"/></f:facet><h:outputText value="#{row.balancedate}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="checktime"/></f:facet><h:outputText value="#{row.checktime}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="inputtime"/></f:facet><h:outputText value="#{row.inputtime}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="remark"/></f:facet><h:outputText value="#{row.remark}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="fromdate"/></f:facet><h:outputText value="#{row.fromdate}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="todate"/></f:facet><h:outputText value="#{row.todate}"/></h:column>
</h:dataTable>
<p>共 <h:outputText value="#{rowcount}"/> 条，第 <h:outputText value="#{fliper.pageNo}"/> 页
<h:outputLink value="exceptiondata.jsf"><h:outputText value="下一页"/><f:param name="pageNo" value="#{fliper.pageNo + 1}"/></h:outputLink></p>
</h:form>
</body>
</html>
</f:view>
