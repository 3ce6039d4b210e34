<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<f:view>
<html>
<head><title>点卡注销</title><link rel="stylesheet" type="text/css" href="<%=request.getContextPath()%>/css/admin.css"/></head>
<body>
<h2>点卡注销</h2>
<h:outputText styleClass="msg" value="#{jsmessage}" rendered="#{not empty jsmessage}"/>
<h:form id="apply">
<h:outputText value="#{cardcanceledManagedBean.currole}"/>
<h3>申请注销</h3>
<p>合作伙伴 <h:selectOneMenu id="copartnerid" value="#{copcardfroze.copartnerid}"><f:selectItem itemValue="" itemLabel="--"/><f:selectItems value="#{cardcanceledManagedBean.normalCopartners}"/></h:selectOneMenu>
<h:commandButton id="getCopcardfrozeData" action="#{cardcanceledManagedBean.getCopcardfrozeData}" value="查询冻结卡"/></p>
<p>冻结的卡</p>
<h:dataTable id="frozeDatas" value="#{cardcanceledManagedBean.frozeDatas}" var="row" border="1" styleClass="list">
<h:column><f:facet name="header"><h:outputText value="seqid"/></f:facet><h:outputText value="#{row.seqid}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="cardno"/></f:facet><h:outputText value="#{row.cardno}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="copartnerid"/></f:facet><h:outputText value="#{row.copartnerid}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="batchno"/></f:facet><h:outputText value="#{row.batchno}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="cardtypeno"/></f:facet><h:outputText value="#{row.cardtypeno}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="parvalue"/></f:facet><h:outputText value="#{row.parvalue}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="largessvalue"/></f:facet><h:outputText value="#{row.largessvalue}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="frozetime"/></f:facet><h:outputText value="#{row.frozetime}"/></h:column>
</h:dataTable>
<p>移入申请(序号以|分隔) <h:inputText id="in2out" value="#{cardcanceledManagedBean.in2out_seqids}"/> <h:commandButton id="forin2out" action="#{cardcanceledManagedBean.forin2out}" value="移入"/></p>
<p>申请注销的卡 <h:outputText value="#{cardcanceledManagedBean.beCancel_seqids}"/></p>
<h:dataTable id="beCancelDatas" value="#{cardcanceledManagedBean.beCancelDatas}" var="row" border="1" styleClass="list">
<h:column><f:facet name="header"><h:outputText value="seqid"/></f:facet><h:outputText value="#{row.seqid}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="cardno"/></f:facet><h:outputText value="#{row.cardno}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="copartnerid"/></f:facet><h:outputText value="#{row.copartnerid}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="batchno"/></f:facet><h:outputText value="#{row.batchno}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="cardtypeno"/></f:facet><h:outputText value="#{row.cardtypeno}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="parvalue"/></f:facet><h:outputText value="#{row.parvalue}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="largessvalue"/></f:facet><h:outputText value="#{row.largessvalue}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="frozetime"/></f:facet><h:outputText value="#{row.frozetime}"/></h:column>
</h:dataTable>
<p>移出申请(序号以|分隔) <h:inputText id="out2in" value="#{cardcanceledManagedBean.out2in_seqids}"/> <h:commandButton id="forout2in" action="#{cardcanceledManagedBean.forout2in}" value="移出"/></p>
<p>申请备注 <h:inputText id="applyremark" value="#{copcardcancelapply2.applyremark}"/> <h:commandButton id="addCopcardcancelapply" action="#{cardcanceledManagedBean.addCopcardcancelapply}" value="提交申请"/></p>
</h:form>
<h:form id="list">
<h3>注销申请</h3>
<p>状态 <h:selectOneMenu id="q_applystatus" value="#{copcardcancelapply.applystatus}"><f:selectItems value="#{cardcanceledManagedBean.applyStatus}"/></h:selectOneMenu>
fromdate <h:inputText id="q_fromdate" value="#{copcardcancelapply.fromdate}" size="12"/>
todate <h:inputText id="q_todate" value="#{copcardcancelapply.todate}" size="12"/>
<h:commandButton id="query" value="查询"/></p>
<h:outputText value="#{cardcanceledManagedBean.queryCancelApplyData}"/>
<h:dataTable id="datas" value="#{datas}" var="row" border="1" styleClass="list">
<h:column><f:facet name="header"><h:outputText value="seqid"/></f:facet><h:outputLink value="cardcanceleddetail.jsf"><h:outputText value="#{row.seqid}"/><f:param name="sseqid" value="#{row.seqid}"/></h:outputLink></h:column>
<h:column><f:facet name="header"><h:outputText value="copartnerid"/></f:facet><h:outputText value="#{cardcanceledManagedBean.copartnersMap[row.copartnerid]}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="applynotecd"/></f:facet><h:outputText value="#{row.applynotecd}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="cardnum"/></f:facet><h:outputText value="#{row.cardnum}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="parvaluesum"/></f:facet><h:outputText value="#{row.parvaluesum}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="returnamtsum"/></f:facet><h:outputText value="#{row.returnamtsum}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="factamtsum"/></f:facet><h:outputText value="#{row.factamtsum}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="applystatus"/></f:facet><h:outputText value="#{cardcanceledManagedBean.applyStatusMap[row.applystatus]}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="applyby"/></f:facet><h:outputText value="#{row.applyby}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="applytime"/></f:facet><h:outputText value="#{row.applytime}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="applyremark"/></f:facet><h:outputText value="#{row.applyremark}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="check1by"/></f:facet><h:outputText value="#{row.check1by}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="check1remark"/></f:facet><h:outputText value="#{row.check1remark}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="check2by"/></f:facet><h:outputText value="#{row.check2by}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="check2remark"/></f:facet><h:outputText value="#{row.check2remark}"/></h:column>
</h:dataTable>
<p>共 <h:outputText value="#{rowcount}"/> 条，第 <h:outputText value="#{fliper.pageNo}"/> 页
<h:outputLink value="cardcanceled.jsf"><h:outputText value="下一页"/><f:param name="pageNo" value="#{fliper.pageNo + 1}"/></h:outputLink></p>
</h:form>
</body>
</html>
</f:view>
