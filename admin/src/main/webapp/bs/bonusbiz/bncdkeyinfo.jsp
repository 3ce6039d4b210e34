<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<%@ taglib uri="http://myfaces.apache.org/tomahawk" prefix="t"%>
<f:view>
<html>
<head><title>CD-KEY</title><link rel="stylesheet" type="text/css" href="<%=request.getContextPath()%>/css/admin.css"/></head>
<body>
<h2>CD-KEY</h2>
<h:outputText styleClass="msg" value="#{jsmessage}" rendered="#{not empty jsmessage}"/>

<h:form id="list">
<p>cdkeyno <h:inputText id="q_cdkeyno" value="#{bncdkeyinfo.cdkeyno}" size="12"/>
cdkeyname <h:inputText id="q_cdkeyname" value="#{bncdkeyinfo.cdkeyname}" size="12"/>
<h:commandButton id="query" value="查询"/></p>
<h:outputText value="#{bncdkeyinfoManagedBean.queryBncdkeyinfo}"/>
<h:dataTable id="datas" value="#{datas}" var="row" border="1" styleClass="list">
<h:column><f:facet name="header"><h:outputText value="选择"/></f:facet><h:outputText escape="false" value="<input type='checkbox' name='seqids' value='#{row.seqid}'/>"/></h:column>
<h:column><f:facet name="header"><h:outputText value="seqid"/></f:facet><h:outputLink value="bncdkeyinfo.jsf"><h:outputText value="#{row.seqid}"/><f:param name="bncdkeyinfom.seqid" value="#{row.seqid}"/><f:param name="bncdkeyinfom.cdkeyno" value="#{row.cdkeyno}"/><f:param name="bncdkeyinfom.cdkeyname" value="#{row.cdkeyname}"/><f:param name="bncdkeyinfom.cdkeycntall" value="#{row.cdkeycntall}"/><f:param name="bncdkeyinfom.cdkeycntused" value="#{row.cdkeycntused}"/><f:param name="bncdkeyinfom.inputby" value="#{row.inputby}"/><f:param name="bncdkeyinfom.inputtime" value="#{row.inputtime}"/><f:param name="bncdkeyinfom.editby" value="#{row.editby}"/><f:param name="bncdkeyinfom.edittime" value="#{row.edittime}"/><f:param name="bncdkeyinfom.remark" value="#{row.remark}"/></h:outputLink></h:column>
<h:column><f:facet name="header"><h:outputText value="cdkeyno"/></f:facet><h:outputText value="#{row.cdkeyno}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="cdkeyname"/></f:facet><h:outputText value="#{row.cdkeyname}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="cdkeycntall"/></f:facet><h:outputText value="#{row.cdkeycntall}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="cdkeycntused"/></f:facet><h:outputText value="#{row.cdkeycntused}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="inputby"/></f:facet><h:outputText value="#{row.inputby}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="inputtime"/></f:facet><h:outputText value="#{row.inputtime}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="editby"/></f:facet><h:outputText value="#{row.editby}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="edittime"/></f:facet><h:outputText value="#{row.edittime}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="remark"/></f:facet><h:outputText value="#{row.remark}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="orcdkeyname"/></f:facet><h:outputText value="#{row.orcdkeyname}"/></h:column>
</h:dataTable>
<p>共 <h:outputText value="#{rowcount}"/> 条，第 <h:outputText value="#{fliper.pageNo}"/> 页
<h:outputLink value="bncdkeyinfo.jsf"><h:outputText value="下一页"/><f:param name="pageNo" value="#{fliper.pageNo + 1}"/></h:outputLink></p>
<h:commandButton id="deleteSome" action="#{bncdkeyinfoManagedBean.deleteSome}" value="deleteSome"/>
</h:form>
<h:form id="edit">
<h:inputHidden id="seqid" value="#{bncdkeyinfom.seqid}"/>
<table class="edit">
<tr><td>cdkeyno</td><td><h:inputText id="cdkeyno" value="#{bncdkeyinfom.cdkeyno}"/></td></tr>
<tr><td>cdkeyname</td><td><h:inputText id="cdkeyname" value="#{bncdkeyinfom.cdkeyname}"/></td></tr>
<tr><td>cdkeycntall</td><td><h:inputText id="cdkeycntall" value="#{bncdkeyinfom.cdkeycntall}"/></td></tr>
<tr><td>cdkeycntused</td><td><h:inputText id="cdkeycntused" value="#{bncdkeyinfom.cdkeycntused}"/></td></tr>
<tr><td>inputby</td><td><h:inputText id="inputby" value="#{bncdkeyinfom.inputby}"/></td></tr>
<tr><td>inputtime</td><td><h:inputText id="inputtime" value="#{bncdkeyinfom.inputtime}"/></td></tr>
<tr><td>editby</td><td><h:inputText id="editby" value="#{bncdkeyinfom.editby}"/></td></tr>
<tr><td>edittime</td><td><h:inputText id="edittime" value="#{bncdkeyinfom.edittime}"/></td></tr>
<tr><td>remark</td><td><h:inputText id="remark" value="#{bncdkeyinfom.remark}"/></td></tr>
</table>
<p><h:commandButton id="add" action="#{bncdkeyinfoManagedBean.add}" value="add"/>
<h:commandButton id="edit" action="#{bncdkeyinfoManagedBean.edit}" value="edit"/></p>
</h:form>
<h:form id="import" enctype="multipart/form-data">
<p>cdkeyno <h:inputText id="cdkeyno" value="#{bncdkeyinfo2.cdkeyno}"/>
<t:inputFileUpload id="cdkeyfile" value="#{bncdkeyinfo2.cdkeyfile}"/>
<h:commandButton id="doImport" action="#{bncdkeyinfoManagedBean.doImport}" value="doImport"/></p>
</h:form>
</body>
</html>
</f:view>
