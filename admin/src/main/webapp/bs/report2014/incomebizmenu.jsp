<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<f:view>
<html>
<head><title>业务线菜单</title><link rel="stylesheet" type="text/css" href="<%=request.getContextPath()%>/css/admin.css"/></head>
<body>
<h2>业务线菜单</h2>
<h:outputText value="#{incomebizmenuManagedBean.query}"/>
<h:outputText styleClass="msg" value="#{jsmessage}" rendered="#{not empty jsmessage}"/>
<h:form id="list">
<h:dataTable id="datas" value="#{datas}" var="row" border="1" styleClass="list">
<h:column><f:facet name="header"><h:outputText value="选择"/></f:facet><h:outputText escape="false" value="<input type='checkbox' name='seqids' value='#{row.seqid}'/>"/></h:column>
<h:column><f:facet name="header"><h:outputText value="seqid"/></f:facet><h:outputLink value="incomebizmenu.jsf"><h:outputText value="#{row.seqid}"/><f:param name="incomebizmenu.seqid" value="#{row.seqid}"/><f:param name="incomebizmenu.name" value="#{row.name}"/><f:param name="incomebizmenu.fieldcode" value="#{row.fieldcode}"/><f:param name="incomebizmenu.parentcode" value="#{row.parentcode}"/><f:param name="incomebizmenu.level" value="#{row.level}"/><f:param name="incomebizmenu.bizno" value="#{row.bizno}"/></h:outputLink></h:column>
<h:column><f:facet name="header"><h:outputText value="name"/></f:facet><h:outputText value="#{row.name}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="fieldcode"/></f:facet><h:outputText value="#{row.fieldcode}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="parentcode"/></f:facet><h:outputText value="#{row.parentcode}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="level"/></f:facet><h:outputText value="#{row.level}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="bizno"/></f:facet><h:outputText value="#{row.bizno}"/></h:column>
</h:dataTable>
<p>共 <h:outputText value="#{rowcount}"/> 条，第 <h:outputText value="#{fliper.pageNo}"/> 页
<h:outputLink value="incomebizmenu.jsf"><h:outputText value="下一页"/><f:param name="pageNo" value="#{fliper.pageNo + 1}"/></h:outputLink></p>
<p><h:commandButton id="deleteSelects" action="#{incomebizmenuManagedBean.deleteSelects}" value="删除所选"/></p>
<h:inputHidden id="seqid" value="#{incomebizmenu.seqid}"/>
<table class="edit">
<tr><td>seqid</td><td><h:outputText value="#{incomebizmenu.seqid}"/></td></tr>
<tr><td>name</td><td><h:inputText id="name" value="#{incomebizmenu.name}"/></td></tr>
<tr><td>fieldcode</td><td><h:inputText id="fieldcode" value="#{incomebizmenu.fieldcode}"/></td></tr>
<tr><td>parentcode</td><td><h:inputText id="parentcode" value="#{incomebizmenu.parentcode}"/></td></tr>
<tr><td>level</td><td><h:inputText id="level" value="#{incomebizmenu.level}"/></td></tr>
<tr><td>bizno</td><td><h:inputText id="bizno" value="#{incomebizmenu.bizno}"/></td></tr>
</table>
<p><h:commandButton id="query" value="查询"/>
<h:commandButton id="add" action="#{incomebizmenuManagedBean.addOne}" value="新增"/>
<h:commandButton id="edit" action="#{incomebizmenuManagedBean.editOne}" value="修改"/>
<h:outputLink value="incomebizmenu.jsf"><h:outputText value="清空"/></h:outputLink></p>
</h:form>
</body>
</html>
</f:view>
