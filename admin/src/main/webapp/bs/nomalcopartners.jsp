<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<%@ taglib uri="http://myfaces.apache.org/tomahawk" prefix="t"%>
<f:view>
<html>
<head><title>合作伙伴</title><link rel="stylesheet" type="text/css" href="<%=request.getContextPath()%>/css/admin.css"/></head>
<body>
<h2>合作伙伴</h2>
<h:outputText styleClass="msg" value="#{jsmessage}" rendered="#{not empty jsmessage}"/>
<h:outputText value="#{nomalCopartnersManagedBean.editedRecord}"/>
<h:form id="list">
<p>copartnerid <h:inputText id="q_copartnerid" value="#{copartners2.copartnerid}" size="12"/>
copartnername <h:inputText id="q_copartnername" value="#{copartners2.copartnername}" size="12"/>
<h:commandButton id="query" value="查询"/></p>
<h:outputText value="#{nomalCopartnersManagedBean.queryNomalCopartnerslist}"/>
<t:dataTable id="datas" value="#{datas}" var="row" border="1" styleClass="list" preserveDataModel="true">
<h:column><f:facet name="header"><h:outputText value="选择"/></f:facet><h:outputText escape="false" value="<input type='checkbox' name='seqids' value='#{row.seqid}'/>"/></h:column>
<h:column><f:facet name="header"><h:outputText value="seqid"/></f:facet><h:outputLink value="nomalcopartners.jsf"><h:outputText value="#{row.seqid}"/><f:param name="sseqid" value="#{row.seqid}"/><f:param name="copartners.seqid" value="#{row.seqid}"/></h:outputLink></h:column>
<h:column><f:facet name="header"><h:outputText value="copartnerno"/></f:facet><h:outputText value="#{row.copartnerno}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="copartnerid"/></f:facet><h:outputText value="#{row.copartnerid}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="userlogno"/></f:facet><h:outputText value="#{row.userlogno}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="chooseflag"/></f:facet><h:outputText value="#{row.chooseflag}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="copartnername"/></f:facet><h:outputText value="#{row.copartnername}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="linkman"/></f:facet><h:outputText value="#{row.linkman}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="email"/></f:facet><h:outputText value="#{row.email}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="shortname"/></f:facet><h:outputText value="#{row.shortname}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="操作"/></f:facet>
  <h:commandLink id="goquery" action="#{nomalCopartnersManagedBean.goquery}" value="渠道"><f:param name="_copartnerid" value="#{row.copartnerid}"/></h:commandLink>
  <h:commandLink id="goquery2" action="#{nomalCopartnersManagedBean.goquery2}" value="现金"><f:param name="_copartnerid" value="#{row.copartnerid}"/></h:commandLink>
</h:column>
</t:dataTable>
<p>共 <h:outputText value="#{rowcount}"/> 条，第 <h:outputText value="#{fliper.pageNo}"/> 页
<h:outputLink value="nomalcopartners.jsf"><h:outputText value="下一页"/><f:param name="pageNo" value="#{fliper.pageNo + 1}"/></h:outputLink></p>
<h:commandButton id="deleteSome" action="#{nomalCopartnersManagedBean.deleteSome}" value="删除所选"/>
</h:form>
<h:form id="edit">
<h:inputHidden id="seqid" value="#{copartners.seqid}"/>
<table class="edit">
<tr><td>copartnerno</td><td><h:inputText id="copartnerno" value="#{copartners.copartnerno}"/></td></tr>
<tr><td>copartnerid</td><td><h:inputText id="copartnerid" value="#{copartners.copartnerid}"/></td></tr>
<tr><td>userlogno</td><td><h:inputText id="userlogno" value="#{copartners.userlogno}"/></td></tr>
<tr><td>chooseflag</td><td><h:inputText id="chooseflag" value="#{copartners.chooseflag}"/></td></tr>
<tr><td>copartnername</td><td><h:inputText id="copartnername" value="#{copartners.copartnername}"/></td></tr>
<tr><td>linkman</td><td><h:inputText id="linkman" value="#{copartners.linkman}"/></td></tr>
<tr><td>email</td><td><h:inputText id="email" value="#{copartners.email}"/></td></tr>
<tr><td>shortname</td><td><h:inputText id="shortname" value="#{copartners.shortname}"/></td></tr>
<tr><td>copstatus</td><td><h:inputText id="copstatus" value="#{copartners.copstatus}"/></td></tr>
<tr><td>copcashamt</td><td><h:inputText id="copcashamt" value="#{copartners.copcashamt}"/></td></tr>
<tr><td>province</td><td><h:inputText id="province" value="#{copartners.province}"/></td></tr>
<tr><td>city</td><td><h:inputText id="city" value="#{copartners.city}"/></td></tr>
<tr><td>linkaddress</td><td><h:inputText id="linkaddress" value="#{copartners.linkaddress}"/></td></tr>
<tr><td>postcode</td><td><h:inputText id="postcode" value="#{copartners.postcode}"/></td></tr>
<tr><td>tel</td><td><h:inputText id="tel" value="#{copartners.tel}"/></td></tr>
<tr><td>fax</td><td><h:inputText id="fax" value="#{copartners.fax}"/></td></tr>
<tr><td>mobile</td><td><h:inputText id="mobile" value="#{copartners.mobile}"/></td></tr>
<tr><td>qq</td><td><h:inputText id="qq" value="#{copartners.qq}"/></td></tr>
<tr><td>msn</td><td><h:inputText id="msn" value="#{copartners.msn}"/></td></tr>
<tr><td>agenttype</td><td><h:inputText id="agenttype" value="#{copartners.agenttype}"/></td></tr>
<tr><td>idcard</td><td><h:inputText id="idcard" value="#{copartners.idcard}"/></td></tr>
<tr><td>truename</td><td><h:inputText id="truename" value="#{copartners.truename}"/></td></tr>
<tr><td>idcardpic</td><td><h:inputText id="idcardpic" value="#{copartners.idcardpic}"/></td></tr>
<tr><td>companyname</td><td><h:inputText id="companyname" value="#{copartners.companyname}"/></td></tr>
<tr><td>companyregistsn</td><td><h:inputText id="companyregistsn" value="#{copartners.companyregistsn}"/></td></tr>
<tr><td>companyaddress</td><td><h:inputText id="companyaddress" value="#{copartners.companyaddress}"/></td></tr>
<tr><td>companypostcode</td><td><h:inputText id="companypostcode" value="#{copartners.companypostcode}"/></td></tr>
<tr><td>companyceo</td><td><h:inputText id="companyceo" value="#{copartners.companyceo}"/></td></tr>
<tr><td>shopcardpic</td><td><h:inputText id="shopcardpic" value="#{copartners.shopcardpic}"/></td></tr>
<tr><td>accountowner</td><td><h:inputText id="accountowner" value="#{copartners.accountowner}"/></td></tr>
<tr><td>bankname</td><td><h:inputText id="bankname" value="#{copartners.bankname}"/></td></tr>
<tr><td>subbank</td><td><h:inputText id="subbank" value="#{copartners.subbank}"/></td></tr>
<tr><td>bankaccount</td><td><h:inputText id="bankaccount" value="#{copartners.bankaccount}"/></td></tr>
<tr><td>remark</td><td><h:inputText id="remark" value="#{copartners.remark}"/></td></tr>
<tr><td>inuse</td><td><h:inputText id="inuse" value="#{copartners.inuse}"/></td></tr>
<tr><td>inputby</td><td><h:inputText id="inputby" value="#{copartners.inputby}"/></td></tr>
<tr><td>inputtime</td><td><h:inputText id="inputtime" value="#{copartners.inputtime}"/></td></tr>
<tr><td>inputip</td><td><h:inputText id="inputip" value="#{copartners.inputip}"/></td></tr>
<tr><td>editby</td><td><h:inputText id="editby" value="#{copartners.editby}"/></td></tr>
<tr><td>edittime</td><td><h:inputText id="edittime" value="#{copartners.edittime}"/></td></tr>
<tr><td>inshow</td><td><h:inputText id="inshow" value="#{copartners.inshow}"/></td></tr>
<tr><td>applynotecd</td><td><h:inputText id="applynotecd" value="#{copartners.applynotecd}"/></td></tr>
<tr><td>applystatus</td><td><h:inputText id="applystatus" value="#{copartners.applystatus}"/></td></tr>
<tr><td>applyby</td><td><h:inputText id="applyby" value="#{copartners.applyby}"/></td></tr>
<tr><td>applytime</td><td><h:inputText id="applytime" value="#{copartners.applytime}"/></td></tr>
<tr><td>applyip</td><td><h:inputText id="applyip" value="#{copartners.applyip}"/></td></tr>
<tr><td>applyremark</td><td><h:inputText id="applyremark" value="#{copartners.applyremark}"/></td></tr>
<tr><td>check1by</td><td><h:inputText id="check1by" value="#{copartners.check1by}"/></td></tr>
<tr><td>check1time</td><td><h:inputText id="check1time" value="#{copartners.check1time}"/></td></tr>
<tr><td>check1ip</td><td><h:inputText id="check1ip" value="#{copartners.check1ip}"/></td></tr>
<tr><td>check1remark</td><td><h:inputText id="check1remark" value="#{copartners.check1remark}"/></td></tr>
<tr><td>check1result</td><td><h:inputText id="check1result" value="#{copartners.check1result}"/></td></tr>
<tr><td>check2by</td><td><h:inputText id="check2by" value="#{copartners.check2by}"/></td></tr>
<tr><td>check2time</td><td><h:inputText id="check2time" value="#{copartners.check2time}"/></td></tr>
<tr><td>check2ip</td><td><h:inputText id="check2ip" value="#{copartners.check2ip}"/></td></tr>
<tr><td>check2remark</td><td><h:inputText id="check2remark" value="#{copartners.check2remark}"/></td></tr>
<tr><td>check2result</td><td><h:inputText id="check2result" value="#{copartners.check2result}"/></td></tr>
<tr><td>verid</td><td><h:inputText id="verid" value="#{copartners.verid}"/></td></tr>
</table>
<p><h:commandButton id="edit" action="#{nomalCopartnersManagedBean.edit}" value="修改"/>
<h:commandButton id="dofreeze" action="#{nomalCopartnersManagedBean.dofreeze}" value="冻结"/>
<h:commandButton id="dounfreeze" action="#{nomalCopartnersManagedBean.dounfreeze}" value="解冻"/>
</p>
</h:form>
</body>
</html>
</f:view>
