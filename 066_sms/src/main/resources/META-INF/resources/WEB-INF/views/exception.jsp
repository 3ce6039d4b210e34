<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><title>SYSTEM_ERROR</title></head>
<body>
<h1>系统错误</h1>
<p>SYSTEM_ERROR (900)</p>
</body>
</html>
