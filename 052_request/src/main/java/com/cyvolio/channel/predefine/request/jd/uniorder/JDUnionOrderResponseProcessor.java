/*
 * Turns an HTTP reply into a JDUniorderResponse. It parses the outer XML envelope and, on a
 * success result, Base64-decodes the encrypt field and 3DES-decrypts the hex string with the
 * configured DES key. It then cuts the sign element out of the XML, hashes the rest with SHA-256,
 * and compares that digest with the signature decrypted by the configured RSA public key. Only a
 * match yields a parsed response; a failed envelope, a missing sign element, a mismatch or any
 * exception all return null.
 */
package com.cyvolio.channel.predefine.request.jd.uniorder;

import com.cyvolio.channel.common.http.utils.RSACoder;
import com.cyvolio.channel.common.http.utils.SHAUtil;
import com.cyvolio.channel.common.http.utils.ThreeDesUtil;
import com.cyvolio.channel.common.http.utils.XML;
import com.cyvolio.channel.config.Config;
import com.cyvolio.predefine.config.jd.JDH5Config;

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
     * The first group is greedy, so the split happens at the last "<sign>" on the line. Groups 1
     * and 3 are joined to rebuild the signed text. Because "." does not match line terminators,
     * only text on the same line as the sign element ends up in those groups.
     */
    private static Pattern pattern = Pattern.compile("(.*)<sign>(.*)</sign>(.*)");
    /**
     * Digit table used to map each hex character back to its value 0–15.
     */
    private static final String hexString = "0123456789ABCDEF";
    @Override
    public JDUniorderResponse apply(Response response) {
        EncryptResponse encryptResponse = XML.toJavaObject(response.body().byteStream(),EncryptResponse.class);
        if(encryptResponse.getResult().isSuccess()){
            String encrypt = encryptResponse.getEncrypt();
            try{
                byte[] deskey = Base64.getDecoder().decode(Config.KVBean(JDH5Config.class).getDesKey().getStringVal());
                String data = ThreeDesUtil.decrypt4HexStr(deskey,new String(Base64.getDecoder().decode(encrypt),"utf-8"));
                logger.info("get jd raw response after decrypt data#{}",data);
                Matcher matcher = pattern.matcher(data);
                // When no sign element is found, control leaves this block and reaches the final
                // return null.
                if(matcher.find()){
                    String sign = matcher.group(2);
                    String sorted = matcher.group(1)+matcher.group(3);
                    String pre = SHAUtil.encrypt(sorted,JDSignUtil.SHA256);
                    String key = (String) Config.KVBean(JDH5Config.class).getRsaPublicKey().val();

                    String result = bytesToString(RSACoder.decryptByPublicKey(Base64.getDecoder().decode(sign),key));
                    // Both sides are strings, so the check is exact and case-sensitive; the signer
                    // encrypted the digest text itself, so the decrypted bytes should read as that
                    // same text.
                    if(result.equals(pre)){

                        return XML.toJavaObject(data, JDUniorderResponse.class);
                    }else {
                        logger.warn("check sign fail: key#{},sign#{},pre#{}",key,sign,pre);
                        return null;
                    }

                }

            }catch (Exception e){
                logger.error("",e);
                return null;
            }


        }else {
            logger.warn("jd response fail code#{},desc#{}",encryptResponse.getResult().getCode()
                    ,encryptResponse.getResult().getDesc());
            return null;
        }

        return null;
    }

    /**
     * Hex-encodes the bytes and then decodes the hex pairs straight back, so the result equals new
     * String(src) in the platform default charset. For example, byte 0x0A gives "a", is padded to
     * "0A", and indices 0 and 10 rebuild 0x0A. Null or empty input returns null.
     */
    public static String bytesToString(byte[] src) throws Exception {

        StringBuilder stringBuilder = new StringBuilder("");
        if (src==null || src.length <= 0) {
            return null;
        }
        for (int i = 0; i < src.length; i++) {
            int v = src[i] & 0xFF;
            String hv = Integer.toHexString(v);

            if (hv.length() < 2) {
                stringBuilder.append(0);
            }
            stringBuilder.append(hv);
        }
        String hex = stringBuilder.toString().toUpperCase();
        ByteArrayOutputStream baos = new ByteArrayOutputStream(hex.length()/2);
        // 将每2位16进制整数组装成一个字节
        for (int i = 0; i < hex.length(); i += 2)
            baos.write((hexString.indexOf(hex.charAt(i))<<4 |hexString.indexOf(hex.charAt(i+1))));
        return new String(baos.toByteArray());
    }


}
