<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<f:view>
<html>
<head><title>渠道支付日报</title><link rel="stylesheet" type="text/css" href="<%=request.getContextPath()%>/css/admin.css"/></head>
<body>
<h2>渠道支付日报</h2>
<h:outputText styleClass="msg" value="#{jsmessage}" rendered="#{not empty jsmessage}"/>
<h:form id="list">
<p>fromdate <h:inputText id="q_fromdate" value="#{tc_accountitem.fromdate}" size="12"/>
todate <h:inputText id="q_todate" value="#{tc_accountitem.todate}" size="12"/>
<h:commandButton id="query" value="查询"/></p>
<h:outputText value="#{tcBizChannelDebitReportManagedBean.statBizchannelReportList}"/>
<h:dataTable id="datas" value="#{channelreport}" var="row" border="1" styleClass="list">
<h:column><f:facet name="header"><h:outputText value="bizno"/></f:facet><h:outputText value="#{row.bizno}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="bizname"/></f:facet><h:outputText value="#{row.bizname}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="remark"/></f:facet><h:outputText value="#{row.remark}"/></h:column>
</h:dataTable>
</h:form>
</body>
</html>
</f:view>
