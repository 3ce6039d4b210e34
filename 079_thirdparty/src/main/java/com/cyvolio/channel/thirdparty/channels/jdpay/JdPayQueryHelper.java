/*
 * Provides the static steps of the JD order query: reading merchant settings and RSA key files,
 * building and signing the encrypted request, sending it by HTTP POST, and verifying and
 * decrypting the reply. A request is built by joining trade numbers into JSON, 3DES-encrypting it
 * with the configured DES key, hashing that with SHAUtil and RSA-encrypting the hash with the
 * private key. A reply is accepted only when resultCode is 0 and the signature recovered with the
 * public key matches the SHA-256 of its data. The data is then decrypted into an array of records.
 * Every JSON step uses a fresh mapper that ignores unknown properties.
 */
package com.cyvolio.channel.thirdparty.channels.jdpay;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.type.ArrayType;
import com.fasterxml.jackson.databind.type.MapType;
import com.fasterxml.jackson.databind.type.SimpleType;
import com.cyvolio.channel.thirdparty.channels.jdpay.util.ByteUtil;
import com.cyvolio.channel.thirdparty.channels.jdpay.util.FormatUtil;
import com.cyvolio.channel.thirdparty.channels.jdpay.util.RSACoder;
import com.cyvolio.channel.thirdparty.channels.jdpay.util.SHAUtil;
import com.cyvolio.channel.thirdparty.channels.jdpay.util.Sha256Util;
import com.cyvolio.channel.thirdparty.channels.jdpay.util.TDESUtil;
import com.cyvolio.channel.thirdparty.channels.jdpay.vo.JdPayQueryRequest;
import com.cyvolio.channel.thirdparty.channels.jdpay.vo.JdPayQueryRequestData;
import com.cyvolio.channel.thirdparty.channels.jdpay.vo.JdPayQueryResponse;
import com.cyvolio.channel.thirdparty.channels.jdpay.vo.JdPayQueryResponseData;
import com.cyvolio.channel.thirdparty.channels.jdpay.vo.JdPayQueryResponseSignedData;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Arrays;
import java.util.Map;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.RequestEntity;
import org.apache.commons.httpclient.methods.StringRequestEntity;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.util.Base64;

/**
 * 查询的辅助类.
 */
public abstract class JdPayQueryHelper {

    /**
     * 在返回的JdPayQueryResponse中，resultCode = 0，代表响应成功
     */
    public static final int QUERY_SUCCESS_CODE = 0;

    /**
     * Timeouts are in milliseconds: 20 seconds to connect and 60 seconds of socket inactivity
     * while reading the reply.
     */
    private static final int DEFAULT_CONNECT_TIMEOUT = 20000;
    private static final int DEFAULT_SO_TIMEOUT = 60000;

    /**
     * 订单请求数据格式，版本
     */
    public static final String VERSION = "1.0.5";

    /**
     * 从extraJson读取MERCHANT_NUM的值的key
     */
    public static final String EXTRA_JSON_MERCHANT_NUM_NAME = "merchantNum";

    /**
     * 配置value分割字符
     */
    public static final String CONFIG_VALUE_SPLIT_WORD = ",";

    /**
     * 费率配置的key
     */
    public static final String RATE_OF_CHARGE = "rate_of_charge";

    /**
     * 商户业务方编号
     */
    public static final String MERCHANT_BIZ_NO = "merchant_biz_no";

    /**
     * 商户编号
     */
    public static final String MERCHANT_NUM = "merchant_num";

    /**
     * 商户DES密钥
     */
    public static final String MERCHANT_DES_KEY = "merchant_des_key";

    /**
     * 商户自己的私钥文件存放路径
     */
    public static final String MERCHANT_RSA_PRIVATE_KEY_FILE_PATH = "merchant_rsa_private_key_file_path";

    /**
     * 商户自己的公钥文件存放路径
     */
    public static final String MERCHANT_RSA_PUBLIC_KEY_FILE_PATH = "merchant_rsa_public_key_file_path";

    /**
     * 服务器查询URL
     */
    public static final String SERVER_QUERY_URL = "server_query_url";

    private static final Logger logger = LoggerFactory
            .getLogger(JdPayQueryHelper.class);

    /**
     * 从json字符串中获取merchantNum
     */
    public static String getMerchantNum(String extraJson) {
        // Only an IOException from parsing is caught and turned into null. A blank or
        // whitespace-only merchantNum also gives null, while any other value is returned
        // untrimmed.
        try {
            Map<String, String> map = readJsonToMap(extraJson);
            String merchantNum = map.get(EXTRA_JSON_MERCHANT_NUM_NAME);

            if (merchantNum == null || "".equals(merchantNum.trim())) {
                logger.error("getMerchantNum... could'nt found merchantNum in extraJson: {}",
                        extraJson);
                return null;
            }

            return merchantNum;

        } catch (IOException e) {
            logger.error("getMerchantNum... parse json error!", e);
            return null;
        }
    }

    /**
     * 根据传入的订单编号，组装好请求字符串
     * <p>
     * 组装好之后的结构大概如下： {"version":"1.0.5","merchantNum":"...","merchantSign":"...","data":"..."}
     */
    public static String buildRequest(String desKey, String rsaPrivateKey,
                                      String merchantNum, String... tradeNum) throws Exception {

        // The returned string is the serialized JdPayQueryRequest. Its data field is already
        // encrypted, and merchantSign covers that encrypted data.
        JdPayQueryRequest jdPayQueryRequest = buildQueryRequest(desKey, rsaPrivateKey, merchantNum, tradeNum);

        ObjectMapper mapper = newObjectMapper();
        return mapper.writeValueAsString(jdPayQueryRequest);
    }

    /**
     * 将json对象字符串转成Map&lt;String, String&gt;
     */
    private static Map<String, String> readJsonToMap(String json) throws IOException {
        // Values are bound as strings, so the JSON is expected to be a flat object.
        MapType mapType = MapType.construct(Map.class, SimpleType.construct(String.class),
                SimpleType.construct(String.class));

        ObjectMapper mapper = newObjectMapper();

        Map<String, String> map = mapper.readValue(json, mapType);

        if (logger.isDebugEnabled()) {
            logger.debug("readJsonToMap... json: {}, convert to map: {}", json, map);
        }

        return map;
    }

    /**
     * 解析返回的JdPayQueryResponseData
     *
     * @param rsaPublicKey 验签的时候，使用商户自己的公钥
     */
    public static JdPayQueryResponseData[] parseResponseString(String json,
                                                               String rsaPublicKey, String desKey) throws Exception {

        ObjectMapper mapper = newObjectMapper();
        JdPayQueryResponse jdPayQueryResponse = mapper.readValue(json, JdPayQueryResponse.class);

        // A non-zero resultCode returns null without touching the signed data, and the handler
        // reports that as a failed query.
        int resultCode = jdPayQueryResponse.getResultCode();
        if (resultCode != QUERY_SUCCESS_CODE) {
            logger.error("parseResponseString... error status when parse response string! json: {}, resultCode: {}",
                    json, resultCode);
            return null;
        }

        // 解析数据
        JdPayQueryResponseSignedData resultData = jdPayQueryResponse.getResultData();

        // 校验签名，签名是：SHA256(data)
        checkResponseSign(resultData, rsaPublicKey);

        // Decryption runs only after checkResponseSign returns, because a signature mismatch
        // throws and aborts the whole parse.
        JdPayQueryResponseData[] jdPayQueryResponseData = parseData(resultData, desKey);

        if (logger.isDebugEnabled()) {
            logger.debug("parseResponseString... parse response success! json: {}, data: {}", json,
                    Arrays.toString(jdPayQueryResponseData));
        }

        return jdPayQueryResponseData;
    }

    /**
     * 从配置中读取查询Url
     */
    public static String getOrderQueryUrl(Map<String, String> configMap) {

        // Returns null when the key is absent, since there is no default URL.
        return configMap.get(SERVER_QUERY_URL);
    }

    /**
     * 验签
     */
    private static void checkResponseSign(JdPayQueryResponseSignedData resultData, String rsaPublicKey)
            throws Exception {
        String sign = resultData.getSign();
        String data = resultData.getData();

        // The MIME decoder tolerates line breaks in the Base64 signature. The decoded bytes are
        // then RSA-decrypted with the public key read from file.
        byte[] decryptBASE64Arr = Base64.getMimeDecoder().decode(sign);

        byte[] decryptArr = RSACoder.decryptByPublicKey(decryptBASE64Arr, rsaPublicKey);

        String decryptStr = ByteUtil.byte2HexString(decryptArr);

        // The signature covers the data string exactly as received, still encrypted. Its UTF-8
        // bytes are hashed and rendered as lower-case hex, and the recovered hex must equal that
        // exactly, because equals is case-sensitive.
        String sha256SourceSignString = ByteUtil.byte2HexLowerCase(Sha256Util.encrypt(data.getBytes("UTF-8")));

        /**
         * 如果校验签名不通过？抛异常表示查询失败吧
         */
        if (decryptStr == null || !decryptStr.equals(sha256SourceSignString)) {
            throw new Exception("check sign error!");
        }
    }

    /**
     * 解析数据到data的json内容
     */
    private static JdPayQueryResponseData[] parseData(JdPayQueryResponseSignedData signedData, String desKey)
            throws Exception {

        // The configured DES key goes through RSACoder.decryptBASE64 here, the same conversion
        // buildQueryRequest applies before encrypting, so one config value serves both directions.
        String data = signedData.getData();

        // 对data进行3DES解密
        String decrypData = TDESUtil.decrypt4HexStr(RSACoder.decryptBASE64(desKey), data);

        return deserializeJsonToArray(decrypData, JdPayQueryResponseData.class);
    }

    /**
     * 将json转成对象数组
     */
    private static <T> T[] deserializeJsonToArray(String json, Class<T> type) throws IOException {
        ObjectMapper mapper = newObjectMapper();

        // The decrypted text must be a JSON array, and each element is bound to the given class
        // with unknown properties ignored.
        JavaType javaType = mapper.getTypeFactory().constructArrayType(type);

        return mapper.readValue(json, javaType);
    }

    /**
     * The signature is computed over the 3DES-encrypted data string, not the plain JSON, which
     * matches what checkResponseSign expects on the reply side. The version is always VERSION.
     */
    protected static JdPayQueryRequest buildQueryRequest(String desKey, String rsaPrivateKey, String merchantNum,
                                                         String... tradeNum) throws Exception {
        // 构造交易请求数据json字符串
        String tradeJsonData = buildRequestData(tradeNum);

        // 对数据进行3DES加密
        String threeDesData = TDESUtil
                .encrypt2HexStr(RSACoder.decryptBASE64(desKey), tradeJsonData);

        // SHA签名
        String sha256Data = SHAUtil.Encrypt(threeDesData, null);

        // A null hash aborts the build with an exception, which the handler turns into a failed
        // query.
        if (sha256Data == null) {
            throw new Exception("sign error!");
        }

        // 私钥签名,SHA256签名
        byte[] rsaResult = RSACoder.encryptByPrivateKey(sha256Data.getBytes(), rsaPrivateKey);
        // BASE64编码
        String merchantSign = RSACoder.encryptBASE64(rsaResult);

        JdPayQueryRequest request = new JdPayQueryRequest();
        request.setVersion(VERSION);
        request.setMerchantNum(merchantNum);
        request.setMerchantSign(FormatUtil.stringBlank(merchantSign));
        request.setData(threeDesData);

        return request;
    }

    /**
     * 构建请求数据主体部分.
     *
     * @return 数据主体字符串
     */
    protected static String buildRequestData(String... tradeNum) {

        // Trade numbers are joined with commas in order. For example, A1, B2 and C3 give A1,B2,C3,
        // a single number gives itself, and none gives an empty string.
        StringBuilder builder = new StringBuilder();

        for (int i = 0; i < tradeNum.length; i++) {
            builder.append(tradeNum[i]);
            if (i < tradeNum.length - 1) {
                builder.append(",");
            }
        }

        JdPayQueryRequestData data = new JdPayQueryRequestData();
        data.setTradeNum(builder.toString());

        ObjectMapper mapper = newObjectMapper();
        try {
            String json = mapper.writeValueAsString(data);
            // The result goes to standard output on every call, whatever the log level, as well as
            // to the debug log.
            System.out.println("buildRequestData... tradeNum: " + Arrays.toString(tradeNum) + ", rs: " + json);
            logger.debug("buildRequestData... tradeNum: {}, rs: {}", tradeNum, json);
            return json;
        } catch (JsonProcessingException e) {
            logger.error("", e);
            // On a serialization failure null is returned and passed on to encryption.
            return null;
        }
    }

    /**
     * 模拟post请求的requestBody是json的情况
     */
    public static String doHttpPostWithJsonBody(String url, String jsonBody) throws IOException {
        // A new HttpClient is created per call, so nothing is pooled across queries.
        // releaseConnection in finally frees the connection even when executing throws.
        HttpClient client = new HttpClient();

        client.getHttpConnectionManager().getParams()
                .setConnectionTimeout(DEFAULT_CONNECT_TIMEOUT);
        client.getHttpConnectionManager().getParams().setSoTimeout(DEFAULT_SO_TIMEOUT);

        PostMethod postMethod = new PostMethod(url);
        try {
            // The body is sent as UTF-8 JSON, and the response body is returned whatever the HTTP
            // status, leaving the parser to reject a bad reply.
            RequestEntity requestEntity = new StringRequestEntity(jsonBody, "application/json",
                    "UTF-8");
            postMethod.setRequestEntity(requestEntity);
            client.executeMethod(postMethod);
            String response = postMethod.getResponseBodyAsString();
            logger.debug("doHttpPostWithJsonBody... post url: {}, jsonBody: {}, response: {}", url, jsonBody, response);
            return response;
        } finally {
            postMethod.releaseConnection();
        }
    }

    /**
     * 通过商户业务方编号获取商户编号
     *
     * @param configMap 配置的内容
     * @param bizNo     商户业务方编号
     */
    public static String getMerchantNumByBizNo(Map<String, String> configMap, String bizNo) {
        // merchant_biz_no and merchant_num hold comma-separated lists that pair up by position.
        // For bizNo 202 with lists 101,202,303 and m1,m2,m3, the match at index 1 yields m2; no
        // match gives null.
        return getAnotherSameIndexConfigValue(configMap, bizNo, MERCHANT_BIZ_NO,
                MERCHANT_NUM);
    }

    /**
     * 读取商户自己的私钥
     */
    public static String getMerchantRsaPrivateKey(Map<String, String> configMap) {
        // 商户自己的私钥文件
        String merchantRsaPrivateKeyFilePath = configMap.get(JdPayQueryHelper.MERCHANT_RSA_PRIVATE_KEY_FILE_PATH);

        // 商户自己的私钥，从文件中读入
        return readSourceKey(merchantRsaPrivateKeyFilePath);
    }

    /**
     * 返回商户的DES密钥
     */
    public static String getMerchantDesKey(Map<String, String> configMap) {
        // The key is returned as stored, and decoding happens where it is used.
        return configMap.get(MERCHANT_DES_KEY);
    }

    /**
     * 读取商户自己的公钥
     */
    public static String getMerchantRsaPublicKey(Map<String, String> configMap) {
        // 商户自己的公钥文件
        String merchantRsaPublicKeyFilePath = configMap.get(JdPayQueryHelper.MERCHANT_RSA_PUBLIC_KEY_FILE_PATH);

        // 商户自己的公钥，从文件中读入
        return readSourceKey(merchantRsaPublicKeyFilePath);
    }

    /**
     * 获取费率
     */
    public static double getRateOfCharge(Map<String, String> configMap) {
        // Double.parseDouble throws NullPointerException when the key is missing and
        // NumberFormatException for non-numeric text. A value such as 0.006 parses as that
        // fraction.
        String rateOfCharge = configMap.get(RATE_OF_CHARGE);
        return Double.parseDouble(rateOfCharge);
    }

    /**
     * 获取与matchConfigValue对应的anotherConfigName的值，一个逗号分割的格式取同一索引下的值
     *
     * @param configMap         键值对map
     * @param matchConfigValue  将要匹配的值
     * @param configName        第一个key, 其value以逗号分隔
     * @param anotherConfigName 另一个key，其value以逗号分隔
     */
    private static String getAnotherSameIndexConfigValue(Map<String, String> configMap, String matchConfigValue,
                                                         String configName, String anotherConfigName) {

        String configValue = configMap.get(configName); // 如：11111,22222,33333
        String anotherConfigValue = configMap.get(anotherConfigName); // 如：aaaaa,bbbbb,ccccc

        return getSameIndexValueWithMatchValue(matchConfigValue, configValue, anotherConfigValue, CONFIG_VALUE_SPLIT_WORD);
    }

    /**
     * 获取与matchValue对应的值，一个分隔字符串分割的格式取同一索引下的值
     *
     * @param matchValue         将要匹配的值
     * @param configValue        第一个值，以分隔符分隔
     * @param anotherConfigValue 另一个值，以分隔符分隔
     * @param split              分隔符
     */
    public static String getSameIndexValueWithMatchValue(String matchValue, String configValue,
                                                         String anotherConfigValue, String split) {
        // split treats the separator as a regex and drops trailing empty parts, so 1,2, gives two
        // entries. Parts are not trimmed, so a part with a leading space never matches.
        String[] configValueSplit = configValue.split(split);
        String[] anotherConfigValueSplit = anotherConfigValue.split(split);

        // Lists of different lengths give null instead of a possibly wrong pairing.
        if (configValueSplit.length != anotherConfigValueSplit.length) {
            logger.error(
                    "getSameIndexValueWithMatchValue... length of configValueSplit and anotherConfigValueSplit mismatch! configValueSplit.length: {}, anotherConfigValueSplit.length: {}",
                    configValueSplit.length, anotherConfigValueSplit.length);
            return null;
        }

        for (int i = 0; i < configValueSplit.length; i++) {
            String configValueVar = configValueSplit[i];
            // The first equal entry wins when values repeat, and the comparison is exact and
            // case-sensitive.
            if (configValueVar.equals(matchValue)) {
                String found = anotherConfigValueSplit[i];
                logger.debug(
                        "getSameIndexValueWithMatchValue... matchConfigValue: {}, matched index: {}, result: {}",
                        matchValue, i, found);
                return found;
            }
        }

        logger.error("getSameIndexValueWithMatchValue... couldn't found matchConfigValue: {} in configValue: {}",
                matchValue, configValue);
        return null;
    }

    /**
     * 从绝对路径读取内容，跳过以'-'开头的行
     */
    public static String readSourceKey(String path) {
        BufferedReader reader = null;
        StringBuffer sourceKey = new StringBuffer();
        try {
            // Any failure, including a null path, a missing file or a read error, is only logged.
            // The caller then gets whatever was read so far, possibly an empty string.
            reader = new BufferedReader(new FileReader(path));
            String part = reader.readLine();
            while (part != null) {
                // Empty lines and lines starting with '-', such as PEM BEGIN and END markers, are
                // dropped. Each kept line gets a trailing newline, so a three-line PEM yields its
                // middle line plus one newline.
                if (!part.isEmpty() && part.charAt(0) != '-') {
                    sourceKey.append(part).append("\n");
                }
                part = reader.readLine();
            }
        } catch (Exception e) {
            logger.error("", e);
        } finally {
            try {
                if (null != reader) {
                    reader.close();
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
     * 注意：默认情况下，在反序列化对象的时候，遇到json中存在ObjectMapper不认识的属性，不会忽略而是报错，这会影响到我们和京东通信的稳定性，所以，修改ObjectMapper只在反序列化的时候，遇到不认识的属性忽略掉!
     */
    public static ObjectMapper newObjectMapper() {
        // A fresh mapper per call means no configuration is shared or changed between callers.
        ObjectMapper mapper = new ObjectMapper();
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

        return mapper;
    }
}
