<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<f:view>
<html>
<head><title>代码类</title><link rel="stylesheet" type="text/css" href="<%=request.getContextPath()%>/css/admin.css"/></head>
<body>
<h2>代码类</h2>
<h:outputText styleClass="msg" value="#{jsmessage}" rendered="#{not empty jsmessage}"/>
<h:form id="list">
<p>classno <h:inputText id="q_classno" value="#{tc_libclassm3.classno}" size="12"/>
classname <h:inputText id="q_classname" value="#{tc_libclassm3.classname}" size="12"/>
<h:commandButton id="query" value="查询"/></p>
<h:outputText value="#{tcLibClassmManagedBean.queryLibclassmlist}"/>
<h:dataTable id="datas" value="#{datas}" var="row" border="1" styleClass="list">
<h:column><f:facet name="header"><h:outputText value="选择"/></f:facet><h:outputText escape="false" value="<input type='checkbox' name='seqids' value='#{row.seqid}'/>"/></h:column>
<h:column><f:facet name="header"><h:outputText value="seqid"/></f:facet><h:outputLink value="tc_libclassm.jsf"><h:outputText value="#{row.seqid}"/><f:param name="tc_libclassm.seqid" value="#{row.seqid}"/><f:param name="tc_libclassm.classno" value="#{row.classno}"/><f:param name="tc_libclassm.classname" value="#{row.classname}"/><f:param name="tc_libclassm.remark" value="#{row.remark}"/></h:outputLink></h:column>
<h:column><f:facet name="header"><h:outputText value="classno"/></f:facet><h:outputText value="#{row.classno}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="classname"/></f:facet><h:outputText value="#{row.classname}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="remark"/></f:facet><h:outputText value="#{row.remark}"/></h:column>
</h:dataTable>
<p>共 <h:outputText value="#{rowcount}"/> 条，第 <h:outputText value="#{fliper.pageNo}"/> 页
<h:outputLink value="tc_libclassm.jsf"><h:outputText value="下一页"/><f:param name="pageNo" value="#{fliper.pageNo + 1}"/></h:outputLink></p>
<h:commandButton id="deleteSome" action="#{tcLibClassmManagedBean.deleteSome}" value="删除所选"/>
</h:form>
<h:form id="edit">
<h:inputHidden id="seqid" value="#{tc_libclassm.seqid}"/>
<table class="edit">
<tr><td>classno</td><td><h:inputText id="classno" value="#{tc_libclassm.classno}"/></td></tr>
<tr><td>classname</td><td><h:inputText id="classname" value="#{tc_libclassm.classname}"/></td></tr>
<tr><td>remark</td><td><h:inputText id="remark" value="#{tc_libclassm.remark}"/></td></tr>
</table>
<p><h:commandButton id="add" action="#{tcLibClassmManagedBean.add}" value="新增"/>
<h:commandButton id="edit" action="#{tcLibClassmManagedBean.edit}" value="修改"/></p>
</h:form>
</body>
</html>
</f:view>
