<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<f:view>
<html>
<head><title>业务方</title><link rel="stylesheet" type="text/css" href="<%=request.getContextPath()%>/css/admin.css"/></head>
<body>
<h2>业务方</h2>
<h:outputText styleClass="msg" value="#{jsmessage}" rendered="#{not empty jsmessage}"/>
<h:form id="list">
<p>bizno <h:inputText id="q_bizno" value="#{tc_bizinfo2.bizno}" size="12"/>
bizname <h:inputText id="q_bizname" value="#{tc_bizinfo2.bizname}" size="12"/>
bizstatus <h:inputText id="q_bizstatus" value="#{tc_bizinfo2.bizstatus}" size="12"/>
<h:commandButton id="query" value="查询"/></p>
<h:outputText value="#{tcBizInfoManagedBean.queryBizinfolist}"/>
<h:dataTable id="datas" value="#{datas}" var="row" border="1" styleClass="list">
<h:column><f:facet name="header"><h:outputText value="选择"/></f:facet><h:outputText escape="false" value="<input type='checkbox' name='seqids' value='#{row.seqid}'/>"/></h:column>
<h:column><f:facet name="header"><h:outputText value="seqid"/></f:facet><h:outputLink value="tc_bizinfo.jsf"><h:outputText value="#{row.seqid}"/><f:param name="tc_bizinfo.seqid" value="#{row.seqid}"/><f:param name="tc_bizinfo.bizno" value="#{row.bizno}"/><f:param name="tc_bizinfo.bizname" value="#{row.bizname}"/><f:param name="tc_bizinfo.bizkey" value="#{row.bizkey}"/><f:param name="tc_bizinfo.bizdept" value="#{row.bizdept}"/><f:param name="tc_bizinfo.ipaddress" value="#{row.ipaddress}"/><f:param name="tc_bizinfo.bizstatus" value="#{row.bizstatus}"/><f:param name="tc_bizinfo.remark" value="#{row.remark}"/><f:param name="tc_bizinfo.authflag" value="#{row.authflag}"/><f:param name="tc_bizinfo.inputby" value="#{row.inputby}"/><f:param name="tc_bizinfo.inputtime" value="#{row.inputtime}"/></h:outputLink></h:column>
<h:column><f:facet name="header"><h:outputText value="bizno"/></f:facet><h:outputText value="#{row.bizno}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="bizname"/></f:facet><h:outputText value="#{row.bizname}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="bizdept"/></f:facet><h:outputText value="#{row.bizdept}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="authflag"/></f:facet><h:outputText value="#{row.authflag}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="ipaddress"/></f:facet><h:outputText value="#{row.ipaddress}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="bizstatus"/></f:facet><h:outputText value="#{row.bizstatus}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="remark"/></f:facet><h:outputText value="#{row.remark}"/></h:column>
</h:dataTable>
<p>共 <h:outputText value="#{rowcount}"/> 条，第 <h:outputText value="#{fliper.pageNo}"/> 页
<h:outputLink value="tc_bizinfo.jsf"><h:outputText value="下一页"/><f:param name="pageNo" value="#{fliper.pageNo + 1}"/></h:outputLink></p>
<h:commandButton id="deleteSome" action="#{tcBizInfoManagedBean.deleteSome}" value="删除所选"/>
</h:form>
<h:form id="edit">
<h:inputHidden id="seqid" value="#{tc_bizinfo.seqid}"/>
<h:inputHidden id="inputby" value="#{tc_bizinfo.inputby}"/>
<h:inputHidden id="inputtime" value="#{tc_bizinfo.inputtime}"/>
<table class="edit">
<tr><td>bizno</td><td><h:inputText id="bizno" value="#{tc_bizinfo.bizno}"/></td></tr>
<tr><td>bizname</td><td><h:inputText id="bizname" value="#{tc_bizinfo.bizname}"/></td></tr>
<tr><td>bizkey</td><td><h:inputText id="bizkey" value="#{tc_bizinfo.bizkey}"/></td></tr>
<tr><td>bizdept</td><td><h:inputText id="bizdept" value="#{tc_bizinfo.bizdept}"/></td></tr>
<tr><td>ipaddress</td><td><h:inputText id="ipaddress" value="#{tc_bizinfo.ipaddress}"/></td></tr>
<tr><td>bizstatus</td><td><h:inputText id="bizstatus" value="#{tc_bizinfo.bizstatus}"/></td></tr>
<tr><td>remark</td><td><h:inputText id="remark" value="#{tc_bizinfo.remark}"/></td></tr>
<tr><td>authflag</td><td><h:selectManyCheckbox id="authFlagSelected" value="#{tcBizInfoManagedBean.authFlagSelected}"><f:selectItems value="#{tcBizInfoManagedBean.authFlags}"/></h:selectManyCheckbox></td></tr>
</table>
<p><h:commandButton id="add" action="#{tcBizInfoManagedBean.add}" value="新增"/>
<h:commandButton id="edit" action="#{tcBizInfoManagedBean.edit}" value="修改"/></p>
</h:form>
</body>
</html>
</f:view>
