package com.cyvolio.channel.predefine.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cyvolio.channel.common.http.utils.Md5Encrypt;
import com.cyvolio.channel.common.http.utils.RSACoder;
import com.cyvolio.channel.common.http.utils.SHAUtil;
import com.cyvolio.channel.common.http.utils.ThreeDesUtil;
import com.cyvolio.channel.config.Config;
import com.cyvolio.channel.predefine.request.jd.uniorder.JDSignUtil;
import com.cyvolio.channel.predefine.request.jd.uniorder.JDUniorderRequest;
import com.cyvolio.channel.predefine.request.jd.uniorder.JDUniorderResponse;
import com.cyvolio.channel.predefine.request.wechat.uniorder.WxUniOrderRequest;
import com.cyvolio.channel.predefine.request.wechat.uniorder.WxUniOrderRespose;
import com.cyvolio.predefine.config.jd.JDH5Config;
import com.fasterxml.jackson.dataformat.xml.XmlMapper;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Base64;
import java.util.Map;
import java.util.Optional;
import java.util.Scanner;
import java.util.TreeMap;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Both unified orders over real HTTP to a local provider that checks the signature (and, for JD,
 * decrypts the request and answers encrypted and signed).
 */
public class UniorderRequestTest {
    private static final String[] JD_KEYS = {"api_uniorder_url", "version", "merchant", "orderType", "currency",
            "notifyUrl", "desKey", "rsaPrivateKey", "rsaPublicKey"};
    private HttpServer server;
    private String base;
    private volatile String lastBody;
    /** values of the shared config keys before the test, put back afterwards */
    private final Map<String, String> saved = new java.util.HashMap<>();
    private static final String[] WX_KEYS = {"wechat.api_uniorder_url", "wechat.notify_url", "wechat.T052APP.mch_id",
            "wechat.T052APP.secret_key"};

    @Before
    public void start() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        for (String k : JD_KEYS) {
            saved.put("JDH5Config." + k, Config.kv(JDH5Config.class, k).getStringVal());
        }
        for (String k : WX_KEYS) {
            saved.put(k, Config.kv(k).getStringVal());
        }
    }

    @After
    public void stop() {
        server.stop(0);
        saved.forEach(Config::put);
    }

    private void handle(String path, Function<String, String> answer) {
        server.createContext(path, ex -> {
            Scanner sc = new Scanner(ex.getRequestBody(), "UTF-8").useDelimiter("\\A");
            lastBody = sc.hasNext() ? sc.next() : "";
            byte[] out = answer.apply(lastBody).getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        });
    }

    @Test
    public void jdUniorderIsEncryptedSignedAndVerified() throws Exception {
        KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
        g.initialize(1024);
        KeyPair kp = g.generateKeyPair();
        String pri = Base64.getEncoder().encodeToString(kp.getPrivate().getEncoded());
        String pub = Base64.getEncoder().encodeToString(kp.getPublic().getEncoded());
        byte[] des = "0123456789abcdefghijklmn".getBytes(StandardCharsets.UTF_8);
        String[] vals = {base + "/jd", "V2.0", "M052", "1", "CNY", "http://127.0.0.1/notify",
                Base64.getEncoder().encodeToString(des), pri, pub};
        for (int i = 0; i < JD_KEYS.length; i++) {
            Config.put(JDH5Config.class, JD_KEYS[i], vals[i]);
        }
        Pattern enc = Pattern.compile("<encrypt>(.*)</encrypt>");
        Pattern signed = Pattern.compile("(.*)<sign>(.*)</sign>(.*)");
        handle("/jd", body -> {
            try {
                Matcher m = enc.matcher(body);
                assertTrue(body, m.find());
                String xml = ThreeDesUtil.decrypt4HexStr(des, new String(Base64.getDecoder().decode(m.group(1)), "UTF-8"));
                Matcher s = signed.matcher(xml);
                assertTrue(xml, s.find());
                String digest = new String(RSACoder.decryptByPublicKey(Base64.getDecoder().decode(s.group(2)), pub), "UTF-8");
                boolean ok = digest.equals(SHAUtil.encrypt(s.group(1) + s.group(3), JDSignUtil.SHA256))
                        && xml.contains("<amount>250</amount>") && xml.contains("<merchant>M052</merchant>");
                String data = JDSignUtil.HEAD + "<jdpay><version>V2.0</version><merchant>M052</merchant><result><code>"
                        + (ok ? "000000" : "999999") + "</code><desc>d</desc></result><tradeNum>T1</tradeNum>"
                        + "<qrCode>http://127.0.0.1/qr/T1</qrCode></jdpay>";
                String withSign = data.replace("</jdpay>", "<sign>" + JDSignUtil.sign(data, pri) + "</sign></jdpay>");
                String encrypted = Base64.getEncoder().encodeToString(ThreeDesUtil.encrypt2HexStr(des, withSign).getBytes("UTF-8"));
                return "<jdpay><version>V2.0</version><merchant>M052</merchant><result><code>000000</code><desc>d</desc>"
                        + "</result><encrypt>" + encrypted + "</encrypt></jdpay>";
            } catch (Exception e) {
                return "<jdpay><result><code>500</code><desc>" + e + "</desc></result></jdpay>";
            }
        });
        Optional<JDUniorderResponse> r = JDUniorderRequest.create("T1", "goods", 250L, "u1", "http://127.0.0.1/back", "desc")
                .requestRemote();
        assertTrue(r.isPresent());
        assertTrue(r.get().getResult().isSuccess());
        assertEquals("http://127.0.0.1/qr/T1", r.get().getQrCode());
        assertFalse("only merchant, version and encrypt travel in clear", lastBody.contains("<amount>"));
    }

    @Test
    public void wechatUniorderIsSignedWithTheAppKey() throws Exception {
        Config.put("wechat.api_uniorder_url", base + "/wx");
        Config.put("wechat.notify_url", "http://127.0.0.1/wechat/return");
        Config.put("wechat.T052APP.mch_id", "MCH052");
        Config.put("wechat.T052APP.secret_key", "secret052");
        XmlMapper xml = new XmlMapper();
        handle("/wx", body -> {
            try {
                @SuppressWarnings("unchecked")
                Map<String, String> p = new TreeMap<>(xml.readValue(body, Map.class));
                String sign = p.remove("sign");
                StringBuilder sb = new StringBuilder();
                p.forEach((k, v) -> sb.append(sb.length() > 0 ? "&" : "").append(k).append('=').append(v));
                boolean ok = Md5Encrypt.md5(sb + "&key=secret052").toUpperCase().equals(sign)
                        && "MCH052".equals(p.get("mch_id")) && "http://127.0.0.1/wechat/return".equals(p.get("notify_url"));
                return "<xml><return_code>SUCCESS</return_code><result_code>" + (ok ? "SUCCESS" : "FAIL")
                        + "</result_code><prepay_id>wx1</prepay_id><code_url>weixin://q/1</code_url><nonce_str>"
                        + p.get("nonce_str") + "</nonce_str></xml>";
            } catch (Exception e) {
                return "<xml><return_code>FAIL</return_code></xml>";
            }
        });
        WxUniOrderRequest req = WxUniOrderRequest.create("n1", "goods", "T2", "100", "127.0.0.1", "NATIVE", "p1", null,
                null, "T052APP");
        assertEquals("secret052", req.getSecretKey());
        Optional<WxUniOrderRespose> r = req.requestRemote();
        assertTrue(r.isPresent());
        assertEquals("SUCCESS", r.get().getResultCode());
        assertEquals("weixin://q/1", r.get().getCodeUrl());
        assertEquals("n1", r.get().getNonceStr());
    }
}
