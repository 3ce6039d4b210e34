/* Stand-in for the in-house HTTP server library (com.cyvolio.stat.util.net): body of the reply. */
package com.cyvolio.stat.util.net;

import java.io.IOException;
import java.nio.ByteBuffer;

public interface HttpResponse {
	void doWrite(ByteBuffer buffer) throws IOException;
}
