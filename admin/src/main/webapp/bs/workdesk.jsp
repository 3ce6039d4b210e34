<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<f:view>
<html>
<head><title>我的工作台</title><link rel="stylesheet" type="text/css" href="<%=request.getContextPath()%>/css/admin.css"/></head>
<body>
<h2>我的工作台</h2>
<h:outputText value="#{workdeskMangedBean.workdeskDatas}"/>
<h:outputText styleClass="msg" value="#{jsmessage}" rendered="#{not empty jsmessage}"/>
<h3>待处理的合作伙伴申请</h3>
<h:dataTable value="#{workdesk.copartnerssheet.datas}" var="row" border="1" styleClass="list">
<h:column><f:facet name="header"><h:outputText value="合作伙伴"/></f:facet><h:outputText value="#{row.copartnername}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="状态"/></f:facet><h:outputText value="#{row.applystatus}"/></h:column>
</h:dataTable>
<h3>待处理的生卡申请</h3>
<h:dataTable value="#{workdesk.copcardapplysheet.datas}" var="row" border="1" styleClass="list">
<h:column><f:facet name="header"><h:outputText value="合作伙伴"/></f:facet><h:outputText value="#{row.copartnerid}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="申请批次"/></f:facet><h:outputText value="#{row.applynotecd}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="状态"/></f:facet><h:outputText value="#{row.applystatus}"/></h:column>
</h:dataTable>
<h3>公告</h3>
<h:dataTable value="#{workdesk.informsheet.datas}" var="row" border="1" styleClass="list">
<h:column><h:outputText value="#{row.title}"/></h:column>
</h:dataTable>
</body>
</html>
</f:view>
