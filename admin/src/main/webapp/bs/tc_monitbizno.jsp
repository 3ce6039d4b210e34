<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<f:view>
<html>
<head><title>业务监控</title><link rel="stylesheet" type="text/css" href="<%=request.getContextPath()%>/css/admin.css"/></head>
<body>
<h2>业务监控</h2>
<h:outputText styleClass="msg" value="#{jsmessage}" rendered="#{not empty jsmessage}"/>
<h:form id="list">
<p>bizno <h:inputText id="q_bizno" value="#{tc_monitbizno2.bizno}" size="12"/>
transdirection <h:inputText id="q_transdirection" value="#{tc_monitbizno2.transdirection}" size="12"/>
<h:commandButton id="query" value="查询"/></p>
<h:outputText value="#{tcMonitbiznoManagedBean.queryMonitbizno}"/>
<h:dataTable id="datas" value="#{datas}" var="row" border="1" styleClass="list">
<h:column><f:facet name="header"><h:outputText value="选择"/></f:facet><h:outputText escape="false" value="<input type='checkbox' name='seqids' value='#{row.seqid}'/>"/></h:column>
<h:column><f:facet name="header"><h:outputText value="seqid"/></f:facet><h:outputLink value="tc_monitbizno.jsf"><h:outputText value="#{row.seqid}"/><f:param name="tc_monitbizno.seqid" value="#{row.seqid}"/><f:param name="tc_monitbizno.bizno" value="#{row.bizno}"/><f:param name="tc_monitbizno.transdirection" value="#{row.transdirection}"/><f:param name="tc_monitbizno.maxvalue" value="#{row.maxvalue}"/><f:param name="tc_monitbizno.remark" value="#{row.remark}"/><f:param name="tc_monitbizno.inputby" value="#{row.inputby}"/><f:param name="tc_monitbizno.inputtime" value="#{row.inputtime}"/></h:outputLink></h:column>
<h:column><f:facet name="header"><h:outputText value="bizno"/></f:facet><h:outputText value="#{row.bizno}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="bizname"/></f:facet><h:outputText value="#{row.bizname}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="transdirection"/></f:facet><h:outputText value="#{row.transdirection}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="maxvalue"/></f:facet><h:outputText value="#{row.maxvalue}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="remark"/></f:facet><h:outputText value="#{row.remark}"/></h:column>
</h:dataTable>
<p>共 <h:outputText value="#{rowcount}"/> 条，第 <h:outputText value="#{fliper.pageNo}"/> 页
<h:outputLink value="tc_monitbizno.jsf"><h:outputText value="下一页"/><f:param name="pageNo" value="#{fliper.pageNo + 1}"/></h:outputLink></p>
<h:commandButton id="deleteSome" action="#{tcMonitbiznoManagedBean.deleteSome}" value="删除所选"/>
</h:form>
<h:form id="edit">
<h:inputHidden id="seqid" value="#{tc_monitbizno.seqid}"/>
<h:inputHidden id="inputby" value="#{tc_monitbizno.inputby}"/>
<h:inputHidden id="inputtime" value="#{tc_monitbizno.inputtime}"/>
<table class="edit">
<tr><td>bizno</td><td><h:inputText id="bizno" value="#{tc_monitbizno.bizno}"/></td></tr>
<tr><td>transdirection</td><td><h:inputText id="transdirection" value="#{tc_monitbizno.transdirection}"/></td></tr>
<tr><td>maxvalue</td><td><h:inputText id="maxvalue" value="#{tc_monitbizno.maxvalue}"/></td></tr>
<tr><td>remark</td><td><h:inputText id="remark" value="#{tc_monitbizno.remark}"/></td></tr>
</table>
<p><h:commandButton id="add" action="#{tcMonitbiznoManagedBean.add}" value="新增"/>
<h:commandButton id="edit" action="#{tcMonitbiznoManagedBean.edit}" value="修改"/></p>
</h:form>
</body>
</html>
</f:view>
