<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<%@ taglib uri="http://myfaces.apache.org/tomahawk" prefix="t"%>
<f:view>
<html>
<head><title>轮播图</title><link rel="stylesheet" type="text/css" href="<%=request.getContextPath()%>/css/admin.css"/><script type="text/javascript" src="<%=request.getContextPath()%>/js/seqids.js"></script></head>
<body>
<h2>轮播图</h2>
<h:outputText styleClass="msg" value="#{jsmessage}" rendered="#{not empty jsmessage}"/>

<h:form id="list">
<p>fromdate <h:inputText id="q_fromdate" value="#{pay_switchpic.fromdate}" size="12"/>
todate <h:inputText id="q_todate" value="#{pay_switchpic.todate}" size="12"/>
isuse <h:inputText id="q_isuse" value="#{pay_switchpic.isuse}" size="12"/>
<h:commandButton id="query" value="查询"/></p>
<h:outputText value="#{switchpicManagedBean.query}"/>
<t:dataTable id="datas" value="#{datas}" var="row" border="1" styleClass="list" preserveDataModel="true">
<h:column><f:facet name="header"><h:outputText value="选择"/></f:facet><h:outputText escape="false" value="<input type='checkbox' name='seqids' value='#{row.seqid}'/>"/></h:column>
<h:column><f:facet name="header"><h:outputText value="seqid"/></f:facet><h:outputText value="#{row.seqid}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="switchpicno"/></f:facet><h:outputText value="#{row.switchpicno}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="switchpicname"/></f:facet><h:outputText value="#{row.switchpicname}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="switchpicurl"/></f:facet><h:outputText value="#{row.switchpicurl}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="switchpiclocation"/></f:facet><h:outputText value="#{row.switchpiclocation}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="isuse"/></f:facet><h:outputText value="#{row.isuse}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="createby"/></f:facet><h:outputText value="#{row.createby}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="createtime"/></f:facet><h:outputText value="#{row.createtime}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="modifyby"/></f:facet><h:outputText value="#{row.modifyby}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="modifytime"/></f:facet><h:outputText value="#{row.modifytime}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="ext1"/></f:facet><h:outputText value="#{row.ext1}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="ext2"/></f:facet><h:outputText value="#{row.ext2}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="remark"/></f:facet><h:outputText value="#{row.remark}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="fromdate"/></f:facet><h:outputText value="#{row.fromdate}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="todate"/></f:facet><h:outputText value="#{row.todate}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="操作"/></f:facet>
  <h:commandLink id="deleteSwitchpic" action="#{switchpicManagedBean.deleteSwitchpic}" value="deleteSwitchpic"><f:param name="seqid" value="#{row.seqid}"/><f:param name="sseqid" value="#{row.seqid}"/><f:param name="hidseqid" value="#{row.seqid}"/></h:commandLink>
</h:column>
</t:dataTable>
<p>共 <h:outputText value="#{rowcount}"/> 条，第 <h:outputText value="#{fliper.pageNo}"/> 页
<h:outputLink value="switchpic.jsf"><h:outputText value="下一页"/><f:param name="pageNo" value="#{fliper.pageNo + 1}"/></h:outputLink></p>
<input type="hidden" name="noticeinuseBtn"/><input type="hidden" name="noticedelBtn"/>
<h:commandButton id="putInuse" action="#{switchpicManagedBean.putInuse}" value="putInuse" onclick="this.form.noticeinuseBtn.value=checkedSeqids(this.form)"/>
<h:commandButton id="moveDelete" action="#{switchpicManagedBean.moveDelete}" value="moveDelete" onclick="this.form.noticedelBtn.value=checkedSeqids(this.form)"/>
</h:form>
<h:form id="edit">
<select name="hidext1"><option value="save">save</option><option value="modify">modify</option></select>
<h:inputHidden id="seqid" value="#{pay_switchpic.seqid}"/>
<table class="edit">
<tr><td>switchpicno</td><td><h:inputText id="switchpicno" value="#{pay_switchpic.switchpicno}"/></td></tr>
<tr><td>switchpicname</td><td><h:inputText id="switchpicname" value="#{pay_switchpic.switchpicname}"/></td></tr>
<tr><td>switchpicurl</td><td><h:inputText id="switchpicurl" value="#{pay_switchpic.switchpicurl}"/></td></tr>
<tr><td>switchpiclocation</td><td><h:inputText id="switchpiclocation" value="#{pay_switchpic.switchpiclocation}"/></td></tr>
<tr><td>isuse</td><td><h:inputText id="isuse" value="#{pay_switchpic.isuse}"/></td></tr>
<tr><td>createby</td><td><h:inputText id="createby" value="#{pay_switchpic.createby}"/></td></tr>
<tr><td>createtime</td><td><h:inputText id="createtime" value="#{pay_switchpic.createtime}"/></td></tr>
<tr><td>modifyby</td><td><h:inputText id="modifyby" value="#{pay_switchpic.modifyby}"/></td></tr>
<tr><td>modifytime</td><td><h:inputText id="modifytime" value="#{pay_switchpic.modifytime}"/></td></tr>
<tr><td>ext1</td><td><h:inputText id="ext1" value="#{pay_switchpic.ext1}"/></td></tr>
<tr><td>ext2</td><td><h:inputText id="ext2" value="#{pay_switchpic.ext2}"/></td></tr>
<tr><td>remark</td><td><h:inputText id="remark" value="#{pay_switchpic.remark}"/></td></tr>
</table>
<p><h:commandButton id="saveswitchpicadd" action="#{switchpicManagedBean.saveswitchpicadd}" value="saveswitchpicadd"/></p>
</h:form>
</body>
</html>
</f:view>
