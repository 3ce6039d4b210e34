/*
 * Stand-in for the phone-risk service the gateway queries (074_risk ThreatHunterClient): POST
 * /zhbpro/phone_no_check with {"data","snUser"}, where data is Base64 of IV + AES/CFB of a JSON list of
 * {"user": SHA-1 of a mobile}. It decrypts with the caller's key, grades each user from the risk
 * list of phonerisk.properties (unknown numbers are 0), and answers {"status":0,"data"} with the
 * list [{"user","risk"}] encrypted the same way. Argument: port (default 18302).
 */
package stub.phonerisk;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.codec.digest.DigestUtils;

public class PhoneRiskServer {
    private static final ObjectMapper MAPPER = new ObjectMapper();

    public static HttpServer start(int port, Properties data) throws IOException {
        final Map<String, Integer> riskBySha1 = new HashMap<String, Integer>();
        for (String name : data.stringPropertyNames()) {
            if (name.startsWith("risk.")) {
                riskBySha1.put(DigestUtils.sha1Hex(name.substring(5).getBytes(StandardCharsets.UTF_8)),
                        Integer.valueOf(data.getProperty(name).trim()));
            }
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/zhbpro/phone_no_check", exchange -> {
            ObjectNode answer = MAPPER.createObjectNode();
            try (InputStream in = exchange.getRequestBody()) {
                JsonNode request = MAPPER.readTree(in);
                String key = data.getProperty("user." + request.path("snUser").asText());
                if (key == null) {
                    answer.put("status", 401).put("message", "unknown user");
                } else {
                    JsonNode users = MAPPER.readTree(crypt(Cipher.DECRYPT_MODE, key, Base64.decodeBase64(request.path("data").asText())));
                    ArrayNode results = MAPPER.createArrayNode();
                    for (JsonNode user : users) {
                        String sha1 = user.path("user").asText();
                        Integer risk = riskBySha1.get(sha1);
                        results.addObject().put("user", sha1).put("risk", risk == null ? 0 : risk);
                    }
                    answer.put("status", 0).put("message", "OK")
                            .put("data", Base64.encodeBase64String(crypt(Cipher.ENCRYPT_MODE, key, MAPPER.writeValueAsBytes(results))));
                }
            } catch (Exception e) {
                answer.removeAll();
                answer.put("status", 400).put("message", "bad request: " + e.getMessage());
            }
            byte[] bytes = MAPPER.writeValueAsBytes(answer);
            exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        return server;
    }

    /** AES/CFB/NoPadding; the 16-byte IV leads the encrypted bytes. */
    static byte[] crypt(int mode, String key, byte[] input) throws Exception {
        SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES");
        Cipher cipher = Cipher.getInstance("AES/CFB/NoPadding");
        if (mode == Cipher.DECRYPT_MODE) {
            cipher.init(mode, keySpec, new IvParameterSpec(Arrays.copyOfRange(input, 0, 16)));
            return cipher.doFinal(Arrays.copyOfRange(input, 16, input.length));
        }
        byte[] iv = new byte[16];
        new SecureRandom().nextBytes(iv);
        cipher.init(mode, keySpec, new IvParameterSpec(iv));
        byte[] encrypted = cipher.doFinal(input);
        byte[] output = Arrays.copyOf(iv, 16 + encrypted.length);
        System.arraycopy(encrypted, 0, output, 16, encrypted.length);
        return output;
    }

    public static Properties defaultData() throws IOException {
        Properties properties = new Properties();
        try (InputStream in = PhoneRiskServer.class.getClassLoader().getResourceAsStream("phonerisk.properties")) {
            properties.load(in);
        }
        return properties;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18302;
        start(port, defaultData());
        System.out.println("Phone-risk stand-in on 127.0.0.1:" + port);
    }
}
