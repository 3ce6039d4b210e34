/* Stand-in for the IP parameter reload servlets of two programs that are not in this project, which 089's
 * 系统参数重载 (LoadParaManagedBean) GETs: iploadpara-url (GET /iploadpara) and the pay proxy's
 * payproxyiploadpara-url (GET /payproxyiploadpara). Each reloads its IP parameters, the addresses of the file
 * <loadpara.dir>/<path>.txt (one a line, # comments), and answers Y; a file that cannot be read answers N.
 * Settings (system properties): loadpara.host (default 127.0.0.1), loadpara.port (default 18670), loadpara.dir
 * (default the current folder). */
package com.cyvolio.stub.loadpara;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class LoadParaServer {

    private final HttpServer server;
    private final File dir;

    public LoadParaServer(String host, int port, File dir) throws IOException {
        this.dir = dir;
        this.server = HttpServer.create(new InetSocketAddress(host, port), 0);
        server.createContext("/iploadpara", exchange -> reload("iploadpara", exchange));
        server.createContext("/payproxyiploadpara", exchange -> reload("payproxyiploadpara", exchange));
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void reload(String name, HttpExchange exchange) throws IOException {
        String answer;
        try {
            List<String> ips = new ArrayList<String>();
            for (String line : Files.readAllLines(new File(dir, name + ".txt").toPath(), StandardCharsets.UTF_8)) {
                if (!line.trim().isEmpty() && !line.trim().startsWith("#")) {
                    ips.add(line.trim());
                }
            }
            System.out.println("[loadpara] " + name + " reloaded " + ips);
            answer = "Y";
        } catch (IOException e) {
            System.out.println("[loadpara] " + name + " not reloaded: " + e);
            answer = "N";
        }
        byte[] body = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        LoadParaServer server = new LoadParaServer(System.getProperty("loadpara.host", "127.0.0.1"),
                Integer.getInteger("loadpara.port", 18670), new File(System.getProperty("loadpara.dir", ".")));
        server.start();
        System.out.println("[loadpara] listening on " + server.server.getAddress());
    }
}
