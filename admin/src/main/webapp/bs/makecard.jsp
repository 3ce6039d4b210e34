<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<%@ taglib uri="http://myfaces.apache.org/tomahawk" prefix="t"%>
<f:view>
<html>
<head><title>制卡批次</title><link rel="stylesheet" type="text/css" href="<%=request.getContextPath()%>/css/admin.css"/></head>
<body>
<h2>制卡批次</h2>
<h:outputText styleClass="msg" value="#{jsmessage}" rendered="#{not empty jsmessage}"/>
<h:form id="list">
<p>makeid <h:inputText id="q_makeid" value="#{makecard2.makeid}" size="12"/>
batchno <h:inputText id="q_batchno" value="#{makecard2.batchno}" size="12"/>
copartnerid <h:inputText id="q_copartnerid" value="#{makecard2.copartnerid}" size="12"/>
<h:commandButton id="query" value="查询"/></p>
<h:outputText value="#{makecardManagedBean.queryMakecardlist}"/>
<t:dataTable id="datas" value="#{datas}" var="row" border="1" styleClass="list" preserveDataModel="true">
<h:column><f:facet name="header"><h:outputText value="seqid"/></f:facet><h:outputText value="#{row.seqid}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="cardtypeno"/></f:facet><h:outputText value="#{row.cardtypeno}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="makeid"/></f:facet><h:outputText value="#{row.makeid}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="batchno"/></f:facet><h:outputText value="#{row.batchno}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="parno"/></f:facet><h:outputText value="#{row.parno}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="largessvalue"/></f:facet><h:outputText value="#{row.largessvalue}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="fromnum"/></f:facet><h:outputText value="#{row.fromnum}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="tonum"/></f:facet><h:outputText value="#{row.tonum}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="cardqty"/></f:facet><h:outputText value="#{row.cardqty}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="validdate"/></f:facet><h:outputText value="#{row.validdate}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="makeby"/></f:facet><h:outputText value="#{row.makeby}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="maketime"/></f:facet><h:outputText value="#{row.maketime}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="editby"/></f:facet><h:outputText value="#{row.editby}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="edittime"/></f:facet><h:outputText value="#{row.edittime}"/></h:column>
</t:dataTable>
<p>共 <h:outputText value="#{rowcount}"/> 条，第 <h:outputText value="#{fliper.pageNo}"/> 页
<h:outputLink value="makecard.jsf"><h:outputText value="下一页"/><f:param name="pageNo" value="#{fliper.pageNo + 1}"/></h:outputLink></p>
</h:form>
</body>
</html>
</f:view>
