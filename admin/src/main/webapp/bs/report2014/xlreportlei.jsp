<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c"%>
<f:view>
<html>
<head><title>雷点报表(综合)</title><link rel="stylesheet" type="text/css" href="<%=request.getContextPath()%>/css/admin.css"/>
<script type="text/javascript" src="<%=request.getContextPath()%>/js/report2014.js"></script></head>
<body>
<h2>雷点报表(综合)</h2>
${xlReportManageBean.leiHeader}
<h:outputText styleClass="msg" value="#{jsmessage}" rendered="#{not empty jsmessage}"/>
<h:form id="q">
<p>日期 <input name="payproxy_XlReportBean.fromDate" value="${payproxy_XlReportBean.fromDate}" size="10"/> 至
<input name="payproxy_XlReportBean.toDate" value="${payproxy_XlReportBean.toDate}" size="10"/>
<select name="payproxy_XlReportBean.dateType"><option value="0">按日</option><option value="1" ${payproxy_XlReportBean.dateType == 1 ? 'selected' : ''}>按月</option></select>
</p>
<p>渠道 <select name="payproxy_XlReportBean.firstChannelType" onchange="rpClick('q:leiChildren')"><option value="">全部</option><c:forEach items="${xlReportManageBean.leiFirstChannelTypeItem}" var="i"><option value="${i.value}" ${i.value == payproxy_XlReportBean.firstChannelType ? 'selected' : ''}>${i.label}</option></c:forEach></select>
<select name="payproxy_XlReportBean.secondChannelType"><option value="">全部</option><c:forEach items="${xlReportManageBean.leiSecondChannelTypeItem}" var="i"><option value="${i.value}" ${i.value == payproxy_XlReportBean.secondChannelType ? 'selected' : ''}>${i.label}</option></c:forEach></select></p>
<p><h:commandButton id="query" value="查询"/>
<h:commandButton id="leiChildren" value="子渠道" action="#{xlReportManageBean.getLeiPaytypeChildren}"><f:setPropertyActionListener target="#{xlReportManageBean.paytypeParentCode}" value="#{param['payproxy_XlReportBean.firstChannelType']}"/></h:commandButton>
<h:commandButton id="export" value="导出Excel" action="#{xlReportManageBean.exportLeiExcel}"/></p>
</h:form>
<div id="report"></div>
<script type="text/javascript">rpRender(document.getElementById('report'), ${empty the_report_header ? 'null' : the_report_header}, 'xlreportdata.jsf');</script>
</body>
</html>
</f:view>
