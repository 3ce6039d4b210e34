/*
 * Builds, sends and decodes one batch risk query, with send driving the whole path.
 * getRequestString hashes each mobile through SHA1Encrypt, serializes the hashes as a JSON list of
 * request users, encrypts that JSON with the key through AESCFBEncrypt.encryptToBase64, and wraps
 * the result with the user name in a ThreatHunterRequest JSON. post sends it over HTTP.
 * parseResponse checks the status, decrypts the data field with the same key and maps each
 * returned hash to a ThreatHunterRiskResult. convertShaResultToMobileRiskResults then hashes the
 * original numbers again to match the results back to them. No state is held: every method is
 * static and each request builds and closes its own HTTP client.
 */
package com.cyvolio.channel.sms.risk.threathunter;

import com.google.common.base.Optional;
import com.cyvolio.channel.sms.risk.threathunter.constant.ThreatHunterRiskResult;
import com.cyvolio.channel.sms.risk.threathunter.entity.MobileRiskResult;
import com.cyvolio.channel.sms.risk.threathunter.entity.ThreatHunterRequest;
import com.cyvolio.channel.sms.risk.threathunter.entity.ThreatHunterRequestUser;
import com.cyvolio.channel.sms.risk.threathunter.entity.ThreatHunterResponse;
import com.cyvolio.channel.sms.risk.threathunter.entity.ThreatHunterResponseUser;
import com.cyvolio.channel.sms.util.JacksonHelper;
import com.cyvolio.channel.sms.util.http.HttpUtils;
import com.cyvolio.channel.sms.util.security.AESCFBEncrypt;
import com.cyvolio.channel.sms.util.security.SHA1Encrypt;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.util.EntityUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Has only static members and is abstract, so it cannot be instantiated directly.
 */
public abstract class ThreatHunterClient {

    private static final Logger logger = LoggerFactory.getLogger(ThreatHunterClient.class);

    /**
     * 发送威胁猎人风控校验请求。<BR />
     * 如果返回{@link com.google.common.base.Optional#absent()}则代表威胁猎人返回的是错误的状态。<BR />
     * 如果请求正常的话，会返回对应的{@link Collection<MobileRiskResult>}对象，该对象包含各个手机号的结果。
     *
     * @param url     服务URL。
     * @param timeout 超时时间。
     * @param user    威胁猎人用户名。
     * @param key     威胁猎人提供的key。
     * @param mobile  待查询的手机号。
     * @return 返回查询结果。
     */
    public static Optional<Collection<MobileRiskResult>> send(String url, int timeout, String user, String key,
                                                              String... mobile)
            throws Exception {
        // Null or empty input returns absent before any hashing or network call.
        if (mobile == null || mobile.length <= 0) {
            return Optional.absent();
        }
        String requestData = getRequestString(user, key, mobile);
        String response = post(url, requestData, timeout);
        // Null when post failed or the status was not success; any exception from parsing or
        // decrypting is not caught and propagates out of send.
        Map<String, ThreatHunterRiskResult> riskResultMap = parseResponse(key, response);
        Collection<MobileRiskResult> mobileRiskResults = convertShaResultToMobileRiskResults(mobile,
                riskResultMap);
        // Null only when the map was null; an empty list, where no hashes matched, is still
        // returned as present.
        if (mobileRiskResults == null) {
            return Optional.absent();
        }
        return Optional.of(mobileRiskResults);
    }

    /**
     * 将SHA加密的结果转换为{@link Collection<MobileRiskResult>}对象。
     *
     * @param mobiles       原始手机号。
     * @param riskResultMap 加密手机号与风控结果之间的Map。
     * @return 返回手机号与风控结果的集合，如果没有风控结果Map则返回空(null)。
     */
    private static Collection<MobileRiskResult> convertShaResultToMobileRiskResults(String[] mobiles,
                                                                                    Map<String, ThreatHunterRiskResult>
                                                                                            riskResultMap)
            throws Exception {
        if (riskResultMap == null) {
            return null;
        }

        // Sized for the full input, but the list can end up shorter because numbers without a
        // result are skipped.
        Collection<MobileRiskResult> mobileRiskResults = new ArrayList<MobileRiskResult>(mobiles.length);

        for (String mobile : mobiles) {
            // Must hash exactly as convertMobileToThreatHunterRequestUsers does so the digest
            // matches the key the service returned; the two charset names differ only in case,
            // which Java treats as the same charset.
            String encrypt = SHA1Encrypt.encrypt(mobile, "utf-8");
            ThreatHunterRiskResult threatHunterRiskResult = riskResultMap.get(encrypt);
            // A number the response leaves out is dropped from the result, so callers cannot
            // assume one entry per input number.
            if (threatHunterRiskResult == null) {
                // 没有找到结果
                logger.warn("No risk result found with mobile: {}", mobile);
                continue;
            }
            MobileRiskResult mobileRiskResult = new MobileRiskResult();
            mobileRiskResult.setMobile(mobile);
            mobileRiskResult.setRiskResult(threatHunterRiskResult);
            // The score is the result's own code, so it carries no more detail than the result
            // constant.
            mobileRiskResult.setRiskScore(threatHunterRiskResult.getCode());
            mobileRiskResults.add(mobileRiskResult);

        }

        return mobileRiskResults;
    }

    /**
     * 解析并获得风控返回的结果Map。<BR />
     * key为SHA1加密之后的字符串，而value为对应的风控结果。
     *
     * @param key      威胁猎人提供的key。
     * @param response 风控返回的基础JSON。
     * @return 返回风控结果Map，如果响应为空或者状态错误则返回空(null)。
     * @throws Exception
     */
    public static Map<String, ThreatHunterRiskResult> parseResponse(String key, String response)
            throws Exception {
        // 解析json
        if (response == null) {
            // post returns null on any send error, so network failures and timeouts arrive here
            // and yield null.
            return null;
        }
        ThreatHunterResponse threatHunterResponse =
                JacksonHelper.convertJsonByClass(response, ThreatHunterResponse.class);
        // Only a successful response's data field is decrypted; on failure the whole response
        // object is logged and nothing is decrypted.
        if (!threatHunterResponse.isSuccess()) {
            logger.warn("Error status of threat hunter request! response: {}", threatHunterResponse);
            return null;
        }
        String data = threatHunterResponse.getData();

        Map<String, ThreatHunterRiskResult> riskResultMap = parseUsersResponse(data, key);
        if (logger.isDebugEnabled()) {
            logger.debug("Parse encrypted data: {} to result: {}", data, riskResultMap);
        }
        return riskResultMap;
    }

    /**
     * 解析威胁猎人返回的加密JSON字符串，并封装到Map中返回。
     *
     * @param data 威胁猎人返回的data字段加密字符串。
     * @param key  威胁猎人提供的key值。
     * @return 返回风控结果Map。
     * @throws Exception
     */
    private static Map<String, ThreatHunterRiskResult> parseUsersResponse(String data, String key) throws
            Exception {
        // Uses the same key that encrypted the request; the decrypted text is read as a JSON array
        // of response users.
        String usersJson = AESCFBEncrypt.decryptFromBase64(key, data);
        List<ThreatHunterResponseUser> users =
                JacksonHelper.convertJsonToListByRawType(usersJson, ThreatHunterResponseUser.class);
        Map<String, ThreatHunterRiskResult> riskResultMap = new HashMap<String, ThreatHunterRiskResult>();
        for (ThreatHunterResponseUser user : users) {
            String userString = user.getUser();
            Integer risk = user.getRisk();
            ThreatHunterRiskResult result = ThreatHunterRiskResult.result(risk);
            if (logger.isDebugEnabled()) {
                logger.debug("Found result: {} of mobile: {}", result, userString);
            }
            // Keys are the hashed numbers exactly as the service returned them; if a hash repeats,
            // the last entry wins.
            riskResultMap.put(userString, result);
        }
        return riskResultMap;
    }

    /**
     * 发送JSON请求。
     *
     * @param url     服务URL。
     * @param json    JSON请求。
     * @param timeout 超时时间。
     * @return 返回风控的JSON结果。
     */
    public static String post(String url, String json, int timeout) {
        // ContentType.APPLICATION_JSON sends the body as application/json with a UTF-8 charset.
        HttpEntity entity = new StringEntity(json, ContentType.APPLICATION_JSON);
        String response = null;
        try {
            // Every exception from the HTTP exchange is logged and swallowed, which leaves
            // response null; callers treat null as a failed call.
            response = post(url, entity, "UTF-8", timeout);
        } catch (Exception e) {
            logger.error("", e);
        }
        if (logger.isDebugEnabled()) {
            logger.debug("Post request: {} and get response: {}", json, response);
        }
        return response;
    }

    /**
     * 发送HTTP请求。返回请求的结果。
     *
     * @param postUrl   发送的url。
     * @param reqEntity 请求Entity。
     * @param charset   字符集。
     * @return 返回发送的结果。
     * @throws Exception
     */
    private static String post(String postUrl, HttpEntity reqEntity, String charset,
                               int timeout) throws Exception {
        HttpPost httpPost = new HttpPost(postUrl);
        httpPost.setEntity(reqEntity);
        // The single timeout bounds each phase separately: getting a pooled connection,
        // connecting, and waiting between socket reads. The whole call can therefore take longer
        // than this value.
        RequestConfig requestConfig =
                RequestConfig.custom().setSocketTimeout(timeout).setConnectTimeout(timeout)
                        .setConnectionRequestTimeout(timeout).build();
        // A new client is built for each request and closed in the finally block, so no
        // connections are reused between calls.
        CloseableHttpClient httpClient =
                HttpClientBuilder.create()
                        .setDefaultRequestConfig(requestConfig).build();

        String response;
        try {
            CloseableHttpResponse httpResponse = httpClient.execute(httpPost);
            // The body is read into a String inside the try, so it is complete before the client
            // is closed below.
            response = HttpUtils.readResponse(httpResponse, "UTF-8");
        } finally {
            httpClient.close();
        }
        if (logger.isDebugEnabled()) {
            try {
                // Reading the request entity again works because a StringEntity is repeatable.
                logger.debug("Sent post to url: {} with request: {}", postUrl,
                        EntityUtils.toString(reqEntity, charset));
            } catch (IOException e) {
                logger.error("", e);
            }
        }
        return response;
    }

    /**
     * 获取需要发送的请求JSON字符串。
     *
     * @param user   威胁猎人用户名。
     * @param key    威胁猎人提供的key。
     * @param mobile 需要查询的手机号。
     * @return 返回请求JSON字符串。
     */
    public static String getRequestString(String user, String key, String... mobile) throws Exception {
        // The order matters: the numbers are hashed and encrypted first, and only the encrypted
        // text goes into the outer JSON next to the user name.
        String usersData = getUsersData(key, mobile);
        return getRequestJson(user, usersData);
    }

    /**
     * 获取使用key加密之后的用户字段。
     *
     * @param key    威胁猎人提供的key。
     * @param mobile 需要查询的手机号。
     * @return 返回使用key加密之后的用户字段。
     */
    public static String getUsersData(String key, String... mobile) throws Exception {

        // 创建请求对象
        List<ThreatHunterRequestUser> threatHunterRequestUsers =
                convertMobileToThreatHunterRequestUsers(mobile);
        return encryptData(threatHunterRequestUsers, key);
    }

    /**
     * 获取请求JSON字符串。
     *
     * @param user      威胁猎人用户名。
     * @param usersData 加密之后的用户字段。
     * @return 返回请求JSON字符串。
     */
    public static String getRequestJson(String user, String usersData) {
        ThreatHunterRequest threatHunterRequest = new ThreatHunterRequest();
        // The user name is set as given, without encryption, while data holds the encrypted user
        // list.
        threatHunterRequest.setData(usersData);
        threatHunterRequest.setSnUser(user);
        return JacksonHelper.getJsonString(threatHunterRequest);
    }

    /**
     * 采用key对threatHunterRequestUsers进行加密，并且转Base64码，然后返回。
     *
     * @param threatHunterRequestUsers 威胁猎人请求用户对象列表。
     * @param key                      威胁猎人提供的key，用于AES加密的密钥。
     * @return 返回Base64码。
     * @throws Exception 该方法会抛出所有在加密或者转Base64过程中的异常。
     */
    private static String encryptData(List<ThreatHunterRequestUser> threatHunterRequestUsers, String key)
            throws Exception {
        // 获取JSON原始字符串
        String json = JacksonHelper.getJsonString(threatHunterRequestUsers);
        // 进行加密并转Base64码
        return AESCFBEncrypt.encryptToBase64(key, json);
    }

    /**
     * 将用户手机号列表转换为威胁猎人的用户请求对象对列表。
     *
     * @param mobiles 需要威胁猎人查询的手机号。
     * @return 返回威胁猎人的请求用户列表（其中mobile字段是经过SHA-1加密之后的字符串）。
     * @throws Exception
     */
    private static List<ThreatHunterRequestUser> convertMobileToThreatHunterRequestUsers(String... mobiles)
            throws Exception {
        // 创建用户列表
        List<ThreatHunterRequestUser> threatHunterRequestUsers =
                new ArrayList<ThreatHunterRequestUser>(mobiles.length);
        // Only the digest from SHA1Encrypt is sent, never the raw number; a repeated number
        // produces a repeated entry.
        for (String mobile : mobiles) {
            ThreatHunterRequestUser threatHunterRequestUser = new ThreatHunterRequestUser();
            String shaMobile = SHA1Encrypt.encrypt(mobile, "UTF-8");
            threatHunterRequestUser.setUser(shaMobile);
            threatHunterRequestUsers.add(threatHunterRequestUser);
        }
        return threatHunterRequestUsers;
    }

}
