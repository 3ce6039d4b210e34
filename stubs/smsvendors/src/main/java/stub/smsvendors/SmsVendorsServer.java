/*
 * Stand-in for the SMS vendors the gateway's SP clients call (ZhongDe, ArcSoft, GuoDu, Mongate and
 * RongLian on one port, by path; the Aliyun SMS API on a second port, at "/"). Each checks the
 * credentials or signature of its protocol against smsvendors.properties, checks the mobiles and
 * content, records what it accepted, and answers in the format the client parses. Nothing is sent
 * anywhere. ZhongDe, Mongate and RongLian also answer their pulls of delivery reports (one
 * "delivered" report per message accepted, each handed out once) and of uplink (MO) messages: a
 * reply to a mobile a vendor sent to is put in with POST /uplink?vendor=&mobile=&content= (or
 * uplink()). Arguments: vendor port (default 18300), Aliyun port (default 18301).
 */
package stub.smsvendors;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Pattern;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class SmsVendorsServer {

    private static final Pattern MOBILE = Pattern.compile("1\\d{10}|00\\d{8,15}");
    private static final ObjectMapper MAPPER = new ObjectMapper();

    /** Every message a vendor accepted: "vendor|mobile|content". */
    public static final List<String> ACCEPTED = Collections.synchronizedList(new ArrayList<String>());

    /** Per vendor: reports not pulled yet {mobile, message id, time}, uplinks {mobile, content, message id, time}. */
    private final Map<String, List<String[]>> reports = new java.util.concurrent.ConcurrentHashMap<String, List<String[]>>();
    private final Map<String, List<String[]>> uplinks = new java.util.concurrent.ConcurrentHashMap<String, List<String[]>>();
    /** Per vendor and mobile: the id of the last message accepted. */
    private final Map<String, String> lastIds = new java.util.concurrent.ConcurrentHashMap<String, String>();

    private final Properties accounts;
    private final AtomicLong ids = new AtomicLong(System.currentTimeMillis() % 100000000L);
    private HttpServer vendorServer;
    private ServerSocket aliyunServer;

    public SmsVendorsServer(Properties accounts) {
        this.accounts = accounts;
    }

    public static Properties defaultAccounts() throws IOException {
        Properties properties = new Properties();
        try (InputStream in = SmsVendorsServer.class.getClassLoader().getResourceAsStream("smsvendors.properties")) {
            properties.load(in);
        }
        return properties;
    }

    public void start(int vendorPort, int aliyunPort) throws IOException {
        vendorServer = HttpServer.create(new InetSocketAddress("127.0.0.1", vendorPort), 0);
        vendorServer.createContext("/zhongde/sms.aspx", handler(this::zhongDe));
        vendorServer.createContext("/arcsoft/sms/send", handler(this::arcSoft));
        vendorServer.createContext("/guodu/QxtSms/QxtFirewall", handler(this::guoDu));
        vendorServer.createContext("/MWGate/wmgw.asmx/MongateSendSubmit", handler(ex -> mongateSend(ex, false)));
        vendorServer.createContext("/voiceprepose/MongateSendSubmit", handler(ex -> mongateSend(ex, true)));
        vendorServer.createContext("/MWGate/wmgw.asmx/MongateMULTIXSend", handler(this::mongateMulti));
        vendorServer.createContext("/ronglian/2013-12-26/Accounts/", handler(this::rongLian));
        vendorServer.createContext("/MWGate/wmgw.asmx/MongateGetDeliver", handler(this::mongateDeliver));
        vendorServer.createContext("/uplink", handler(ex -> {
            Map<String, String> form = query(ex);
            form.putAll(form(ex));
            return Answer.text(uplink(form.get("vendor"), form.get("mobile"), form.get("content")) ? "ok" : "no message sent to this mobile");
        }));
        vendorServer.start();
        // The Aliyun SDK looks the "Content-Type" header up by that exact name, which the JDK server
        // rewrites as "Content-type", so this port is served by a small socket loop instead.
        aliyunServer = new ServerSocket();
        aliyunServer.bind(new InetSocketAddress("127.0.0.1", aliyunPort));
        Thread aliyunThread = new Thread(this::serveAliyun, "aliyun-stand-in");
        aliyunThread.setDaemon(true);
        aliyunThread.start();
    }

    public void stop() {
        vendorServer.stop(0);
        try {
            aliyunServer.close();
        } catch (IOException e) {
            // closing anyway
        }
    }

    // ---- ZhongDe: form post, XML <returnsms> answer

    private Answer zhongDe(HttpExchange exchange) throws IOException {
        Map<String, String> form = form(exchange);
        String action = form.get("action");
        if (!"send".equals(action) && !"report".equals(action) && !"mo".equals(action)) {
            return zhongDeAnswer("Faild", "unsupported action", "0", 0);
        }
        if (!same(accounts.getProperty("zhongde.account"), form.get("account"))
                || !same(accounts.getProperty("zhongde.password"), form.get("password"))) {
            return zhongDeAnswer("Faild", "account or password error", "0", 0);
        }
        if (!"send".equals(action)) {
            boolean report = "report".equals(action);
            StringBuilder boxes = new StringBuilder();
            for (String[] r : take(report ? reports : uplinks, "zhongde", Integer.MAX_VALUE)) {
                boxes.append(report ? "<statusbox><mobile>" + r[0] + "</mobile><taskid>" + r[1] + "</taskid><status>10</status><receivetime>"
                        + r[2] + "</receivetime><errorcode>DELIVRD</errorcode></statusbox>"
                        : "<callbox><mobile>" + r[0] + "</mobile><taskid>" + r[2] + "</taskid><content>" + r[1]
                        + "</content><receivetime>" + r[3] + "</receivetime></callbox>");
            }
            return Answer.xml("<?xml version=\"1.0\" encoding=\"utf-8\" ?><returnsms>" + boxes + "</returnsms>");
        }
        String content = form.get("content");
        if (content == null || content.isEmpty()) {
            return zhongDeAnswer("Faild", "content empty", "0", 0);
        }
        int accepted = 0;
        String taskId = String.valueOf(ids.incrementAndGet());
        for (String mobile : split(form.get("mobile"))) {
            if (MOBILE.matcher(mobile).matches()) {
                accept("zhongde", mobile, content, taskId);
                accepted++;
            }
        }
        return zhongDeAnswer(accepted > 0 ? "Success" : "Faild", accepted > 0 ? "ok" : "mobile error", taskId, accepted);
    }

    private Answer zhongDeAnswer(String status, String message, String taskId, int successCounts) {
        return Answer.xml("<?xml version=\"1.0\" encoding=\"utf-8\" ?><returnsms><returnstatus>" + status
                + "</returnstatus><message>" + message + "</message><remainpoint>10000</remainpoint><taskID>" + taskId
                + "</taskID><successCounts>" + successCounts + "</successCounts></returnsms>");
    }

    // ---- ArcSoft: form post signed with MD5 over the sorted parameters and merc_key, JSON answer

    private Answer arcSoft(HttpExchange exchange) throws IOException {
        Map<String, String> form = form(exchange);
        String merchantKey = accounts.getProperty("arcsoft.merchant." + form.get("merchant_id"));
        if (merchantKey == null) {
            return Answer.json("{\"status\":1,\"msg\":\"merchant not found\"}");
        }
        TreeMap<String, String> signed = new TreeMap<String, String>();
        for (Map.Entry<String, String> entry : form.entrySet()) {
            if (!"sign_msg".equals(entry.getKey()) && entry.getValue() != null && !entry.getValue().isEmpty()) {
                signed.put(entry.getKey(), entry.getValue());
            }
        }
        signed.put("merc_key", merchantKey);
        StringBuilder signString = new StringBuilder();
        for (Map.Entry<String, String> entry : signed.entrySet()) {
            if (signString.length() > 0) {
                signString.append('&');
            }
            signString.append(entry.getKey()).append('=').append(entry.getValue());
        }
        if (!md5Hex(signString.toString()).equalsIgnoreCase(form.get("sign_msg"))) {
            return Answer.json("{\"status\":2,\"msg\":\"sign error\"}");
        }
        List<String> mobiles = split(form.get("mobile"));
        for (String mobile : mobiles) {
            if (!MOBILE.matcher(mobile).matches()) {
                return Answer.json("{\"status\":0,\"msg\":\"ok\",\"res\":{\"code\":2001,\"code_desc\":\"illegal mobile " + mobile + "\"}}");
            }
        }
        for (String mobile : mobiles) {
            accept("arcsoft", mobile, form.get("content"));
        }
        return Answer.json("{\"status\":0,\"msg\":\"ok\",\"res\":{\"code\":0,\"code_desc\":\"success\",\"task_id\":\""
                + form.get("app_oid") + "\"}}");
    }

    // ---- GuoDu: form post, content URL-encoded in GBK, "code,batchId" answer

    private Answer guoDu(HttpExchange exchange) throws IOException {
        Map<String, String> form = form(exchange);
        if (!same(accounts.getProperty("guodu.user"), form.get("OperID"))) {
            return Answer.text("04");
        }
        if (!same(accounts.getProperty("guodu.password"), form.get("OperPass"))) {
            return Answer.text("05");
        }
        List<String> mobiles = split(form.get("DesMobile"));
        if (mobiles.isEmpty()) {
            return Answer.text("09");
        }
        String rawContent = form.get("Content");
        if (rawContent == null || rawContent.isEmpty()) {
            return Answer.text("08");
        }
        List<String> contents = split(rawContent);
        boolean personalized = mobiles.size() > 1 && contents.size() == mobiles.size();
        if (!personalized && contents.size() > 1) {
            return Answer.text("06");
        }
        for (int i = 0; i < mobiles.size(); i++) {
            String mobile = mobiles.get(i);
            if (!MOBILE.matcher(mobile).matches()) {
                return Answer.text("09");
            }
            accept("guodu", mobile, URLDecoder.decode(contents.get(personalized ? i : 0), "GBK"));
        }
        String code = personalized ? "01" : (mobiles.size() == 1 ? "03" : "00");
        return Answer.text(code + "," + ids.incrementAndGet());
    }

    // ---- Mongate: form post, answer <string>msgId</string>, or a short negative code on error

    private Answer mongateSend(HttpExchange exchange, boolean voice) throws IOException {
        Map<String, String> form = form(exchange);
        if (!mongateLogin(form)) {
            return mongateAnswer("-1");
        }
        List<String> mobiles = split(form.get("pszMobis"));
        if (mobiles.isEmpty() || !String.valueOf(mobiles.size()).equals(form.get("iMobiCount"))) {
            return mongateAnswer("-2");
        }
        String content = form.get("pszMsg");
        if (content == null || content.isEmpty()) {
            return mongateAnswer("-3");
        }
        for (String mobile : mobiles) {
            if (!MOBILE.matcher(mobile).matches()) {
                return mongateAnswer("-4");
            }
        }
        String msgId = form.get("MsgId") != null ? form.get("MsgId") : String.valueOf(1000000000000000L + ids.incrementAndGet());
        for (String mobile : mobiles) {
            accept(voice ? "mongate-voice" : "mongate", mobile, content, msgId);
        }
        return mongateAnswer(msgId);
    }

    private Answer mongateMulti(HttpExchange exchange) throws IOException {
        Map<String, String> form = form(exchange);
        if (!mongateLogin(form)) {
            return mongateAnswer("-1");
        }
        String pack = form.get("multixmt");
        if (pack == null || pack.isEmpty()) {
            return mongateAnswer("-3");
        }
        List<String[]> units = new ArrayList<String[]>();
        for (String unit : pack.split(",")) {
            String[] fields = unit.split("\\|");
            if (fields.length != 3 || !MOBILE.matcher(fields[1]).matches()) {
                return mongateAnswer("-4");
            }
            units.add(fields);
        }
        for (String[] fields : units) {
            accept("mongate", fields[1], new String(Base64.getDecoder().decode(fields[2]), StandardCharsets.UTF_8), fields[0]);
        }
        return mongateAnswer(String.valueOf(1000000000000000L + ids.incrementAndGet()));
    }

    /** Reports (iReqType 2) and MO messages (1) as comma-separated fields, one <string> each; nothing pending: an empty body. */
    private Answer mongateDeliver(HttpExchange exchange) throws IOException {
        Map<String, String> form = form(exchange);
        if (!mongateLogin(form)) {
            return mongateAnswer("-1");
        }
        boolean report = "2".equals(form.get("iReqType"));
        StringBuilder strings = new StringBuilder();
        for (String[] r : take(report ? reports : uplinks, "mongate", 200)) {
            strings.append("<string>").append(report ? "2," + r[2] + "," + r[1] + ",*," + r[0] + "," + r[1] + ",*,0,DELIVRD"
                    : "1," + r[3] + "," + r[0] + "," + r[2] + ",*,0," + r[1]).append("</string>");
        }
        return Answer.xml(strings.length() == 0 ? ""
                : "<?xml version=\"1.0\" encoding=\"utf-8\"?><ArrayOfString xmlns=\"http://tempuri.org/\">" + strings + "</ArrayOfString>");
    }

    private boolean mongateLogin(Map<String, String> form) {
        return same(accounts.getProperty("mongate.user"), form.get("userId"))
                && same(accounts.getProperty("mongate.password"), form.get("password"));
    }

    private Answer mongateAnswer(String value) {
        return Answer.xml("<?xml version=\"1.0\" encoding=\"utf-8\"?><string xmlns=\"http://tempuri.org/\">" + value + "</string>");
    }

    // ---- RongLian: JSON post to /Accounts/{sid}/{action}?sig=MD5(sid+token+time), Authorization Base64(sid:time)

    private Answer rongLian(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/ronglian/2013-12-26/Accounts/".length());
        int slash = path.indexOf('/');
        String sid = slash < 0 ? path : path.substring(0, slash);
        String action = slash < 0 ? "" : path.substring(slash + 1);
        String token = accounts.getProperty("ronglian.token." + sid);
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        String sig = query(exchange).get("sig");
        if (token == null || authorization == null || sig == null) {
            return rongLianError("111100", "account not found");
        }
        String decoded = new String(Base64.getDecoder().decode(authorization), StandardCharsets.UTF_8);
        String[] sidAndTime = decoded.split(":");
        if (sidAndTime.length != 2 || !sid.equals(sidAndTime[0])
                || !md5Hex(sid + token + sidAndTime[1]).equalsIgnoreCase(sig)) {
            return rongLianError("111101", "sig error");
        }
        JsonNode body = MAPPER.readTree(readBody(exchange));
        if (!accounts.getProperty("ronglian.app").equals(body.path("appId").asText())) {
            return rongLianError("111102", "app not found");
        }
        ObjectNode answer = MAPPER.createObjectNode();
        answer.put("statusCode", "000000");
        String now = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        if ("SMS/TemplateSMS".equals(action)) {
            List<String> mobiles = split(body.path("to").asText());
            if (mobiles.isEmpty() || !allMobiles(mobiles)) {
                return rongLianError("112300", "illegal mobile");
            }
            String datas = body.path("datas").toString();
            String messageSid = newSid();
            for (String mobile : mobiles) {
                accept("ronglian", mobile, datas, messageSid);
            }
            ObjectNode sms = answer.putObject("templateSMS");
            sms.put("smsMessageSid", messageSid);
            sms.put("dateCreated", now);
        } else if ("SMS/TemplateSMS/Mass".equals(action)) {
            ArrayNode results = answer.putArray("templateSMS");
            for (JsonNode msg : body.path("msg")) {
                String mobile = msg.path("to").asText();
                if (!MOBILE.matcher(mobile).matches()) {
                    continue;
                }
                String messageSid = newSid();
                accept("ronglian", mobile, msg.path("datas").toString(), messageSid);
                ObjectNode result = results.addObject();
                result.put("mobile", mobile);
                result.put("smsMessageSid", messageSid);
                result.put("dateCreated", now);
            }
        } else if ("Calls/VoiceVerify".equals(action) || "Calls/LandingCalls".equals(action)) {
            boolean verify = "Calls/VoiceVerify".equals(action);
            String mobile = body.path("to").asText();
            String text = body.path(verify ? "verifyCode" : "mediaTxt").asText();
            if (!MOBILE.matcher(mobile).matches() || text.isEmpty()) {
                return rongLianError("112300", "illegal mobile or text");
            }
            String messageSid = newSid();
            accept(verify ? "ronglian-voice" : "ronglian-notice", mobile, text, messageSid);
            ObjectNode call = answer.putObject(verify ? "VoiceVerify" : "LandingCall");
            call.put("callSid", messageSid);
            call.put("dateCreated", now);
        } else if ("SMS/GetArrived".equals(action)) {
            // smsType 1: delivery reports, 0: uplink messages; at most count of them
            boolean report = "1".equals(body.path("smsType").asText());
            ArrayNode list = answer.putArray("reports");
            for (String[] r : take(report ? reports : uplinks, "ronglian", body.path("count").asInt(500))) {
                ObjectNode entry = list.addObject();
                entry.put("fromNum", r[0]);
                entry.put("recvTime", report ? r[2] : r[3]);
                entry.put("content", r[1]);
                if (report) {
                    entry.put("status", "0");
                } else {
                    entry.put("smsType", "0");
                }
            }
        } else {
            return rongLianError("111103", "unsupported action " + action);
        }
        return Answer.json(answer.toString());
    }

    private Answer rongLianError(String code, String message) {
        return Answer.json("{\"statusCode\":\"" + code + "\",\"statusMsg\":\"" + message + "\"}");
    }

    private String newSid() {
        return md5Hex("sid" + ids.incrementAndGet() + System.nanoTime()).toLowerCase();
    }

    // ---- Aliyun SMS API (RPC style): GET /?Action=SendSms&..., HMAC-SHA1 signature, XML or JSON answer

    private void serveAliyun() {
        while (!aliyunServer.isClosed()) {
            try (Socket socket = aliyunServer.accept()) {
                BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                String[] requestLine = reader.readLine().split(" ");
                String line;
                while ((line = reader.readLine()) != null && !line.isEmpty()) {
                    // headers are not needed: a GET carries everything in its query
                }
                String target = requestLine[1];
                int mark = target.indexOf('?');
                Answer answer;
                try {
                    // Only the request line is read and any request body is left unread, so
                    // parameters count only when they come in the query, unlike the Aliyun API,
                    // which also takes them as the form body of a POST.
                    answer = aliyun(requestLine[0], mark < 0 ? null : target.substring(mark + 1));
                } catch (Exception e) {
                    answer = Answer.text("error: " + e.getMessage());
                    answer.status = 500;
                }
                byte[] body = answer.body.getBytes(StandardCharsets.UTF_8);
                OutputStream out = socket.getOutputStream();
                out.write(("HTTP/1.1 " + answer.status + " X\r\nContent-Type: " + answer.contentType + "\r\nContent-Length: "
                        + body.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                out.write(body);
                out.flush();
            } catch (IOException e) {
                if (!aliyunServer.isClosed()) {
                    System.out.println("[aliyun] " + e);
                }
            }
        }
    }

    private Answer aliyun(String method, String rawQuery) throws IOException {
        Map<String, String> query = decode(rawQuery);
        boolean json = "JSON".equalsIgnoreCase(query.get("Format"));
        String requestId = java.util.UUID.randomUUID().toString().toUpperCase();
        String secret = accounts.getProperty("aliyun.secret." + query.get("AccessKeyId"));
        if (secret == null) {
            return aliyunError(json, 404, requestId, "InvalidAccessKeyId.NotFound", "Specified access key is not found.");
        }
        TreeMap<String, String> sorted = new TreeMap<String, String>(query);
        sorted.remove("Signature");
        StringBuilder canonical = new StringBuilder();
        for (Map.Entry<String, String> entry : sorted.entrySet()) {
            if (canonical.length() > 0) {
                canonical.append('&');
            }
            canonical.append(percent(entry.getKey())).append('=').append(percent(entry.getValue()));
        }
        String stringToSign = method + "&" + percent("/") + "&" + percent(canonical.toString());
        // Timestamp and SignatureNonce matter here only as signed parameters, unlike the Aliyun
        // API, which also refuses an expired timestamp or a nonce that was used before.
        if (!hmacSha1(secret + "&", stringToSign).equals(query.get("Signature"))) {
            return aliyunError(json, 400, requestId, "SignatureDoesNotMatch", "Specified signature is not matched with our calculation.");
        }
        if (!"SendSms".equals(query.get("Action"))) {
            return aliyunError(json, 400, requestId, "InvalidAction", "Specified action is not valid.");
        }
        String code = "OK";
        String bizId = null;
        // Any number of mobiles passes here, unlike the Aliyun API, which refuses more than 1000
        // numbers in one SendSms call.
        List<String> mobiles = split(query.get("PhoneNumbers"));
        if (mobiles.isEmpty() || !allMobiles(mobiles)) {
            code = "isv.MOBILE_NUMBER_ILLEGAL";
        } else if (query.get("SignName") == null || query.get("TemplateCode") == null) {
            code = "isv.SMS_TEMPLATE_ILLEGAL";
        } else {
            bizId = ids.incrementAndGet() + "^0";
            for (String mobile : mobiles) {
                accept("aliyun", mobile, query.get("SignName") + query.get("TemplateParam"));
            }
        }
        String message = "OK".equals(code) ? "OK" : code;
        if (json) {
            return Answer.aliyun("application/json", "{\"RequestId\":\"" + requestId + "\",\"Code\":\"" + code + "\",\"Message\":\"" + message + "\""
                    + (bizId == null ? "" : ",\"BizId\":\"" + bizId + "\"") + "}");
        }
        return Answer.aliyun("text/xml", "<?xml version='1.0' encoding='UTF-8'?><SendSmsResponse><RequestId>" + requestId
                + "</RequestId><Code>" + code + "</Code><Message>" + message + "</Message>"
                + (bizId == null ? "" : "<BizId>" + bizId + "</BizId>") + "</SendSmsResponse>");
    }

    private Answer aliyunError(boolean json, int status, String requestId, String code, String message) {
        Answer answer = json
                ? Answer.aliyun("application/json", "{\"RequestId\":\"" + requestId + "\",\"HostId\":\"127.0.0.1\",\"Code\":\"" + code + "\",\"Message\":\"" + message + "\"}")
                : Answer.aliyun("text/xml", "<?xml version='1.0' encoding='UTF-8'?><Error><RequestId>" + requestId + "</RequestId><HostId>127.0.0.1</HostId><Code>"
                + code + "</Code><Message>" + message + "</Message></Error>");
        answer.status = status;
        return answer;
    }

    private static String percent(String value) throws IOException {
        return URLEncoder.encode(value, "UTF-8").replace("+", "%20").replace("*", "%2A").replace("%7E", "~");
    }

    private static String hmacSha1(String key, String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return Base64.getEncoder().encodeToString(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- plumbing

    private void accept(String vendor, String mobile, String content) {
        ACCEPTED.add(vendor + "|" + mobile + "|" + content);
        System.out.println("[" + vendor + "] accepted " + mobile + ": " + content);
    }

    /** Accepts a message of a vendor whose reports are pulled; its report waits for the pull. */
    private void accept(String vendor, String mobile, String content, String id) {
        accept(vendor, mobile, content);
        String account = vendor.split("-")[0];
        lastIds.put(account + "|" + mobile, id);
        reports.computeIfAbsent(account, k -> Collections.synchronizedList(new ArrayList<String[]>()))
                .add(new String[] {mobile, id, now()});
    }

    /** A reply from a mobile that the vendor sent to; false when it sent nothing there. */
    public boolean uplink(String vendor, String mobile, String content) {
        String id = lastIds.get(vendor + "|" + mobile);
        if (id == null || content == null || content.isEmpty()) {
            return false;
        }
        uplinks.computeIfAbsent(vendor, k -> Collections.synchronizedList(new ArrayList<String[]>()))
                .add(new String[] {mobile, content, id, now()});
        return true;
    }

    private static List<String[]> take(Map<String, List<String[]>> pending, String vendor, int count) {
        List<String[]> taken = new ArrayList<String[]>();
        List<String[]> list = pending.get(vendor);
        if (list != null) {
            synchronized (list) {
                while (!list.isEmpty() && taken.size() < count) {
                    taken.add(list.remove(0));
                }
            }
        }
        return taken;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static boolean allMobiles(List<String> mobiles) {
        for (String mobile : mobiles) {
            if (!MOBILE.matcher(mobile).matches()) {
                return false;
            }
        }
        return true;
    }

    private static boolean same(String expected, String actual) {
        return expected != null && expected.equals(actual);
    }

    private static List<String> split(String value) {
        List<String> list = new ArrayList<String>();
        if (value != null) {
            for (String part : value.split(",")) {
                if (!part.trim().isEmpty()) {
                    list.add(part.trim());
                }
            }
        }
        return list;
    }

    private static String md5Hex(String value) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(value.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02X", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String readBody(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        return decode(readBody(exchange));
    }

    private static Map<String, String> query(HttpExchange exchange) throws IOException {
        return decode(exchange.getRequestURI().getRawQuery());
    }

    private static Map<String, String> decode(String encoded) throws IOException {
        Map<String, String> map = new LinkedHashMap<String, String>();
        if (encoded == null || encoded.isEmpty()) {
            return map;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            map.put(name, value);
        }
        return map;
    }

    interface Vendor {
        Answer handle(HttpExchange exchange) throws IOException;
    }

    private static HttpHandler handler(final Vendor vendor) {
        return exchange -> {
            Answer answer;
            try {
                answer = vendor.handle(exchange);
            } catch (Exception e) {
                answer = Answer.text("error: " + e.getMessage());
                answer.status = 500;
            }
            byte[] bytes = answer.body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", answer.contentType);
            exchange.sendResponseHeaders(answer.status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        };
    }

    static class Answer {
        int status = 200;
        final String contentType;
        final String body;

        Answer(String contentType, String body) {
            this.contentType = contentType;
            this.body = body;
        }

        static Answer xml(String body) {
            return new Answer("text/xml;charset=UTF-8", body);
        }

        static Answer json(String body) {
            return new Answer("application/json;charset=UTF-8", body);
        }

        /** The Aliyun SDK reads the format from the bare media type, without a charset. */
        static Answer aliyun(String contentType, String body) {
            return new Answer(contentType, body);
        }

        static Answer text(String body) {
            return new Answer("text/plain;charset=UTF-8", body);
        }
    }

    public static void main(String[] args) throws IOException {
        int vendorPort = args.length > 0 ? Integer.parseInt(args[0]) : 18300;
        int aliyunPort = args.length > 1 ? Integer.parseInt(args[1]) : 18301;
        new SmsVendorsServer(defaultAccounts()).start(vendorPort, aliyunPort);
        System.out.println("SMS vendor stand-ins on 127.0.0.1:" + vendorPort + " (Aliyun on " + aliyunPort + ")");
    }
}
