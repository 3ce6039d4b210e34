<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<f:view>
<html>
<head><title>业务线</title><link rel="stylesheet" type="text/css" href="<%=request.getContextPath()%>/css/admin.css"/></head>
<body>
<h2>业务线</h2>
<h:outputText value="#{incomebizinfoManagedBean.query}"/>
<h:outputText styleClass="msg" value="#{jsmessage}" rendered="#{not empty jsmessage}"/>
<h:form id="list">
<h:dataTable id="datas" value="#{datas}" var="row" border="1" styleClass="list">
<h:column><f:facet name="header"><h:outputText value="选择"/></f:facet><h:outputText escape="false" value="<input type='checkbox' name='seqids' value='#{row.seqid}'/>"/></h:column>
<h:column><f:facet name="header"><h:outputText value="seqid"/></f:facet><h:outputLink value="incomebizinfo.jsf"><h:outputText value="#{row.seqid}"/><f:param name="incomebizinfo.seqid" value="#{row.seqid}"/><f:param name="incomebizinfo.bizno" value="#{row.bizno}"/><f:param name="incomebizinfo.bizname" value="#{row.bizname}"/></h:outputLink></h:column>
<h:column><f:facet name="header"><h:outputText value="bizno"/></f:facet><h:outputText value="#{row.bizno}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="bizname"/></f:facet><h:outputText value="#{row.bizname}"/></h:column>
</h:dataTable>
<p>共 <h:outputText value="#{rowcount}"/> 条，第 <h:outputText value="#{fliper.pageNo}"/> 页
<h:outputLink value="incomebizinfo.jsf"><h:outputText value="下一页"/><f:param name="pageNo" value="#{fliper.pageNo + 1}"/></h:outputLink></p>
<p><h:commandButton id="deleteSelects" action="#{incomebizinfoManagedBean.deleteSelects}" value="删除所选"/></p>
<h:inputHidden id="seqid" value="#{incomebizinfo.seqid}"/>
<table class="edit">
<tr><td>seqid</td><td><h:outputText value="#{incomebizinfo.seqid}"/></td></tr>
<tr><td>bizno</td><td><h:inputText id="bizno" value="#{incomebizinfo.bizno}"/></td></tr>
<tr><td>bizname</td><td><h:inputText id="bizname" value="#{incomebizinfo.bizname}"/></td></tr>
</table>
<p><h:commandButton id="query" value="查询"/>
<h:commandButton id="add" action="#{incomebizinfoManagedBean.addOne}" value="新增"/>
<h:commandButton id="edit" action="#{incomebizinfoManagedBean.editOne}" value="修改"/>
<h:outputLink value="incomebizinfo.jsf"><h:outputText value="清空"/></h:outputLink></p>
</h:form>
</body>
</html>
</f:view>
