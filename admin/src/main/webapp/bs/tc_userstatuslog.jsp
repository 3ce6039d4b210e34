<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<f:view>
<html>
<head><title>账户状态变更</title><link rel="stylesheet" type="text/css" href="<%=request.getContextPath()%>/css/admin.css"/></head>
<body>
<h2>账户状态变更</h2>
<h:outputText styleClass="msg" value="#{jsmessage}" rendered="#{not empty jsmessage}"/>
<h:form id="list">
<p>userid <h:inputText id="q_userid" value="#{tc_userstatuslog.userid}" size="12"/>
usershow <h:inputText id="q_usershow" value="#{tc_userstatuslog.usershow}" size="12"/>
fromdate <h:inputText id="q_fromdate" value="#{tc_userstatuslog.fromdate}" size="12"/>
todate <h:inputText id="q_todate" value="#{tc_userstatuslog.todate}" size="12"/>
<h:commandButton id="query" value="查询"/></p>
<h:outputText value="#{tcUserstatuslogManagedBean.userstatuslogList}"/>
<h:dataTable id="datas" value="#{datas}" var="row" border="1" styleClass="list">
<h:column><f:facet name="header"><h:outputText value="seqid"/></f:facet><h:outputText value="#{row.seqid}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="userid"/></f:facet><h:outputText value="#{row.userid}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="usershow"/></f:facet><h:outputText value="#{row.usershow}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="userstatusold"/></f:facet><h:outputText value="#{row.userstatusold}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="userstatusnew"/></f:facet><h:outputText value="#{row.userstatusnew}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="bizno"/></f:facet><h:outputText value="#{row.bizno}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="applyid"/></f:facet><h:outputText value="#{row.applyid}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="edittime"/></f:facet><h:outputText value="#{row.edittime}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="remark"/></f:facet><h:outputText value="#{row.remark}"/></h:column>
</h:dataTable>
<p>共 <h:outputText value="#{rowcount}"/> 条，第 <h:outputText value="#{fliper.pageNo}"/> 页
<h:outputLink value="tc_userstatuslog.jsf"><h:outputText value="下一页"/><f:param name="pageNo" value="#{fliper.pageNo + 1}"/></h:outputLink></p>
</h:form>
</body>
</html>
</f:view>
