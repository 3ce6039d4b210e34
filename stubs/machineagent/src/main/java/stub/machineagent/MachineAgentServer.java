/*
 * Stand-in for the machine-monitoring agent that the report pump's MachineReportService asks over
 * HTTP (the URLs of config/machine/machineInfo.properties). It measures this machine's own use from
 * /proc and answers GET /machineInfo with {"cpuUsage":..,"memUsage":..,"ioUsage":..,"timestamp":..}:
 * CPU and the busiest disk's I/O time in per cent over a 200 ms sample, memory in use in per cent,
 * the time in epoch milliseconds. 127.0.0.1; argument: port (default 18188).
 */
package stub.machineagent;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Locale;

import com.sun.net.httpserver.HttpServer;

public class MachineAgentServer {
    private static final long SAMPLE_MILLIS = 200;

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/machineInfo", exchange -> {
            byte[] body;
            int status = 200;
            try {
                body = measure().getBytes(StandardCharsets.UTF_8);
            } catch (Exception e) {
                status = 500;
                body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
            }
            exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    static String measure() throws IOException, InterruptedException {
        long[] cpu0 = cpuTimes();
        long[] io0 = ioTicks();
        long t0 = System.nanoTime();
        Thread.sleep(SAMPLE_MILLIS);
        long[] cpu1 = cpuTimes();
        long[] io1 = ioTicks();
        double elapsedMillis = (System.nanoTime() - t0) / 1e6;

        double total = cpu1[0] - cpu0[0];
        double cpuUsage = total <= 0 ? 0 : 100 * (1 - (cpu1[1] - cpu0[1]) / total);
        double ioUsage = 0;
        for (int i = 0; i < Math.min(io0.length, io1.length); i++) {
            ioUsage = Math.max(ioUsage, Math.min(100, 100 * (io1[i] - io0[i]) / elapsedMillis));
        }
        return String.format(Locale.ROOT, "{\"cpuUsage\":%.2f,\"memUsage\":%.2f,\"ioUsage\":%.2f,\"timestamp\":%d}",
                cpuUsage, memUsage(), ioUsage, System.currentTimeMillis());
    }

    /** Total and idle (idle + iowait) jiffies of the "cpu" line of /proc/stat. */
    private static long[] cpuTimes() throws IOException {
        String[] f = Files.readAllLines(Paths.get("/proc/stat")).get(0).trim().split("\\s+");
        long total = 0;
        for (int i = 1; i < f.length; i++) {
            total += Long.parseLong(f[i]);
        }
        return new long[] {total, Long.parseLong(f[4]) + Long.parseLong(f[5])};
    }

    /** Milliseconds spent doing I/O of each block device of /proc/diskstats, in file order. */
    private static long[] ioTicks() throws IOException {
        if (!Files.isReadable(Paths.get("/proc/diskstats"))) {
            return new long[0];
        }
        List<String> lines = Files.readAllLines(Paths.get("/proc/diskstats"));
        long[] ticks = new long[lines.size()];
        for (int i = 0; i < ticks.length; i++) {
            String[] f = lines.get(i).trim().split("\\s+");
            ticks[i] = f.length > 12 ? Long.parseLong(f[12]) : 0;
        }
        return ticks;
    }

    /** Per cent of MemTotal that is not MemAvailable. */
    private static double memUsage() throws IOException {
        long total = 0, available = 0;
        for (String line : Files.readAllLines(Paths.get("/proc/meminfo"))) {
            String[] f = line.split("\\s+");
            if (f[0].equals("MemTotal:")) {
                total = Long.parseLong(f[1]);
            } else if (f[0].equals("MemAvailable:")) {
                available = Long.parseLong(f[1]);
            }
        }
        return total == 0 ? 0 : 100.0 * (total - available) / total;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18188;
        start(port);
        System.out.println("Machine agent on 127.0.0.1:" + port + "/machineInfo");
    }
}
