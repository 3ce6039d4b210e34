<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<f:view>
<html>
<head><title>系统参数</title><link rel="stylesheet" type="text/css" href="<%=request.getContextPath()%>/css/admin.css"/></head>
<body>
<h2>系统参数</h2>
<h:outputText styleClass="msg" value="#{jsmessage}" rendered="#{not empty jsmessage}"/>
<h:form id="list">
<p>configno <h:inputText id="q_configno" value="#{tc_libconfig2.configno}" size="12"/>
configname <h:inputText id="q_configname" value="#{tc_libconfig2.configname}" size="12"/>
<h:commandButton id="query" value="查询"/></p>
<h:outputText value="#{tcLibConfigManagedBean.queryLibconfiglist}"/>
<h:dataTable id="datas" value="#{datas}" var="row" border="1" styleClass="list">
<h:column><f:facet name="header"><h:outputText value="选择"/></f:facet><h:outputText escape="false" value="<input type='checkbox' name='seqids' value='#{row.seqid}'/>"/></h:column>
<h:column><f:facet name="header"><h:outputText value="seqid"/></f:facet><h:outputLink value="tc_libconfig.jsf"><h:outputText value="#{row.seqid}"/><f:param name="tc_libconfig.seqid" value="#{row.seqid}"/><f:param name="tc_libconfig.configno" value="#{row.configno}"/><f:param name="tc_libconfig.configname" value="#{row.configname}"/><f:param name="tc_libconfig.configvalue" value="#{row.configvalue}"/></h:outputLink></h:column>
<h:column><f:facet name="header"><h:outputText value="configno"/></f:facet><h:outputText value="#{row.configno}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="configname"/></f:facet><h:outputText value="#{row.configname}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="configvalue"/></f:facet><h:outputText value="#{row.configvalue}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="edittime"/></f:facet><h:outputText value="#{row.edittime}"/></h:column>
</h:dataTable>
<p>共 <h:outputText value="#{rowcount}"/> 条，第 <h:outputText value="#{fliper.pageNo}"/> 页
<h:outputLink value="tc_libconfig.jsf"><h:outputText value="下一页"/><f:param name="pageNo" value="#{fliper.pageNo + 1}"/></h:outputLink></p>
<h:commandButton id="deleteSome" action="#{tcLibConfigManagedBean.deleteSome}" value="删除所选"/>
</h:form>
<h:form id="edit">
<h:inputHidden id="seqid" value="#{tc_libconfig.seqid}"/>
<table class="edit">
<tr><td>configno</td><td><h:inputText id="configno" value="#{tc_libconfig.configno}"/></td></tr>
<tr><td>configname</td><td><h:inputText id="configname" value="#{tc_libconfig.configname}"/></td></tr>
<tr><td>configvalue</td><td><h:inputText id="configvalue" value="#{tc_libconfig.configvalue}"/></td></tr>
</table>
<p><h:commandButton id="add" action="#{tcLibConfigManagedBean.add}" value="新增"/>
<h:commandButton id="edit" action="#{tcLibConfigManagedBean.edit}" value="修改"/></p>
</h:form>
</body>
</html>
</f:view>
