<html>
<head><title>task status</title></head>
<body>
<h1>${taskScheduler.threadNamePrefix}</h1>
<table>
<tr><td>pool size</td><td>${taskScheduler.poolSize}</td></tr>
<tr><td>active</td><td>${taskScheduler.activeCount}</td></tr>
<tr><td>scheduled</td><td>${taskScheduler.scheduledThreadPoolExecutor.queue?size}</td></tr>
<tr><td>completed runs</td><td>${taskScheduler.scheduledThreadPoolExecutor.completedTaskCount}</td></tr>
<tr><td>shut down</td><td>${taskScheduler.scheduledThreadPoolExecutor.isShutdown()?c}</td></tr>
</table>
</body>
</html>
