<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<%@ taglib uri="http://myfaces.apache.org/tomahawk" prefix="t"%>
<f:view>
<html>
<head><title>渠道申请</title><link rel="stylesheet" type="text/css" href="<%=request.getContextPath()%>/css/admin.css"/></head>
<body>
<h2>渠道申请</h2>
<h:outputText styleClass="msg" value="#{jsmessage}" rendered="#{not empty jsmessage}"/>
<h:outputText value="#{copbizchannelapplyManagedBean.editedRecord}"/>
<h:form id="list">
<p>copartnerid <h:inputText id="q_copartnerid" value="#{copbizchannelapply2.copartnerid}" size="12"/>
bizchanneltype <h:inputText id="q_bizchanneltype" value="#{copbizchannelapply2.bizchanneltype}" size="12"/>
<h:commandButton id="query" value="查询"/></p>
<h:outputText value="#{copbizchannelapplyManagedBean.queryCopbizchannelapplylist}"/>
<t:dataTable id="datas" value="#{datas}" var="row" border="1" styleClass="list" preserveDataModel="true">
<h:column><f:facet name="header"><h:outputText value="选择"/></f:facet><h:outputText escape="false" value="<input type='checkbox' name='seqids' value='#{row.seqid}'/>"/></h:column>
<h:column><f:facet name="header"><h:outputText value="seqid"/></f:facet><h:outputLink value="copbizchannelapply.jsf"><h:outputText value="#{row.seqid}"/><f:param name="sseqid" value="#{row.seqid}"/><f:param name="copbizchannelapply.seqid" value="#{row.seqid}"/></h:outputLink></h:column>
<h:column><f:facet name="header"><h:outputText value="copartnerid"/></f:facet><h:outputText value="#{row.copartnerid}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="bizchanneltype"/></f:facet><h:outputText value="#{row.bizchanneltype}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="buyrebaterate"/></f:facet><h:outputText value="#{row.buyrebaterate}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="backbenefitrate"/></f:facet><h:outputText value="#{row.backbenefitrate}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="backbenefittype"/></f:facet><h:outputText value="#{row.backbenefittype}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="effectdate"/></f:facet><h:outputText value="#{row.effectdate}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="bizchannelpwd"/></f:facet><h:outputText value="#{row.bizchannelpwd}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="applynotecd"/></f:facet><h:outputText value="#{row.applynotecd}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="操作"/></f:facet>
  <h:commandLink id="delete" action="#{copbizchannelapplyManagedBean.delete}" value="删除"><f:param name="one_seqid" value="#{row.seqid}"/></h:commandLink>
</h:column>
</t:dataTable>
<p>共 <h:outputText value="#{rowcount}"/> 条，第 <h:outputText value="#{fliper.pageNo}"/> 页
<h:outputLink value="copbizchannelapply.jsf"><h:outputText value="下一页"/><f:param name="pageNo" value="#{fliper.pageNo + 1}"/></h:outputLink></p>
<h:commandButton id="deleteSome" action="#{copbizchannelapplyManagedBean.deleteSome}" value="删除所选"/>
</h:form>
<h:form id="edit">
<h:inputHidden id="seqid" value="#{copbizchannelapply.seqid}"/>
<table class="edit">
<tr><td>copartnerid</td><td><h:inputText id="copartnerid" value="#{copbizchannelapply.copartnerid}"/></td></tr>
<tr><td>bizchanneltype</td><td><h:inputText id="bizchanneltype" value="#{copbizchannelapply.bizchanneltype}"/></td></tr>
<tr><td>buyrebaterate</td><td><h:inputText id="buyrebaterate" value="#{copbizchannelapply.buyrebaterate}"/></td></tr>
<tr><td>backbenefitrate</td><td><h:inputText id="backbenefitrate" value="#{copbizchannelapply.backbenefitrate}"/></td></tr>
<tr><td>backbenefittype</td><td><h:inputText id="backbenefittype" value="#{copbizchannelapply.backbenefittype}"/></td></tr>
<tr><td>effectdate</td><td><h:inputText id="effectdate" value="#{copbizchannelapply.effectdate}"/></td></tr>
<tr><td>bizchannelpwd</td><td><h:inputText id="bizchannelpwd" value="#{copbizchannelapply.bizchannelpwd}"/></td></tr>
<tr><td>applynotecd</td><td><h:inputText id="applynotecd" value="#{copbizchannelapply.applynotecd}"/></td></tr>
<tr><td>applystatus</td><td><h:inputText id="applystatus" value="#{copbizchannelapply.applystatus}"/></td></tr>
<tr><td>applyby</td><td><h:inputText id="applyby" value="#{copbizchannelapply.applyby}"/></td></tr>
<tr><td>applytime</td><td><h:inputText id="applytime" value="#{copbizchannelapply.applytime}"/></td></tr>
<tr><td>applyip</td><td><h:inputText id="applyip" value="#{copbizchannelapply.applyip}"/></td></tr>
<tr><td>applyremark</td><td><h:inputText id="applyremark" value="#{copbizchannelapply.applyremark}"/></td></tr>
<tr><td>check1by</td><td><h:inputText id="check1by" value="#{copbizchannelapply.check1by}"/></td></tr>
<tr><td>check1time</td><td><h:inputText id="check1time" value="#{copbizchannelapply.check1time}"/></td></tr>
<tr><td>check1ip</td><td><h:inputText id="check1ip" value="#{copbizchannelapply.check1ip}"/></td></tr>
<tr><td>check1remark</td><td><h:inputText id="check1remark" value="#{copbizchannelapply.check1remark}"/></td></tr>
<tr><td>check1result</td><td><h:inputText id="check1result" value="#{copbizchannelapply.check1result}"/></td></tr>
<tr><td>check2by</td><td><h:inputText id="check2by" value="#{copbizchannelapply.check2by}"/></td></tr>
<tr><td>check2time</td><td><h:inputText id="check2time" value="#{copbizchannelapply.check2time}"/></td></tr>
<tr><td>check2ip</td><td><h:inputText id="check2ip" value="#{copbizchannelapply.check2ip}"/></td></tr>
<tr><td>check2remark</td><td><h:inputText id="check2remark" value="#{copbizchannelapply.check2remark}"/></td></tr>
<tr><td>check2result</td><td><h:inputText id="check2result" value="#{copbizchannelapply.check2result}"/></td></tr>
<tr><td>perform2by</td><td><h:inputText id="perform2by" value="#{copbizchannelapply.perform2by}"/></td></tr>
<tr><td>perform2time</td><td><h:inputText id="perform2time" value="#{copbizchannelapply.perform2time}"/></td></tr>
<tr><td>perform2ip</td><td><h:inputText id="perform2ip" value="#{copbizchannelapply.perform2ip}"/></td></tr>
<tr><td>verid</td><td><h:inputText id="verid" value="#{copbizchannelapply.verid}"/></td></tr>
<tr><td>one_buyrebateratepercent</td><td><input type="text" name="one_buyrebateratepercent"/></td></tr>
<tr><td>one_backbenefitratepercent</td><td><input type="text" name="one_backbenefitratepercent"/></td></tr>
</table>
<p><h:commandButton id="add" action="#{copbizchannelapplyManagedBean.add}" value="新增"/>
<h:commandButton id="edit" action="#{copbizchannelapplyManagedBean.edit}" value="修改"/>
<h:commandButton id="auditYes" action="#{copbizchannelapplyManagedBean.auditYes}" value="审核通过"/>
<h:commandButton id="auditNo" action="#{copbizchannelapplyManagedBean.auditNo}" value="审核不通过"/>
<h:commandButton id="approveYes" action="#{copbizchannelapplyManagedBean.approveYes}" value="审批通过"/>
<h:commandButton id="approveNo" action="#{copbizchannelapplyManagedBean.approveNo}" value="审批不通过"/>
<h:commandButton id="doPolicy" action="#{copbizchannelapplyManagedBean.doPolicy}" value="执行政策"/>
</p>
</h:form>
</body>
</html>
</f:view>
