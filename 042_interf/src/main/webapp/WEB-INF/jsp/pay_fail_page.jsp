<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<html><head><title>pay failed</title></head>
<body><p>支付失败</p><p>错误码: ${result.code}</p><p>错误信息: ${result.msg}</p></body></html>
