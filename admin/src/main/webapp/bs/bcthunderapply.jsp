<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<f:view>
<html>
<head><title>购雷点申请</title><link rel="stylesheet" type="text/css" href="<%=request.getContextPath()%>/css/admin.css"/></head>
<body>
<h2>购雷点申请</h2>
<h:outputText styleClass="msg" value="#{jsmessage}" rendered="#{not empty jsmessage}"/>
<h:outputText value="#{bcthunderapplyManagedBean.editedRecord}" rendered="#{not empty param.sseqid}"/>
<h:form id="list">
<p>copartnerid <h:inputText id="q_copartnerid" value="#{bcthunderapply2.copartnerid}" size="12"/>
applystatus <h:inputText id="q_applystatus" value="#{bcthunderapply2.applystatus}" size="12"/>
<h:commandButton id="query" value="查询"/></p>
<h:outputText value="#{bcthunderapplyManagedBean.queryBcthunderapplylist}"/>
<h:dataTable id="datas" value="#{datas}" var="row" border="1" styleClass="list">
<h:column><f:facet name="header"><h:outputText value="选择"/></f:facet><h:outputText escape="false" value="<input type='checkbox' name='seqids' value='#{row.seqid}'/>"/></h:column>
<h:column><f:facet name="header"><h:outputText value="seqid"/></f:facet><h:outputLink value="bcthunderapply.jsf"><h:outputText value="#{row.seqid}"/><f:param name="sseqid" value="#{row.seqid}"/><f:param name="bcthunderapply.seqid" value="#{row.seqid}"/></h:outputLink></h:column>
<h:column><f:facet name="header"><h:outputText value="bizchanneltype"/></f:facet><h:outputText value="#{row.bizchanneltype}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="buyrebaterate"/></f:facet><h:outputText value="#{row.buyrebaterate}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="copartnerid"/></f:facet><h:outputText value="#{row.copartnerid}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="applystatus"/></f:facet><h:outputText value="#{row.applystatus}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="check2remark"/></f:facet><h:outputText value="#{row.check2remark}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="verid"/></f:facet><h:outputText value="#{row.verid}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="check2by"/></f:facet><h:outputText value="#{row.check2by}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="check2time"/></f:facet><h:outputText value="#{row.check2time}"/></h:column>
</h:dataTable>
<p>共 <h:outputText value="#{rowcount}"/> 条，第 <h:outputText value="#{fliper.pageNo}"/> 页
<h:outputLink value="bcthunderapply.jsf"><h:outputText value="下一页"/><f:param name="pageNo" value="#{fliper.pageNo + 1}"/></h:outputLink></p>
</h:form>
<h:form id="edit">
<h:inputHidden id="seqid" value="#{bcthunderapply.seqid}"/>
<table class="edit">
<tr><td>bizchanneltype</td><td><h:inputText id="bizchanneltype" value="#{bcthunderapply.bizchanneltype}"/></td></tr>
<tr><td>buyrebaterate</td><td><h:inputText id="buyrebaterate" value="#{bcthunderapply.buyrebaterate}"/></td></tr>
<tr><td>copartnerid</td><td><h:inputText id="copartnerid" value="#{bcthunderapply.copartnerid}"/></td></tr>
<tr><td>applystatus</td><td><h:inputText id="applystatus" value="#{bcthunderapply.applystatus}"/></td></tr>
<tr><td>check2remark</td><td><h:inputText id="check2remark" value="#{bcthunderapply.check2remark}"/></td></tr>
<tr><td>verid</td><td><h:inputText id="verid" value="#{bcthunderapply.verid}"/></td></tr>
<tr><td>check2by</td><td><h:inputText id="check2by" value="#{bcthunderapply.check2by}"/></td></tr>
<tr><td>check2time</td><td><h:inputText id="check2time" value="#{bcthunderapply.check2time}"/></td></tr>
<tr><td>check2ip</td><td><h:inputText id="check2ip" value="#{bcthunderapply.check2ip}"/></td></tr>
<tr><td>check2result</td><td><h:inputText id="check2result" value="#{bcthunderapply.check2result}"/></td></tr>
<tr><td>perform2by</td><td><h:inputText id="perform2by" value="#{bcthunderapply.perform2by}"/></td></tr>
<tr><td>perform2time</td><td><h:inputText id="perform2time" value="#{bcthunderapply.perform2time}"/></td></tr>
<tr><td>perform2ip</td><td><h:inputText id="perform2ip" value="#{bcthunderapply.perform2ip}"/></td></tr>
<tr><td>balancedate</td><td><h:inputText id="balancedate" value="#{bcthunderapply.balancedate}"/></td></tr>
<tr><td>tradesn</td><td><h:inputText id="tradesn" value="#{bcthunderapply.tradesn}"/></td></tr>
<tr><td>channelno</td><td><h:inputText id="channelno" value="#{bcthunderapply.channelno}"/></td></tr>
<tr><td>applytime</td><td><h:inputText id="applytime" value="#{bcthunderapply.applytime}"/></td></tr>
<tr><td>applynotecd</td><td><h:inputText id="applynotecd" value="#{bcthunderapply.applynotecd}"/></td></tr>
<tr><td>applyvalue</td><td><h:inputText id="applyvalue" value="#{bcthunderapply.applyvalue}"/></td></tr>
<tr><td>balancevalue</td><td><h:inputText id="balancevalue" value="#{bcthunderapply.balancevalue}"/></td></tr>
<tr><td>applyamt</td><td><h:inputText id="applyamt" value="#{bcthunderapply.applyamt}"/></td></tr>
<tr><td>copcashamt</td><td><h:inputText id="copcashamt" value="#{bcthunderapply.copcashamt}"/></td></tr>
<tr><td>cashamt</td><td><h:inputText id="cashamt" value="#{bcthunderapply.cashamt}"/></td></tr>
<tr><td>backbenefitamt</td><td><h:inputText id="backbenefitamt" value="#{bcthunderapply.backbenefitamt}"/></td></tr>
<tr><td>creditamt</td><td><h:inputText id="creditamt" value="#{bcthunderapply.creditamt}"/></td></tr>
<tr><td>applyby</td><td><h:inputText id="applyby" value="#{bcthunderapply.applyby}"/></td></tr>
<tr><td>applyip</td><td><h:inputText id="applyip" value="#{bcthunderapply.applyip}"/></td></tr>
<tr><td>applyremark</td><td><h:inputText id="applyremark" value="#{bcthunderapply.applyremark}"/></td></tr>
</table>
<p><h:commandButton id="approveYes" action="#{bcthunderapplyManagedBean.approveYes}" value="审批通过"/>
<h:commandButton id="approveNo" action="#{bcthunderapplyManagedBean.approveNo}" value="审批不通过"/>
<h:commandButton id="makeThunder" action="#{bcthunderapplyManagedBean.makeThunder}" value="充值"/>
</p>
</h:form>
</body>
</html>
</f:view>
