<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<%@ taglib uri="http://myfaces.apache.org/tomahawk" prefix="t"%>
<f:view>
<html>
<head><title>自有产品</title><link rel="stylesheet" type="text/css" href="<%=request.getContextPath()%>/css/admin.css"/></head>
<body>
<h2>自有产品</h2>
<h:outputText styleClass="msg" value="#{jsmessage}" rendered="#{not empty jsmessage}"/>
<h:form id="list">
<p>ourproductno <h:inputText id="q_ourproductno" value="#{ourproducts2.ourproductno}" size="8"/>
ourproductname <h:inputText id="q_ourproductname" value="#{ourproducts2.ourproductname}" size="12"/>
ourproducttype <h:selectOneMenu id="q_ourproducttype" value="#{ourproducts2.ourproducttype}"><f:selectItem itemValue="" itemLabel=""/><f:selectItems value="#{ourproductsManagedBean.ourProductTypes}"/></h:selectOneMenu>
<h:commandButton id="query" value="查询"/></p>
<h:outputText value="#{ourproductsManagedBean.queryOurproductslist}"/>
<t:dataTable id="datas" value="#{datas}" var="row" border="1" styleClass="list" preserveDataModel="true">
<h:column><f:facet name="header"><h:outputText value="选择"/></f:facet><h:outputText escape="false" value="<input type='checkbox' name='seqids' value='#{row.seqid}'/>"/></h:column>
<h:column><f:facet name="header"><h:outputText value="seqid"/></f:facet><h:outputLink value="ourproducts.jsf"><h:outputText value="#{row.seqid}"/><f:param name="ourproducts.seqid" value="#{row.seqid}"/><f:param name="ourproducts.ourproductno" value="#{row.ourproductno}"/><f:param name="ourproducts.ourproductname" value="#{row.ourproductname}"/><f:param name="ourproducts.ourproducttype" value="#{row.ourproducttype}"/><f:param name="ourproducts.ourproductstatus" value="#{row.ourproductstatus}"/><f:param name="ourproducts.gametype" value="#{row.gametype}"/><f:param name="ourproducts.ourproductext" value="#{row.ourproductext}"/><f:param name="ourproducts.displayorder" value="#{row.displayorder}"/><f:param name="ourproducts.remark" value="#{row.remark}"/><f:param name="ourproducts.ourproductflag" value="#{row.ourproductflag}"/><f:param name="ourproducts.picurl" value="#{row.picurl}"/><f:param name="ourproducts.linkurl" value="#{row.linkurl}"/><f:param name="ourproducts.inputby" value="#{row.inputby}"/><f:param name="ourproducts.inputtime" value="#{row.inputtime}"/></h:outputLink></h:column>
<h:column><f:facet name="header"><h:outputText value="ourproductno"/></f:facet><h:outputText value="#{row.ourproductno}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="ourproductname"/></f:facet><h:outputText value="#{row.ourproductname}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="ourproducttype"/></f:facet><h:outputText value="#{ourproductsManagedBean.ourProductTypesMap[row.ourproducttype]}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="ourproductstatus"/></f:facet><h:outputText value="#{ourproductsManagedBean.ourProductStatusMap[row.ourproductstatus]}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="gametype"/></f:facet><h:outputText value="#{ourproductsManagedBean.gametypeMap[row.gametype]}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="picurl"/></f:facet><h:outputText value="#{row.picurl}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="操作"/></f:facet>
  <h:commandLink id="delete" action="#{ourproductsManagedBean.delete}" value="删除"><f:param name="seqid" value="#{row.seqid}"/></h:commandLink>
</h:column>
</t:dataTable>
<p>共 <h:outputText value="#{rowcount}"/> 条</p>
<h:commandButton id="deleteSome" action="#{ourproductsManagedBean.deleteSome}" value="删除所选"/>
</h:form>
<h:form id="edit" enctype="multipart/form-data">
<h:inputHidden id="seqid" value="#{ourproducts.seqid}"/>
<h:inputHidden id="ourproductflag" value="#{ourproducts.ourproductflag}"/>
<h:inputHidden id="picurl" value="#{ourproducts.picurl}"/>
<h:inputHidden id="linkurl" value="#{ourproducts.linkurl}"/>
<h:inputHidden id="inputby" value="#{ourproducts.inputby}"/>
<h:inputHidden id="inputtime" value="#{ourproducts.inputtime}"/>
<table class="edit">
<tr><td>ourproductno</td><td><h:inputText id="ourproductno" value="#{ourproducts.ourproductno}"/></td></tr>
<tr><td>ourproductname</td><td><h:inputText id="ourproductname" value="#{ourproducts.ourproductname}"/></td></tr>
<tr><td>ourproducttype</td><td><h:selectOneMenu id="ourproducttype" value="#{ourproducts.ourproducttype}"><f:selectItems value="#{ourproductsManagedBean.ourProductTypes}"/></h:selectOneMenu></td></tr>
<tr><td>ourproductstatus</td><td><h:selectOneMenu id="ourproductstatus" value="#{ourproducts.ourproductstatus}"><f:selectItems value="#{ourproductsManagedBean.ourProductStatus}"/></h:selectOneMenu></td></tr>
<tr><td>gametype</td><td><h:selectOneMenu id="gametype" value="#{ourproducts.gametype}"><f:selectItems value="#{ourproductsManagedBean.gametypeList}"/></h:selectOneMenu></td></tr>
<tr><td>ourproductext</td><td><h:inputText id="ourproductext" value="#{ourproducts.ourproductext}"/></td></tr>
<tr><td>displayorder</td><td><h:inputText id="displayorder" value="#{ourproducts.displayorder}"/></td></tr>
<tr><td>remark</td><td><h:inputText id="remark" value="#{ourproducts.remark}"/></td></tr>
<tr><td>picture</td><td><t:inputFileUpload id="ufile" value="#{ourproducts.ufile}"/></td></tr>
</table>
<p><h:commandButton id="add" action="#{ourproductsManagedBean.add}" value="新增"/>
<h:commandButton id="edit" action="#{ourproductsManagedBean.edit}" value="修改"/></p>
</h:form>
</body>
</html>
</f:view>
