/*
 * Renders a ZXing BitMatrix to image bytes in the named format by writing through ZXing's own
 * MatrixToImageWriter into an in-memory stream.
 */
package com.cyvolio.channel.gateway.pay.channels.jdpaycode;

import com.google.zxing.common.BitMatrix;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * 把二维码矩阵写成图片字节
 */
public class MatrixToImageWriter {

	private MatrixToImageWriter() {
	}

	public static byte[] toByteArray(BitMatrix matrix, String format) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		com.google.zxing.client.j2se.MatrixToImageWriter.writeToStream(matrix, format, out);
		return out.toByteArray();
	}
}
