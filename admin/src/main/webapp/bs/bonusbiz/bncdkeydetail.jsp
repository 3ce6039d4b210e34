<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<f:view>
<html>
<head><title>CD-KEY序列号</title><link rel="stylesheet" type="text/css" href="<%=request.getContextPath()%>/css/admin.css"/></head>
<body>
<h2>CD-KEY序列号</h2>
<h:outputText styleClass="msg" value="#{jsmessage}" rendered="#{not empty jsmessage}"/>

<h:form id="list">
<p>cdkeyno <h:inputText id="q_cdkeyno" value="#{bncdkeyinfo2.cdkeyno}" size="12"/>
<h:commandButton id="query" value="查询"/></p>
<h:outputText value="#{bncdkeydetailManagedBean.queryBncdkeydetail}"/>
<h:dataTable id="datas" value="#{datas}" var="row" border="1" styleClass="list">
<h:column><f:facet name="header"><h:outputText value="选择"/></f:facet><h:outputText escape="false" value="<input type='checkbox' name='seqids' value='#{row.seqid}'/>"/></h:column>
<h:column><f:facet name="header"><h:outputText value="seqid"/></f:facet><h:outputText value="#{row.seqid}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="cdkeyno"/></f:facet><h:outputText value="#{row.cdkeyno}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="cdkeyname"/></f:facet><h:outputText value="#{row.cdkeyname}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="cdkeycntall"/></f:facet><h:outputText value="#{row.cdkeycntall}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="cdkeycntused"/></f:facet><h:outputText value="#{row.cdkeycntused}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="inputby"/></f:facet><h:outputText value="#{row.inputby}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="inputtime"/></f:facet><h:outputText value="#{row.inputtime}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="editby"/></f:facet><h:outputText value="#{row.editby}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="edittime"/></f:facet><h:outputText value="#{row.edittime}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="remark"/></f:facet><h:outputText value="#{row.remark}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="orcdkeyname"/></f:facet><h:outputText value="#{row.orcdkeyname}"/></h:column>
</h:dataTable>
<p>共 <h:outputText value="#{rowcount}"/> 条，第 <h:outputText value="#{fliper.pageNo}"/> 页
<h:outputLink value="bncdkeydetail.jsf"><h:outputText value="下一页"/><f:param name="pageNo" value="#{fliper.pageNo + 1}"/></h:outputLink></p>
</h:form>
</body>
</html>
</f:view>
