package stubs;

import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/** Part of the stand-in server in stubs/: the in-memory accounts, seeded from accounts.csv. */
public class Accounts {

    /** One retailer, distributor or child account. */
    public static class Account {
        public final String mobile;
        public String pin;
        public final String type;
        public BigDecimal balance;
        public final String parent;
        public final String name;
        public final Set<String> devices = new LinkedHashSet<>();
        public boolean active = true;
        /** The OTP last sent to this account, null once used. */
        public String otp;

        Account(String mobile, String pin, String type, BigDecimal balance, String parent, String name) {
            this.mobile = mobile;
            this.pin = pin;
            this.type = type;
            this.balance = balance;
            this.parent = parent;
            this.name = name;
        }
    }

    private final Map<String, Account> byMobile = new LinkedHashMap<>();

    public static Accounts load(Path csv) throws IOException {
        Accounts accounts = new Accounts();
        for (String line : Files.readAllLines(csv, StandardCharsets.UTF_8)) {
            if (line.trim().isEmpty() || line.startsWith("#")) {
                continue;
            }
            String[] f = line.split(",", -1);
            Account a = new Account(f[0].trim(), f[1].trim(), f[2].trim(), new BigDecimal(f[3].trim()), f[4].trim(), f[5].trim());
            for (String device : f[6].split(";")) {
                if (!device.trim().isEmpty()) {
                    a.devices.add(device.trim());
                }
            }
            accounts.byMobile.put(a.mobile, a);
        }
        return accounts;
    }

    public synchronized Account get(String mobile) {
        return mobile == null ? null : byMobile.get(mobile.trim());
    }

    /** The account with that mobile number and PIN, if it may log in. */
    public synchronized Account login(String mobile, String pin) {
        Account a = get(mobile);
        return a != null && a.active && a.pin.equals(pin) ? a : null;
    }
}
