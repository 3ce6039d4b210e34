/* Stand-in for the in-house HTTP server library (com.cyvolio.stat.util.net): handler of one request. */
package com.cyvolio.stat.util.net;

import java.io.IOException;

public interface HttpAdapter {
	void service(HttpRequest request, HttpResponse response) throws IOException;
}
