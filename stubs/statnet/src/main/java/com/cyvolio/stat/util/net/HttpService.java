/* Stand-in for the in-house HTTP server library (com.cyvolio.stat.util.net): the server. */
package com.cyvolio.stat.util.net;

public interface HttpService {
	void setPort(int port);

	void setThreadCount(int threadCount);

	void setAdapter(HttpAdapter adapter);

	void start() throws Exception;

	void stop() throws Exception;
}
