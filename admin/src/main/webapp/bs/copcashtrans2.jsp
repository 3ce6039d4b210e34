<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<%@ taglib uri="http://myfaces.apache.org/tomahawk" prefix="t"%>
<f:view>
<html>
<head><title>全部流水</title><link rel="stylesheet" type="text/css" href="<%=request.getContextPath()%>/css/admin.css"/></head>
<body>
<h2>全部流水</h2>
<h:outputText styleClass="msg" value="#{jsmessage}" rendered="#{not empty jsmessage}"/>
<h:form id="list">
<p>copartnerid <h:inputText id="q_copartnerid" value="#{copcashtrans2.copartnerid}" size="12"/>
bizchanneltype <h:inputText id="q_bizchanneltype" value="#{copcashtrans2.bizchanneltype}" size="12"/>
bcaccounttype <h:inputText id="q_bcaccounttype" value="#{copcashtrans2.bcaccounttype}" size="4"/>
<h:commandButton id="query" value="查询"/></p>
<h:outputText value="#{copcashtransManagedBean.queryCopcashtranslist2}"/>
<t:dataTable id="datas" value="#{datas}" var="row" border="1" styleClass="list" preserveDataModel="true">
<h:column><f:facet name="header"><h:outputText value="选择"/></f:facet><h:outputText escape="false" value="<input type='checkbox' name='seqids' value='#{row.seqid}'/>"/></h:column>
<h:column><f:facet name="header"><h:outputText value="seqid"/></f:facet><h:outputText value="#{row.seqid}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="copartnerid"/></f:facet><h:outputText value="#{row.copartnerid}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="bizchanneltype"/></f:facet><h:outputText value="#{row.bizchanneltype}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="bcaccounttype"/></f:facet><h:outputText value="#{row.bcaccounttype}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="copcashtranstype"/></f:facet><h:outputText value="#{row.copcashtranstype}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="transamt"/></f:facet><h:outputText value="#{row.transamt}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="transbalance"/></f:facet><h:outputText value="#{row.transbalance}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="channelno"/></f:facet><h:outputText value="#{row.channelno}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="tradesn"/></f:facet><h:outputText value="#{row.tradesn}"/></h:column>
</t:dataTable>
<p>共 <h:outputText value="#{rowcount}"/> 条，第 <h:outputText value="#{fliper.pageNo}"/> 页
<h:outputLink value="copcashtrans2.jsf"><h:outputText value="下一页"/><f:param name="pageNo" value="#{fliper.pageNo + 1}"/></h:outputLink></p>
</h:form>
</body>
</html>
</f:view>
