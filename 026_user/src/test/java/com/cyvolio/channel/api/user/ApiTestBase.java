/*
 * Subclasses get the Spring Boot context with MockMvc, the gateway and payproxy JdbcTemplates, and
 * helpers for signed requests: params builds an ordered map, sign hashes it with a key, and
 * signedGet sends both as query parameters. The static block creates the stub's temp data file and
 * starts the WalletServer when the class is first initialised, so it runs once per JVM for all
 * subclasses.
 */
package com.cyvolio.channel.api.user;

import com.cyvolio.channel.api.user.application.Application;
import com.cyvolio.stub.wallet.WalletServer;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

/**
 * The program's own context (Application, interface-db-context.xml, application.properties) over the
 * loaded sql/ schemas; the wallet stand-in on 127.0.0.1:18102.
 */
@RunWith(SpringRunner.class)
@SpringBootTest(classes = Application.class, properties = "onethingcoinpay.wallet.url=http://127.0.0.1:18102")
@AutoConfigureMockMvc
public abstract class ApiTestBase {

    protected static final String BIZ_NO = "970000001";
    protected static final String BIZ_KEY = "test-key-970000001";
    protected static final File WALLET_DATA;

    static {
        try {
            WALLET_DATA = File.createTempFile("wallet", ".json");
            WALLET_DATA.deleteOnExit();
            // Port 18102 must match the wallet URL in @SpringBootTest and be free when the class
            // loads.
            new WalletServer("127.0.0.1", 18102, WALLET_DATA).start();
        } catch (IOException e) {
            // An IOException here fails class initialisation, so every test in every subclass
            // errors.
            throw new IllegalStateException(e);
        }
    }

    @Autowired
    protected MockMvc mvc;
    @Autowired
    @Qualifier("gatewayTemplate")
    protected JdbcTemplate gateway;
    @Autowired
    @Qualifier("payproxyTemplate")
    protected JdbcTemplate payproxy;

    protected void addBizKey() {
        // INSERT IGNORE makes repeated calls harmless: a row that hits an existing unique key is
        // skipped instead of raising an error.
        payproxy.update("INSERT IGNORE INTO copbizinfo (BizNo, BizName, BizKey) VALUES (?, ?, ?)", BIZ_NO, "test biz", BIZ_KEY);
    }

    /** MD5 over the sorted non-empty k=v pairs joined by & with the key appended, upper case. */
    protected static String sign(Map<String, String> params, String key) throws Exception {
        StringBuilder s = new StringBuilder();
        // Sorting by key means the order in which params were added never changes the signature.
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            // A null or empty value drops the whole pair, key included, from the signed string.
            if (e.getValue() != null && !e.getValue().isEmpty()) {
                s.append(s.length() > 0 ? "&" : "").append(e.getKey()).append('=').append(e.getValue());
            }
        }
        // The key follows the last pair with no separator, e.g.
        // appId=channeladmin&timestamp=1765000000 directly followed by the key, hashed as UTF-8
        // bytes.
        byte[] md5 = MessageDigest.getInstance("MD5").digest((s + key).getBytes("UTF-8"));
        // Signum 1 reads the 16 digest bytes as a positive number, and %032X pads to 32 upper-case
        // hex digits, so leading zero bytes still appear as 00.
        return String.format("%032X", new BigInteger(1, md5));
    }

    /** GET with the params and the signature under the given name. */
    protected static MockHttpServletRequestBuilder signedGet(String url, Map<String, String> params, String signName,
                                                            String signature) {
        MockHttpServletRequestBuilder get = MockMvcRequestBuilders.get(url);
        for (Map.Entry<String, String> e : params.entrySet()) {
            get.param(e.getKey(), e.getValue());
        }
        // The signature parameter goes last, after the params in their map order.
        return get.param(signName, signature);
    }

    /**
     * Builds a LinkedHashMap from alternating keys and values and keeps the order given, which
     * signedGet then follows.
     */
    protected static Map<String, String> params(String... kv) {
        Map<String, String> map = new LinkedHashMap<>();
        // Pairs are read two at a time, so an odd count throws ArrayIndexOutOfBoundsException; a
        // repeated key keeps its first position but takes the last value.
        for (int i = 0; i < kv.length; i += 2) {
            map.put(kv[i], kv[i + 1]);
        }
        return map;
    }
}
