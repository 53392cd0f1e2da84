/*
 * Holds accounts keyed by mobile number in the order they were added, and appends recharges,
 * refunds and payments to lists that the statement methods read later. load reads the accounts
 * file first, so that each payment and recharge row can look up its accounts; each payment row
 * then moves balance, and each recharge row debits its account, with a FAILED one refunded five
 * minutes later. Balances change in place, and each record keeps the balance after it. entriesOf
 * merges the three ledgers by time, and balanceBefore works back from the current balance by
 * subtracting every change at or after the moment. Recharge and payment ids share one counter that
 * starts at 1001, while an account's uid is the number of accounts held once it is added.
 */
package stubs;

import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Part of the stand-in server in stubs/: the in-memory accounts, seeded from accounts.csv, payments.csv and
 * recharges.csv, and their ledger of recharges, refunds, balance transfers and complaints. Callers synchronize on this
 * object.
 */
public class Accounts {
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** One retailer, distributor or child account. */
    public static class Account {
        public final String mobile;
        public final String uid;
        public String pin;
        public final String type;
        public BigDecimal balance;
        public final String parent;
        public final String name;
        public final Set<String> devices = new LinkedHashSet<>();
        public boolean active = true;
        /** The OTP last sent to this account, null once used. */
        public String otp;

        Account(String uid, String mobile, String pin, String type, BigDecimal balance, String parent, String name) {
            this.uid = uid;
            this.mobile = mobile;
            this.pin = pin;
            this.type = type;
            this.balance = balance;
            this.parent = parent;
            this.name = name;
        }
    }

    /** A recharge or bill payment made by an account. */
    public static class Recharge {
        public final String txnId;
        public final String rechargeId;
        public final String account;
        public final String service;
        public final String operator;
        public final String number;
        public final BigDecimal amount;
        public final String status;
        public final LocalDateTime time;
        public final BigDecimal balanceAfter;

        Recharge(String txnId, String rechargeId, String account, String service, String operator, String number,
                 BigDecimal amount, String status, LocalDateTime time, BigDecimal balanceAfter) {
            this.txnId = txnId;
            this.rechargeId = rechargeId;
            this.account = account;
            this.service = service;
            this.operator = operator;
            this.number = number;
            this.amount = amount;
            this.status = status;
            this.time = time;
            this.balanceAfter = balanceAfter;
        }
    }

    /** Balance moved from one account to another (a transfer, or a revert when the parent takes it back). */
    public static class Payment {
        public final String id;
        public final String from;
        public final String to;
        public final BigDecimal amount;
        public final String type;
        public final String remark;
        public final LocalDateTime time;
        public final BigDecimal fromBalanceAfter;
        public final BigDecimal toBalanceAfter;

        Payment(String id, String from, String to, BigDecimal amount, String type, String remark, LocalDateTime time,
                BigDecimal fromBalanceAfter, BigDecimal toBalanceAfter) {
            this.id = id;
            this.from = from;
            this.to = to;
            this.amount = amount;
            this.type = type;
            this.remark = remark;
            this.time = time;
            this.fromBalanceAfter = fromBalanceAfter;
            this.toBalanceAfter = toBalanceAfter;
        }
    }

    /** A complaint raised against a recharge. */
    public static class Complaint {
        public final String id;
        public final Recharge recharge;
        public final String remark;
        public String status = "Open";

        Complaint(String id, Recharge recharge, String remark) {
            this.id = id;
            this.recharge = recharge;
            this.remark = remark;
        }
    }

    private final Map<String, Account> byMobile = new LinkedHashMap<>();
    public final List<Recharge> recharges = new ArrayList<>();
    public final List<Payment> payments = new ArrayList<>();
    public final List<Complaint> complaints = new ArrayList<>();
    public final List<Refund> refunds = new ArrayList<>();
    private int nextId = 1001;

    public static Accounts load(Path data) throws IOException {
        Accounts accounts = new Accounts();
        for (String[] f : rows(data.resolve("accounts.csv"))) {
            Account a = new Account(String.valueOf(accounts.byMobile.size() + 1), f[0], f[1], f[2], new BigDecimal(f[3]), f[4], f[5]);
            for (String device : f[6].split(";")) {
                if (!device.trim().isEmpty()) {
                    a.devices.add(device.trim());
                }
            }
            accounts.byMobile.put(a.mobile, a);
        }
        for (String[] f : rows(data.resolve("payments.csv"))) {
            accounts.pay(accounts.get(f[1]), accounts.get(f[2]), new BigDecimal(f[3]), "Transfer", f[4], LocalDateTime.parse(f[0], TIME));
        }
        for (String[] f : rows(data.resolve("recharges.csv"))) {
            Recharge r = accounts.recharge(accounts.get(f[1]), f[2], f[3], f[4], new BigDecimal(f[5]), f[6], LocalDateTime.parse(f[0], TIME));
            if ("FAILED".equals(r.status)) {
                accounts.refund(r, r.time.plusMinutes(5));
            }
        }
        return accounts;
    }

    private static List<String[]> rows(Path csv) throws IOException {
        List<String[]> rows = new ArrayList<>();
        for (String line : Files.readAllLines(csv, StandardCharsets.UTF_8)) {
            if (!line.trim().isEmpty() && !line.startsWith("#")) {
                String[] f = line.split(",", -1);
                for (int i = 0; i < f.length; i++) {
                    f[i] = f[i].trim();
                }
                rows.add(f);
            }
        }
        return rows;
    }

    public Account get(String mobile) {
        return mobile == null ? null : byMobile.get(mobile.trim());
    }

    /** The account with that mobile number and PIN, if it may log in. */
    public Account login(String mobile, String pin) {
        Account a = get(mobile);
        return a != null && a.active && a.pin.equals(pin) ? a : null;
    }

    public String newId() {
        return String.valueOf(nextId++);
    }

    /** Debits the account and records the recharge. The caller has checked the balance. */
    public Recharge recharge(Account a, String service, String operator, String number, BigDecimal amount, String status, LocalDateTime time) {
        a.balance = a.balance.subtract(amount);
        String id = newId();
        Recharge r = new Recharge("TX" + id, id, a.mobile, service, operator, number, amount, status, time, a.balance);
        recharges.add(r);
        return r;
    }

    /** Credits a failed recharge back to its account. */
    public void refund(Recharge r, LocalDateTime time) {
        Account a = get(r.account);
        a.balance = a.balance.add(r.amount);
        refunds.add(new Refund(r, time, a.balance));
    }

    /** A failed recharge's amount credited back. */
    public static class Refund {
        public final Recharge recharge;
        public final LocalDateTime time;
        public final BigDecimal balanceAfter;

        Refund(Recharge recharge, LocalDateTime time, BigDecimal balanceAfter) {
            this.recharge = recharge;
            this.time = time;
            this.balanceAfter = balanceAfter;
        }
    }

    /** One change of an account's balance, as the statements show it. */
    public static class Entry {
        public final LocalDateTime time;
        /** Recharge, Transfer, Revert or Refund. */
        public final String type;
        /** Positive for a credit, negative for a debit. */
        public final BigDecimal change;
        public final BigDecimal balanceAfter;
        public final String against;
        public final String rechargeId;
        public final String detail;

        Entry(LocalDateTime time, String type, BigDecimal change, BigDecimal balanceAfter, String against, String rechargeId, String detail) {
            this.time = time;
            this.type = type;
            this.change = change;
            this.balanceAfter = balanceAfter;
            this.against = against;
            this.rechargeId = rechargeId;
            this.detail = detail;
        }
    }

    /** Every change of the account's balance, oldest first. */
    public List<Entry> entriesOf(String mobile) {
        List<Entry> list = new ArrayList<>();
        for (Recharge r : recharges) {
            if (r.account.equals(mobile)) {
                list.add(new Entry(r.time, "Recharge", r.amount.negate(), r.balanceAfter, r.operator, r.rechargeId, r.service + " " + r.number + " " + r.status));
            }
        }
        for (Refund f : refunds) {
            if (f.recharge.account.equals(mobile)) {
                list.add(new Entry(f.time, "Refund", f.recharge.amount, f.balanceAfter, f.recharge.operator, f.recharge.rechargeId, "Refund of " + f.recharge.txnId));
            }
        }
        for (Payment p : payments) {
            if (p.to.equals(mobile)) {
                list.add(new Entry(p.time, p.type, p.amount, p.toBalanceAfter, get(p.from).name, "", p.remark));
            }
            if (p.from.equals(mobile)) {
                list.add(new Entry(p.time, p.type, p.amount.negate(), p.fromBalanceAfter, get(p.to).name, "", p.remark));
            }
        }
        list.sort((x, y) -> x.time.compareTo(y.time));
        return list;
    }

    /** The account's balance just before that moment. */
    public BigDecimal balanceBefore(String mobile, LocalDateTime time) {
        BigDecimal balance = get(mobile).balance;
        for (Entry e : entriesOf(mobile)) {
            if (!e.time.isBefore(time)) {
                balance = balance.subtract(e.change);
            }
        }
        return balance;
    }

    /** The accounts whose parent is that mobile number. */
    public List<Account> childrenOf(String mobile) {
        List<Account> list = new ArrayList<>();
        for (Account a : byMobile.values()) {
            if (mobile.equals(a.parent)) {
                list.add(a);
            }
        }
        return list;
    }

    /** Adds an account, unless the mobile number has one. */
    public Account add(String mobile, String pin, String type, String parent, String name) {
        if (byMobile.containsKey(mobile)) {
            return null;
        }
        Account a = new Account(String.valueOf(byMobile.size() + 1), mobile, pin, type, BigDecimal.ZERO, parent, name);
        byMobile.put(mobile, a);
        return a;
    }

    /** Moves the amount from one account to the other and records it in both ledgers. */
    public Payment pay(Account from, Account to, BigDecimal amount, String type, String remark, LocalDateTime time) {
        from.balance = from.balance.subtract(amount);
        to.balance = to.balance.add(amount);
        Payment p = new Payment("P" + newId(), from.mobile, to.mobile, amount, type, remark, time, from.balance, to.balance);
        payments.add(p);
        return p;
    }

    /** The account's recharges, newest first. */
    public List<Recharge> rechargesOf(String mobile) {
        List<Recharge> list = new ArrayList<>();
        for (int i = recharges.size() - 1; i >= 0; i--) {
            if (recharges.get(i).account.equals(mobile)) {
                list.add(recharges.get(i));
            }
        }
        return list;
    }

    /** Payments into (credit) or out of (debit) the account, oldest first. */
    public List<Payment> paymentsOf(String mobile, boolean credit) {
        List<Payment> list = new ArrayList<>();
        for (Payment p : payments) {
            if ((credit ? p.to : p.from).equals(mobile)) {
                list.add(p);
            }
        }
        return list;
    }
}
