/*
 * Signs objects and checks or decrypts notifications. Signing builds the sorted key=value string
 * with SignUtil, hashes it to SHA-256 hex with SHAUtil and RSA-transforms that hex text with the
 * private key; checkSign reverses this on an XML message with the public key.
 * deencryptNotification turns the encrypt value into hex text and hands it to ThreeDesUtil with
 * the decoded key.
 */
package com.cyvolio.channel.gateway.pay.channels.jdpayh5.util;

import com.cyvolio.channel.gateway.pay.channels.jdpay.util.BASE64;
import com.cyvolio.channel.gateway.pay.channels.jdpay.util.RSACoder;
import com.cyvolio.channel.gateway.pay.channels.jdpay.util.SHAUtil;
import com.cyvolio.channel.gateway.pay.channels.jdpay.util.SignUtil;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 京东在线支付(H5/PC)的签名与通知解密
 */
public class JdPayH5Util {

	/**
	 * Reluctant .*? stops at the first closing tag, and DOTALL lets the value span line breaks.
	 */
	private static final Pattern SIGN_ELEMENT = Pattern.compile("<sign>(.*?)</sign>", Pattern.DOTALL);

	private JdPayH5Util() {
	}

	/**
	 * 签名原串：除去unSignedKeyList的非空字段，按名称排序拼接
	 */
	public static String signString(Object obj, List<String> unSignedKeyList) throws IllegalAccessException {
		return SignUtil.buildObjectToHttpParams(obj, unSignedKeyList);
	}

	/**
	 * 签名：原串的SHA-256十六进制摘要，以私钥RSA加密后Base64
	 */
	public static String signRemoveSelectedKeys(Object obj, String privateKey, List<String> unSignedKeyList) {
		try {
			// A null digest from SHAUtil would make the next line throw, ending as
			// IllegalStateException.
			String digest = SHAUtil.encrypt(signString(obj, unSignedKeyList), null);
			return RSACoder.encryptBASE64(RSACoder.encryptByPrivateKey(digest.getBytes("UTF-8"), privateKey));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * 通知中的encrypt为Base64文本，其内容是3DES密文的十六进制串；desKey为Base64文本
	 */
	public static String deencryptNotification(String desKey, String encrypt) {
		try {
			String hex = new String(BASE64.decode(encrypt), "UTF-8");
			return ThreeDesUtil.decrypt4HexStr(BASE64.decode(desKey), hex);
		} catch (Exception e) {
			// Any decoding or decryption error yields null instead of an exception.
			return null;
		}
	}

	/**
	 * 验签：取出报文中的sign，对去掉sign节点后的报文做SHA-256摘要，与公钥解密的sign比对
	 */
	public static boolean checkSign(String publicKey, String xml) {
		try {
			Matcher matcher = SIGN_ELEMENT.matcher(xml);
			if (!matcher.find()) {
				return false;
			}
			String sign = matcher.group(1).trim();
			// The hashed source is the message with the whole sign element cut out, e.g.
			// <a>1</a><sign>S</sign><b>2</b> hashes <a>1</a><b>2</b>.
			String source = xml.substring(0, matcher.start()) + xml.substring(matcher.end());
			String decrypted = new String(RSACoder.decryptByPublicKey(BASE64.decode(sign), publicKey), "UTF-8");
			// Case-sensitive, so the decrypted hex must be lowercase to match SHAUtil's output.
			return decrypted.equals(SHAUtil.encrypt(source, null));
		} catch (Exception e) {
			return false;
		}
	}
}
