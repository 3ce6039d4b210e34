/*
 * Static helpers for the JD payment channel. Outgoing order requests are signed with a SHA-256
 * digest that is RSA-encrypted with the private key. Page notifies are checked by RSA-decrypting
 * the sent sign with the public key and comparing it to a SHA digest of the other response fields.
 * Return notifies arrive as Base64-wrapped XML and are checked with a salted MD5 over version,
 * merchant, terminal and the data field as it stands in that XML. The data field is decrypted with
 * DES and parsed separately. Both XML parse steps use newXmlMapper's settings.
 */
package com.cyvolio.channel.gateway.pay.channels.jdpay;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.dataformat.xml.XmlMapper;
import com.cyvolio.channel.gateway.pay.channels.jdpay.util.DESUtil;
import com.cyvolio.channel.gateway.pay.channels.jdpay.util.RSACoder;
import com.cyvolio.channel.gateway.pay.channels.jdpay.util.SHAUtil;
import com.cyvolio.channel.gateway.pay.channels.jdpay.util.Sha256Util;
import com.cyvolio.channel.gateway.pay.channels.jdpay.util.SignUtil;
import com.cyvolio.channel.gateway.pay.channels.jdpay.vo.JdPayOrderRequest;
import com.cyvolio.channel.gateway.pay.channels.jdpay.vo.JdPayPageNotifyResponse;
import com.cyvolio.channel.gateway.pay.channels.jdpay.vo.JdPayReturnNotifyResponse;
import com.cyvolio.channel.gateway.pay.channels.jdpay.vo.JdPayReturnNotifyResponseData;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLInputFactory;

import org.apache.commons.codec.binary.Base64;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;


public abstract class JdPayUtil {
	
	private static Logger logger = LoggerFactory.getLogger(JdPayUtil.class);
	
	public static final String DEFAULT_VERSION = "1.1.5";
	public static final String DEFAULT_CURRENCY = "CNY";
	public static final String DEFAULT_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
	
	public static final String EXTRA_PARAM_PHONE = "phone";

	/**
	 * Reads a PEM-style key file and keeps every line not starting with '-', each followed by
	 * '\n'. On any open or read failure the error is only logged and whatever was read so far is
	 * returned, possibly the empty string, so callers get no exception.
	 */
	public static String readSourceKey(String path) {
		BufferedReader br = null;
		StringBuffer sourceKey = new StringBuffer();
		try {
			br = new BufferedReader(new FileReader(path));
			char cc = '-';
			String line = br.readLine();
			// Empty lines are kept as bare newlines; the isEmpty test runs first so charAt(0) is
			// never called on an empty line.
			while (line != null) {
				// lines starting with '-' are the key's header and footer
				if (line.isEmpty() || line.charAt(0) != cc) {
					sourceKey.append(line).append("\n");
				}
				line = br.readLine();
			}

		} catch (Exception e) {
			logger.error("", e);
		} finally {
			try {
				if (null != br) {
					br.close();
				}
			} catch (Exception e) {
				logger.error("", e);
			}
		}
		if (logger.isDebugEnabled()) {
			logger.debug("readSourceKey... read path: {}, rsa content length: {}", path, sourceKey.length());
		}
		return sourceKey.toString();
  }
	
	/**
	 * Treats configValue and anotherConfigValue as parallel lists cut by split, which String.split
	 * reads as a regex. It returns the second list's entry at the first index where the first list
	 * equals matchValue. For example, "b" with "a,b,c" and "1,2,3" gives "2". Trailing empty
	 * entries are dropped by split, so "a,b," counts as two. The method returns null on a length
	 * mismatch or when nothing matches.
	 */
	public static String getSameIndexValueWithMatchValue(String matchValue, String configValue, String anotherConfigValue, String split) {
		String[] configValueSplit = configValue.split(split);
		String[] anotherConfigValueSplit = anotherConfigValue.split(split);
		if (configValueSplit.length != anotherConfigValueSplit.length) {
			logger.error("getSameIndexValueWithMatchValue... length of configValueSplit and anotherConfigValueSplit mismatch! configValueSplit.length: {}, anotherConfigValueSplit.length: {}", configValueSplit.length, anotherConfigValueSplit.length);
			return null;
		}
		for (int i = 0; i < configValueSplit.length; i++) {
			String configValueVar = configValueSplit[i];
			if (configValueVar.equals(matchValue)) {
				String found = anotherConfigValueSplit[i];
				logger.debug("getSameIndexValueWithMatchValue... matchConfigValue: {}, matched index: {}, result: {}", matchValue, i, found);
				return found;
			}
		}
		logger.error("getSameIndexValueWithMatchValue... couldn't found matchConfigValue: {} in configValue: {}", matchValue, configValue);
		return null;
		
	}

	/**
	 * 	 现对 明文X 进行SHA-256摘要计算，生成数字摘要数据sm：
	 * sm = Sha256(X) 再利用RSA私钥KEY0生成签名数据S： S = Sign (sm , KEY0)
	 * @param request
	 * @param rsaPrivateKey
	 * @return
	 * @throws Exception
	 */
	public static String generateOrderRequestSign(JdPayOrderRequest request, String rsaPrivateKey) throws Exception {
		// Fields named here are handed to SignUtil as the ones left out of the signed text;
		// editing this list changes every sign produced.
		List<String> unSignedKeyList = new ArrayList<String>();
		unSignedKeyList.add("merchantSign");
		unSignedKeyList.add("version");
		unSignedKeyList.add("successCallbackUrl");
		unSignedKeyList.add("forPayLayerUrl");
		String strSourceData = SignUtil.buildObjectToHttpParams(request, unSignedKeyList);
		byte[] sha256SourceSignByte = Sha256Util.encrypt(strSourceData.getBytes("UTF-8"));
		//生成sign
		byte[] newsks = RSACoder.encryptByPrivateKey(sha256SourceSignByte, rsaPrivateKey);
		String result = RSACoder.encryptBASE64(newsks);
		logger.info("source: {} sign: {}", strSourceData, result);
		return result;
	}
	
	public static boolean checkPageNotifySign(JdPayPageNotifyResponse response, String sign, String rsaPublicKey) {
		String parsedSign = null;
		try {
			// The MIME decoder skips line breaks and other non-Base64 characters, so a sign
			// wrapped over several lines still decodes.
			byte[] decryptBase64Sign = java.util.Base64.getMimeDecoder().decode(sign);
			byte[] bytes = RSACoder.decryptByPublicKey(decryptBase64Sign, rsaPublicKey);
			parsedSign = new String(bytes, "UTF-8");
		} catch (Exception e) {
			// A decode or decrypt failure leaves parsedSign null, which makes the method return
			// false below instead of throwing.
			logger.error("checkPageNotifySign... could'nt decrypt sign " + sign + " from jd!", e);
		}
		
		List<String> unSignKeyList = new ArrayList<String>();
		unSignKeyList.add("sign");
		String strSourceData = null;
		try {
			strSourceData = SignUtil.buildObjectToHttpParams(response, unSignKeyList);
		} catch (IllegalAccessException e) {
			logger.error("", e);
		}
		// The expected value is recomputed from every response field except sign and compared as
		// text with the decrypted sign.
		String originSign = SHAUtil.encrypt(strSourceData, null);
		if (originSign == null || parsedSign == null) {
			logger.warn("checkPageNotifySign... mismatch sign! sign string: {}, sign: {}, signed: {}", strSourceData, originSign, parsedSign);
			return false;
		}
		// MessageDigest.isEqual walks the whole arrays, so its time does not depend on where the
		// first differing byte is.
		boolean match = MessageDigest.isEqual(originSign.getBytes(StandardCharsets.UTF_8), parsedSign.getBytes(StandardCharsets.UTF_8));
		logger.info("checkPageNotifySign... response: {}, originSign: {}, parsedSign: {}, match: {}", response, originSign, parsedSign, match);
		return match;
	}
	
	/**
	 * Null and empty input both give "". Otherwise the text is form-encoded as UTF-8, so a space
	 * becomes '+'. UTF-8 is always supported, so the IllegalArgumentException path is not expected
	 * to run.
	 */
	public static String urlEncode(String input) {
		try {
			if (input == null || input.length() == 0) {
				return "";
			} else {
				return URLEncoder.encode(input, "UTF-8");
			}
		} catch (UnsupportedEncodingException e) {
			throw new IllegalArgumentException("Unsupported Encoding Exception", e);
		}
	}
	
	/**
	 * Recomputes the MD5 sign from the parsed fields and the merchant key and compares it with the
	 * sign the message carries. A missing sign yields false, not an exception.
	 */
	public static boolean checkReturnNotifySign(JdPayReturnNotifyResponse response, String md5Key) throws Exception {
		String signed = generateReturnNotifySign(response, md5Key);
		String sign = response.getSign();
		boolean equals = sign != null && MessageDigest.isEqual(signed.getBytes(StandardCharsets.UTF_8), sign.getBytes(StandardCharsets.UTF_8));
		if (equals) {
			logger.debug("checkReturnNotifySign... match same! signed: {}, sign: {}", signed, sign);
		} else {
			logger.error("checkReturnNotifySign... mismatch sign! signed: {}, sign: {}", signed, sign);
		}
		
		return equals;
	}
	
	/**
	 * Pulls the four signed fields off the parsed response in the order the private overload
	 * concatenates them.
	 */
	public static String generateReturnNotifySign(JdPayReturnNotifyResponse response, String md5Key) throws Exception {
		String version = response.getVersion();
		String merchant = response.getMerchant();
		String terminal = response.getTerminal();
		String data = response.getData();
		return generateReturnNotifySign(version, merchant, terminal, data, md5Key);
	}
	
	/**
	 * Decodes with commons-codec's Base64, reads the bytes as UTF-8 XML, and maps them onto the
	 * response type. Malformed XML surfaces as an IOException from readValue.
	 */
	public static JdPayReturnNotifyResponse parseReturnNotifyResponse(String base64String) throws IOException {
		XmlMapper mapper = newXmlMapper();
		byte[] bytes = Base64.decodeBase64(base64String);
		String xml = new String(bytes, "UTF-8");
		logger.debug("parseReturnNotifyResponse... xml: {}", xml);
		return mapper.readValue(xml, JdPayReturnNotifyResponse.class);
	}
	
	/**
	 * 解密JdPayReturnNotifyResponseData
	 * @param cryptData
	 * @param base64DesKey
	 * @return
	 * @throws Exception
	 */
	public static String decodeJdPayReturnNotifyResponseData(String cryptData, String base64DesKey) throws Exception {
		// The DES key is configured Base64-encoded and is decoded to raw key bytes before being
		// handed to DESUtil.
		byte[] desKey = Base64.decodeBase64(base64DesKey);
		return DESUtil.decrypt(cryptData, desKey, "UTF-8");
	}
	
	/**
	 * 解析JdPayReturnNotifyResponseData
	 * @param cryptData
	 * @param base64DesKey
	 * @return
	 * @throws Exception
	 */
	public static JdPayReturnNotifyResponseData parseJdPayReturnNotifyResponseData(String cryptData, String base64DesKey) throws Exception {
		// The decrypted text is itself XML, so it goes through the same mapper settings as the
		// outer message.
		String data = decodeJdPayReturnNotifyResponseData(cryptData, base64DesKey);
		XmlMapper mapper = newXmlMapper();
		return mapper.readValue(data, JdPayReturnNotifyResponseData.class);
	}
	
	/**
	 * Fields are joined with no separator in the order version, merchant, terminal, data. A null
	 * field contributes the text "null". For example, "1.0" + "m1" + "t1" + "x" becomes "1.0m1t1x"
	 * before the key is appended.
	 */
	private static String generateReturnNotifySign(String version, String merchant, String terminal, String data, String md5Key) throws Exception {
		StringBuilder sb = new StringBuilder();
		sb.append(version);
		sb.append(merchant);
		sb.append(terminal);
		sb.append(data);
		return md5(sb.toString(), md5Key);
	}
	
	/**
	 * The salt is appended to the text before hashing. Each digest byte becomes two lowercase hex
	 * digits, with a leading "0" when the value is below 0x10, so 0x0a gives "0a". A 16-byte MD5
	 * digest therefore always yields 32 characters.
	 */
	private static String md5(String text, String salt) throws Exception {
		byte[] bytes = (text + salt).getBytes();
		MessageDigest messageDigest = MessageDigest.getInstance("MD5");
		messageDigest.update(bytes);
		bytes = messageDigest.digest();
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < bytes.length; i++) {
			if ((bytes[i] & 0xff) < 0x10) {
				sb.append("0");
			}
			sb.append(Long.toString(bytes[i] & 0xff, 16));
		}
		return sb.toString().toLowerCase();
	}
	
	/**
	 * A new mapper is built on each call, so callers share no mapper state.
	 */
	public static XmlMapper newXmlMapper() {
		// no DTDs or external entities in incoming XML
		XMLInputFactory inputFactory = XMLInputFactory.newInstance();
		inputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
		inputFactory.setProperty(XMLInputFactory.SUPPORT_DTD, Boolean.FALSE);
		XmlMapper mapper = new XmlMapper(inputFactory);
		// XML elements with no matching field are ignored rather than failing the parse.
		mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
		return mapper;
	}
	
}
