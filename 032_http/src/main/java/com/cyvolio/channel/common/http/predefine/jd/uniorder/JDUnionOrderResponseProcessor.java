/*
 * Turns the gateway's HTTP reply into a JDUniorderResponse after decrypting and checking it. The
 * body is read as an EncryptResponse, and only a successful result goes on: its encrypt field is
 * Base64-decoded, 3DES-decrypted with the configured DES key, stripped of its sign element, and
 * digested with SHA-256. That digest must equal the string recovered from the sign element with
 * the configured RSA public key. An unsuccessful result, a missing sign element, a mismatch or any
 * exception all end in null, so callers check for null rather than catch.
 */
package com.cyvolio.channel.common.http.predefine.jd.uniorder;

import com.cyvolio.channel.common.http.utils.RSACoder;
import com.cyvolio.channel.common.http.utils.SHAUtil;
import com.cyvolio.channel.common.http.utils.ThreeDesUtil;
import com.cyvolio.channel.common.http.utils.XML;
import com.cyvolio.channel.config.Config;
import com.cyvolio.channel.config.predefine.JDH5Config;

import java.io.ByteArrayOutputStream;
import java.util.Base64;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Response;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class JDUnionOrderResponseProcessor implements Function<Response, JDUniorderResponse> {
	private static Logger logger = LoggerFactory.getLogger(JDUnionOrderResponseProcessor.class);

	/**
	 * Greedy groups split at the last sign element: for
	 * <jdpay><a>1</a><sign>XYZ</sign><b>2</b></jdpay>, group 2 is XYZ and groups 1 and 3 joined
	 * give <jdpay><a>1</a><b>2</b></jdpay>; since . stops at line breaks, the match lies on one
	 * line.
	 */
	private static Pattern pattern = Pattern.compile("(.*)<sign>(.*)</sign>(.*)");

	@Override
	public JDUniorderResponse apply(Response response) {
		EncryptResponse encryptResponse = XML.toJavaObject(response.body().byteStream(), EncryptResponse.class);
		if (encryptResponse.getResult().isSuccess()){
			String encrypt = encryptResponse.getEncrypt();
			try {
				byte[] deskey = Base64.getDecoder().decode(Config.KVBean(JDH5Config.class).getDesKey().getStringVal());
				String data = ThreeDesUtil.decrypt4HexStr(deskey, new String(Base64.getDecoder().decode(encrypt),"utf-8"));
				logger.info("get jd raw response after decrypt data#{}",data);
				//check sign
				//解析签名字段
				Matcher matcher = pattern.matcher(data);
				if (!matcher.find()){
					return null;
				}

				String sign = matcher.group(2);

				String raw = matcher.group(1)+matcher.group(3);
				String pre = SHAUtil.encrypt(raw,JDSignUtil.SHA256);
				//用公钥解密签名部分

				String pubKey = (String) Config.KVBean(JDH5Config.class).getRsaPublicKey().val();

				String result = bytesToString(RSACoder.decryptByPublicKey(Base64.getDecoder().decode(sign), pubKey));
				if (!result.equals(pre)){
					//check sign fail
					logger.warn("check sign fail: key#{},sign#{},pre#{}",pubKey,sign,pre);
					return null;
				}
				JDUniorderResponse jdUniorderResponse = XML.toJavaObject(data, JDUniorderResponse.class);
				return jdUniorderResponse;
			} catch (Exception e) {
				// Exceptions are logged and swallowed, falling through to the null return.
				logger.error("",e);
			}
		}else{
			logger.warn("jd response fail code#{},desc#{}",encryptResponse.getResult().getCode(),encryptResponse.getResult().getDesc());
		}

		return null;
	}

	private static final String hexString="0123456789ABCDEF";

	/*
	 * 将字节数组经由16进制中转转换为字符串
	 */
	public static String bytesToString(byte[] src) throws Exception{
		//用来保存转换后的字符
		StringBuilder stringBuilder = new StringBuilder("");
		// A null result here makes the equals check in apply throw, which also ends in the logged
		// null return.
		if (src == null || src.length <= 0) {
			return null;
		}
		//根据字节的大小循环解析
		for (int i = 0; i < src.length; i++) {
			//取字节的无符号值（0-255）
			int v = src[i] & 0xFF;
			//转换为16进制数
			String hv = Integer.toHexString(v).toUpperCase();
			// Each byte becomes exactly two uppercase hex digits, e.g. 10 gives "0A" and -1 gives
			// "FF", so the second loop can read pairs.
			if (hv.length() < 2) {
				stringBuilder.append(0);
			}
			//为不足长度字节的补足
			stringBuilder.append(hv);
		}

		//转换为16进制的字符串
		String bytes = stringBuilder.toString();
		//定义一个长度为转换后字符串长度一半的字节类型的空间，用来保存转换成字符（2个16进制的数转换成一个字符）
		ByteArrayOutputStream baos= new ByteArrayOutputStream(bytes.length() / 2);
		//将16进制的字符串数据从低到高，每两位截出来，然后转换成一个字符
		for (int i = 0; i < bytes.length(); i += 2)
		{
			// Each pair maps back through hexString, e.g. "0A" gives 0<<4|10 = 10, so the bytes
			// equal the input and are then decoded with the platform default charset.
			baos.write((hexString.indexOf(bytes.charAt(i)) << 4 | hexString
					.indexOf(bytes.charAt(i + 1))));
		}
		return new String(baos.toByteArray());
	}
}
