/*
 * Fetches one transaction's details from the PayPal NVP API. The static initializer reads
 * connection settings once from the "paypal" resource bundle, so a missing key makes class loading
 * fail. getTransactionDetails encodes the credentials and the method name with NVPEncoder and
 * posts them to paypalapi. It then parses the reply with NVPDecoder and maps it onto
 * PaypalTransactionDetails.
 */
package com.cyvolio.channel.xlpaypal.util;

import com.cyvolio.channel.xlpaypal.query.PaypalTransactionDetails;
import com.cyvolio.channel.xlpayproxyutil.common.util.HttpGetAndPostSender;

import java.util.ResourceBundle;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PaypalUtil {

	private static final Logger log = LoggerFactory
			.getLogger(PaypalUtil.class);
	private static String paypalapi;
	private static String username;
	private static String password;
	private static String signature;
	private static String version;
	public static String recieveremail;
	/**
	 * This is declared above the static block, so it is assigned before init runs; if it were
	 * moved below, init would see null.
	 */
	private static ResourceBundle resourceBundle = ResourceBundle.getBundle("paypal");

	static {
		init();
	}

	private static void init() {
		paypalapi = resourceBundle.getString("paypalapi");
		username = resourceBundle.getString("username");
		password = resourceBundle.getString("password");
		signature = resourceBundle.getString("signature");
		version = resourceBundle.getString("version");
		recieveremail = resourceBundle.getString("recieveremail");
	}

	public static PaypalTransactionDetails getTransactionDetails(String transactionId) throws Exception {

		NVPEncoder encoder = new NVPEncoder();
		encoder.add("USER", username);
		encoder.add("PWD", password);
		encoder.add("SIGNATURE", signature);
		encoder.add("VERSION", version);
		encoder.add("METHOD", "GetTransactionDetails");
		encoder.add("TRANSACTIONID", transactionId);
		String req = encoder.encode();
		String resp = HttpGetAndPostSender.sendPost(paypalapi, req);

		log.info("transactionId:{} getTransactionDetails with resp before decode:{}", new Object[] { transactionId, resp });

		NVPDecoder decoder = new NVPDecoder();
		decoder.decode(resp);

		log.info("transactionId:{} getTransactionDetails with resp after decode:{}", new Object[] { transactionId, decoder.getMap() });

		String strAck = decoder.get("ACK");
		// Only the ACK values Success and SuccessWithWarning count as success. A missing ACK or
		// any other value returns a details object built from the first error text,
		// L_LONGMESSAGE0.
		if (strAck == null || !(strAck.equals("Success") || strAck.equals("SuccessWithWarning"))) {
			log.info("transactionId:{} getTransactionDetails failed", transactionId);
			return new PaypalTransactionDetails(decoder.get("L_LONGMESSAGE0"));
		}

		String transactionIdResp = decoder.get("TRANSACTIONID");
		// If the reply's TRANSACTIONID differs from the requested one, the method returns null
		// instead of a details object, so callers must check for null as well as for the error
		// form.
		if (!transactionId.equals(transactionIdResp)) {
			log.info("req transactionId:{} doesnt match the resp transactionId:{}", new Object[] { transactionId, transactionIdResp });
			return null;
		}
		
		// The payer name is built as the last name, a space, then the first name; a field missing
		// from the reply appears as the text "null".
		return new PaypalTransactionDetails(
				decoder.get("AMT"), 
				decoder.get("CURRENCYCODE"), 
				decoder.get("PAYMENTSTATUS"), 
				decoder.get("INVNUM"), 
				decoder.get("RECEIVEREMAIL"),
				decoder.get("EMAIL"), 
				decoder.get("PAYERID"), 
				decoder.get("LASTNAME") + " " + decoder.get("FIRSTNAME"),
				decoder.get("PAYERSTATUS"), 
				decoder.get("COUNTRYCODE"), 
				decoder.get("PAYMENTTYPE"),
				decoder.get("EXCHANGERATE"), 
				decoder.get("ORDERTIME"), 
				decoder.get("FEEAMT"));
	}
}
