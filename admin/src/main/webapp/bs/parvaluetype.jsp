<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<%@ taglib uri="http://myfaces.apache.org/tomahawk" prefix="t"%>
<f:view>
<html>
<head><title>面值类型</title><link rel="stylesheet" type="text/css" href="<%=request.getContextPath()%>/css/admin.css"/></head>
<body>
<h2>面值类型</h2>
<h:outputText styleClass="msg" value="#{jsmessage}" rendered="#{not empty jsmessage}"/>
<h:outputText value="#{parvaluetypeManagedBean.editedRecord}"/>
<h:form id="list">
<p>
<h:commandButton id="query" value="查询"/></p>
<h:outputText value="#{parvaluetypeManagedBean.queryParvaluetypelist}"/>
<t:dataTable id="datas" value="#{datas}" var="row" border="1" styleClass="list" preserveDataModel="true">
<h:column><f:facet name="header"><h:outputText value="选择"/></f:facet><h:outputText escape="false" value="<input type='checkbox' name='seqids' value='#{row.seqid}'/>"/></h:column>
<h:column><f:facet name="header"><h:outputText value="seqid"/></f:facet><h:outputLink value="parvaluetype.jsf"><h:outputText value="#{row.seqid}"/><f:param name="parvaluetype.seqid" value="#{row.seqid}"/></h:outputLink></h:column>
<h:column><f:facet name="header"><h:outputText value="parno"/></f:facet><h:outputText value="#{row.parno}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="parvalue"/></f:facet><h:outputText value="#{row.parvalue}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="remark"/></f:facet><h:outputText value="#{row.remark}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="editby"/></f:facet><h:outputText value="#{row.editby}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="edittime"/></f:facet><h:outputText value="#{row.edittime}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="操作"/></f:facet>
  <h:commandLink id="a0" action="#{parvaluetypeManagedBean.delete}" value="删除"><f:param name="seqid" value="#{row.seqid}"/></h:commandLink>
</h:column>
</t:dataTable>
<p>共 <h:outputText value="#{rowcount}"/> 条，第 <h:outputText value="#{fliper.pageNo}"/> 页
<h:outputLink value="parvaluetype.jsf"><h:outputText value="下一页"/><f:param name="pageNo" value="#{fliper.pageNo + 1}"/></h:outputLink></p>
<h:commandButton id="deleteSome" action="#{parvaluetypeManagedBean.deleteSome}" value="删除所选"/>
</h:form>
<h:form id="edit">
<h:inputHidden id="seqid" value="#{parvaluetype.seqid}"/>
<table class="edit">
<tr><td>parno</td><td><h:inputText id="parno" value="#{parvaluetype.parno}"/></td></tr>
<tr><td>parvalue</td><td><h:inputText id="parvalue" value="#{parvaluetype.parvalue}"/></td></tr>
<tr><td>remark</td><td><h:inputText id="remark" value="#{parvaluetype.remark}"/></td></tr>
<tr><td>editby</td><td><h:inputText id="editby" value="#{parvaluetype.editby}"/></td></tr>
<tr><td>edittime</td><td><h:inputText id="edittime" value="#{parvaluetype.edittime}"/></td></tr>
</table>
<p><h:commandButton id="add" action="#{parvaluetypeManagedBean.add}" value="新增"/>
<h:commandButton id="edit" action="#{parvaluetypeManagedBean.edit}" value="修改"/>
</p>
</h:form>
</body>
</html>
</f:view>
