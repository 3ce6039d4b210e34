/*
 * Stand-in for the telephone-pay vendor's message crypto class (not the vendor's code): AES-128/ECB/PKCS5 with the
 * MD5 of the key file's trimmed text as the key, GBK text, upper-case hex cipher text (safe in a URL). The key
 * file is read from the path, or else from the class path. The result is in LastResult, a failure's reason in
 * LastErrMsg.
 */
package szXunLei;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class TelTran {

	public String LastResult;

	public String LastErrMsg;

	public boolean EncryptMsg(String text, String keypath) {
		try {
			byte[] out = cipher(Cipher.ENCRYPT_MODE, keypath).doFinal(text.getBytes("GBK"));
			StringBuilder hex = new StringBuilder();
			for (byte b : out) {
				hex.append(String.format("%02X", b & 0xff));
			}
			LastResult = hex.toString();
			return true;
		} catch (Exception e) {
			LastErrMsg = String.valueOf(e);
			return false;
		}
	}

	public boolean DecryptMsg(String hex, String keypath) {
		try {
			String s = hex.trim();
			byte[] in = new byte[s.length() / 2];
			for (int i = 0; i < in.length; i++) {
				in[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
			}
			LastResult = new String(cipher(Cipher.DECRYPT_MODE, keypath).doFinal(in), "GBK");
			return true;
		} catch (Exception e) {
			LastErrMsg = String.valueOf(e);
			return false;
		}
	}

	private static Cipher cipher(int mode, String keypath) throws Exception {
		File file = new File(keypath);
		InputStream in = file.isFile() ? new FileInputStream(file) : TelTran.class.getClassLoader().getResourceAsStream(keypath);
		if (in == null) {
			throw new IllegalArgumentException("no key file " + keypath);
		}
		ByteArrayOutputStream text = new ByteArrayOutputStream();
		try {
			byte[] buf = new byte[1024];
			for (int n; (n = in.read(buf)) > 0;) {
				text.write(buf, 0, n);
			}
		} finally {
			in.close();
		}
		byte[] key = MessageDigest.getInstance("MD5").digest(new String(text.toByteArray(), "GBK").trim().getBytes("GBK"));
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(mode, new SecretKeySpec(key, "AES"));
		return cipher;
	}
}
