/*
 * Renders text as a 200 by 200 pixel QR code, writes it as PNG into memory and returns the image
 * bytes as a plain Base64 string with no data-URI prefix. getImgcode is an instance method, so
 * callers need a CodeUtil object.
 */
package com.cyvolio.channel.gateway.common.utils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.client.j2se.MatrixToImageWriter;
import com.google.zxing.common.BitMatrix;
import java.io.ByteArrayOutputStream;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

/**
 * 二维码图片：把内容编码为二维码PNG，返回其Base64串
 */
public class CodeUtil {

	public String getImgcode(String content) throws Exception {
		Map<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();
		// The UTF-8 hint makes non-ASCII content go into the code as UTF-8 bytes.
		hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
		BitMatrix matrix = new MultiFormatWriter().encode(content, BarcodeFormat.QR_CODE, 200, 200, hints);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		MatrixToImageWriter.writeToStream(matrix, "png", out);
		return Base64.getEncoder().encodeToString(out.toByteArray());
	}
}
