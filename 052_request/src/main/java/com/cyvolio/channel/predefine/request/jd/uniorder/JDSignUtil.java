/*
 * Builds the request signature for an XML body. The body map is serialized under a "jdpay" root
 * and prefixed with an XML declaration. That text is hashed with SHA-256, the UTF-8 bytes of the
 * digest string are encrypted with an RSA private key, and the result is Base64-encoded. The
 * SHA256, HEAD and JDEL constants are also used by the request body processor and the response
 * checker, so both sides build and hash XML the same way.
 */
package com.cyvolio.channel.predefine.request.jd.uniorder;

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
    public static final String SHA256 = "SHA-256";
    public static final String HEAD = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";
    public static final String JDEL = "jdpay";

    /**
     * Nothing is reordered here: the header is simply joined to the output of XML.toXMLString, so
     * element order is whatever that serializer produces.
     */
    public String sortParams(RequestMetaData requestMetaData) {

        return HEAD+XML.toXMLString(requestMetaData.getBody(),JDEL);
    }

    @Override
    public String sign(RequestMetaData requestMetaData, String key) {
        String sorted = sortParams(requestMetaData);
        return sign(sorted, key);
    }

    /**
     * The digest is encrypted as text, not as raw digest bytes, and the response checker relies on
     * this when it compares decrypted text with a digest string. Any failure is logged and
     * rethrown as a RuntimeException that keeps only the message.
     */
    public static String sign(String sorted, String key) {
        logger.debug("sorted string#{}", sorted);
        try {
            String presign = SHAUtil.encrypt(sorted, SHA256);
            byte[] encrypted = RSACoder.encryptByPrivateKey(presign.getBytes("utf-8"), key);
            return new String(Base64.getEncoder().encode(encrypted));

        } catch (Exception e) {
            logger.error("", e);
            throw new RuntimeException(e.getMessage());
        }

    }

    /**
     * Prints SHA-256 digests of two sample bodies whose elements are in different orders and whose
     * tradeTime and tradeNum values differ.
     */
    public static void main(String[] args) throws NoSuchAlgorithmException {

        String sorted = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><jdpay><orderType>1</orderType><amount>1</amount><tradeNum>1503391852734</tradeNum><merchant>000000000000</merchant><tradeDesc>aaa</tradeDesc><version>V2.0</version><tradeTime>20170822165053</tradeTime><tradeName>test</tradeName><notifyUrl>http://test-proxy.pay.example:14445/gateway/jdpayh5/return</notifyUrl><currency>CNY</currency><callbackUrl>adsf</callbackUrl><tradeType>QR</tradeType></jdpay>";
        String s = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><jdpay><tradeTime>20170822165228</tradeTime><orderType>1</orderType><tradeName>test</tradeName><amount>1</amount><tradeNum>1503391947645</tradeNum><merchant>000000000000</merchant><notifyUrl>http://test-proxy.pay.example:14445/gateway/jdpayh5/return</notifyUrl><currency>CNY</currency><callbackUrl>adsf</callbackUrl><tradeDesc>aaa</tradeDesc><version>V2.0</version><tradeType>QR</tradeType></jdpay>";
        System.out.println(SHAUtil.encrypt(sorted,SHA256));
        System.out.println(SHAUtil.encrypt(s,SHA256));
    }
}
