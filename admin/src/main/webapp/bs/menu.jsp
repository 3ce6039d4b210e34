<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<f:view>
<html>
<head><title>菜单</title><link rel="stylesheet" type="text/css" href="<%=request.getContextPath()%>/css/admin.css"/>
<script type="text/javascript" src="<%=request.getContextPath()%>/js/xltree.js"></script></head>
<body>
<p><h:outputText value="#{userinfo.userlogno}"/> |
<h:form id="logout" style="display:inline"><h:commandLink id="logout" action="#{loginManagedBean.logout}" value="退出" target="_top"/></h:form></p>
<div id="menu"></div>
<script type="text/javascript">
<h:outputText escape="false" value="#{copmenusManagedBean.menusJsTree}"/>
document.getElementById("menu").innerHTML = menutree.toString();
</script>
</body>
</html>
</f:view>
