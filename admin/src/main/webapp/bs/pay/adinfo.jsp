<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<%@ taglib uri="http://myfaces.apache.org/tomahawk" prefix="t"%>
<f:view>
<html>
<head><title>广告</title><link rel="stylesheet" type="text/css" href="<%=request.getContextPath()%>/css/admin.css"/><script type="text/javascript" src="<%=request.getContextPath()%>/js/seqids.js"></script></head>
<body>
<h2>广告</h2>
<h:outputText styleClass="msg" value="#{jsmessage}" rendered="#{not empty jsmessage}"/>

<h:form id="list">
<p>fromdate <h:inputText id="q_fromdate" value="#{pay_adinfo.fromdate}" size="12"/>
todate <h:inputText id="q_todate" value="#{pay_adinfo.todate}" size="12"/>
isuse <h:inputText id="q_isuse" value="#{pay_adinfo.isuse}" size="12"/>
<h:commandButton id="query" value="查询"/></p>
<h:outputText value="#{adinfoManagedBean.query}"/>
<t:dataTable id="datas" value="#{datas}" var="row" border="1" styleClass="list" preserveDataModel="true">
<h:column><f:facet name="header"><h:outputText value="选择"/></f:facet><h:outputText escape="false" value="<input type='checkbox' name='seqids' value='#{row.seqid}'/>"/></h:column>
<h:column><f:facet name="header"><h:outputText value="seqid"/></f:facet><h:outputText value="#{row.seqid}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="adno"/></f:facet><h:outputText value="#{row.adno}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="adname"/></f:facet><h:outputText value="#{row.adname}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="adtype"/></f:facet><h:outputText value="#{row.adtype}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="adurl"/></f:facet><h:outputText value="#{row.adurl}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="adpiclocation"/></f:facet><h:outputText value="#{row.adpiclocation}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="adtext"/></f:facet><h:outputText value="#{row.adtext}"/></h:column>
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
  <h:commandLink id="deleteadinfo" action="#{adinfoManagedBean.deleteadinfo}" value="deleteadinfo"><f:param name="seqid" value="#{row.seqid}"/><f:param name="sseqid" value="#{row.seqid}"/><f:param name="hidseqid" value="#{row.seqid}"/></h:commandLink>
</h:column>
</t:dataTable>
<p>共 <h:outputText value="#{rowcount}"/> 条，第 <h:outputText value="#{fliper.pageNo}"/> 页
<h:outputLink value="adinfo.jsf"><h:outputText value="下一页"/><f:param name="pageNo" value="#{fliper.pageNo + 1}"/></h:outputLink></p>
<input type="hidden" name="noticeinuseBtn"/><input type="hidden" name="noticedelBtn"/>
<h:commandButton id="putInuse" action="#{adinfoManagedBean.putInuse}" value="putInuse" onclick="this.form.noticeinuseBtn.value=checkedSeqids(this.form)"/>
<h:commandButton id="moveDelete" action="#{adinfoManagedBean.moveDelete}" value="moveDelete" onclick="this.form.noticedelBtn.value=checkedSeqids(this.form)"/>
</h:form>
<h:form id="edit">
<select name="hidext1"><option value="save">save</option><option value="modify">modify</option></select>
<h:inputHidden id="seqid" value="#{pay_adinfo.seqid}"/>
<table class="edit">
<tr><td>adno</td><td><h:inputText id="adno" value="#{pay_adinfo.adno}"/></td></tr>
<tr><td>adname</td><td><h:inputText id="adname" value="#{pay_adinfo.adname}"/></td></tr>
<tr><td>adtype</td><td><h:inputText id="adtype" value="#{pay_adinfo.adtype}"/></td></tr>
<tr><td>adurl</td><td><h:inputText id="adurl" value="#{pay_adinfo.adurl}"/></td></tr>
<tr><td>adpiclocation</td><td><h:inputText id="adpiclocation" value="#{pay_adinfo.adpiclocation}"/></td></tr>
<tr><td>adtext</td><td><h:inputText id="adtext" value="#{pay_adinfo.adtext}"/></td></tr>
<tr><td>isuse</td><td><h:inputText id="isuse" value="#{pay_adinfo.isuse}"/></td></tr>
<tr><td>createby</td><td><h:inputText id="createby" value="#{pay_adinfo.createby}"/></td></tr>
<tr><td>createtime</td><td><h:inputText id="createtime" value="#{pay_adinfo.createtime}"/></td></tr>
<tr><td>modifyby</td><td><h:inputText id="modifyby" value="#{pay_adinfo.modifyby}"/></td></tr>
<tr><td>modifytime</td><td><h:inputText id="modifytime" value="#{pay_adinfo.modifytime}"/></td></tr>
<tr><td>ext1</td><td><h:inputText id="ext1" value="#{pay_adinfo.ext1}"/></td></tr>
<tr><td>ext2</td><td><h:inputText id="ext2" value="#{pay_adinfo.ext2}"/></td></tr>
<tr><td>remark</td><td><h:inputText id="remark" value="#{pay_adinfo.remark}"/></td></tr>
</table>
<p><h:commandButton id="saveAdinfoadd" action="#{adinfoManagedBean.saveAdinfoadd}" value="saveAdinfoadd"/></p>
</h:form>
</body>
</html>
</f:view>
