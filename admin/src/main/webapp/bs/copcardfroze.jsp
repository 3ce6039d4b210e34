<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<%@ taglib uri="http://myfaces.apache.org/tomahawk" prefix="t"%>
<f:view>
<html>
<head><title>合作伙伴点卡冻结</title><link rel="stylesheet" type="text/css" href="<%=request.getContextPath()%>/css/admin.css"/></head>
<body>
<h2>合作伙伴点卡冻结</h2>
<h:outputText styleClass="msg" value="#{jsmessage}" rendered="#{not empty jsmessage}"/>
<h:form id="list">
<p>status <h:selectOneMenu id="q_status" value="#{cardchg2.status}"><f:selectItem itemValue="" itemLabel="--"/><f:selectItems value="#{copcardfrozeManagedBean.statusEnable}"/></h:selectOneMenu>
copartnerid <h:inputText id="q_copartnerid" value="#{cardchg2.copartnerid}" size="12"/>
makeid <h:inputText id="q_makeid" value="#{cardchg2.makeid}" size="12"/>
batchno <h:inputText id="q_batchno" value="#{cardchg2.batchno}" size="12"/>
cardno <h:inputText id="q_cardno" value="#{cardchg2.cardno}" size="12"/>
cardtypeno <h:inputText id="q_cardtypeno" value="#{cardchg2.cardtypeno}" size="12"/>
parvalue <h:inputText id="q_parvalue" value="#{cardchg2.parvalue}" size="12"/>
fromnum <h:inputText id="q_fromnum" value="#{cardchg2.fromnum}" size="12"/>
tonum <h:inputText id="q_tonum" value="#{cardchg2.tonum}" size="12"/>
<h:commandButton id="query" value="查询"/></p>
<h:outputText value="#{copcardfrozeManagedBean.queryCopcardfrozelist}"/>
<t:dataTable id="datas" value="#{datas}" var="row" border="1" styleClass="list" preserveDataModel="true">
<h:column><f:facet name="header"><h:outputText value="seqid"/></f:facet><h:outputText value="#{row.seqid}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="cardno"/></f:facet><h:outputText value="#{row.cardno}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="copartnerid"/></f:facet><h:outputText value="#{row.copartnerid}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="makeid"/></f:facet><h:outputText value="#{row.makeid}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="batchno"/></f:facet><h:outputText value="#{row.batchno}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="cardtypeno"/></f:facet><h:outputText value="#{row.cardtypeno}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="parvalue"/></f:facet><h:outputText value="#{row.parvalue}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="largessvalue"/></f:facet><h:outputText value="#{row.largessvalue}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="validdate"/></f:facet><h:outputText value="#{row.validdate}"/></h:column>
</t:dataTable>
<p>共 <h:outputText value="#{rowcount}"/> 条，第 <h:outputText value="#{fliper.pageNo}"/> 页
<h:outputLink value="copcardfroze.jsf"><h:outputText value="下一页"/><f:param name="pageNo" value="#{fliper.pageNo + 1}"/></h:outputLink></p>
<p><h:commandButton id="doFrozeCard" action="#{copcardfrozeManagedBean.doFrozeCard}" value="冻结"/>
<h:commandButton id="doNewFrozeCard" action="#{copcardfrozeManagedBean.doNewFrozeCard}" value="按号段冻结"/>
<h:commandButton id="doUnfrozeCard" action="#{copcardfrozeManagedBean.doUnfrozeCard}" value="解冻"/>
<h:commandButton id="doNewUnfrozeCard" action="#{copcardfrozeManagedBean.doNewUnfrozeCard}" value="按号段解冻"/></p>
</h:form>
</body>
</html>
</f:view>
