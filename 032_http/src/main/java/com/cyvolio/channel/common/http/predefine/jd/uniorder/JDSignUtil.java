/*
 * Builds the signature for requests whose body is sent as XML. sortParams renders the body map as
 * a jdpay-rooted document with the UTF-8 declaration in front, and sign digests that text with
 * SHA-256, encrypts the digest string's UTF-8 bytes with the given RSA private key and returns
 * Base64. The request encryptor and the response verifier in this package read HEAD, JDEL and
 * SHA256, so the signed, encrypted and verified texts are built the same way.
 */
package com.cyvolio.channel.common.http.predefine.jd.uniorder;

import com.cyvolio.channel.common.http.core.RequestMetaData;
import com.cyvolio.channel.common.http.utils.RSACoder;
import com.cyvolio.channel.common.http.utils.SHAUtil;
import com.cyvolio.channel.common.http.utils.SignUtil;
import com.cyvolio.channel.common.http.utils.XML;

import java.security.NoSuchAlgorithmException;
import java.util.Base64;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class JDSignUtil implements SignUtil {
	private static Logger logger = LoggerFactory.getLogger(JDSignUtil.class);
	public final static String SHA256 = "SHA-256";
	public final static String HEAD = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";
	public final static String JDEL = "jdpay";

	@Override
	public String sortParams(RequestMetaData data) {
		// Field order is whatever XML.toXMLString gives for the body map, and the signature covers
		// exactly this text, so changing the header or root name changes every signature.
		return HEAD + XML.toXMLString(data.getBody(), JDEL);//这里不用在做其他处理，例如排序之类的
	}

	@Override
	public String sign(RequestMetaData data, String key) {
		String sorted = sortParams(data);//这里得到字符串XML格式
		return sign(sorted, key);
	}

	/**
	 * Any failure in digesting, key parsing or encryption is logged and rethrown unchecked with
	 * only the message, so callers never get a value on failure.
	 */
	public static String sign(String raw,String key){
		logger.debug("sorted string#{}",raw);
		try {
			//得到摘要
			String presign =  SHAUtil.encrypt(raw, SHA256);
			//用私钥签名
			byte[] d = RSACoder.encryptByPrivateKey(presign.getBytes("utf-8"), key);
			return new String(Base64.getEncoder().encode(d));
		} catch (Exception e) {
			logger.error("",e);
			throw new RuntimeException(e.getMessage());
		}
	}


	/**
	 * Prints the SHA-256 digests of two sample jdpay documents whose values and element order
	 * differ; no key is used and nothing is signed.
	 */
	public static void main(String[] args) throws NoSuchAlgorithmException {
		String str = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
				+ "<jdpay>"
				  +"<orderType>1</orderType>"
				  +"<amount>1</amount>"
				  +"<tradeNum>1503391852734</tradeNum>"
				  +"<merchant>MERCHANT_NO</merchant>"
				  +"<tradeDesc>aaa</tradeDesc>"
				  +"<version>V2.0</version>"
				  +"<tradeTime>20170822165053</tradeTime>"
				  +"<tradeName>test</tradeName>"
				  +"<notifyUrl>http://test-proxy.pay.example:14445/gateway/jdpayh5/return</notifyUrl>"
				  +"<currency>CNY</currency>"
				  +"<callbackUrl>adsf</callbackUrl>"
				  +"<tradeType>QR</tradeType>"
				+ "</jdpay>";
		String str2 = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
				+ "<jdpay>"
					+"<tradeTime>20170822165228</tradeTime>"
					+"<orderType>1</orderType>"
					+"<tradeName>test</tradeName>"
					+"<amount>1</amount>"
					+"<tradeNum>1503391947645</tradeNum>"
					+"<merchant>MERCHANT_NO</merchant>"
					+"<notifyUrl>http://test-proxy.pay.example:14445/gateway/jdpayh5/return</notifyUrl>"
					+"<currency>CNY</currency>"
					+"<callbackUrl>adsf</callbackUrl>"
					+"<tradeDesc>aaa</tradeDesc>"
					+"<version>V2.0</version>"
					+"<tradeType>QR</tradeType>"
				+"</jdpay>";

		System.out.println(SHAUtil.encrypt(str,SHA256));
		System.out.println(SHAUtil.encrypt(str2, SHA256));
	}


}
