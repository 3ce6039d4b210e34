<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<f:view>
<html>
<head><title>点卡注销申请</title><link rel="stylesheet" type="text/css" href="<%=request.getContextPath()%>/css/admin.css"/></head>
<body>
<h2>点卡注销申请</h2>
<h:outputText styleClass="msg" value="#{jsmessage}" rendered="#{not empty jsmessage}"/>
<h:outputText value="#{cardcanceledManagedBean.copcardCancelDetail}"/>
<h:form id="check">
<h:outputText value="#{cardcanceledManagedBean.currole}"/>
<h:inputHidden id="seqid" value="#{copcardcancelapply.seqid}"/>
<h:inputHidden id="verid" value="#{copcardcancelapply.verid}"/>
<h:outputText escape="false" value="<input type='hidden' name='sseqid' value='#{copcardcancelapply.seqid}'/>"/>
<table class="edit">
<tr><td>合作伙伴</td><td><h:outputText value="#{copcardcancelapply.copartnerid}"/></td></tr>
<tr><td>申请批次号</td><td><h:outputText value="#{copcardcancelapply.applynotecd}"/></td></tr>
<tr><td>卡数量</td><td><h:outputText value="#{copcardcancelapply.cardnum}"/></td></tr>
<tr><td>卡总面值</td><td><h:outputText value="#{copcardcancelapply.parvaluesum}"/></td></tr>
<tr><td>退款总和</td><td><h:outputText value="#{copcardcancelapply.returnamtsum}"/></td></tr>
<tr><td>申请状态</td><td><h:outputText value="#{copcardcancelapply.applystatus}"/></td></tr>
<tr><td>申请备注</td><td><h:outputText value="#{copcardcancelapply.applyremark}"/></td></tr>
<tr><td>实收总额</td><td><h:inputText id="factamtsum" value="#{copcardcancelapply.factamtsum}"/></td></tr>
<tr><td>是否退款(0/1)</td><td><h:inputText id="isreturnamt" value="#{copcardcancelapply.isreturnamt}"/></td></tr>
<tr><td>一级审核备注</td><td><h:inputText id="check1remark" value="#{copcardcancelapply.check1remark}"/></td></tr>
<tr><td>二级审核备注</td><td><h:inputText id="check2remark" value="#{copcardcancelapply.check2remark}"/></td></tr>
</table>
<p><h:commandButton id="approve1Yes" action="#{cardcanceledManagedBean.approve1Yes}" value="审核通过"/>
<h:commandButton id="approve1No" action="#{cardcanceledManagedBean.approve1No}" value="审核不通过"/>
<h:commandButton id="approve2Yes" action="#{cardcanceledManagedBean.approve2Yes}" value="审批通过"/>
<h:commandButton id="approve2No" action="#{cardcanceledManagedBean.approve2No}" value="审批不通过"/>
<h:commandButton id="doExecution" action="#{cardcanceledManagedBean.doExecution}" value="执行注销"/></p>
<h:dataTable id="datas" value="#{datas}" var="row" border="1" styleClass="list">
<h:column><f:facet name="header"><h:outputText value="seqid"/></f:facet><h:outputText value="#{row.seqid}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="cardno"/></f:facet><h:outputText value="#{row.cardno}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="copartnerid"/></f:facet><h:outputText value="#{row.copartnerid}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="batchno"/></f:facet><h:outputText value="#{row.batchno}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="cardtypeno"/></f:facet><h:outputText value="#{row.cardtypeno}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="parvalue"/></f:facet><h:outputText value="#{row.parvalue}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="largessvalue"/></f:facet><h:outputText value="#{row.largessvalue}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="frozetime"/></f:facet><h:outputText value="#{row.frozetime}"/></h:column>
</h:dataTable>
</h:form>
<p><a href="cardcanceled.jsf">返回</a></p>
</body>
</html>
</f:view>
