/* Stand-in for the in-house HTTP server library (com.cyvolio.stat.util.net): one GET request. */
package com.cyvolio.stat.util.net;

public interface HttpRequest {
	/** Path with the query string, e.g. "/consume?bizNo=..". */
	String requestURI();

	/** Client address, 4 or 16 bytes. */
	byte[] remoteAddr();

	/** URL-decoded query parameter, or null when absent. */
	String getParameter(String name);
}
