/* Stand-in for the OneThingCoin wallet HTTP service that /onethingcoinpay/* calls (an outside server):
 * POST /getBalance and POST /getTransactionRecords, answered from the accounts of a JSON file.
 * Settings (system properties): wallet.port (default 18101), wallet.host (default 127.0.0.1),
 * wallet.data (the JSON file; without it no account exists). File shape:
 *   {"accounts": {"0xabc": {"balance": "0xde0b6b3a7640000",
 *                           "records": [{"timestamp": "1765000000", "type": "0", "tradeAccount": "0xdef",
 *                                        "amount": "0xde0b6b3a7640000", "cost": "0x0", "hash": "0x01",
 *                                        "extra": "", "title": "", "orderId": "o-1", "nonce": "1"}]}}} */
package com.cyvolio.stub.wallet;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * Serves both wallet endpoints from one HttpServer context. A body that is not JSON falls through
 * to 404, while an unknown account still gets status 200 with an error field. Each lookup rereads
 * the data file, so edits show without a restart. getTransactionRecords keeps the records whose
 * decoded timestamp lies in [from, to], where a to of 0 means no end, and returns one page of
 * them. For example, page 2 with size 40 returns matches 40 to 79, and totalnum counts all
 * matches.
 */
public class WalletServer {

    private static final ObjectMapper MAPPER = new ObjectMapper();

    private final HttpServer server;
    private final File data;

    public WalletServer(String host, int port, File data) throws IOException {
        this.data = data;
        this.server = HttpServer.create(new InetSocketAddress(host, port), 0);
        server.createContext("/", this::handle);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    private JsonNode account(String address) throws IOException {
        if (data == null || !data.isFile()) {
            return null;
        }
        JsonNode node = MAPPER.readTree(data).path("accounts").get(address);
        return node == null || node.isNull() ? null : node;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        JsonNode request;
        try {
            request = MAPPER.readTree(exchange.getRequestBody());
        } catch (IOException e) {
            request = null;
        }
        ObjectNode reply = MAPPER.createObjectNode();
        int status = 200;
        if ("/getBalance".equals(path) && request != null) {
            // body: {"requestParams": [address, "delay"]}
            JsonNode account = account(request.path("requestParams").path(0).asText());
            if (account == null) {
                reply.put("error", "account not found");
            } else {
                reply.put("result", account.path("balance").asText("0x0"));
            }
        } else if ("/getTransactionRecords".equals(path) && request != null && request.isArray()) {
            // body: [address, fromUnixTime, toUnixTime (0: no end), page (from 1), pageSize]
            JsonNode account = account(request.path(0).asText());
            long from = Long.parseLong(request.path(1).asText("0"));
            long to = Long.parseLong(request.path(2).asText("0"));
            int page = Integer.parseInt(request.path(3).asText("1"));
            int size = Integer.parseInt(request.path(4).asText("40"));
            ArrayNode matched = MAPPER.createArrayNode();
            if (account != null) {
                for (JsonNode record : account.path("records")) {
                    long time = Long.decode(record.path("timestamp").asText("0"));
                    if (time >= from && (to == 0 || time <= to)) {
                        matched.add(record);
                    }
                }
            }
            ArrayNode result = reply.putArray("result");
            for (int i = (page - 1) * size; i >= 0 && i < matched.size() && i < page * size; i++) {
                result.add(matched.get(i));
            }
            reply.put("totalnum", matched.size());
        } else {
            status = 404;
            reply.put("error", "not served: " + path);
        }
        byte[] body = MAPPER.writeValueAsBytes(reply);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        String file = System.getProperty("wallet.data");
        WalletServer server = new WalletServer(System.getProperty("wallet.host", "127.0.0.1"),
                Integer.getInteger("wallet.port", 18101), file == null ? null : new File(file));
        server.start();
        System.out.println("wallet stand-in on " + server.getPort() + (file == null ? "" : ", accounts from " + file));
    }
}
