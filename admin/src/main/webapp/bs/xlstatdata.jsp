<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<%@ taglib uri="http://myfaces.apache.org/tomahawk" prefix="t"%>
<f:view>
<html>
<head><title>雷点核心小时统计</title><link rel="stylesheet" type="text/css" href="<%=request.getContextPath()%>/css/admin.css"/></head>
<body>
<h2>雷点核心小时统计</h2>
<h:outputText styleClass="msg" value="#{jsmessage}" rendered="#{not empty jsmessage}"/>
<h:messages styleClass="msg"/>
<h:form id="list">
<p>日期 <h:inputText id="q_balancedate" value="#{xlstatdata.balancedate}" size="12"/>
<h:commandButton id="query" value="查询"/></p>
<h:outputText value="#{xlstatdataManagedBean.queryXlstatdatalist}"/>
<t:dataTable id="datas" value="#{datas}" var="row" border="1" styleClass="list" preserveDataModel="true">
<h:column><f:facet name="header"><h:outputText value="stattype"/></f:facet><h:outputText value="#{row.stattype}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="bizno"/></f:facet><h:outputText value="#{row.bizno}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="rtncode"/></f:facet><h:outputText value="#{row.rtncode}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="0时"/></f:facet><h:outputText value="#{row.value0}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="1时"/></f:facet><h:outputText value="#{row.value1}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="2时"/></f:facet><h:outputText value="#{row.value2}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="3时"/></f:facet><h:outputText value="#{row.value3}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="4时"/></f:facet><h:outputText value="#{row.value4}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="5时"/></f:facet><h:outputText value="#{row.value5}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="6时"/></f:facet><h:outputText value="#{row.value6}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="7时"/></f:facet><h:outputText value="#{row.value7}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="8时"/></f:facet><h:outputText value="#{row.value8}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="9时"/></f:facet><h:outputText value="#{row.value9}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="10时"/></f:facet><h:outputText value="#{row.value10}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="11时"/></f:facet><h:outputText value="#{row.value11}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="12时"/></f:facet><h:outputText value="#{row.value12}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="13时"/></f:facet><h:outputText value="#{row.value13}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="14时"/></f:facet><h:outputText value="#{row.value14}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="15时"/></f:facet><h:outputText value="#{row.value15}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="16时"/></f:facet><h:outputText value="#{row.value16}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="17时"/></f:facet><h:outputText value="#{row.value17}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="18时"/></f:facet><h:outputText value="#{row.value18}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="19时"/></f:facet><h:outputText value="#{row.value19}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="20时"/></f:facet><h:outputText value="#{row.value20}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="21时"/></f:facet><h:outputText value="#{row.value21}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="22时"/></f:facet><h:outputText value="#{row.value22}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="23时"/></f:facet><h:outputText value="#{row.value23}"/></h:column>
</t:dataTable>
<p>共 <h:outputText value="#{rowcount}"/> 条，第 <h:outputText value="#{fliper.pageNo}"/> 页
<h:outputLink value="xlstatdata.jsf"><h:outputText value="下一页"/><f:param name="pageNo" value="#{fliper.pageNo + 1}"/></h:outputLink></p>
<p>chart data (Flash)</p><pre class="chart"><h:outputText value="#{dailtstatflashsrc}"/></pre>
</h:form>
</body>
</html>
</f:view>
