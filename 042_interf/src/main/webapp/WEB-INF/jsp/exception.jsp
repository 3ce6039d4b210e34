<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<html><head><title>error</title></head>
<body><p>抱歉，服务器发生错误，请稍后再试：（</p></body></html>
