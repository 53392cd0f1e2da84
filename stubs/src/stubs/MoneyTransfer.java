package stubs;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Supplier;

/**
 * Part of the stand-in server in stubs/: money transfer. Senders are kept per retailer with their beneficiaries and
 * OTPs, seeded from senders.csv; a transfer debits the retailer's balance by the amount and the fee and is recorded in
 * the ledger. Answers the veltaria app's *Itz endpoints, the naina app's dmr_*_goproc endpoints and its Bp transfer
 * command.
 */
public class MoneyTransfer {
    static final String[] ROUTES = {"fundTransferRequestItz", "senderRegRequestItz", "senderRegOtpRequestItz",
            "beneRegRequestItz", "beneRegOtpRequestItz", "beneAddRequestItz", "fundTransferBeneRequestItz",
            "fundTransferWalletRequestItz", "disableBeneResponseItz", "disableBeneOTPRequestItz",
            "disableBeneficiaryIdRequestItz", "dmr_detail_goproc", "dmr_register_goproc", "dmr_getbank_goproc",
            "dmr_getbank_Ifsc_BnkCode_goproc", "dmr_beneficiary_goproc", "dmr_beneficiary_otp_goproc", "dmr_delete_goproc",
            "dmr_beneficiary_OTPdel_goproc"};
    /** Banks whose transfers go by bank code alone; the others need the beneficiary's IFSC. */
    static final List<String> BANK_CODE_ONLY = java.util.Arrays.asList("SBIN", "HDFC", "ICIC", "PUNB");
    static final String KYC_DUE = "In order to transfer money sender is required to upgrade his KYC.";
    static final Map<String, String> BANKS = new LinkedHashMap<>();

    static {
        BANKS.put("SBIN", "State Bank of India");
        BANKS.put("HDFC", "HDFC Bank");
        BANKS.put("ICIC", "ICICI Bank");
        BANKS.put("PUNB", "Punjab National Bank");
        BANKS.put("UTIB", "Axis Bank");
        BANKS.put("BARB", "Bank of Baroda");
        BANKS.put("CNRB", "Canara Bank");
    }

    /** A person who sends money through a retailer. */
    static class Sender {
        final String retailer, mobile;
        String name, registrationId = "", senderId = "", otp, pendingId = "";
        Beneficiary pendingAdd;
        String pendingDelete;
        boolean registered, active, kycDue, deleteAllowed;
        final List<Beneficiary> beneficiaries = new ArrayList<>();

        Sender(String retailer, String mobile, String name) {
            this.retailer = retailer;
            this.mobile = mobile;
            this.name = name;
        }
    }

    /** A bank account a sender sends money to. */
    static class Beneficiary {
        final String id, name, mobile, account, ifsc, bank;

        Beneficiary(String id, String name, String mobile, String account, String ifsc) {
            this(id, name, mobile, account, ifsc, BANKS.getOrDefault(ifsc.substring(0, 4), "Bank " + ifsc.substring(0, 4)));
        }

        Beneficiary(String id, String name, String mobile, String account, String ifsc, String bank) {
            this.id = id;
            this.name = name;
            this.mobile = mobile;
            this.account = account;
            this.ifsc = ifsc;
            this.bank = bank;
        }

        /** The bank's code: the first four letters of its IFSC. */
        String bankCode() {
            for (Map.Entry<String, String> e : BANKS.entrySet()) {
                if (e.getValue().equals(bank)) {
                    return e.getKey();
                }
            }
            return ifsc.length() >= 4 ? ifsc.substring(0, 4) : "";
        }
    }

    private final Accounts accounts;
    private final BiConsumer<String, String> sms;
    private final Supplier<String> otps;
    final List<Sender> senders = new ArrayList<>();

    MoneyTransfer(Path file, Accounts accounts, BiConsumer<String, String> sms, Supplier<String> otps) throws IOException {
        this.accounts = accounts;
        this.sms = sms;
        this.otps = otps;
        for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
            if (line.trim().isEmpty() || line.startsWith("#")) {
                continue;
            }
            String[] f = line.split(",", -1);
            Sender s = sender(f[0].trim(), f[1].trim());
            if (s == null) {
                s = new Sender(f[0].trim(), f[1].trim(), f[2].trim());
                s.registered = true;
                s.active = true;
                s.kycDue = "kycdue".equals(f[3].trim());
                s.senderId = "S" + accounts.newId();
                senders.add(s);
            }
            if (!f[4].trim().isEmpty()) {
                s.beneficiaries.add(new Beneficiary("B" + accounts.newId(), f[4].trim(), f[5].trim(), f[6].trim(), f[7].trim()));
            }
        }
    }

    static boolean handles(String route) {
        for (String r : ROUTES) {
            if (r.equalsIgnoreCase(route)) {
                return true;
            }
        }
        return false;
    }

    Sender sender(String retailer, String mobile) {
        for (Sender s : senders) {
            if (s.retailer.equals(retailer) && s.mobile.equals(mobile == null ? "" : mobile.trim())) {
                return s;
            }
        }
        return null;
    }

    static String reply(String result, String desc) {
        return Reports.obj("result", result, "responseDesc", desc);
    }

    /** The sender's beneficiaries as the list screen reads them: a bare array. */
    static String list(Sender s) {
        List<String> rows = new ArrayList<>();
        for (Beneficiary b : s.beneficiaries) {
            rows.add(Reports.obj("beneficiaryAccountNo", b.account, "beneficiaryBankName", b.bank, "beneficiaryFullName", b.name,
                    "beneficiaryId", b.id, "beneficiaryMobileNo", b.mobile, "processingBankId", "7", "processingBankName", "IMPS",
                    "senderId", s.senderId, "senderName", s.name));
        }
        return "[" + String.join(",", rows) + "]";
    }

    static BigDecimal fee(BigDecimal amount) {
        return amount.multiply(new BigDecimal("0.01")).max(BigDecimal.TEN).setScale(2, RoundingMode.HALF_UP);
    }

    private void sendOtp(Sender s, String purpose) {
        s.otp = otps.get();
        sms.accept(s.mobile, "Your " + purpose + " OTP is " + s.otp);
    }

    private boolean otpMatches(Sender s, String otp) {
        boolean ok = s.otp != null && s.otp.equals(otp == null ? "" : otp.trim());
        if (ok) {
            s.otp = null;
        }
        return ok;
    }

    String answer(String route, Map<String, String> q) {
        if (route.toLowerCase().startsWith("dmr_")) {
            return answerGoproc(route.toLowerCase(), q);
        }
        synchronized (accounts) {
            Accounts.Account a = accounts.login(q.get("Mob"), q.get("pin"));
            if (a == null) {
                return reply("2", "Invalid mobile number or PIN.");
            }
            String mobile = q.getOrDefault("val_mob", "").trim();
            Sender s = sender(a.mobile, mobile);
            switch (route.toLowerCase()) {
                case "fundtransferrequestitz":
                    if (s == null || !s.registered) {
                        return reply("2", "NO RECORD FOUND for sender " + mobile + ". Please register the sender.");
                    }
                    if (s.kycDue) {
                        return KYC_DUE;
                    }
                    return s.beneficiaries.isEmpty() ? reply("2", "No beneficiary added for sender " + mobile + ".") : list(s);
                case "senderregrequestitz":
                    return register(a, s, mobile, q);
                case "senderregotprequestitz":
                    if (s == null || !s.registrationId.equals(q.getOrDefault("reg_id", "")) || !otpMatches(s, q.get("otp"))) {
                        return reply("2", "Invalid OTP.");
                    }
                    s.registered = true;
                    return reply("1", "Sender " + s.name + " registered. Activate the sender to add beneficiaries.");
                case "beneregrequestitz":
                    if (s == null || !s.registered) {
                        return reply("2", "NO RECORD FOUND for sender " + mobile + ".");
                    }
                    if (s.senderId.isEmpty()) {
                        s.senderId = "S" + accounts.newId();
                    }
                    sendOtp(s, "sender activation");
                    return Reports.obj("result", "1", "senderId", s.senderId, "responseDesc", "OTP sent to " + mobile + ".");
                case "beneregotprequestitz":
                    if (s == null || !s.senderId.equals(q.getOrDefault("sender_id", "")) || !otpMatches(s, q.get("otp"))) {
                        return reply("2", "Invalid OTP.");
                    }
                    s.active = true;
                    return reply("1", "Sender " + s.name + " activated.");
                case "beneaddrequestitz":
                    return addBeneficiary(s, q);
                case "fundtransferbenerequestitz":
                    return quote(s, q);
                case "fundtransferwalletrequestitz":
                    return transfer(a, s, q);
                case "disablebeneresponseitz":
                    if (s == null || s.beneficiaries.isEmpty()) {
                        return reply("2", "No beneficiary to delete for sender " + mobile + ".");
                    }
                    sendOtp(s, "beneficiary delete");
                    return reply("1", "OTP sent to " + mobile + ".");
                case "disablebeneotprequestitz":
                    if (s == null || !otpMatches(s, q.get("otp"))) {
                        return reply("2", "Invalid OTP.");
                    }
                    s.deleteAllowed = true;
                    return list(s);
                default: // disableBeneficiaryIdRequestItz
                    if (s == null || !s.deleteAllowed || !s.senderId.equals(q.getOrDefault("sender_id", ""))) {
                        return reply("2", "Confirm the delete with the OTP first.");
                    }
                    s.deleteAllowed = false;
                    boolean removed = s.beneficiaries.removeIf(b -> b.id.equals(q.getOrDefault("ben_id", "")));
                    return removed ? reply("1", "Beneficiary deleted.") : reply("2", "No such beneficiary.");
            }
        }
    }

    private String register(Accounts.Account a, Sender s, String mobile, Map<String, String> q) {
        String first = q.getOrDefault("fname", "").trim(), last = q.getOrDefault("lname", "").trim();
        if (s != null && s.registered) {
            return Reports.obj("result", "2", "registrationId", "", "responseDesc", "Sender " + mobile + " is already registered.");
        }
        if (!mobile.matches("\\d{10}") || first.isEmpty() || !q.getOrDefault("prooftype", "").matches("[ADIPVJ]")
                || q.getOrDefault("proofno", "").trim().isEmpty()) {
            return Reports.obj("result", "2", "registrationId", "", "responseDesc", "Give the mobile number, name, proof type and proof number.");
        }
        if (s == null) {
            s = new Sender(a.mobile, mobile, (first + " " + last).trim());
            senders.add(s);
        }
        s.name = (first + " " + last).trim();
        s.registrationId = "REG" + accounts.newId();
        sendOtp(s, "sender registration");
        return Reports.obj("result", "1", "registrationId", s.registrationId, "responseDesc", "OTP sent to " + mobile + ".");
    }

    private String addBeneficiary(Sender s, Map<String, String> q) {
        if (s == null || !s.active || !s.senderId.equals(q.getOrDefault("sender_id", ""))) {
            return reply("2", "Activate the sender first.");
        }
        String name = (q.getOrDefault("fname", "") + " " + q.getOrDefault("lname", "")).trim();
        String account = q.getOrDefault("acc_no", "").trim(), ifsc = q.getOrDefault("ifsc", "").trim().toUpperCase();
        if (name.isEmpty() || !q.getOrDefault("ben_mob", "").matches("\\d{10}") || !account.matches("\\d{6,20}")
                || !ifsc.matches("[A-Z]{4}0[A-Z0-9]{6}")) {
            return reply("2", "Give the beneficiary's name, 10-digit mobile number, account number and IFSC.");
        }
        s.beneficiaries.add(new Beneficiary("B" + accounts.newId(), name, q.get("ben_mob"), account, ifsc));
        return reply("1", "Beneficiary " + name + " added.");
    }

    private Beneficiary beneficiary(Sender s, String id) {
        if (s != null) {
            for (Beneficiary b : s.beneficiaries) {
                if (b.id.equals(id)) {
                    return b;
                }
            }
        }
        return null;
    }

    /** A transfer amount: above zero and at most 25000; else null. */
    private static BigDecimal amount(String text) {
        BigDecimal amount = RechargeServer.amount(text);
        return amount != null && amount.compareTo(new BigDecimal("25000")) <= 0 ? amount : null;
    }

    /** Debits the retailer by the amount and its fee and records the transfer; null when the balance is too low. */
    private Accounts.Recharge debit(Accounts.Account a, Beneficiary b, BigDecimal amount) {
        BigDecimal net = amount.add(fee(amount));
        return a.balance.compareTo(net) < 0 ? null : accounts.recharge(a, "DMT", b.bank, b.account, net, "SUCCESS", LocalDateTime.now());
    }

    private static String lowBalance(Accounts.Account a) {
        return "Transfer failed: low balance. Your balance is " + RechargeServer.money(a.balance) + ".";
    }

    private String quote(Sender s, Map<String, String> q) {
        if (beneficiary(s, q.getOrDefault("beneficiary_id", "")) == null) {
            return reply("2", "No such beneficiary.");
        }
        BigDecimal amount = amount(q.get("amt"));
        if (amount == null) {
            return reply("2", "Enter an amount from 1 to 25000.");
        }
        BigDecimal fee = fee(amount);
        return Reports.obj("result", "1", "processingfee", fee, "netAmount", amount.add(fee));
    }

    private String transfer(Accounts.Account a, Sender s, Map<String, String> q) {
        Beneficiary b = beneficiary(s, q.getOrDefault("beneficiary_id", ""));
        BigDecimal amount = amount(q.get("amt"));
        if (b == null || amount == null) {
            return "Transfer failed: unknown beneficiary or invalid amount.";
        }
        Accounts.Recharge r = debit(a, b, amount);
        if (r == null) {
            return lowBalance(a);
        }
        return "Rs " + RechargeServer.money(amount) + " sent to " + b.name + " (" + b.bank + " " + b.account + ") for " + s.name
                + ". Fee Rs " + RechargeServer.money(fee(amount)) + ". Txn ID " + r.txnId + ".";
    }

    /** The naina app's dmr_*_goproc endpoints. Replies are JSON objects (the list one an array) keyed by status. */
    private String answerGoproc(String route, Map<String, String> q) {
        synchronized (accounts) {
            if (route.equals("dmr_getbank_goproc")) {
                List<String> banks = new ArrayList<>();
                for (String bank : BANKS.values()) {
                    banks.add(Reports.obj("bank_name", bank));
                }
                return "([" + String.join(",", banks) + "])";
            }
            Accounts.Account a = accounts.login(q.get("Mob"), q.get("pin"));
            if (a == null) {
                return Reports.obj("status", "2", "message", "Invalid mobile number or PIN.");
            }
            String mobile = q.getOrDefault("goproc_mobileno", "").trim();
            Sender s = sender(a.mobile, mobile);
            switch (route) {
                case "dmr_detail_goproc":
                    if (s == null || !s.registered) {
                        return "[" + Reports.obj("status", "2", "result", "FAILURE", "message", "Sender " + mobile + " is not registered.") + "]";
                    }
                    List<String> rows = new ArrayList<>();
                    for (Beneficiary b : s.beneficiaries) {
                        rows.add(Reports.obj("status", "1", "result", "SUCCESS", "ben_id", b.id, "ben_name", b.name, "ben_bank", b.bank,
                                "ben_account", b.account, "ben_ifsc", b.ifsc, "ben_bank_code", b.bankCode()));
                    }
                    // a sender with no beneficiary yet still answers SUCCESS, so that the list screen opens
                    return rows.isEmpty() ? "[" + Reports.obj("status", "1", "result", "SUCCESS") + "]" : "[" + String.join(",", rows) + "]";
                case "dmr_register_goproc":
                    String name = q.getOrDefault("goproc_username", "").trim();
                    if (s != null && s.registered) {
                        return Reports.obj("status", "2", "message", "Sender " + mobile + " is already registered.");
                    }
                    if (!mobile.matches("\\d{10}") || name.isEmpty() || q.getOrDefault("goproc_address", "").trim().isEmpty()
                            || q.getOrDefault("goproc_city", "").trim().isEmpty() || !q.getOrDefault("goproc_pincode", "").matches("\\d{6}")) {
                        return Reports.obj("status", "2", "message", "Give the mobile number, name, address, city and 6-digit pincode.");
                    }
                    s = new Sender(a.mobile, mobile, name);
                    s.registered = true;
                    s.active = true;
                    s.senderId = "S" + accounts.newId();
                    senders.add(s);
                    return Reports.obj("status", "1", "message", "Sender " + name + " registered.");
                case "dmr_getbank_ifsc_bnkcode_goproc":
                    String code = bankCodeOf(q.getOrDefault("bank_name", ""));
                    return BANK_CODE_ONLY.contains(code) ? Reports.obj("result", "1", "bank_code", code)
                            : Reports.obj("result", "2", "message", "IFSC required for this bank.");
                case "dmr_beneficiary_goproc":
                    return addGoproc(s, q);
                case "dmr_beneficiary_otp_goproc":
                    if (s == null || s.pendingAdd == null || !s.pendingId.equals(q.getOrDefault("goproc_trans_id", ""))
                            || !otpMatches(s, q.get("goproc_otp"))) {
                        return Reports.obj("status", "2", "message", "Invalid OTP.");
                    }
                    s.beneficiaries.add(s.pendingAdd);
                    s.pendingAdd = null;
                    return Reports.obj("status", "1", "message", "Beneficiary added.");
                case "dmr_delete_goproc":
                    if (beneficiary(s, q.getOrDefault("goproc_beneficiary_id", "")) == null) {
                        return Reports.obj("status", "2", "message", "No such beneficiary.");
                    }
                    s.pendingDelete = q.get("goproc_beneficiary_id");
                    s.pendingId = "T" + accounts.newId();
                    sendOtp(s, "beneficiary delete");
                    return Reports.obj("status", "1", "api_reference_id", "A" + s.pendingId.substring(1), "trans_id", s.pendingId);
                default: // dmr_beneficiary_otpdel_goproc
                    if (s == null || s.pendingDelete == null || !s.pendingId.equals(q.getOrDefault("goproc_transaction_id", ""))
                            || !otpMatches(s, q.get("goproc_otp"))) {
                        return Reports.obj("status", "2", "message", "Invalid OTP.");
                    }
                    final String id = s.pendingDelete;
                    s.beneficiaries.removeIf(b -> b.id.equals(id));
                    s.pendingDelete = null;
                    return Reports.obj("status", "1", "message", "Beneficiary deleted.");
            }
        }
    }

    private static String bankCodeOf(String bankName) {
        for (Map.Entry<String, String> e : BANKS.entrySet()) {
            if (e.getValue().equalsIgnoreCase(bankName.trim())) {
                return e.getKey();
            }
        }
        return "";
    }

    private String addGoproc(Sender s, Map<String, String> q) {
        String name = q.getOrDefault("goproc_benname", "").trim(), account = q.getOrDefault("goproc_accountno", "").trim();
        String ifsc = q.getOrDefault("goproc_ifsc", "").trim().toUpperCase(), code = q.getOrDefault("goproc_bank_code", "").trim();
        if (s == null || !s.active) {
            return Reports.obj("status", "2", "message", "Register the sender first.");
        }
        boolean byCode = BANK_CODE_ONLY.contains(code);
        if (name.isEmpty() || !account.matches("\\d{6,20}") || !(byCode || ifsc.matches("[A-Z]{4}0[A-Z0-9]{6}"))) {
            return Reports.obj("status", "2", "message", "Give the beneficiary's name, account number and IFSC.");
        }
        s.pendingAdd = byCode && ifsc.isEmpty() ? new Beneficiary("B" + accounts.newId(), name, "", account, "", BANKS.get(code))
                : new Beneficiary("B" + accounts.newId(), name, "", account, ifsc);
        s.pendingId = "T" + accounts.newId();
        sendOtp(s, "beneficiary add");
        return Reports.obj("status", "1", "trans_id", s.pendingId);
    }

    /**
     * The naina transfer command: Bp IMPS|NEFT name-account-beneficiary id-IFSC-bank code-DMTF_GOPROC-sender amount pin.
     * Debits the retailer by the amount and the fee.
     */
    String transferBp(Accounts.Account a, String mode, String details, String amountText) {
        String[] d = details.split("-", -1);
        Sender s = d.length >= 7 ? sender(a.mobile, d[d.length - 1]) : null;
        Beneficiary b = s == null ? null : beneficiary(s, d[2]);
        BigDecimal amount = amount(amountText);
        if (b == null || amount == null) {
            return "Transfer failed: unknown sender or beneficiary, or invalid amount.";
        }
        Accounts.Recharge r = debit(a, b, amount);
        if (r == null) {
            return lowBalance(a);
        }
        return mode + " transfer of Rs " + RechargeServer.money(amount) + " to " + b.name + " (" + b.account + ") successful. Fee Rs "
                + RechargeServer.money(fee(amount)) + ". Txn ID " + r.txnId + ".";
    }
}
