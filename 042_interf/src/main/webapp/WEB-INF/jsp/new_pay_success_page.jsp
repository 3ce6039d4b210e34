<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<html><head><title>pay success</title></head>
<body><p>支付成功</p></body></html>
