<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<f:view>
<html>
<head><title>冻结</title><link rel="stylesheet" type="text/css" href="<%=request.getContextPath()%>/css/admin.css"/></head>
<body>
<h2>冻结</h2>
<h:outputText styleClass="msg" value="#{jsmessage}" rendered="#{not empty jsmessage}"/>
<h:form id="list">
<p>userid <h:inputText id="q_userid" value="#{tc_thunderfroze.userid}" size="12"/>
usershow <h:inputText id="q_usershow" value="#{tc_thunderfroze.usershow}" size="12"/>
bizno <h:inputText id="q_bizno" value="#{tc_thunderfroze.bizno}" size="12"/>
frozeid <h:inputText id="q_frozeid" value="#{tc_thunderfroze.frozeid}" size="12"/>
<h:commandButton id="query" value="查询"/></p>
<h:outputText value="#{tcThunderfrozeManagedBean.thunderfrozeList}"/>
<h:dataTable id="datas" value="#{datas}" var="row" border="1" styleClass="list">
<h:column><f:facet name="header"><h:outputText value="选择"/></f:facet><h:outputText escape="false" value="<input type='checkbox' name='param_seqids' value='#{row.seqid}'/>"/></h:column>
<h:column><f:facet name="header"><h:outputText value="seqid"/></f:facet><h:outputText value="#{row.seqid}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="bizno"/></f:facet><h:outputText value="#{row.bizno}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="applyid"/></f:facet><h:outputText value="#{row.applyid}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="userid"/></f:facet><h:outputText value="#{row.userid}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="usershow"/></f:facet><h:outputText value="#{row.usershow}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="frozeid"/></f:facet><h:outputText value="#{row.frozeid}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="frozevalue"/></f:facet><h:outputText value="#{row.frozevalue}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="frozetime"/></f:facet><h:outputText value="#{row.frozetime}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="balancedate"/></f:facet><h:outputText value="#{row.balancedate}"/></h:column>
</h:dataTable>
<p>共 <h:outputText value="#{rowcount}"/> 条，第 <h:outputText value="#{fliper.pageNo}"/> 页
<h:outputLink value="tc_thunderfroze.jsf"><h:outputText value="下一页"/><f:param name="pageNo" value="#{fliper.pageNo + 1}"/></h:outputLink></p>
<p>提交雷点 <h:inputText id="commitVale" value="#{tcThunderfrozeManagedBean.commitVale}" size="8"/>
<h:commandButton id="doTransCommitfz" action="#{tcThunderfrozeManagedBean.doTransCommitfz}" value="提交冻结"/>
<h:commandButton id="doTransRollbackfz" action="#{tcThunderfrozeManagedBean.doTransRollbackfz}" value="撤消冻结"/></p>
</h:form>
</body>
</html>
</f:view>
