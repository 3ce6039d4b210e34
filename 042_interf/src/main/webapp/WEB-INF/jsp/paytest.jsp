<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<html><head><title>newPayHandle test</title></head>
<body>
<form method="post" action="wechatpay11">
version <input name="version" value="v1.0"/><br/>
bizNo <input name="bizNo" value="${param.bizNo}"/><br/>
payType <input name="payType" value="${param.payType}"/><br/>
orderAmt <input name="orderAmt" value="1"/><br/>
productName <input name="productName" value="test"/><br/>
productDesc <input name="productDesc" value="test"/><br/>
xunleiId <input name="xunleiId" value="${param.xunleiId}"/><br/>
clientIp <input name="clientIp" value="127.0.0.1"/><br/>
bgUrl <input name="bgUrl" value="${param.bgUrl}"/><br/>
fgUrl <input name="fgUrl" value="${param.fgUrl}"/><br/>
<input type="submit" value="sign"/>
</form></body></html>
