<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<%@ taglib uri="http://myfaces.apache.org/tomahawk" prefix="t"%>
<f:view>
<html>
<head><title>点卡延期</title><link rel="stylesheet" type="text/css" href="<%=request.getContextPath()%>/css/admin.css"/></head>
<body>
<h2>点卡延期</h2>
<h:outputText styleClass="msg" value="#{jsmessage}" rendered="#{not empty jsmessage}"/>
<h:form id="list">
<p>cardno <h:inputText id="q_cardno" value="#{carddefered2.cardno}" size="12"/>
copartnerid <h:inputText id="q_copartnerid" value="#{carddefered2.copartnerid}" size="12"/>
<h:commandButton id="query" value="查询"/></p>
<h:outputText value="#{carddeferedManagedBean.queryCarddeferedlist}"/>
<t:dataTable id="datas" value="#{datas}" var="row" border="1" styleClass="list" preserveDataModel="true">
<h:column><f:facet name="header"><h:outputText value="seqid"/></f:facet><h:outputText value="#{row.seqid}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="deferedby"/></f:facet><h:outputText value="#{row.deferedby}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="deferedtime"/></f:facet><h:outputText value="#{row.deferedtime}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="deferedip"/></f:facet><h:outputText value="#{row.deferedip}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="newvaliddate"/></f:facet><h:outputText value="#{row.newvaliddate}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="cardno"/></f:facet><h:outputText value="#{row.cardno}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="makeid"/></f:facet><h:outputText value="#{row.makeid}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="parvalue"/></f:facet><h:outputText value="#{row.parvalue}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="batchno"/></f:facet><h:outputText value="#{row.batchno}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="copartnerid"/></f:facet><h:outputText value="#{row.copartnerid}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="cardtypeno"/></f:facet><h:outputText value="#{row.cardtypeno}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="applynotecd"/></f:facet><h:outputText value="#{row.applynotecd}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="buyrebaterate"/></f:facet><h:outputText value="#{row.buyrebaterate}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="cardamt"/></f:facet><h:outputText value="#{row.cardamt}"/></h:column>
</t:dataTable>
<p>共 <h:outputText value="#{rowcount}"/> 条，第 <h:outputText value="#{fliper.pageNo}"/> 页
<h:outputLink value="carddefered.jsf"><h:outputText value="下一页"/><f:param name="pageNo" value="#{fliper.pageNo + 1}"/></h:outputLink></p>
</h:form>
</body>
</html>
</f:view>
