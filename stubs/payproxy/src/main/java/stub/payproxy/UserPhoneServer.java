/*
 * Stand-in for the user-phone lookup service: GET /user/phone?userId=... answers the mobile of the
 * user from a properties file of userId=mobile lines (argument 2, default userphones.properties on
 * the class path). Argument 1 is the port (default 18303).
 */
package stub.payproxy;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public class UserPhoneServer {

    public static HttpServer start(int port, final Properties phones) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/user/phone", exchange -> {
            String userId = query(exchange, "userId");
            String phone = userId == null ? null : phones.getProperty(userId);
            String body = phone == null
                    ? "{\"code\":1,\"message\":\"user not found\",\"userId\":" + quote(userId) + "}"
                    : "{\"code\":0,\"message\":\"OK\",\"userId\":" + quote(userId) + ",\"phone\":" + quote(phone) + "}";
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        return server;
    }

    private static String query(HttpExchange exchange, String name) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        if (query == null) {
            return null;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(name)) {
                return URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            }
        }
        return null;
    }

    private static String quote(String value) {
        return value == null ? "null" : "\"" + value.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18303;
        Properties phones = new Properties();
        try (InputStream in = args.length > 1 ? new FileInputStream(args[1])
                : UserPhoneServer.class.getClassLoader().getResourceAsStream("userphones.properties")) {
            phones.load(in);
        }
        start(port, phones);
        System.out.println("User-phone stand-in on 127.0.0.1:" + port + " with " + phones.size() + " users");
    }
}
