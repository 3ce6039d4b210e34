/* Stand-in for the netty flavour of the in-house HTTP server library: body of the reply. */
package com.cyvolio.netty.stat.util.net;

import java.io.IOException;
import java.nio.ByteBuffer;

public interface HttpResponse {
	void doWrite(ByteBuffer buffer) throws IOException;
}
