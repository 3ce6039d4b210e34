/* Stand-in for the UnionPay merchant SDK (com.unionpay.mpi): base64 and inflating of the SDK's data fields. */
package com.unionpay.mpi;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Base64;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

public class SecureUtil {

	public static byte[] base64Encode(byte[] bytes) throws IOException {
		return Base64.getEncoder().encode(bytes);
	}

	public static byte[] base64Decode(byte[] bytes) throws IOException {
		return Base64.getMimeDecoder().decode(bytes);
	}

	public static byte[] inflater(byte[] bytes) throws IOException {
		Inflater inflater = new Inflater();
		inflater.setInput(bytes);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		try {
			while (!inflater.finished()) {
				int n = inflater.inflate(buf);
				if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
					break;
				}
				out.write(buf, 0, n);
			}
		} catch (DataFormatException e) {
			throw new IOException(e);
		} finally {
			inflater.end();
		}
		return out.toByteArray();
	}
}
