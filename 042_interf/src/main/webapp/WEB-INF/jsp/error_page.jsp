<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<html><head><title>error</title></head>
<body><p>支付请求处理出错，请稍后再试</p></body></html>
