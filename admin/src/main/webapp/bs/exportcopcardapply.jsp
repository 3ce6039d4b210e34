<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<f:view>
<html>
<head><title>导出卡号</title><link rel="stylesheet" type="text/css" href="<%=request.getContextPath()%>/css/admin.css"/></head>
<body>
<h2>导出卡号</h2>
<h:form id="export">
合作伙伴 <input type="text" name="one_copartnerid"/> 批次号 <input type="text" name="one_batchno"/>
<h:commandButton id="export" action="#{exportCopcardapplyManagedBean.tmpDoExport}" value="导出"/>
</h:form>
</body>
</html>
</f:view>
