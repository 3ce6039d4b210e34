<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<%@ taglib uri="http://myfaces.apache.org/tomahawk" prefix="t"%>
<f:view>
<html>
<head><title>返利申请</title><link rel="stylesheet" type="text/css" href="<%=request.getContextPath()%>/css/admin.css"/></head>
<body>
<h2>返利申请</h2>
<h:outputText styleClass="msg" value="#{jsmessage}" rendered="#{not empty jsmessage}"/>
<h:outputText value="#{copbackbenefitapplyManagedBean.editedRecord}"/>
<h:form id="list">
<p>copartnerid <h:inputText id="q_copartnerid" value="#{copbackbenefitapply2.copartnerid}" size="12"/>
applystatus <h:inputText id="q_applystatus" value="#{copbackbenefitapply2.applystatus}" size="12"/>
<h:commandButton id="query" value="查询"/></p>
<h:outputText value="#{copbackbenefitapplyManagedBean.queryCopbackbenefitapplylist}"/>
<t:dataTable id="datas" value="#{datas}" var="row" border="1" styleClass="list" preserveDataModel="true">
<h:column><f:facet name="header"><h:outputText value="选择"/></f:facet><h:outputText escape="false" value="<input type='checkbox' name='seqids' value='#{row.seqid}'/>"/></h:column>
<h:column><f:facet name="header"><h:outputText value="seqid"/></f:facet><h:outputLink value="copbackbenefitapply.jsf"><h:outputText value="#{row.seqid}"/><f:param name="sseqid" value="#{row.seqid}"/><f:param name="copbackbenefitapply.seqid" value="#{row.seqid}"/></h:outputLink></h:column>
<h:column><f:facet name="header"><h:outputText value="copartnerid"/></f:facet><h:outputText value="#{row.copartnerid}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="bizchanneltype"/></f:facet><h:outputText value="#{row.bizchanneltype}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="backbenefitrate"/></f:facet><h:outputText value="#{row.backbenefitrate}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="backbenefitsum"/></f:facet><h:outputText value="#{row.backbenefitsum}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="backbenefitapply"/></f:facet><h:outputText value="#{row.backbenefitapply}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="fromdate"/></f:facet><h:outputText value="#{row.fromdate}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="todate"/></f:facet><h:outputText value="#{row.todate}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="channelno"/></f:facet><h:outputText value="#{row.channelno}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="操作"/></f:facet>
  <h:commandLink id="delete" action="#{copbackbenefitapplyManagedBean.delete}" value="删除"><f:param name="one_seqid" value="#{row.seqid}"/></h:commandLink>
</h:column>
</t:dataTable>
<p>共 <h:outputText value="#{rowcount}"/> 条，第 <h:outputText value="#{fliper.pageNo}"/> 页
<h:outputLink value="copbackbenefitapply.jsf"><h:outputText value="下一页"/><f:param name="pageNo" value="#{fliper.pageNo + 1}"/></h:outputLink></p>
<h:commandButton id="deleteSome" action="#{copbackbenefitapplyManagedBean.deleteSome}" value="删除所选"/>
</h:form>
<h:form id="edit">
<h:inputHidden id="seqid" value="#{copbackbenefitapply.seqid}"/>
<table class="edit">
<tr><td>copartnerid</td><td><h:inputText id="copartnerid" value="#{copbackbenefitapply.copartnerid}"/></td></tr>
<tr><td>bizchanneltype</td><td><h:inputText id="bizchanneltype" value="#{copbackbenefitapply.bizchanneltype}"/></td></tr>
<tr><td>backbenefitrate</td><td><h:inputText id="backbenefitrate" value="#{copbackbenefitapply.backbenefitrate}"/></td></tr>
<tr><td>backbenefitsum</td><td><h:inputText id="backbenefitsum" value="#{copbackbenefitapply.backbenefitsum}"/></td></tr>
<tr><td>backbenefitapply</td><td><h:inputText id="backbenefitapply" value="#{copbackbenefitapply.backbenefitapply}"/></td></tr>
<tr><td>fromdate</td><td><h:inputText id="fromdate" value="#{copbackbenefitapply.fromdate}"/></td></tr>
<tr><td>todate</td><td><h:inputText id="todate" value="#{copbackbenefitapply.todate}"/></td></tr>
<tr><td>channelno</td><td><h:inputText id="channelno" value="#{copbackbenefitapply.channelno}"/></td></tr>
<tr><td>tradesn</td><td><h:inputText id="tradesn" value="#{copbackbenefitapply.tradesn}"/></td></tr>
<tr><td>balancedate</td><td><h:inputText id="balancedate" value="#{copbackbenefitapply.balancedate}"/></td></tr>
<tr><td>applynotecd</td><td><h:inputText id="applynotecd" value="#{copbackbenefitapply.applynotecd}"/></td></tr>
<tr><td>applystatus</td><td><h:inputText id="applystatus" value="#{copbackbenefitapply.applystatus}"/></td></tr>
<tr><td>applyby</td><td><h:inputText id="applyby" value="#{copbackbenefitapply.applyby}"/></td></tr>
<tr><td>applytime</td><td><h:inputText id="applytime" value="#{copbackbenefitapply.applytime}"/></td></tr>
<tr><td>applyip</td><td><h:inputText id="applyip" value="#{copbackbenefitapply.applyip}"/></td></tr>
<tr><td>applyremark</td><td><h:inputText id="applyremark" value="#{copbackbenefitapply.applyremark}"/></td></tr>
<tr><td>check2by</td><td><h:inputText id="check2by" value="#{copbackbenefitapply.check2by}"/></td></tr>
<tr><td>check2time</td><td><h:inputText id="check2time" value="#{copbackbenefitapply.check2time}"/></td></tr>
<tr><td>check2ip</td><td><h:inputText id="check2ip" value="#{copbackbenefitapply.check2ip}"/></td></tr>
<tr><td>check2remark</td><td><h:inputText id="check2remark" value="#{copbackbenefitapply.check2remark}"/></td></tr>
<tr><td>check2result</td><td><h:inputText id="check2result" value="#{copbackbenefitapply.check2result}"/></td></tr>
<tr><td>verid</td><td><h:inputText id="verid" value="#{copbackbenefitapply.verid}"/></td></tr>
<tr><td>backbenefityear</td><td><h:inputText id="backbenefityear" value="#{copbackbenefitapply.backbenefityear}"/></td></tr>
<tr><td>backbenefitquarter</td><td><h:inputText id="backbenefitquarter" value="#{copbackbenefitapply.backbenefitquarter}"/></td></tr>
</table>
<p><h:commandButton id="add" action="#{copbackbenefitapplyManagedBean.add}" value="新增"/>
<h:commandButton id="edit" action="#{copbackbenefitapplyManagedBean.edit}" value="修改"/>
<h:commandButton id="approveYes" action="#{copbackbenefitapplyManagedBean.approveYes}" value="审批通过"/>
<h:commandButton id="approveNo" action="#{copbackbenefitapplyManagedBean.approveNo}" value="审批不通过"/>
</p>
</h:form>
</body>
</html>
</f:view>
