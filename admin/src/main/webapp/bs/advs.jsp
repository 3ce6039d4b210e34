<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<%@ taglib uri="http://myfaces.apache.org/tomahawk" prefix="t"%>
<f:view>
<html>
<head><title>广告</title><link rel="stylesheet" type="text/css" href="<%=request.getContextPath()%>/css/admin.css"/></head>
<body>
<h2>广告</h2>
<h:outputText styleClass="msg" value="#{jsmessage}" rendered="#{not empty jsmessage}"/>
<h:messages styleClass="msg"/>
<h:outputText value="#{advsManagedBean.editedRecord}"/>
<h:form id="list">
<p>域名 <h:selectOneMenu id="q_domainno" value="#{advs2.domainno}"><f:selectItem itemValue="" itemLabel=""/><f:selectItems value="#{advsManagedBean.domains}"/></h:selectOneMenu>
类型 <h:selectOneMenu id="q_advtype" value="#{advs2.advtype}"><f:selectItem itemValue="" itemLabel=""/><f:selectItems value="#{advsManagedBean.advTypes}"/></h:selectOneMenu>
<h:commandButton id="query" value="查询"/></p>
<h:outputText value="#{advsManagedBean.queryAdvslist}"/>
<t:dataTable id="datas" value="#{datas}" var="row" border="1" styleClass="list" preserveDataModel="true">
<h:column><f:facet name="header"><h:outputText value="选择"/></f:facet><h:outputText escape="false" value="<input type='checkbox' name='seqids' value='#{row.seqid}'/>"/></h:column>
<h:column><f:facet name="header"><h:outputText value="seqid"/></f:facet><h:outputLink value="advs.jsf"><h:outputText value="#{row.seqid}"/><f:param name="sseqid" value="#{row.seqid}"/><f:param name="advs.seqid" value="#{row.seqid}"/></h:outputLink></h:column>
<h:column><f:facet name="header"><h:outputText value="domainno"/></f:facet><h:outputText value="#{row.domainno}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="advtype"/></f:facet><h:outputText value="#{row.advtype}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="advtitle"/></f:facet><h:outputText value="#{row.advtitle}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="advurl"/></f:facet><h:outputText value="#{row.advurl}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="picurl"/></f:facet><h:outputText value="#{row.picurl}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="inuse"/></f:facet><h:outputText value="#{row.inuse}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="displayorder"/></f:facet><h:outputText value="#{row.displayorder}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="edittime"/></f:facet><h:outputText value="#{row.edittime}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="操作"/></f:facet>
  <h:commandLink id="delete" action="#{advsManagedBean.delete}" value="删除"><f:param name="seqid" value="#{row.seqid}"/></h:commandLink>
</h:column>
</t:dataTable>
<p>共 <h:outputText value="#{rowcount}"/> 条，第 <h:outputText value="#{fliper.pageNo}"/> 页
<h:outputLink value="advs.jsf"><h:outputText value="下一页"/><f:param name="pageNo" value="#{fliper.pageNo + 1}"/></h:outputLink></p>
<h:commandButton id="deleteSome" action="#{advsManagedBean.deleteSome}" value="删除所选"/>
</h:form>
<h:form id="edit" enctype="multipart/form-data">
<h:inputHidden id="seqid" value="#{advs.seqid}"/>
<table class="edit">
<tr><td>域名</td><td><h:selectOneMenu id="domainno" value="#{advs.domainno}"><f:selectItems value="#{advsManagedBean.domains}"/></h:selectOneMenu></td></tr>
<tr><td>类型</td><td><h:selectOneMenu id="advtype" value="#{advs.advtype}"><f:selectItems value="#{advsManagedBean.advTypes}"/></h:selectOneMenu></td></tr>
<tr><td>标题</td><td><h:inputText id="advtitle" value="#{advs.advtitle}"/></td></tr>
<tr><td>链接</td><td><h:inputText id="advurl" value="#{advs.advurl}"/></td></tr>
<tr><td>在用(1/0)</td><td><h:inputText id="inuse" value="#{advs.inuse}"/></td></tr>
<tr><td>排序</td><td><h:inputText id="displayorder" value="#{advs.displayorder}"/></td></tr>
<tr><td>到期时间</td><td><h:inputText id="expiretime" value="#{advs.expiretime}"/></td></tr>
<tr><td>备注</td><td><h:inputText id="remark" value="#{advs.remark}"/></td></tr>
<tr><td>图片</td><td><t:inputFileUpload id="ufile" value="#{advs.ufile}" storage="file"/></td></tr>
</table>
<p><h:commandButton id="add" action="#{advsManagedBean.add}" value="新增"/>
<h:commandButton id="edit" action="#{advsManagedBean.edit}" value="修改"/>
</p>
</h:form>
</body>
</html>
</f:view>
