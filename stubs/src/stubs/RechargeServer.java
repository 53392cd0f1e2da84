package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * STAND-IN SERVER (stubs/): a small working replacement for the recharge company's server and the third-party plans
 * API, which cannot be had here. Plain JDK HTTP; it routes on the last path segment of a GET request and ignores host
 * and path prefix, so the apps' host names reach it through the JVM proxy setting (http.proxyHost/http.proxyPort)
 * and their server setting reaches it as 127.0.0.1:port. Accounts come from stubs/accounts.csv and live in memory;
 * OTPs are written to the console, as an SMS gateway would send them.
 *
 * Start: javac -d target/stub stubs/src/stubs/*.java && java -cp target/stub stubs.RechargeServer [port] [data folder]
 */
public class RechargeServer {

    static final String LOGIN_REFUSED = "Login failed. Check the mobile number and PIN.";

    private final HttpServer http;
    private final Accounts accounts;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> lastSms = new HashMap<>();

    private RechargeServer(int port, Path data) throws IOException {
        accounts = Accounts.load(data.resolve("accounts.csv"));
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
    }

    /** Starts the server on the port (0 takes a free one), with the data files of the given folder. */
    public static RechargeServer start(int port, Path data) throws IOException {
        RechargeServer server = new RechargeServer(port, data);
        server.http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        RechargeServer server = start(port, Paths.get(args.length > 1 ? args[1] : "stubs"));
        System.out.println("Stand-in recharge server on 127.0.0.1:" + server.port());
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The last SMS text sent to that mobile number, or null. */
    public synchronized String lastSms(String mobile) {
        return lastSms.get(mobile);
    }

    private synchronized void sms(String mobile, String text) {
        lastSms.put(mobile, text);
        System.out.println("SMS to " + mobile + ": " + text);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String reply;
        try {
            String path = exchange.getRequestURI().getPath();
            String route = path.substring(path.lastIndexOf('/') + 1);
            reply = route(route, query(exchange.getRequestURI().getRawQuery()));
        } catch (RuntimeException e) {
            reply = "Error: " + e.getMessage();
        }
        byte[] body = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static Map<String, String> query(String raw) throws UnsupportedEncodingException {
        Map<String, String> q = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return q;
    }

    private String route(String route, Map<String, String> q) {
        switch (route.toLowerCase()) {
            case "smsrechargerequest":
                String[] words = q.getOrDefault("message", "").trim().split("\\s+");
                return command(words[0], Arrays.copyOfRange(words, 1, words.length), q);
            case "resendotp":
                return resendOtp(q.get("username"), q.get("password"));
            default:
                return "Unknown request " + route;
        }
    }

    private String command(String word, String[] args, Map<String, String> q) {
        switch (word.toLowerCase()) {
            case "auth":
                return auth(q.get("Mob"), args.length > 0 ? args[0] : "", q.get("auth_key"), q.get("otp"));
            default:
                return "Unknown command " + word;
        }
    }

    /** Auth: a known device logs in; an unknown one gets an OTP, and the right OTP registers it. */
    private String auth(String mobile, String pin, String device, String otp) {
        Accounts.Account a = accounts.login(mobile, pin);
        if (a == null) {
            return LOGIN_REFUSED;
        }
        synchronized (accounts) {
            if (otp != null) {
                if (a.otp == null || !a.otp.equals(otp.trim())) {
                    return "Invalid OTP.";
                }
                a.otp = null;
                a.devices.add(device);
            } else if (!a.devices.contains(device)) {
                sendOtp(a);
                return "Unauthorized Access.";
            }
            return "True," + a.type + ",Welcome " + a.name;
        }
    }

    private String resendOtp(String mobile, String pin) {
        Accounts.Account a = accounts.login(mobile, pin);
        if (a == null) {
            return LOGIN_REFUSED;
        }
        synchronized (accounts) {
            sendOtp(a);
        }
        return "A new OTP has been sent to your registered mobile number.";
    }

    private void sendOtp(Accounts.Account a) {
        a.otp = String.format("%06d", random.nextInt(1000000));
        sms(a.mobile, "Your login OTP is " + a.otp);
    }
}
