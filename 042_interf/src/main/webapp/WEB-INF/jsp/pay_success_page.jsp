<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<% Object redirectUrl = request.getAttribute("redirectUrl"); %>
<html><head><title>pay success</title>
<% if (redirectUrl != null && !"".equals(redirectUrl)) { %><meta http-equiv="refresh" content="3;url=${redirectUrl}"/><% } %></head>
<body><p>支付成功</p><p>订单号: ${bizOrderId}</p><p>金额(分): ${orderAmt}</p><p>商品: ${productName}</p><p>帐号: ${userShow}</p>
<% if (redirectUrl != null && !"".equals(redirectUrl)) { %><p><a href="${redirectUrl}">返回商户</a></p><% } %></body></html>
