package stubs;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.BiConsumer;

/**
 * Part of the stand-in server in stubs/: the third-party plans API (plans, offers and customer look-ups), answered
 * from plans.txt. A request names its method as the last path segment and carries one parameter, Url, whose value
 * is "apikey=...|key=value|...".
 */
public class Plans {
    static final String[] METHODS = {"SIMPLE", "ROFFER", "BSNL", "JIO_NAME_CHECK", "JIO_OTP", "JIO_CHECK",
            "DTH_CUSTOMER_INFO", "DTH_ROffer", "DTH", "ELECTRICITY_INFO"};

    /** One row of plans.txt. */
    static class Row {
        final String method, operator, key, group, json;

        Row(String[] f) {
            method = f[0].trim();
            operator = f[1].trim();
            key = f[2].trim();
            group = f[3].trim();
            json = f[4].trim();
        }
    }

    private final List<Row> rows = new ArrayList<>();
    private final Map<String, String> jioOtps = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final BiConsumer<String, String> sms;

    Plans(Path file, BiConsumer<String, String> sms) throws IOException {
        this.sms = sms;
        for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
            if (!line.trim().isEmpty() && !line.startsWith("#")) {
                rows.add(new Row(line.split("\\|", 5)));
            }
        }
    }

    static boolean handles(String route) {
        for (String m : METHODS) {
            if (m.equalsIgnoreCase(route)) {
                return true;
            }
        }
        return false;
    }

    /** Splits "apikey=...|k=v|..." into its keys and values. */
    static Map<String, String> params(String url) {
        Map<String, String> p = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        for (String part : (url == null ? "" : url).split("\\|")) {
            int eq = part.indexOf('=');
            if (eq > 0) {
                p.put(part.substring(0, eq).trim(), part.substring(eq + 1).trim());
            }
        }
        return p;
    }

    synchronized String answer(String method, String url) {
        Map<String, String> p = params(url);
        String tel = p.getOrDefault("tel", "");
        String operator = p.getOrDefault("operator", "");
        switch (method.toUpperCase()) {
            case "SIMPLE":
                return "{\"operator\":" + quote(operator) + ",\"records\":" + groups(match("SIMPLE", operator, p.get("cricle"))) + "}";
            case "DTH":
                return "{\"operator\":" + quote(operator) + ",\"records\":" + groups(match("DTH", operator, null)) + "}";
            case "JIO_OTP":
                if (!tel.matches("\\d{10}")) {
                    return "{\"status\":\"0\",\"records\":[{\"desc\":\"Invalid number " + tel + "\"}]}";
                }
                String otp = String.format("%06d", random.nextInt(1000000));
                jioOtps.put(tel, otp);
                sms.accept(tel, "Your verification OTP is " + otp);
                return "{\"status\":\"1\",\"records\":[{\"desc\":\"OTP sent to " + tel + "\"}]}";
            case "JIO_CHECK":
                if (!p.getOrDefault("otp", "").equals(jioOtps.get(tel))) {
                    return wrap(tel, operator, "[{\"desc\":\"Invalid OTP\"}]");
                }
                jioOtps.remove(tel);
                return wrap(tel, operator, list(match("JIO_CHECK", operator, tel)));
            case "BSNL":
                // postpaid bill, prepaid (BsnlPP) or landline (BsnlLL: the number is the STD code and the number)
                String number = "BsnlLL".equalsIgnoreCase(operator) ? p.getOrDefault("stdcode", "") + tel : tel;
                return wrap(tel, operator, list(match("BSNL", operator, number)));
            case "ELECTRICITY_INFO":
                List<Row> bills = match("ELECTRICITY_INFO", operator, tel);
                return "{\"tel\":" + quote(tel) + ",\"operator\":" + quote(operator) + ",\"status\":\"" + (bills.isEmpty() ? "0" : "1")
                        + "\",\"records\":" + list(bills) + "}";
            case "DTH_ROFFER":
                return "{\"tel\":" + quote(tel) + ",\"operator\":" + quote(operator) + ",\"records\":" + list(match("DTH_ROffer", operator, tel)) + "}";
            default: // ROFFER, JIO_NAME_CHECK, DTH_CUSTOMER_INFO
                return wrap(tel, operator, list(match(method, operator, tel)));
        }
    }

    /** Rows of the method for the operator (any, for operators jioname and jiocheck) and the circle or number. */
    private List<Row> match(String method, String operator, String key) {
        List<Row> found = new ArrayList<>();
        for (Row r : rows) {
            if (r.method.equalsIgnoreCase(method) && r.operator.equalsIgnoreCase(operator)
                    && (r.key.isEmpty() || key == null || r.key.equalsIgnoreCase(key.trim()))) {
                found.add(r);
            }
        }
        return found;
    }

    private static String wrap(String tel, String operator, String records) {
        return "{\"tel\":" + quote(tel) + ",\"operator\":" + quote(operator) + ",\"records\":" + records + "}";
    }

    private static String list(List<Row> found) {
        StringBuilder sb = new StringBuilder("[");
        for (Row r : found) {
            sb.append(sb.length() > 1 ? "," : "").append(r.json);
        }
        return sb.append("]").toString();
    }

    /** {"group":[records...],...}, or a text that is no object when nothing matched. */
    private static String groups(List<Row> found) {
        if (found.isEmpty()) {
            return "\"Plan not available\"";
        }
        Map<String, List<Row>> byGroup = new LinkedHashMap<>();
        for (Row r : found) {
            byGroup.computeIfAbsent(r.group, g -> new ArrayList<>()).add(r);
        }
        StringBuilder sb = new StringBuilder("{");
        for (Map.Entry<String, List<Row>> e : byGroup.entrySet()) {
            sb.append(sb.length() > 1 ? "," : "").append(quote(e.getKey())).append(":").append(list(e.getValue()));
        }
        return sb.append("}").toString();
    }

    static String quote(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
