<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<%@ taglib uri="http://myfaces.apache.org/tomahawk" prefix="t"%>
<f:view>
<html>
<head><title>公告与活动</title><link rel="stylesheet" type="text/css" href="<%=request.getContextPath()%>/css/admin.css"/></head>
<body>
<h2>公告与活动</h2>
<h:outputText styleClass="msg" value="#{jsmessage}" rendered="#{not empty jsmessage}"/>
<h:messages styleClass="msg"/>
<h:outputText value="#{placardsManagedBean.editedRecord}"/>
<h:form id="list">
<p>平台 <h:selectOneMenu id="q_flatno" value="#{placards2.flatno}"><f:selectItem itemValue="" itemLabel=""/><f:selectItems value="#{placardsManagedBean.flatNos}"/></h:selectOneMenu>
类型 <h:selectOneMenu id="q_cardtype" value="#{placards2.cardtype}"><f:selectItem itemValue="" itemLabel=""/><f:selectItems value="#{placardsManagedBean.placardstype}"/></h:selectOneMenu>
标题 <h:inputText id="q_title" value="#{placards2.title}" size="12"/>
<h:commandButton id="query" value="查询"/></p>
<h:outputText value="#{placardsManagedBean.queryPlacardslist}"/>
<t:dataTable id="datas" value="#{datas}" var="row" border="1" styleClass="list" preserveDataModel="true">
<h:column><f:facet name="header"><h:outputText value="选择"/></f:facet><h:outputText escape="false" value="<input type='checkbox' name='seqids' value='#{row.seqid}'/>"/></h:column>
<h:column><f:facet name="header"><h:outputText value="seqid"/></f:facet><h:outputLink value="placards.jsf"><h:outputText value="#{row.seqid}"/><f:param name="sseqid" value="#{row.seqid}"/><f:param name="placards.seqid" value="#{row.seqid}"/></h:outputLink></h:column>
<h:column><f:facet name="header"><h:outputText value="cardid"/></f:facet><h:outputText value="#{row.cardid}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="flatno"/></f:facet><h:outputText value="#{row.flatno}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="cardtype"/></f:facet><h:outputText value="#{row.cardtype}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="title"/></f:facet><h:outputText value="#{row.title}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="issuetime"/></f:facet><h:outputText value="#{row.issuetime}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="inuse"/></f:facet><h:outputText value="#{row.inuse}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="displayorder"/></f:facet><h:outputText value="#{row.displayorder}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="edittime"/></f:facet><h:outputText value="#{row.edittime}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="操作"/></f:facet>
  <h:commandLink id="delete" action="#{placardsManagedBean.delete}" value="删除"><f:param name="seqid" value="#{row.seqid}"/></h:commandLink>
</h:column>
</t:dataTable>
<p>共 <h:outputText value="#{rowcount}"/> 条，第 <h:outputText value="#{fliper.pageNo}"/> 页
<h:outputLink value="placards.jsf"><h:outputText value="下一页"/><f:param name="pageNo" value="#{fliper.pageNo + 1}"/></h:outputLink></p>
<h:commandButton id="deleteSome" action="#{placardsManagedBean.deleteSome}" value="删除所选"/>
</h:form>
<h:form id="edit" enctype="multipart/form-data">
<h:inputHidden id="seqid" value="#{placards.seqid}"/>
<table class="edit">
<tr><td>平台</td><td><h:selectOneMenu id="flatno" value="#{placards.flatno}"><f:selectItems value="#{placardsManagedBean.flatNos}"/></h:selectOneMenu></td></tr>
<tr><td>类型</td><td><h:selectOneMenu id="cardtype" value="#{placards.cardtype}"><f:selectItems value="#{placardsManagedBean.placardstype}"/></h:selectOneMenu></td></tr>
<tr><td>标题</td><td><h:inputText id="title" value="#{placards.title}"/></td></tr>
<tr><td>发布时间</td><td><h:inputText id="issuetime" value="#{placards.issuetime}"/></td></tr>
<tr><td>内容/链接</td><td><h:selectOneMenu id="contentflag" value="#{placards.contentflag}"><f:selectItems value="#{placardsManagedBean.cardflag}"/></h:selectOneMenu></td></tr>
<tr><td>内容</td><td><h:inputTextarea id="cardcontent" value="#{placards.cardcontent}" rows="4" cols="60"/></td></tr>
<tr><td>链接</td><td><h:inputText id="cardlinkurl" value="#{placards.cardlinkurl}"/></td></tr>
<tr><td>状态</td><td><h:selectOneMenu id="state" value="#{placards.state}"><f:selectItems value="#{placardsManagedBean.states}"/></h:selectOneMenu></td></tr>
<tr><td>排序</td><td><h:inputText id="displayorder" value="#{placards.displayorder}"/></td></tr>
<tr><td>在用(1/0)</td><td><h:inputText id="inuse" value="#{placards.inuse}"/></td></tr>
<tr><td>红色标题(1/0)</td><td><h:inputText id="redtitle" value="#{placards.redtitle}"/></td></tr>
<tr><td>粗体标题(1/0)</td><td><h:inputText id="blodtitle" value="#{placards.blodtitle}"/></td></tr>
<tr><td>备注</td><td><h:inputText id="remark" value="#{placards.remark}"/></td></tr>
<tr><td>图片</td><td><t:inputFileUpload id="ufile" value="#{placards.ufile}" storage="file"/></td></tr>
</table>
<p><h:commandButton id="add" action="#{placardsManagedBean.add}" value="新增"/>
<h:commandButton id="edit" action="#{placardsManagedBean.edit}" value="修改"/>
</p>
</h:form>
<h:form id="generate">
<p>生成静态页面:
<h:commandButton id="createplacardsvm" action="#{placardsManagedBean.createplacardsvm}" value="卡网站首页/公告/活动"/>
<h:commandButton id="createpay2placardsvm" action="#{placardsManagedBean.createpay2placardsvm}" value="支付网站"/>
<h:commandButton id="createPayCenter2Jsons" action="#{placardsManagedBean.createPayCenter2Jsons}" value="支付中心2.0 JSON"/>
<h:commandButton id="createuupage" action="#{placardsManagedBean.createuupage}" value="购物清单页"/>
<h:commandButton id="createBonusPages" action="#{placardsManagedBean.createBonusPages}" value="积分商品页"/></p>
</h:form>
</body>
</html>
</f:view>
