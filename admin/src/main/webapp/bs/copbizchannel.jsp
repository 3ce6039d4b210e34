<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<f:view>
<html>
<head><title>合作伙伴渠道</title><link rel="stylesheet" type="text/css" href="<%=request.getContextPath()%>/css/admin.css"/></head>
<body>
<h2>合作伙伴渠道</h2>
<h:outputText styleClass="msg" value="#{jsmessage}" rendered="#{not empty jsmessage}"/>
<h:outputText value="#{copbizchannelManagedBean.editedRecord}"/>
<h:form id="list">
<p>copartnerid <h:inputText id="q_copartnerid" value="#{copbizchannel2.copartnerid}" size="12"/>
bizchanneltype <h:inputText id="q_bizchanneltype" value="#{copbizchannel2.bizchanneltype}" size="12"/>
<h:commandButton id="query" value="查询"/></p>
<h:outputText value="#{copbizchannelManagedBean.queryCopbizchannellist}"/>
<h:dataTable id="datas" value="#{datas}" var="row" border="1" styleClass="list">
<h:column><f:facet name="header"><h:outputText value="选择"/></f:facet><h:outputText escape="false" value="<input type='checkbox' name='seqids' value='#{row.seqid}'/>"/></h:column>
<h:column><f:facet name="header"><h:outputText value="seqid"/></f:facet><h:outputLink value="copbizchannel.jsf"><h:outputText value="#{row.seqid}"/><f:param name="sseqid" value="#{row.seqid}"/><f:param name="copbizchannel.seqid" value="#{row.seqid}"/></h:outputLink></h:column>
<h:column><f:facet name="header"><h:outputText value="copartnerid"/></f:facet><h:outputText value="#{row.copartnerid}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="bizchanneltype"/></f:facet><h:outputText value="#{row.bizchanneltype}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="buyrebaterate"/></f:facet><h:outputText value="#{row.buyrebaterate}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="backbenefitrate"/></f:facet><h:outputText value="#{row.backbenefitrate}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="backbenefittype"/></f:facet><h:outputText value="#{row.backbenefittype}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="effectdate"/></f:facet><h:outputText value="#{row.effectdate}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="bizchannelstatus"/></f:facet><h:outputText value="#{row.bizchannelstatus}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="bizchannelpwd"/></f:facet><h:outputText value="#{row.bizchannelpwd}"/></h:column>
</h:dataTable>
<p>共 <h:outputText value="#{rowcount}"/> 条，第 <h:outputText value="#{fliper.pageNo}"/> 页
<h:outputLink value="copbizchannel.jsf"><h:outputText value="下一页"/><f:param name="pageNo" value="#{fliper.pageNo + 1}"/></h:outputLink></p>
</h:form>
<h:form id="edit">
<h:inputHidden id="seqid" value="#{copbizchannel.seqid}"/>
<table class="edit">
<tr><td>copartnerid</td><td><h:inputText id="copartnerid" value="#{copbizchannel.copartnerid}"/></td></tr>
<tr><td>bizchanneltype</td><td><h:inputText id="bizchanneltype" value="#{copbizchannel.bizchanneltype}"/></td></tr>
<tr><td>buyrebaterate</td><td><h:inputText id="buyrebaterate" value="#{copbizchannel.buyrebaterate}"/></td></tr>
<tr><td>backbenefitrate</td><td><h:inputText id="backbenefitrate" value="#{copbizchannel.backbenefitrate}"/></td></tr>
<tr><td>backbenefittype</td><td><h:inputText id="backbenefittype" value="#{copbizchannel.backbenefittype}"/></td></tr>
<tr><td>effectdate</td><td><h:inputText id="effectdate" value="#{copbizchannel.effectdate}"/></td></tr>
<tr><td>bizchannelstatus</td><td><h:inputText id="bizchannelstatus" value="#{copbizchannel.bizchannelstatus}"/></td></tr>
<tr><td>bizchannelpwd</td><td><h:inputText id="bizchannelpwd" value="#{copbizchannel.bizchannelpwd}"/></td></tr>
<tr><td>bizchannelbal</td><td><h:inputText id="bizchannelbal" value="#{copbizchannel.bizchannelbal}"/></td></tr>
<tr><td>creditamt</td><td><h:inputText id="creditamt" value="#{copbizchannel.creditamt}"/></td></tr>
<tr><td>cashamt</td><td><h:inputText id="cashamt" value="#{copbizchannel.cashamt}"/></td></tr>
<tr><td>usecreditamt</td><td><h:inputText id="usecreditamt" value="#{copbizchannel.usecreditamt}"/></td></tr>
<tr><td>backbenefitamt</td><td><h:inputText id="backbenefitamt" value="#{copbizchannel.backbenefitamt}"/></td></tr>
<tr><td>frozeamt</td><td><h:inputText id="frozeamt" value="#{copbizchannel.frozeamt}"/></td></tr>
<tr><td>inputby</td><td><h:inputText id="inputby" value="#{copbizchannel.inputby}"/></td></tr>
<tr><td>inputtime</td><td><h:inputText id="inputtime" value="#{copbizchannel.inputtime}"/></td></tr>
<tr><td>editby</td><td><h:inputText id="editby" value="#{copbizchannel.editby}"/></td></tr>
<tr><td>edittime</td><td><h:inputText id="edittime" value="#{copbizchannel.edittime}"/></td></tr>
<tr><td>remark</td><td><h:inputText id="remark" value="#{copbizchannel.remark}"/></td></tr>
<tr><td>verid</td><td><h:inputText id="verid" value="#{copbizchannel.verid}"/></td></tr>
<tr><td>copartnername</td><td><h:inputText id="copartnername" value="#{copbizchannel.copartnername}"/></td></tr>
<tr><td>newpassword1</td><td><input type="text" name="newpassword1"/></td></tr>
</table>
<p><h:commandButton id="changePassword" action="#{copbizchannelManagedBean.changePassword}" value="修改密码"/>
<h:commandButton id="doBizchannelFreeze" action="#{copbizchannelManagedBean.doBizchannelFreeze}" value="冻结"/>
<h:commandButton id="doBizchannelUnfreeze" action="#{copbizchannelManagedBean.doBizchannelUnfreeze}" value="解冻"/>
</p>
</h:form>
</body>
</html>
</f:view>
