<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<%@ taglib uri="http://myfaces.apache.org/tomahawk" prefix="t"%>
<f:view>
<html>
<head><title>积分配置</title><link rel="stylesheet" type="text/css" href="<%=request.getContextPath()%>/css/admin.css"/></head>
<body>
<h2>积分配置</h2>
<h:outputText styleClass="msg" value="#{jsmessage}" rendered="#{not empty jsmessage}"/>

<h:form id="list">
<p>configno <h:inputText id="q_configno" value="#{bonusbiz_libconfig2.configno}" size="12"/>
configname <h:inputText id="q_configname" value="#{bonusbiz_libconfig2.configname}" size="12"/>
<h:commandButton id="query" value="查询"/></p>
<h:outputText value="#{bonusbizLibConfigManagedBean.queryLibconfiglist}"/>
<t:dataTable id="datas" value="#{datas}" var="row" border="1" styleClass="list" preserveDataModel="true">
<h:column><f:facet name="header"><h:outputText value="选择"/></f:facet><h:outputText escape="false" value="<input type='checkbox' name='seqids' value='#{row.seqid}'/>"/></h:column>
<h:column><f:facet name="header"><h:outputText value="seqid"/></f:facet><h:outputLink value="libconfig.jsf"><h:outputText value="#{row.seqid}"/><f:param name="bonusbiz_libconfig.seqid" value="#{row.seqid}"/><f:param name="bonusbiz_libconfig.configno" value="#{row.configno}"/><f:param name="bonusbiz_libconfig.configname" value="#{row.configname}"/><f:param name="bonusbiz_libconfig.configvalue" value="#{row.configvalue}"/><f:param name="bonusbiz_libconfig.remark" value="#{row.remark}"/><f:param name="bonusbiz_libconfig.editby" value="#{row.editby}"/><f:param name="bonusbiz_libconfig.edittime" value="#{row.edittime}"/></h:outputLink></h:column>
<h:column><f:facet name="header"><h:outputText value="configno"/></f:facet><h:outputText value="#{row.configno}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="configname"/></f:facet><h:outputText value="#{row.configname}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="configvalue"/></f:facet><h:outputText value="#{row.configvalue}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="remark"/></f:facet><h:outputText value="#{row.remark}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="editby"/></f:facet><h:outputText value="#{row.editby}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="edittime"/></f:facet><h:outputText value="#{row.edittime}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="操作"/></f:facet>
  <h:commandLink id="delete" action="#{bonusbizLibConfigManagedBean.delete}" value="delete"><f:param name="seqid" value="#{row.seqid}"/><f:param name="sseqid" value="#{row.seqid}"/><f:param name="hidseqid" value="#{row.seqid}"/></h:commandLink>
</h:column>
</t:dataTable>
<p>共 <h:outputText value="#{rowcount}"/> 条，第 <h:outputText value="#{fliper.pageNo}"/> 页
<h:outputLink value="libconfig.jsf"><h:outputText value="下一页"/><f:param name="pageNo" value="#{fliper.pageNo + 1}"/></h:outputLink></p>
<h:commandButton id="deleteSome" action="#{bonusbizLibConfigManagedBean.deleteSome}" value="deleteSome"/>
</h:form>
<h:form id="edit">
<h:inputHidden id="seqid" value="#{bonusbiz_libconfig.seqid}"/>
<table class="edit">
<tr><td>configno</td><td><h:inputText id="configno" value="#{bonusbiz_libconfig.configno}"/></td></tr>
<tr><td>configname</td><td><h:inputText id="configname" value="#{bonusbiz_libconfig.configname}"/></td></tr>
<tr><td>configvalue</td><td><h:inputText id="configvalue" value="#{bonusbiz_libconfig.configvalue}"/></td></tr>
<tr><td>remark</td><td><h:inputText id="remark" value="#{bonusbiz_libconfig.remark}"/></td></tr>
<tr><td>editby</td><td><h:inputText id="editby" value="#{bonusbiz_libconfig.editby}"/></td></tr>
<tr><td>edittime</td><td><h:inputText id="edittime" value="#{bonusbiz_libconfig.edittime}"/></td></tr>
</table>
<p><h:commandButton id="add" action="#{bonusbizLibConfigManagedBean.add}" value="add"/>
<h:commandButton id="edit" action="#{bonusbizLibConfigManagedBean.edit}" value="edit"/></p>
</h:form>
</body>
</html>
</f:view>
