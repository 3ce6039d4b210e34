<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<f:view>
<html>
<head><title>日终统计</title><link rel="stylesheet" type="text/css" href="<%=request.getContextPath()%>/css/admin.css"/></head>
<body>
<h2>日终统计</h2>
<h:outputText styleClass="msg" value="#{jsmessage}" rendered="#{not empty jsmessage}"/>

<h:form id="list">
<p>bizno <h:inputText id="q_bizno" value="#{pay_paydayend.bizno}" size="12"/>
fromdate <h:inputText id="q_fromdate" value="#{pay_paydayend.fromdate}" size="12"/>
todate <h:inputText id="q_todate" value="#{pay_paydayend.todate}" size="12"/>
<h:commandButton id="query" value="查询"/></p>
<h:outputText value="#{paydayendManagedBean.queryPaydayendList}"/>
<h:dataTable id="datas" value="#{datas}" var="row" border="1" styleClass="list">
<h:column><f:facet name="header"><h:outputText value="选择"/></f:facet><h:outputText escape="false" value="<input type='checkbox' name='seqids' value='#{row.seqid}'/>"/></h:column>
<h:column><f:facet name="header"><h:outputText value="seqid"/></f:facet><h:outputText value="#{row.seqid}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="bizno"/></f:facet><h:outputText value="#{row.bizno}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="paytype"/></f:facet><h:outputText value="#{row.paytype}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="balancedate"/></f:facet><h:outputText value="#{row.balancedate}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="failnum"/></f:facet><h:outputText value="#{row.failnum}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="successnum"/></f:facet><h:outputText value="#{row.successnum}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="successamt"/></f:facet><h:outputText value="#{row.successamt}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="factsuccessamt"/></f:facet><h:outputText value="#{row.factsuccessamt}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="editby"/></f:facet><h:outputText value="#{row.editby}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="edittime"/></f:facet><h:outputText value="#{row.edittime}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="remark"/></f:facet><h:outputText value="#{row.remark}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="fromdate"/></f:facet><h:outputText value="#{row.fromdate}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="todate"/></f:facet><h:outputText value="#{row.todate}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="bizname"/></f:facet><h:outputText value="#{row.bizname}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="successamtW"/></f:facet><h:outputText value="#{row.successamtW}"/></h:column>
</h:dataTable>
<p>共 <h:outputText value="#{rowcount}"/> 条，第 <h:outputText value="#{fliper.pageNo}"/> 页
<h:outputLink value="paydayend.jsf"><h:outputText value="下一页"/><f:param name="pageNo" value="#{fliper.pageNo + 1}"/></h:outputLink></p>
</h:form>
</body>
</html>
</f:view>
