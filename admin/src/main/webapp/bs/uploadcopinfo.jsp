<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<%@ taglib uri="http://myfaces.apache.org/tomahawk" prefix="t"%>
<f:view>
<html>
<head><title>上传代理商信息</title><link rel="stylesheet" type="text/css" href="<%=request.getContextPath()%>/css/admin.css"/></head>
<body>
<h2>上传代理商信息</h2>
<h:outputText styleClass="msg" value="#{jsmessage}" rendered="#{not empty jsmessage}"/>
<h:form id="upload" enctype="multipart/form-data">
<p>代理商信息 Excel（代码、省、市、公司、地址、联系人、电话）：<t:inputFileUpload id="excelfile" value="#{uploadCopInfoExcel.excelfile}"/>
<h:commandButton id="doUploadExcel" action="#{uploadCopInfoExcel.doUploadExcel}" value="上传"/></p>
</h:form>
</body>
</html>
</f:view>
