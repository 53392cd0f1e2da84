package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * STAND-IN SERVER (stubs/): a small working replacement for the recharge company's server and the third-party plans
 * API, which cannot be had here. Plain JDK HTTP; it routes on the last path segment of a GET request and ignores host
 * and path prefix, so the apps' host names reach it through the JVM proxy setting (http.proxyHost/http.proxyPort)
 * and their server setting reaches it as 127.0.0.1:port. Accounts come from stubs/accounts.csv and payments.csv and
 * live in memory with their ledger; the plans API answers from stubs/plans.txt. OTPs are written to the console, as
 * an SMS gateway would send them.
 *
 * Start: javac -d target/stub stubs/src/stubs/*.java && java -cp target/stub stubs.RechargeServer [port] [data folder]
 */
public class RechargeServer {

    static final String LOGIN_REFUSED = "Login failed. Check the mobile number and PIN.";

    private final HttpServer http;
    private final Accounts accounts;
    private final Plans plans;
    private final Reports reports;
    private final MoneyTransfer moneyTransfer;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> lastSms = new HashMap<>();

    private RechargeServer(int port, Path data) throws IOException {
        accounts = Accounts.load(data);
        plans = new Plans(data.resolve("plans.txt"), this::sms);
        reports = new Reports(accounts);
        moneyTransfer = new MoneyTransfer(data.resolve("senders.csv"), accounts, this::sms, this::newOtp);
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
                if (MoneyTransfer.handles(route)) {
                    return moneyTransfer.answer(route, q);
                }
                if (Reports.handles(route)) {
                    return reports.answer(route, q);
                }
                if (Plans.handles(route)) {
                    return plans.answer(route, q.get("Url"));
                }
                return "Unknown request " + route;
        }
    }

    private String command(String word, String[] args, Map<String, String> q) {
        switch (word.toLowerCase()) {
            case "auth":
                return auth(q.get("Mob"), args.length > 0 ? args[0] : "", q.get("auth_key"), q.get("otp"));
            case "chgpin":
                return args.length == 2 ? changePin(q.get("Mob"), args[0], args[1]) : "Invalid request. Use Chgpin <old pin> <new pin>";
            default:
                break;
        }
        // every other command ends with the PIN of the account that sends it
        synchronized (accounts) {
            Accounts.Account a = accounts.login(q.get("Mob"), args.length > 0 ? args[args.length - 1] : "");
            if (a == null) {
                return "Invalid mobile number or PIN.";
            }
            String[] x = Arrays.copyOf(args, args.length - 1);
            switch (word.toLowerCase()) {
                case "bal":
                    return "Your balance is " + money(a.balance);
                case "bp":
                    if (x.length == 3 && x[1].contains("-DMTF_GOPROC-")) {
                        return moneyTransfer.transferBp(a, x[0], x[1], x[2]);
                    }
                    // otherwise a bill payment, like the recharges below
                case "rr":
                case "dth":
                case "stv":
                case "pp":
                    return x.length == 3 ? recharge(a, word, x[0], x[1], x[2]) : "Invalid request. Use " + word + " <operator> <number> <amount> <pin>";
                case "status":
                    return x.length == 1 ? status(a, x[0]) : "Invalid request. Use Status <number> <pin>";
                case "last25":
                    return last25(a);
                case "crlist":
                case "drlist":
                    return paymentList(a, word.equalsIgnoreCase("crlist"), q.containsKey("auth_key") ? "," : "*", q.containsKey("auth_key") ? "</br>" : "<br>");
                case "comstatus":
                    return x.length == 1 ? complaintStatus(a, x[0]) : "Invalid request. Use comstatus <complaint id> <pin>";
                case "reset":
                case "act":
                case "deact":
                    return x.length == 1 ? childCommand(a, word.toLowerCase(), x[0]) : "Invalid request. Use " + word + " <mobile> <pin>";
                case "tfr":
                case "ret":
                    return x.length == 2 ? transfer(a, word.equalsIgnoreCase("tfr"), x[0], x[1]) : "Invalid request. Use " + word + " <mobile> <amount> <pin>";
                case "reg":
                    return x.length == 2 ? register(a, x[0], x[1]) : "Invalid request. Use Reg <name> <mobile> <pin>";
                case "com":
                    return x.length >= 1 ? complaint(a, x[0], String.join(" ", Arrays.copyOfRange(x, 1, x.length))) : "Invalid request. Use com <recharge id> <remark> <pin>";
                default:
                    return "Unknown command " + word;
            }
        }
    }

    /** The amount the text gives, if it is a number above zero; else null. */
    static BigDecimal amount(String text) {
        try {
            BigDecimal amount = new BigDecimal(text == null ? "" : text.trim());
            return amount.signum() > 0 ? amount : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static String money(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** Rr, DTH, Stv, PP and BP: checks number, amount and balance, debits the amount and records the recharge. */
    private String recharge(Accounts.Account a, String service, String operator, String number, String amountText) {
        // a bill payment's number may carry the account, the customer's name and mobile: 12345-Name_Surname-9876543210
        if (!number.matches(service.equalsIgnoreCase("bp") ? "[\\w-]{4,60}" : "\\d{6,16}")) {
            return "Recharge failed: invalid number " + number + ".";
        }
        BigDecimal amount = amount(amountText);
        if (amount == null) {
            return "Recharge failed: invalid amount " + amountText + ".";
        }
        if (a.balance.compareTo(amount) < 0) {
            return "Recharge failed: low balance. Your balance is " + money(a.balance) + ".";
        }
        Accounts.Recharge r = accounts.recharge(a, service.toUpperCase(), operator, number, amount, "SUCCESS", LocalDateTime.now());
        return "Recharge successful: " + operator + " " + number + " Rs " + money(amount) + ". Txn ID " + r.txnId
                + ", Recharge ID " + r.rechargeId + ". Balance Rs " + money(a.balance) + ".";
    }

    private String status(Accounts.Account a, String number) {
        for (Accounts.Recharge r : accounts.rechargesOf(a.mobile)) {
            if (r.number.equals(number)) {
                return "Status of " + number + ": " + r.status + ". " + r.operator + " Rs " + money(r.amount) + " on "
                        + Accounts.TIME.format(r.time) + ". Txn ID " + r.txnId + ", Recharge ID " + r.rechargeId + ".";
            }
        }
        return "No transaction found for " + number + ".";
    }

    /** The latest 25 recharges as status*number*operator*amount*txn id*recharge id*time||, one a record, then a count. */
    private String last25(Accounts.Account a) {
        StringBuilder sb = new StringBuilder();
        List<Accounts.Recharge> list = accounts.rechargesOf(a.mobile);
        for (Accounts.Recharge r : list.subList(0, Math.min(25, list.size()))) {
            sb.append(r.status).append('*').append(r.number).append('*').append(r.operator).append('*').append(money(r.amount))
                    .append('*').append(r.txnId).append('*').append(r.rechargeId).append('*').append(Accounts.TIME.format(r.time)).append("||");
        }
        // the app reads every piece before the last "||"; the last piece is the count
        return sb.length() == 0 ? "No transaction found." : sb.append("Total ").append(Math.min(25, list.size())).toString();
    }

    /**
     * Credits or debits as amount,balance after,type,other party,payment type,time,remark</br>, one a record, then a
     * count. The app that sends a device id (auth_key) reads that form; the other app reads fields split by "*" and
     * records by "<br>".
     */
    private String paymentList(Accounts.Account a, boolean credit, String field, String end) {
        StringBuilder sb = new StringBuilder();
        for (Accounts.Payment p : accounts.paymentsOf(a.mobile, credit)) {
            Accounts.Account other = accounts.get(credit ? p.from : p.to);
            sb.append(String.join(field, money(p.amount), money(credit ? p.toBalanceAfter : p.fromBalanceAfter),
                    credit ? "Credit" : "Debit", other.name, p.type, Accounts.TIME.format(p.time),
                    p.remark.replace(field, " "))).append(end);
        }
        // the apps read every piece before the last separator; the last piece is the count
        return sb.length() == 0 ? "No record found." : sb.append("Total ").append(accounts.paymentsOf(a.mobile, credit).size()).toString();
    }

    private String complaintStatus(Accounts.Account a, String id) {
        for (Accounts.Complaint c : accounts.complaints) {
            if (c.id.equalsIgnoreCase(id) && c.recharge.account.equals(a.mobile)) {
                return "Complaint " + c.id + " for Recharge ID " + c.recharge.rechargeId + " (" + c.recharge.operator + " "
                        + c.recharge.number + " Rs " + money(c.recharge.amount) + "): " + c.status + ". Remark: " + c.remark;
            }
        }
        return "No complaint with ID " + id + ".";
    }

    private String changePin(String mobile, String oldPin, String newPin) {
        synchronized (accounts) {
            Accounts.Account a = accounts.login(mobile, oldPin);
            if (a == null) {
                return "PIN not changed: wrong mobile number or old PIN.";
            }
            if (!newPin.matches("\\d{4,6}")) {
                return "PIN not changed: the new PIN must have 4 to 6 digits.";
            }
            a.pin = newPin;
            return "PIN change successfully. New PIN of MobileNo " + a.mobile + " is " + newPin;
        }
    }

    /** The dealer's own child with that mobile number, or null. */
    private Accounts.Account child(Accounts.Account dealer, String mobile) {
        Accounts.Account c = accounts.get(mobile);
        return c != null && dealer.mobile.equals(c.parent) ? c : null;
    }

    /** RESET, Act and Deact of a child account. */
    private String childCommand(Accounts.Account dealer, String word, String mobile) {
        Accounts.Account c = child(dealer, mobile);
        if (c == null) {
            return "MobileNo " + mobile + " is not in your child list.";
        }
        if (word.equals("reset")) {
            c.pin = String.format("%04d", random.nextInt(10000));
            sms(c.mobile, "Your PIN has been reset to " + c.pin);
            return "PIN of MobileNo " + mobile + " has been reset to " + c.pin + ".";
        }
        c.active = word.equals("act");
        return "User " + c.name + " (" + mobile + ") " + (c.active ? "activated." : "deactivated.");
    }

    /** TFR moves balance from the dealer to a child; RET takes it back. */
    private String transfer(Accounts.Account dealer, boolean toChild, String mobile, String amountText) {
        Accounts.Account c = child(dealer, mobile);
        if (c == null) {
            return "MobileNo " + mobile + " is not in your child list.";
        }
        BigDecimal amount = amount(amountText);
        if (amount == null) {
            return "Invalid amount " + amountText + ".";
        }
        Accounts.Account from = toChild ? dealer : c;
        if (from.balance.compareTo(amount) < 0) {
            return (toChild ? "Transfer" : "Revert") + " failed: low balance of " + from.name + ".";
        }
        accounts.pay(from, toChild ? c : dealer, amount, toChild ? "Transfer" : "Revert", toChild ? "Balance transfer" : "Balance revert", LocalDateTime.now());
        return "Rs " + money(amount) + (toChild ? " transferred to " : " reverted from ") + c.name + " (" + mobile + "). "
                + c.name + " now has Rs " + money(c.balance) + ", you have Rs " + money(dealer.balance) + ".";
    }

    /** Reg: a new retailer under the dealer; its PIN goes to the new number by SMS. */
    private String register(Accounts.Account dealer, String encodedName, String mobile) {
        String name;
        try {
            name = URLDecoder.decode(encodedName, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            name = encodedName;
        }
        if (!mobile.matches("\\d{10}")) {
            return "Invalid mobile number " + mobile + ".";
        }
        Accounts.Account c = accounts.add(mobile, String.format("%04d", random.nextInt(10000)), "Retailer", dealer.mobile, name);
        if (c == null) {
            return "MobileNo " + mobile + " is already registered.";
        }
        sms(mobile, "Welcome " + name + ". Your PIN is " + c.pin);
        return "Retailer " + name + " created with MobileNo " + mobile + ". The PIN has been sent by SMS.";
    }

    private String complaint(Accounts.Account a, String rechargeId, String remark) {
        for (Accounts.Recharge r : accounts.rechargesOf(a.mobile)) {
            if (r.rechargeId.equals(rechargeId)) {
                Accounts.Complaint c = new Accounts.Complaint("C" + accounts.newId(), r, remark);
                accounts.complaints.add(c);
                return "Complaint " + c.id + " registered for Recharge ID " + rechargeId + ".";
            }
        }
        return "No recharge with ID " + rechargeId + ".";
    }

    /**
     * Auth: a known device logs in; an unknown one gets an OTP, and the right OTP registers it. A client that sends no
     * device id (auth_key) is not checked for one.
     */
    private String auth(String mobile, String pin, String device, String otp) {
        synchronized (accounts) {
            Accounts.Account a = accounts.login(mobile, pin);
            if (a == null) {
                return LOGIN_REFUSED;
            }
            if (otp != null) {
                if (a.otp == null || !a.otp.equals(otp.trim())) {
                    return "Invalid OTP.";
                }
                a.otp = null;
                a.devices.add(device);
            } else if (device != null && !a.devices.contains(device)) {
                sendOtp(a);
                return "Unauthorized Access.";
            }
            return "True," + a.type + ",Welcome " + a.name;
        }
    }

    private String resendOtp(String mobile, String pin) {
        synchronized (accounts) {
            Accounts.Account a = accounts.login(mobile, pin);
            if (a == null) {
                return LOGIN_REFUSED;
            }
            sendOtp(a);
            return "A new OTP has been sent to your registered mobile number.";
        }
    }

    private String newOtp() {
        return String.format("%06d", random.nextInt(1000000));
    }

    private void sendOtp(Accounts.Account a) {
        a.otp = newOtp();
        sms(a.mobile, "Your login OTP is " + a.otp);
    }
}
