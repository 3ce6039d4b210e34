<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<%@ taglib uri="http://myfaces.apache.org/tomahawk" prefix="t"%>
<f:view>
<html>
<head><title>外部产品对照</title><link rel="stylesheet" type="text/css" href="<%=request.getContextPath()%>/css/admin.css"/></head>
<body>
<h2>外部产品对照</h2>
<h:outputText styleClass="msg" value="#{jsmessage}" rendered="#{not empty jsmessage}"/>
<h:outputText value="#{extproductexchangeManagedBean.editedRecord}"/>
<h:form id="list">
<p>extproductno <h:inputText id="q_extproductno" value="#{extproductexchange2.extproductno}" size="12"/>
extproducttype <h:inputText id="q_extproducttype" value="#{extproductexchange2.extproducttype}" size="12"/>
<h:commandButton id="query" value="查询"/></p>
<h:outputText value="#{extproductexchangeManagedBean.queryExtproductexchangelist}"/>
<t:dataTable id="datas" value="#{datas}" var="row" border="1" styleClass="list" preserveDataModel="true">
<h:column><f:facet name="header"><h:outputText value="选择"/></f:facet><h:outputText escape="false" value="<input type='checkbox' name='seqids' value='#{row.seqid}'/>"/></h:column>
<h:column><f:facet name="header"><h:outputText value="seqid"/></f:facet><h:outputLink value="extproductexchange.jsf"><h:outputText value="#{row.seqid}"/><f:param name="extproductexchange.seqid" value="#{row.seqid}"/></h:outputLink></h:column>
<h:column><f:facet name="header"><h:outputText value="extproductno"/></f:facet><h:outputText value="#{row.extproductno}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="extproductname"/></f:facet><h:outputText value="#{row.extproductname}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="extproducttype"/></f:facet><h:outputText value="#{row.extproducttype}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="exchangerate"/></f:facet><h:outputText value="#{row.exchangerate}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="inputby"/></f:facet><h:outputText value="#{row.inputby}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="inputtime"/></f:facet><h:outputText value="#{row.inputtime}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="editby"/></f:facet><h:outputText value="#{row.editby}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="edittime"/></f:facet><h:outputText value="#{row.edittime}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="操作"/></f:facet>
  <h:commandLink id="a0" action="#{extproductexchangeManagedBean.delete}" value="删除"><f:param name="seqid" value="#{row.seqid}"/></h:commandLink>
</h:column>
</t:dataTable>
<p>共 <h:outputText value="#{rowcount}"/> 条，第 <h:outputText value="#{fliper.pageNo}"/> 页
<h:outputLink value="extproductexchange.jsf"><h:outputText value="下一页"/><f:param name="pageNo" value="#{fliper.pageNo + 1}"/></h:outputLink></p>
<h:commandButton id="deleteSome" action="#{extproductexchangeManagedBean.deleteSome}" value="删除所选"/>
</h:form>
<h:form id="edit">
<h:inputHidden id="seqid" value="#{extproductexchange.seqid}"/>
<table class="edit">
<tr><td>extproductno</td><td><h:inputText id="extproductno" value="#{extproductexchange.extproductno}"/></td></tr>
<tr><td>extproductname</td><td><h:inputText id="extproductname" value="#{extproductexchange.extproductname}"/></td></tr>
<tr><td>extproducttype</td><td><h:inputText id="extproducttype" value="#{extproductexchange.extproducttype}"/></td></tr>
<tr><td>exchangerate</td><td><h:inputText id="exchangerate" value="#{extproductexchange.exchangerate}"/></td></tr>
<tr><td>inputby</td><td><h:inputText id="inputby" value="#{extproductexchange.inputby}"/></td></tr>
<tr><td>inputtime</td><td><h:inputText id="inputtime" value="#{extproductexchange.inputtime}"/></td></tr>
<tr><td>editby</td><td><h:inputText id="editby" value="#{extproductexchange.editby}"/></td></tr>
<tr><td>edittime</td><td><h:inputText id="edittime" value="#{extproductexchange.edittime}"/></td></tr>
</table>
<p><h:commandButton id="add" action="#{extproductexchangeManagedBean.add}" value="新增"/>
<h:commandButton id="edit" action="#{extproductexchangeManagedBean.edit}" value="修改"/>
</p>
</h:form>
</body>
</html>
</f:view>
