<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<%@ taglib uri="http://myfaces.apache.org/tomahawk" prefix="t"%>
<f:view>
<html>
<head><title>赊销申请</title><link rel="stylesheet" type="text/css" href="<%=request.getContextPath()%>/css/admin.css"/></head>
<body>
<h2>赊销申请</h2>
<h:outputText styleClass="msg" value="#{jsmessage}" rendered="#{not empty jsmessage}"/>
<h:outputText value="#{copcreditapplyManagedBean.editedRecord}"/>
<h:form id="list">
<p>copartnerid <h:inputText id="q_copartnerid" value="#{copcreditapply2.copartnerid}" size="12"/>
applystatus <h:inputText id="q_applystatus" value="#{copcreditapply2.applystatus}" size="12"/>
<h:commandButton id="query" value="查询"/></p>
<h:outputText value="#{copcreditapplyManagedBean.queryCopcreditapplylist}"/>
<t:dataTable id="datas" value="#{datas}" var="row" border="1" styleClass="list" preserveDataModel="true">
<h:column><f:facet name="header"><h:outputText value="选择"/></f:facet><h:outputText escape="false" value="<input type='checkbox' name='seqids' value='#{row.seqid}'/>"/></h:column>
<h:column><f:facet name="header"><h:outputText value="seqid"/></f:facet><h:outputLink value="copcreditapply.jsf"><h:outputText value="#{row.seqid}"/><f:param name="sseqid" value="#{row.seqid}"/><f:param name="copcreditapply.seqid" value="#{row.seqid}"/></h:outputLink></h:column>
<h:column><f:facet name="header"><h:outputText value="copartnerid"/></f:facet><h:outputText value="#{row.copartnerid}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="bizchanneltype"/></f:facet><h:outputText value="#{row.bizchanneltype}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="creditamtold"/></f:facet><h:outputText value="#{row.creditamtold}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="creditamt"/></f:facet><h:outputText value="#{row.creditamt}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="applynotecd"/></f:facet><h:outputText value="#{row.applynotecd}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="applystatus"/></f:facet><h:outputText value="#{row.applystatus}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="applyby"/></f:facet><h:outputText value="#{row.applyby}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="applytime"/></f:facet><h:outputText value="#{row.applytime}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="操作"/></f:facet>
  <h:commandLink id="delete" action="#{copcreditapplyManagedBean.delete}" value="删除"><f:param name="one_seqid" value="#{row.seqid}"/></h:commandLink>
</h:column>
</t:dataTable>
<p>共 <h:outputText value="#{rowcount}"/> 条，第 <h:outputText value="#{fliper.pageNo}"/> 页
<h:outputLink value="copcreditapply.jsf"><h:outputText value="下一页"/><f:param name="pageNo" value="#{fliper.pageNo + 1}"/></h:outputLink></p>
<h:commandButton id="deleteSome" action="#{copcreditapplyManagedBean.deleteSome}" value="删除所选"/>
</h:form>
<h:form id="edit">
<h:inputHidden id="seqid" value="#{copcreditapply.seqid}"/>
<table class="edit">
<tr><td>copartnerid</td><td><h:inputText id="copartnerid" value="#{copcreditapply.copartnerid}"/></td></tr>
<tr><td>bizchanneltype</td><td><h:inputText id="bizchanneltype" value="#{copcreditapply.bizchanneltype}"/></td></tr>
<tr><td>creditamtold</td><td><h:inputText id="creditamtold" value="#{copcreditapply.creditamtold}"/></td></tr>
<tr><td>creditamt</td><td><h:inputText id="creditamt" value="#{copcreditapply.creditamt}"/></td></tr>
<tr><td>applynotecd</td><td><h:inputText id="applynotecd" value="#{copcreditapply.applynotecd}"/></td></tr>
<tr><td>applystatus</td><td><h:inputText id="applystatus" value="#{copcreditapply.applystatus}"/></td></tr>
<tr><td>applyby</td><td><h:inputText id="applyby" value="#{copcreditapply.applyby}"/></td></tr>
<tr><td>applytime</td><td><h:inputText id="applytime" value="#{copcreditapply.applytime}"/></td></tr>
<tr><td>applyip</td><td><h:inputText id="applyip" value="#{copcreditapply.applyip}"/></td></tr>
<tr><td>applyremark</td><td><h:inputText id="applyremark" value="#{copcreditapply.applyremark}"/></td></tr>
<tr><td>check2by</td><td><h:inputText id="check2by" value="#{copcreditapply.check2by}"/></td></tr>
<tr><td>check2time</td><td><h:inputText id="check2time" value="#{copcreditapply.check2time}"/></td></tr>
<tr><td>check2ip</td><td><h:inputText id="check2ip" value="#{copcreditapply.check2ip}"/></td></tr>
<tr><td>check2remark</td><td><h:inputText id="check2remark" value="#{copcreditapply.check2remark}"/></td></tr>
<tr><td>check2result</td><td><h:inputText id="check2result" value="#{copcreditapply.check2result}"/></td></tr>
<tr><td>verid</td><td><h:inputText id="verid" value="#{copcreditapply.verid}"/></td></tr>
<tr><td>one2_creditamtold</td><td><input type="text" name="one2_creditamtold"/></td></tr>
</table>
<p><h:commandButton id="add" action="#{copcreditapplyManagedBean.add}" value="新增"/>
<h:commandButton id="edit" action="#{copcreditapplyManagedBean.edit}" value="修改"/>
<h:commandButton id="approveYes" action="#{copcreditapplyManagedBean.approveYes}" value="审批通过"/>
<h:commandButton id="approveNo" action="#{copcreditapplyManagedBean.approveNo}" value="审批不通过"/>
</p>
</h:form>
</body>
</html>
</f:view>
