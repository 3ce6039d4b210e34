<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>SYSTEM_ERROR</title></head>
<body>
<h1>系统错误</h1>
<p>SYSTEM_ERROR (900)</p>
</body>
</html>
