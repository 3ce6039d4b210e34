<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<f:view>
<html>
<head><title>生卡申请</title><link rel="stylesheet" type="text/css" href="<%=request.getContextPath()%>/css/admin.css"/></head>
<body>
<h2>生卡申请</h2>
<h:outputText styleClass="msg" value="#{jsmessage}" rendered="#{not empty jsmessage}"/>
<h:outputText value="#{copcardapplyManagedBean.editedRecord}" rendered="#{not empty param.sseqid}"/>
<h:form id="list">
<p>copartnerid <h:inputText id="q_copartnerid" value="#{copcardapply2.copartnerid}" size="12"/>
applystatus <h:inputText id="q_applystatus" value="#{copcardapply2.applystatus}" size="12"/>
<h:commandButton id="query" value="查询"/></p>
<h:outputText value="#{copcardapplyManagedBean.queryCopcardapplylist}"/>
<h:dataTable id="datas" value="#{datas}" var="row" border="1" styleClass="list">
<h:column><f:facet name="header"><h:outputText value="选择"/></f:facet><h:outputText escape="false" value="<input type='checkbox' name='seqids' value='#{row.seqid}'/>"/></h:column>
<h:column><f:facet name="header"><h:outputText value="seqid"/></f:facet><h:outputLink value="copcardapply.jsf"><h:outputText value="#{row.seqid}"/><f:param name="sseqid" value="#{row.seqid}"/><f:param name="copcardapply.seqid" value="#{row.seqid}"/></h:outputLink></h:column>
<h:column><f:facet name="header"><h:outputText value="copartnerid"/></f:facet><h:outputText value="#{row.copartnerid}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="applycardnum"/></f:facet><h:outputText value="#{row.applycardnum}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="applyvalue"/></f:facet><h:outputText value="#{row.applyvalue}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="applyamt"/></f:facet><h:outputText value="#{row.applyamt}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="buyrebaterate"/></f:facet><h:outputText value="#{row.buyrebaterate}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="pardetail"/></f:facet><h:outputText value="#{row.pardetail}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="copcashamt"/></f:facet><h:outputText value="#{row.copcashamt}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="cashamt"/></f:facet><h:outputText value="#{row.cashamt}"/></h:column>
</h:dataTable>
<p>共 <h:outputText value="#{rowcount}"/> 条，第 <h:outputText value="#{fliper.pageNo}"/> 页
<h:outputLink value="copcardapply.jsf"><h:outputText value="下一页"/><f:param name="pageNo" value="#{fliper.pageNo + 1}"/></h:outputLink></p>
</h:form>
<h:form id="edit">
<h:inputHidden id="seqid" value="#{copcardapply.seqid}"/>
<table class="edit">
<tr><td>copartnerid</td><td><h:inputText id="copartnerid" value="#{copcardapply.copartnerid}"/></td></tr>
<tr><td>applycardnum</td><td><h:inputText id="applycardnum" value="#{copcardapply.applycardnum}"/></td></tr>
<tr><td>applyvalue</td><td><h:inputText id="applyvalue" value="#{copcardapply.applyvalue}"/></td></tr>
<tr><td>applyamt</td><td><h:inputText id="applyamt" value="#{copcardapply.applyamt}"/></td></tr>
<tr><td>buyrebaterate</td><td><h:inputText id="buyrebaterate" value="#{copcardapply.buyrebaterate}"/></td></tr>
<tr><td>pardetail</td><td><h:inputText id="pardetail" value="#{copcardapply.pardetail}"/></td></tr>
<tr><td>copcashamt</td><td><h:inputText id="copcashamt" value="#{copcardapply.copcashamt}"/></td></tr>
<tr><td>cashamt</td><td><h:inputText id="cashamt" value="#{copcardapply.cashamt}"/></td></tr>
<tr><td>backbenefitamt</td><td><h:inputText id="backbenefitamt" value="#{copcardapply.backbenefitamt}"/></td></tr>
<tr><td>creditamt</td><td><h:inputText id="creditamt" value="#{copcardapply.creditamt}"/></td></tr>
<tr><td>validdate</td><td><h:inputText id="validdate" value="#{copcardapply.validdate}"/></td></tr>
<tr><td>channelno</td><td><h:inputText id="channelno" value="#{copcardapply.channelno}"/></td></tr>
<tr><td>tradesn</td><td><h:inputText id="tradesn" value="#{copcardapply.tradesn}"/></td></tr>
<tr><td>balancedate</td><td><h:inputText id="balancedate" value="#{copcardapply.balancedate}"/></td></tr>
<tr><td>applynotecd</td><td><h:inputText id="applynotecd" value="#{copcardapply.applynotecd}"/></td></tr>
<tr><td>applystatus</td><td><h:inputText id="applystatus" value="#{copcardapply.applystatus}"/></td></tr>
<tr><td>applyby</td><td><h:inputText id="applyby" value="#{copcardapply.applyby}"/></td></tr>
<tr><td>applytime</td><td><h:inputText id="applytime" value="#{copcardapply.applytime}"/></td></tr>
<tr><td>applyip</td><td><h:inputText id="applyip" value="#{copcardapply.applyip}"/></td></tr>
<tr><td>applyremark</td><td><h:inputText id="applyremark" value="#{copcardapply.applyremark}"/></td></tr>
<tr><td>check1by</td><td><h:inputText id="check1by" value="#{copcardapply.check1by}"/></td></tr>
<tr><td>check1time</td><td><h:inputText id="check1time" value="#{copcardapply.check1time}"/></td></tr>
<tr><td>check1ip</td><td><h:inputText id="check1ip" value="#{copcardapply.check1ip}"/></td></tr>
<tr><td>check1remark</td><td><h:inputText id="check1remark" value="#{copcardapply.check1remark}"/></td></tr>
<tr><td>check1result</td><td><h:inputText id="check1result" value="#{copcardapply.check1result}"/></td></tr>
<tr><td>check2by</td><td><h:inputText id="check2by" value="#{copcardapply.check2by}"/></td></tr>
<tr><td>check2time</td><td><h:inputText id="check2time" value="#{copcardapply.check2time}"/></td></tr>
<tr><td>check2ip</td><td><h:inputText id="check2ip" value="#{copcardapply.check2ip}"/></td></tr>
<tr><td>check2remark</td><td><h:inputText id="check2remark" value="#{copcardapply.check2remark}"/></td></tr>
<tr><td>check2result</td><td><h:inputText id="check2result" value="#{copcardapply.check2result}"/></td></tr>
<tr><td>performby</td><td><h:inputText id="performby" value="#{copcardapply.performby}"/></td></tr>
<tr><td>performtime</td><td><h:inputText id="performtime" value="#{copcardapply.performtime}"/></td></tr>
<tr><td>performip</td><td><h:inputText id="performip" value="#{copcardapply.performip}"/></td></tr>
<tr><td>verid</td><td><h:inputText id="verid" value="#{copcardapply.verid}"/></td></tr>
</table>
<p><h:commandButton id="auditYes" action="#{copcardapplyManagedBean.auditYes}" value="审核通过"/>
<h:commandButton id="auditNo" action="#{copcardapplyManagedBean.auditNo}" value="审核不通过"/>
<h:commandButton id="approveYes" action="#{copcardapplyManagedBean.approveYes}" value="审批通过"/>
<h:commandButton id="approveNo" action="#{copcardapplyManagedBean.approveNo}" value="审批不通过"/>
<h:commandButton id="makeThunder" action="#{copcardapplyManagedBean.makeThunder}" value="生卡"/>
</p>
</h:form>
</body>
</html>
</f:view>
