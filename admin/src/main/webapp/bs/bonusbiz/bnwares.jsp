<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<f:view>
<html>
<head><title>积分商品</title><link rel="stylesheet" type="text/css" href="<%=request.getContextPath()%>/css/admin.css"/></head>
<body>
<h2>积分商品</h2>
<h:outputText styleClass="msg" value="#{jsmessage}" rendered="#{not empty jsmessage}"/>

<h:outputText value="#{bnwaresManagedBean.queryWareslist}"/>
<h:form id="list">
<p>warename <h:inputText id="q_warename" value="#{bonusbiz_bnwares.warename}" size="12"/>
waretype <h:inputText id="q_waretype" value="#{bonusbiz_bnwares.waretype}" size="12"/>
warestatus <h:inputText id="q_warestatus" value="#{bonusbiz_bnwares.warestatus}" size="12"/>
<h:commandButton id="query" value="查询"/></p>
<h:dataTable id="datas" value="#{datas}" var="row" border="1" styleClass="list">
<h:column><f:facet name="header"><h:outputText value="选择"/></f:facet><h:outputText escape="false" value="<input type='checkbox' name='seqids' value='#{row.seqid}'/>"/></h:column>
<h:column><f:facet name="header"><h:outputText value="awardtotal"/></f:facet><h:outputText value="#{row.awardtotal}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="awardrest"/></f:facet><h:outputText value="#{row.awardrest}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="seqid"/></f:facet><h:outputLink value="bnwares.jsf"><h:outputText value="#{row.seqid}"/><f:param name="bonusbiz_bnwares.seqid" value="#{row.seqid}"/><f:param name="bonusbiz_bnwares.wareno" value="#{row.wareno}"/><f:param name="bonusbiz_bnwares.warename" value="#{row.warename}"/><f:param name="bonusbiz_bnwares.waretype" value="#{row.waretype}"/><f:param name="bonusbiz_bnwares.wareexttype" value="#{row.wareexttype}"/><f:param name="bonusbiz_bnwares.waredesp" value="#{row.waredesp}"/><f:param name="bonusbiz_bnwares.warepic" value="#{row.warepic}"/><f:param name="bonusbiz_bnwares.wareunit" value="#{row.wareunit}"/><f:param name="bonusbiz_bnwares.bonusvalue" value="#{row.bonusvalue}"/><f:param name="bonusbiz_bnwares.awardnum" value="#{row.awardnum}"/><f:param name="bonusbiz_bnwares.awardwarenum" value="#{row.awardwarenum}"/><f:param name="bonusbiz_bnwares.exchangelimit" value="#{row.exchangelimit}"/><f:param name="bonusbiz_bnwares.displayorder" value="#{row.displayorder}"/><f:param name="bonusbiz_bnwares.showtype" value="#{row.showtype}"/><f:param name="bonusbiz_bnwares.pagetype" value="#{row.pagetype}"/><f:param name="bonusbiz_bnwares.vipdetail" value="#{row.vipdetail}"/><f:param name="bonusbiz_bnwares.vmuse" value="#{row.vmuse}"/><f:param name="bonusbiz_bnwares.cdkeyno" value="#{row.cdkeyno}"/><f:param name="bonusbiz_bnwares.acturl" value="#{row.acturl}"/><f:param name="bonusbiz_bnwares.warestatus" value="#{row.warestatus}"/><f:param name="bonusbiz_bnwares.inputby" value="#{row.inputby}"/><f:param name="bonusbiz_bnwares.inputtime" value="#{row.inputtime}"/><f:param name="bonusbiz_bnwares.editby" value="#{row.editby}"/><f:param name="bonusbiz_bnwares.edittime" value="#{row.edittime}"/><f:param name="bonusbiz_bnwares.remark" value="#{row.remark}"/></h:outputLink></h:column>
<h:column><f:facet name="header"><h:outputText value="wareno"/></f:facet><h:outputText value="#{row.wareno}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="warename"/></f:facet><h:outputText value="#{row.warename}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="waretype"/></f:facet><h:outputText value="#{row.waretype}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="wareexttype"/></f:facet><h:outputText value="#{row.wareexttype}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="waredesp"/></f:facet><h:outputText value="#{row.waredesp}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="warepic"/></f:facet><h:outputText value="#{row.warepic}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="wareunit"/></f:facet><h:outputText value="#{row.wareunit}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="bonusvalue"/></f:facet><h:outputText value="#{row.bonusvalue}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="awardnum"/></f:facet><h:outputText value="#{row.awardnum}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="awardwarenum"/></f:facet><h:outputText value="#{row.awardwarenum}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="exchangelimit"/></f:facet><h:outputText value="#{row.exchangelimit}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="displayorder"/></f:facet><h:outputText value="#{row.displayorder}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="showtype"/></f:facet><h:outputText value="#{row.showtype}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="pagetype"/></f:facet><h:outputText value="#{row.pagetype}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="vipdetail"/></f:facet><h:outputText value="#{row.vipdetail}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="vmuse"/></f:facet><h:outputText value="#{row.vmuse}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="cdkeyno"/></f:facet><h:outputText value="#{row.cdkeyno}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="acturl"/></f:facet><h:outputText value="#{row.acturl}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="warestatus"/></f:facet><h:outputText value="#{row.warestatus}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="inputby"/></f:facet><h:outputText value="#{row.inputby}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="inputtime"/></f:facet><h:outputText value="#{row.inputtime}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="editby"/></f:facet><h:outputText value="#{row.editby}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="edittime"/></f:facet><h:outputText value="#{row.edittime}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="remark"/></f:facet><h:outputText value="#{row.remark}"/></h:column>
</h:dataTable>
<p>共 <h:outputText value="#{rowcount}"/> 条，第 <h:outputText value="#{fliper.pageNo}"/> 页
<h:outputLink value="bnwares.jsf"><h:outputText value="下一页"/><f:param name="pageNo" value="#{fliper.pageNo + 1}"/></h:outputLink></p>
<h:commandButton id="deleteSome" action="#{bnwaresManagedBean.deleteSome}" value="deleteSome"/>
</h:form>
<h:form id="edit">
<h:inputHidden id="seqid" value="#{bonusbiz_bnwares.seqid}"/>
<table class="edit">
<tr><td>wareno</td><td><h:inputText id="wareno" value="#{bonusbiz_bnwares.wareno}"/></td></tr>
<tr><td>warename</td><td><h:inputText id="warename" value="#{bonusbiz_bnwares.warename}"/></td></tr>
<tr><td>waretype</td><td><h:inputText id="waretype" value="#{bonusbiz_bnwares.waretype}"/></td></tr>
<tr><td>wareexttype</td><td><h:inputText id="wareexttype" value="#{bonusbiz_bnwares.wareexttype}"/></td></tr>
<tr><td>waredesp</td><td><h:inputText id="waredesp" value="#{bonusbiz_bnwares.waredesp}"/></td></tr>
<tr><td>warepic</td><td><h:inputText id="warepic" value="#{bonusbiz_bnwares.warepic}"/></td></tr>
<tr><td>wareunit</td><td><h:inputText id="wareunit" value="#{bonusbiz_bnwares.wareunit}"/></td></tr>
<tr><td>bonusvalue</td><td><h:inputText id="bonusvalue" value="#{bonusbiz_bnwares.bonusvalue}"/></td></tr>
<tr><td>awardnum</td><td><h:inputText id="awardnum" value="#{bonusbiz_bnwares.awardnum}"/></td></tr>
<tr><td>awardwarenum</td><td><h:inputText id="awardwarenum" value="#{bonusbiz_bnwares.awardwarenum}"/></td></tr>
<tr><td>exchangelimit</td><td><h:inputText id="exchangelimit" value="#{bonusbiz_bnwares.exchangelimit}"/></td></tr>
<tr><td>displayorder</td><td><h:inputText id="displayorder" value="#{bonusbiz_bnwares.displayorder}"/></td></tr>
<tr><td>showtype</td><td><h:inputText id="showtype" value="#{bonusbiz_bnwares.showtype}"/></td></tr>
<tr><td>pagetype</td><td><h:inputText id="pagetype" value="#{bonusbiz_bnwares.pagetype}"/></td></tr>
<tr><td>vipdetail</td><td><h:inputText id="vipdetail" value="#{bonusbiz_bnwares.vipdetail}"/></td></tr>
<tr><td>vmuse</td><td><h:inputText id="vmuse" value="#{bonusbiz_bnwares.vmuse}"/></td></tr>
<tr><td>cdkeyno</td><td><h:inputText id="cdkeyno" value="#{bonusbiz_bnwares.cdkeyno}"/></td></tr>
<tr><td>acturl</td><td><h:inputText id="acturl" value="#{bonusbiz_bnwares.acturl}"/></td></tr>
<tr><td>warestatus</td><td><h:inputText id="warestatus" value="#{bonusbiz_bnwares.warestatus}"/></td></tr>
<tr><td>inputby</td><td><h:inputText id="inputby" value="#{bonusbiz_bnwares.inputby}"/></td></tr>
<tr><td>inputtime</td><td><h:inputText id="inputtime" value="#{bonusbiz_bnwares.inputtime}"/></td></tr>
<tr><td>editby</td><td><h:inputText id="editby" value="#{bonusbiz_bnwares.editby}"/></td></tr>
<tr><td>edittime</td><td><h:inputText id="edittime" value="#{bonusbiz_bnwares.edittime}"/></td></tr>
<tr><td>remark</td><td><h:inputText id="remark" value="#{bonusbiz_bnwares.remark}"/></td></tr>
</table>
<p><h:commandButton id="add" action="#{bnwaresManagedBean.add}" value="add"/>
<h:commandButton id="edit" action="#{bnwaresManagedBean.edit}" value="edit"/></p>
</h:form>
</body>
</html>
</f:view>
