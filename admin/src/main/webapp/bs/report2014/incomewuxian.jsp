<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c"%>
<f:view>
<html>
<head><title>无线收入报表</title><link rel="stylesheet" type="text/css" href="<%=request.getContextPath()%>/css/admin.css"/>
<script type="text/javascript" src="<%=request.getContextPath()%>/js/report2014.js"></script></head>
<body>
<h2>无线收入报表</h2>
${incomeWuxianManagedBean.incomeHeader}
<h:outputText styleClass="msg" value="#{jsmessage}" rendered="#{not empty jsmessage}"/>
<h:form id="q">
<p>日期 <input name="payproxy_XlReportBean.fromDate" value="${payproxy_XlReportBean.fromDate}" size="10"/> 至
<input name="payproxy_XlReportBean.toDate" value="${payproxy_XlReportBean.toDate}" size="10"/>
<select name="payproxy_XlReportBean.dateType"><option value="0">按日</option><option value="1" ${payproxy_XlReportBean.dateType == 1 ? 'selected' : ''}>按月</option></select>
</p>
<p>事业部 <select name="bizParentCode" onchange="rpClick('q:listBiz')"><option value=""></option><c:forEach items="${incomebizmenuManagedBean.allSelectItem}" var="i"><option value="${i.value}" ${i.value == param.bizParentCode ? 'selected' : ''}>${i.label}</option></c:forEach></select>
业务线 <select name="payproxy_XlReportBean.bizCode" onchange="rpClick('q:bizChannel')"><option value="">全部</option><c:forEach items="${incomeWuxianManagedBean.bizItem}" var="i"><option value="${i.value}" ${i.value == payproxy_XlReportBean.bizCode ? 'selected' : ''}>${i.label}</option></c:forEach></select>
渠道 <select name="payproxy_XlReportBean.firstChannelType" onchange="rpClick('q:channelChildren')"><option value="">全部</option><c:forEach items="${incomeWuxianManagedBean.firstChannelTypeItem}" var="i"><option value="${i.value}" ${i.value == payproxy_XlReportBean.firstChannelType ? 'selected' : ''}>${i.label}</option></c:forEach></select>
<select name="payproxy_XlReportBean.secondChannelType"><option value="">全部</option><c:forEach items="${incomeWuxianManagedBean.secondChannelTypeItem}" var="i"><option value="${i.value}" ${i.value == payproxy_XlReportBean.secondChannelType ? 'selected' : ''}>${i.label}</option></c:forEach></select></p>
<p><h:commandButton id="query" value="查询"/>
<h:commandButton id="listBiz" value="业务线" action="#{incomeWuxianManagedBean.listBiz}"><f:setPropertyActionListener target="#{incomeWuxianManagedBean.bizParentCode}" value="#{param.bizParentCode}"/></h:commandButton>
<h:commandButton id="listFirstChannel" value="事业部渠道" action="#{incomeWuxianManagedBean.listFirstChannel}"><f:setPropertyActionListener target="#{incomeWuxianManagedBean.bizParentCode}" value="#{param.bizParentCode}"/></h:commandButton>
<h:commandButton id="bizChannel" value="业务线渠道" action="#{incomeWuxianManagedBean.getBizChannelTypeChildren}"><f:setPropertyActionListener target="#{incomeWuxianManagedBean.bizCode}" value="#{param['payproxy_XlReportBean.bizCode']}"/></h:commandButton>
<h:commandButton id="channelChildren" value="子渠道" action="#{incomeWuxianManagedBean.getChannelTypeChildren}"><f:setPropertyActionListener target="#{incomeWuxianManagedBean.bizCode}" value="#{param['payproxy_XlReportBean.bizCode']}"/><f:setPropertyActionListener target="#{incomeWuxianManagedBean.paytypeParentCode}" value="#{param['payproxy_XlReportBean.firstChannelType']}"/></h:commandButton>
<h:commandButton id="export" value="导出Excel" action="#{incomeWuxianManagedBean.exportIncomeExcel}"/>
<h:commandButton id="exportAll" value="导出Excel(每个子业务一页)" action="#{incomeWuxianManagedBean.exportIncomeExcelWithAllSheet}"/></p>
</h:form>
<div id="report"></div>
<script type="text/javascript">rpRender(document.getElementById('report'), ${empty the_report_header ? 'null' : the_report_header}, 'incomewuxiandata.jsf');</script>
</body>
</html>
</f:view>
