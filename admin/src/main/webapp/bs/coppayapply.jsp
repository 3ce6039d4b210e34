<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<%@ taglib uri="http://myfaces.apache.org/tomahawk" prefix="t"%>
<f:view>
<html>
<head><title>付款申请</title><link rel="stylesheet" type="text/css" href="<%=request.getContextPath()%>/css/admin.css"/></head>
<body>
<h2>付款申请</h2>
<h:outputText styleClass="msg" value="#{jsmessage}" rendered="#{not empty jsmessage}"/>
<h:outputText value="#{coppayapplyManagedBean.editedRecord}" rendered="#{not empty param.sseqid}"/>
<h:form id="list">
<p>copartnerid <h:inputText id="q_copartnerid" value="#{coppayapply2.copartnerid}" size="12"/>
applystatus <h:inputText id="q_applystatus" value="#{coppayapply2.applystatus}" size="12"/>
<h:commandButton id="query" value="查询"/></p>
<h:outputText value="#{coppayapplyManagedBean.queryCoppayapplylist}"/>
<t:dataTable id="datas" value="#{datas}" var="row" border="1" styleClass="list" preserveDataModel="true">
<h:column><f:facet name="header"><h:outputText value="选择"/></f:facet><h:outputText escape="false" value="<input type='checkbox' name='seqids' value='#{row.seqid}'/>"/></h:column>
<h:column><f:facet name="header"><h:outputText value="seqid"/></f:facet><h:outputLink value="coppayapply.jsf"><h:outputText value="#{row.seqid}"/><f:param name="sseqid" value="#{row.seqid}"/><f:param name="coppayapply.seqid" value="#{row.seqid}"/></h:outputLink></h:column>
<h:column><f:facet name="header"><h:outputText value="copartnerid"/></f:facet><h:outputText value="#{row.copartnerid}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="paydate"/></f:facet><h:outputText value="#{row.paydate}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="payamt"/></f:facet><h:outputText value="#{row.payamt}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="channelamt"/></f:facet><h:outputText value="#{row.channelamt}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="channelno"/></f:facet><h:outputText value="#{row.channelno}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="tradesn"/></f:facet><h:outputText value="#{row.tradesn}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="balancedate"/></f:facet><h:outputText value="#{row.balancedate}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="applynotecd"/></f:facet><h:outputText value="#{row.applynotecd}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="操作"/></f:facet>
  <h:commandLink id="delete" action="#{coppayapplyManagedBean.delete}" value="删除"><f:param name="one_seqid" value="#{row.seqid}"/></h:commandLink>
</h:column>
</t:dataTable>
<p>共 <h:outputText value="#{rowcount}"/> 条，第 <h:outputText value="#{fliper.pageNo}"/> 页
<h:outputLink value="coppayapply.jsf"><h:outputText value="下一页"/><f:param name="pageNo" value="#{fliper.pageNo + 1}"/></h:outputLink></p>
<h:commandButton id="deleteSome" action="#{coppayapplyManagedBean.deleteSome}" value="删除所选"/>
</h:form>
<h:form id="edit">
<h:inputHidden id="seqid" value="#{coppayapply.seqid}"/>
<table class="edit">
<tr><td>copartnerid</td><td><h:inputText id="copartnerid" value="#{coppayapply.copartnerid}"/></td></tr>
<tr><td>paydate</td><td><h:inputText id="paydate" value="#{coppayapply.paydate}"/></td></tr>
<tr><td>payamt</td><td><h:inputText id="payamt" value="#{coppayapply.payamt}"/></td></tr>
<tr><td>channelamt</td><td><h:inputText id="channelamt" value="#{coppayapply.channelamt}"/></td></tr>
<tr><td>channelno</td><td><h:inputText id="channelno" value="#{coppayapply.channelno}"/></td></tr>
<tr><td>tradesn</td><td><h:inputText id="tradesn" value="#{coppayapply.tradesn}"/></td></tr>
<tr><td>balancedate</td><td><h:inputText id="balancedate" value="#{coppayapply.balancedate}"/></td></tr>
<tr><td>applynotecd</td><td><h:inputText id="applynotecd" value="#{coppayapply.applynotecd}"/></td></tr>
<tr><td>applystatus</td><td><h:inputText id="applystatus" value="#{coppayapply.applystatus}"/></td></tr>
<tr><td>applyby</td><td><h:inputText id="applyby" value="#{coppayapply.applyby}"/></td></tr>
<tr><td>applytime</td><td><h:inputText id="applytime" value="#{coppayapply.applytime}"/></td></tr>
<tr><td>applyip</td><td><h:inputText id="applyip" value="#{coppayapply.applyip}"/></td></tr>
<tr><td>applyremark</td><td><h:inputText id="applyremark" value="#{coppayapply.applyremark}"/></td></tr>
<tr><td>check1by</td><td><h:inputText id="check1by" value="#{coppayapply.check1by}"/></td></tr>
<tr><td>check1time</td><td><h:inputText id="check1time" value="#{coppayapply.check1time}"/></td></tr>
<tr><td>check1ip</td><td><h:inputText id="check1ip" value="#{coppayapply.check1ip}"/></td></tr>
<tr><td>check1remark</td><td><h:inputText id="check1remark" value="#{coppayapply.check1remark}"/></td></tr>
<tr><td>check1result</td><td><h:inputText id="check1result" value="#{coppayapply.check1result}"/></td></tr>
<tr><td>verid</td><td><h:inputText id="verid" value="#{coppayapply.verid}"/></td></tr>
</table>
<p><h:commandButton id="add" action="#{coppayapplyManagedBean.add}" value="新增"/>
<h:commandButton id="edit" action="#{coppayapplyManagedBean.edit}" value="修改"/>
<h:commandButton id="auditYes" action="#{coppayapplyManagedBean.auditYes}" value="审核通过"/>
<h:commandButton id="auditNo" action="#{coppayapplyManagedBean.auditNo}" value="审核不通过"/>
</p>
</h:form>
</body>
</html>
</f:view>
