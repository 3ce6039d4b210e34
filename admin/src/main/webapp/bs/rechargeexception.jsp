<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<%@ taglib uri="http://myfaces.apache.org/tomahawk" prefix="t"%>
<f:view>
<html>
<head><title>充值异常</title><link rel="stylesheet" type="text/css" href="<%=request.getContextPath()%>/css/admin.css"/></head>
<body>
<h2>充值异常</h2>
<h:outputText styleClass="msg" value="#{jsmessage}" rendered="#{not empty jsmessage}"/>
<h:form id="list">
<p>usershow <h:inputText id="q_usershow" value="#{rechargeexception2.usershow}" size="12"/>
keyvalue <h:inputText id="q_keyvalue" value="#{rechargeexception2.keyvalue}" size="12"/>
isdeal <h:inputText id="q_isdeal" value="#{rechargeexception2.isdeal}" size="12"/>
fromdate <h:inputText id="q_fromdate" value="#{rechargeexception2.fromdate}" size="12"/>
todate <h:inputText id="q_todate" value="#{rechargeexception2.todate}" size="12"/>
<h:commandButton id="query" value="查询"/></p>
<h:outputText value="#{rechargeexceptionManagedBean.queryRechargeexceptionlist}"/>
<t:dataTable id="datas" value="#{datas}" var="row" border="1" styleClass="list" preserveDataModel="true">
<h:column><f:facet name="header"><h:outputText value="seqid"/></f:facet><h:outputText value="#{row.seqid}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="rechargetype"/></f:facet><h:outputText value="#{rechargeexceptionManagedBean.rechargeTypesMap[row.rechargetype]}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="applyid"/></f:facet><h:outputText value="#{row.applyid}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="usershow"/></f:facet><h:outputText value="#{row.usershow}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="bizno"/></f:facet><h:outputText value="#{row.bizno}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="keyvalue"/></f:facet><h:outputText value="#{row.keyvalue}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="payedby"/></f:facet><h:outputText value="#{row.payedby}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="payedip"/></f:facet><h:outputText value="#{row.payedip}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="payedtime"/></f:facet><h:outputText value="#{row.payedtime}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="isdeal"/></f:facet><h:outputText value="#{row.isdeal}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="editby"/></f:facet><h:outputText value="#{row.editby}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="remark"/></f:facet><h:outputText value="#{row.remark}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="inputby"/></f:facet><h:outputText value="#{row.inputby}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="edittime"/></f:facet><h:outputText value="#{row.edittime}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="操作"/></f:facet>
  <h:commandLink id="a0" action="#{rechargeexceptionManagedBean.do2Manual}" value="手工补充"><f:param name="sseqid" value="#{row.seqid}"/></h:commandLink>
</h:column>
</t:dataTable>
<p>共 <h:outputText value="#{rowcount}"/> 条，第 <h:outputText value="#{fliper.pageNo}"/> 页
<h:outputLink value="rechargeexception.jsf"><h:outputText value="下一页"/><f:param name="pageNo" value="#{fliper.pageNo + 1}"/></h:outputLink></p>
</h:form>
</body>
</html>
</f:view>
