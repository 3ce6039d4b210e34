<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<f:view>
<html>
<head><title>冻结结果</title><link rel="stylesheet" type="text/css" href="<%=request.getContextPath()%>/css/admin.css"/></head>
<body>
<h2>冻结结果</h2>
<h:outputText styleClass="msg" value="#{jsmessage}" rendered="#{not empty jsmessage}"/>
<h:form id="list">
<p>userid <h:inputText id="q_userid" value="#{tc_thunderfrozerst.userid}" size="12"/>
usershow <h:inputText id="q_usershow" value="#{tc_thunderfrozerst.usershow}" size="12"/>
bizno <h:inputText id="q_bizno" value="#{tc_thunderfrozerst.bizno}" size="12"/>
frozeid <h:inputText id="q_frozeid" value="#{tc_thunderfrozerst.frozeid}" size="12"/>
<h:commandButton id="query" value="查询"/></p>
<h:outputText value="#{tcThunderfrozerstManagedBean.thunderfrozerstList}"/>
<h:dataTable id="datas" value="#{datas}" var="row" border="1" styleClass="list">
<h:column><f:facet name="header"><h:outputText value="seqid"/></f:facet><h:outputText value="#{row.seqid}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="bizno"/></f:facet><h:outputText value="#{row.bizno}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="userid"/></f:facet><h:outputText value="#{row.userid}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="usershow"/></f:facet><h:outputText value="#{row.usershow}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="frozeid"/></f:facet><h:outputText value="#{row.frozeid}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="frozevalue"/></f:facet><h:outputText value="#{row.frozevalue}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="commitvalue"/></f:facet><h:outputText value="#{row.commitvalue}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="backvalue"/></f:facet><h:outputText value="#{row.backvalue}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="fzoperatetype"/></f:facet><h:outputText value="#{row.fzoperatetype}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="fzoperateresult"/></f:facet><h:outputText value="#{row.fzoperateresult}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="fzoperatetime"/></f:facet><h:outputText value="#{row.fzoperatetime}"/></h:column>
</h:dataTable>
<p>共 <h:outputText value="#{rowcount}"/> 条，第 <h:outputText value="#{fliper.pageNo}"/> 页
<h:outputLink value="tc_thunderfrozerst.jsf"><h:outputText value="下一页"/><f:param name="pageNo" value="#{fliper.pageNo + 1}"/></h:outputLink></p>
</h:form>
</body>
</html>
</f:view>
