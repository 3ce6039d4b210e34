<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<f:view>
<html>
<head><title>业务支付方式</title><link rel="stylesheet" type="text/css" href="<%=request.getContextPath()%>/css/admin.css"/></head>
<body>
<h2>业务支付方式</h2>
<h:outputText value="#{incomebizpaytypeManagedBean.query}"/>
<h:outputText styleClass="msg" value="#{jsmessage}" rendered="#{not empty jsmessage}"/>
<h:form id="list">
<h:dataTable id="datas" value="#{datas}" var="row" border="1" styleClass="list">
<h:column><f:facet name="header"><h:outputText value="选择"/></f:facet><h:outputText escape="false" value="<input type='checkbox' name='seqids' value='#{row.seqid}'/>"/></h:column>
<h:column><f:facet name="header"><h:outputText value="seqid"/></f:facet><h:outputLink value="incomebizpaytype.jsf"><h:outputText value="#{row.seqid}"/><f:param name="incomebizpaytype.seqid" value="#{row.seqid}"/><f:param name="incomebizpaytype.bizcode" value="#{row.bizcode}"/><f:param name="incomebizpaytype.paytypecode" value="#{row.paytypecode}"/><f:param name="incomebizpaytype.status" value="#{row.status}"/><f:param name="incomebizpaytype.updatetime" value="#{row.updatetime}"/></h:outputLink></h:column>
<h:column><f:facet name="header"><h:outputText value="bizcode"/></f:facet><h:outputText value="#{row.bizcode}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="paytypecode"/></f:facet><h:outputText value="#{row.paytypecode}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="status"/></f:facet><h:outputText value="#{row.status}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="updatetime"/></f:facet><h:outputText value="#{row.updatetime}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="bizname"/></f:facet><h:outputText value="#{row.bizname}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="paytypename"/></f:facet><h:outputText value="#{row.paytypename}"/></h:column>
</h:dataTable>
<p>共 <h:outputText value="#{rowcount}"/> 条，第 <h:outputText value="#{fliper.pageNo}"/> 页
<h:outputLink value="incomebizpaytype.jsf"><h:outputText value="下一页"/><f:param name="pageNo" value="#{fliper.pageNo + 1}"/></h:outputLink></p>
<p><h:commandButton id="deleteSelects" action="#{incomebizpaytypeManagedBean.deleteSelects}" value="删除所选"/></p>
<h:inputHidden id="seqid" value="#{incomebizpaytype.seqid}"/>
<table class="edit">
<tr><td>seqid</td><td><h:outputText value="#{incomebizpaytype.seqid}"/></td></tr>
<tr><td>bizcode</td><td><h:inputText id="bizcode" value="#{incomebizpaytype.bizcode}"/></td></tr>
<tr><td>paytypecode</td><td><h:inputText id="paytypecode" value="#{incomebizpaytype.paytypecode}"/></td></tr>
<tr><td>status</td><td><h:inputText id="status" value="#{incomebizpaytype.status}"/></td></tr>
<tr><td>updatetime</td><td><h:inputText id="updatetime" value="#{incomebizpaytype.updatetime}"/></td></tr>
</table>
<p><h:commandButton id="query" value="查询"/>
<h:commandButton id="add" action="#{incomebizpaytypeManagedBean.addOne}" value="新增"/>
<h:commandButton id="edit" action="#{incomebizpaytypeManagedBean.editOne}" value="修改"/>
<h:outputLink value="incomebizpaytype.jsf"><h:outputText value="清空"/></h:outputLink></p>
</h:form>
</body>
</html>
</f:view>
