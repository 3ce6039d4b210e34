<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<%@ taglib uri="http://myfaces.apache.org/tomahawk" prefix="t"%>
<f:view>
<html>
<head><title>SP付款申请</title><link rel="stylesheet" type="text/css" href="<%=request.getContextPath()%>/css/admin.css"/></head>
<body>
<h2>SP付款申请</h2>
<h:outputText styleClass="msg" value="#{jsmessage}" rendered="#{not empty jsmessage}"/>
<h:outputText value="#{sppayapplyManagedBean.editedRecord}" rendered="#{not empty param.sseqid}"/>
<h:form id="list">
<p>sppartnerid <h:inputText id="q_sppartnerid" value="#{sppayapply2.sppartnerid}" size="12"/>
paydate <h:inputText id="q_paydate" value="#{sppayapply2.paydate}" size="12"/>
<h:commandButton id="query" value="查询"/></p>
<h:outputText value="#{sppayapplyManagedBean.querySppayapplylist}"/>
<t:dataTable id="datas" value="#{datas}" var="row" border="1" styleClass="list" preserveDataModel="true">
<h:column><f:facet name="header"><h:outputText value="选择"/></f:facet><h:outputText escape="false" value="<input type='checkbox' name='seqids' value='#{row.seqid}'/>"/></h:column>
<h:column><f:facet name="header"><h:outputText value="seqid"/></f:facet><h:outputLink value="sppayapply.jsf"><h:outputText value="#{row.seqid}"/><f:param name="sseqid" value="#{row.seqid}"/><f:param name="sppayapply.seqid" value="#{row.seqid}"/></h:outputLink></h:column>
<h:column><f:facet name="header"><h:outputText value="sppartnerid"/></f:facet><h:outputText value="#{row.sppartnerid}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="paydate"/></f:facet><h:outputText value="#{row.paydate}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="payamt"/></f:facet><h:outputText value="#{row.payamt}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="balancemonth"/></f:facet><h:outputText value="#{row.balancemonth}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="billarea"/></f:facet><h:outputText value="#{row.billarea}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="applynotecd"/></f:facet><h:outputText value="#{row.applynotecd}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="applystatus"/></f:facet><h:outputText value="#{row.applystatus}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="applyby"/></f:facet><h:outputText value="#{row.applyby}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="操作"/></f:facet>
  <h:commandLink id="delete" action="#{sppayapplyManagedBean.delete}" value="删除"><f:param name="one_seqid" value="#{row.seqid}"/></h:commandLink>
</h:column>
</t:dataTable>
<p>共 <h:outputText value="#{rowcount}"/> 条，第 <h:outputText value="#{fliper.pageNo}"/> 页
<h:outputLink value="sppayapply.jsf"><h:outputText value="下一页"/><f:param name="pageNo" value="#{fliper.pageNo + 1}"/></h:outputLink></p>
<h:commandButton id="deleteSome" action="#{sppayapplyManagedBean.deleteSome}" value="删除所选"/>
</h:form>
<h:form id="edit">
<h:inputHidden id="seqid" value="#{sppayapply.seqid}"/>
<table class="edit">
<tr><td>sppartnerid</td><td><h:inputText id="sppartnerid" value="#{sppayapply.sppartnerid}"/></td></tr>
<tr><td>paydate</td><td><h:inputText id="paydate" value="#{sppayapply.paydate}"/></td></tr>
<tr><td>payamt</td><td><h:inputText id="payamt" value="#{sppayapply.payamt}"/></td></tr>
<tr><td>balancemonth</td><td><h:inputText id="balancemonth" value="#{sppayapply.balancemonth}"/></td></tr>
<tr><td>billarea</td><td><h:inputText id="billarea" value="#{sppayapply.billarea}"/></td></tr>
<tr><td>applynotecd</td><td><h:inputText id="applynotecd" value="#{sppayapply.applynotecd}"/></td></tr>
<tr><td>applystatus</td><td><h:inputText id="applystatus" value="#{sppayapply.applystatus}"/></td></tr>
<tr><td>applyby</td><td><h:inputText id="applyby" value="#{sppayapply.applyby}"/></td></tr>
<tr><td>applytime</td><td><h:inputText id="applytime" value="#{sppayapply.applytime}"/></td></tr>
<tr><td>applyip</td><td><h:inputText id="applyip" value="#{sppayapply.applyip}"/></td></tr>
<tr><td>applyremark</td><td><h:inputText id="applyremark" value="#{sppayapply.applyremark}"/></td></tr>
<tr><td>check1by</td><td><h:inputText id="check1by" value="#{sppayapply.check1by}"/></td></tr>
<tr><td>check1time</td><td><h:inputText id="check1time" value="#{sppayapply.check1time}"/></td></tr>
<tr><td>check1ip</td><td><h:inputText id="check1ip" value="#{sppayapply.check1ip}"/></td></tr>
<tr><td>check1remark</td><td><h:inputText id="check1remark" value="#{sppayapply.check1remark}"/></td></tr>
<tr><td>check1result</td><td><h:inputText id="check1result" value="#{sppayapply.check1result}"/></td></tr>
<tr><td>cashdate</td><td><h:inputText id="cashdate" value="#{sppayapply.cashdate}"/></td></tr>
<tr><td>verid</td><td><h:inputText id="verid" value="#{sppayapply.verid}"/></td></tr>
<tr><td>forecastamt</td><td><h:inputText id="forecastamt" value="#{sppayapply.forecastamt}"/></td></tr>
</table>
<p><h:commandButton id="add" action="#{sppayapplyManagedBean.add}" value="新增"/>
<h:commandButton id="edit" action="#{sppayapplyManagedBean.edit}" value="修改"/>
<h:commandButton id="auditYes" action="#{sppayapplyManagedBean.auditYes}" value="审核通过"/>
<h:commandButton id="auditNo" action="#{sppayapplyManagedBean.auditNo}" value="审核不通过"/>
</p>
</h:form>
</body>
</html>
</f:view>
