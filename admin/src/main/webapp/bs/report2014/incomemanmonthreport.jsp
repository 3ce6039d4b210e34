<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<f:view>
<html>
<head><title>手工月报</title><link rel="stylesheet" type="text/css" href="<%=request.getContextPath()%>/css/admin.css"/></head>
<body>
<h2>手工月报</h2>
<h:outputText value="#{incomemanmonthreportManagedBean.query}"/>
<h:outputText styleClass="msg" value="#{jsmessage}" rendered="#{not empty jsmessage}"/>
<h:form id="list">
<h:dataTable id="datas" value="#{datas}" var="row" border="1" styleClass="list">
<h:column><f:facet name="header"><h:outputText value="选择"/></f:facet><h:outputText escape="false" value="<input type='checkbox' name='seqids' value='#{row.seqid}'/>"/></h:column>
<h:column><f:facet name="header"><h:outputText value="seqid"/></f:facet><h:outputLink value="incomemanmonthreport.jsf"><h:outputText value="#{row.seqid}"/><f:param name="incomemanmonthreport.seqid" value="#{row.seqid}"/><f:param name="incomemanmonthreport.balancemonth" value="#{row.balancemonth}"/><f:param name="incomemanmonthreport.bizno" value="#{row.bizno}"/><f:param name="incomemanmonthreport.paytype" value="#{row.paytype}"/><f:param name="incomemanmonthreport.payamt" value="#{row.payamt}"/><f:param name="incomemanmonthreport.settleamt" value="#{row.settleamt}"/><f:param name="incomemanmonthreport.refundamt" value="#{row.refundamt}"/><f:param name="incomemanmonthreport.realamt" value="#{row.realamt}"/></h:outputLink></h:column>
<h:column><f:facet name="header"><h:outputText value="balancemonth"/></f:facet><h:outputText value="#{row.balancemonth}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="bizno"/></f:facet><h:outputText value="#{row.bizno}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="paytype"/></f:facet><h:outputText value="#{row.paytype}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="payamt"/></f:facet><h:outputText value="#{row.payamt}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="settleamt"/></f:facet><h:outputText value="#{row.settleamt}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="refundamt"/></f:facet><h:outputText value="#{row.refundamt}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="realamt"/></f:facet><h:outputText value="#{row.realamt}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="bizname"/></f:facet><h:outputText value="#{row.bizname}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="paytypename"/></f:facet><h:outputText value="#{row.paytypename}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="realpaytype"/></f:facet><h:outputText value="#{row.realpaytype}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="editby"/></f:facet><h:outputText value="#{row.editby}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="edittime"/></f:facet><h:outputText value="#{row.edittime}"/></h:column>
</h:dataTable>
<p>共 <h:outputText value="#{rowcount}"/> 条，第 <h:outputText value="#{fliper.pageNo}"/> 页
<h:outputLink value="incomemanmonthreport.jsf"><h:outputText value="下一页"/><f:param name="pageNo" value="#{fliper.pageNo + 1}"/></h:outputLink></p>
<p><h:commandButton id="deleteSelects" action="#{incomemanmonthreportManagedBean.deleteSelects}" value="删除所选"/>
<h:commandButton id="updateMonthReport" action="#{incomemanmonthreportManagedBean.updateMonthReport}" value="更新到月报表"/>
流水号 <input name="del_seqid" size="6"/> <h:commandButton id="deleteOne" action="#{incomemanmonthreportManagedBean.deleteOne}" value="删除该条"/></p>
<h:inputHidden id="seqid" value="#{incomemanmonthreport.seqid}"/>
<table class="edit">
<tr><td>seqid</td><td><h:outputText value="#{incomemanmonthreport.seqid}"/></td></tr>
<tr><td>balancemonth</td><td><h:inputText id="balancemonth" value="#{incomemanmonthreport.balancemonth}"/></td></tr>
<tr><td>bizno</td><td><h:inputText id="bizno" value="#{incomemanmonthreport.bizno}"/></td></tr>
<tr><td>paytype</td><td><h:inputText id="paytype" value="#{incomemanmonthreport.paytype}"/></td></tr>
<tr><td>payamt</td><td><h:inputText id="payamt" value="#{incomemanmonthreport.payamt}"/></td></tr>
<tr><td>settleamt</td><td><h:inputText id="settleamt" value="#{incomemanmonthreport.settleamt}"/></td></tr>
<tr><td>refundamt</td><td><h:inputText id="refundamt" value="#{incomemanmonthreport.refundamt}"/></td></tr>
<tr><td>realamt</td><td><h:inputText id="realamt" value="#{incomemanmonthreport.realamt}"/></td></tr>
</table>
<p><h:commandButton id="query" value="查询"/>
<h:commandButton id="add" action="#{incomemanmonthreportManagedBean.addOne}" value="新增"/>
<h:commandButton id="edit" action="#{incomemanmonthreportManagedBean.editOne}" value="修改"/>
<h:outputLink value="incomemanmonthreport.jsf"><h:outputText value="清空"/></h:outputLink></p>
</h:form>
</body>
</html>
</f:view>
