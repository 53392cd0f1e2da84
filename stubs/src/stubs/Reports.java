package stubs;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in server in stubs/: the child list and the report endpoints, computed from the accounts and their
 * ledger. Each answers in the JSON shape and framing the apps read.
 */
public class Reports {
    static final String[] ROUTES = {"GetChildDetail_Android", "myDailyStatementDateWise_Android", "myDetailStatement",
            "RechargeReport", "myBalanceUpdate", "MydownLinePaymentDate_Android", "Credit_Detail"};

    private final Accounts accounts;

    Reports(Accounts accounts) {
        this.accounts = accounts;
    }

    static boolean handles(String route) {
        for (String r : ROUTES) {
            if (r.equalsIgnoreCase(route)) {
                return true;
            }
        }
        return false;
    }

    String answer(String route, Map<String, String> q) {
        synchronized (accounts) {
            switch (route.toLowerCase()) {
                case "getchilddetail_android":
                    return childList(accounts.login(q.get("MobileNo"), q.get("PinNo")));
                case "mydailystatementdatewise_android":
                    return daily(accounts.login(q.get("MobileNo"), q.get("PinNo")), date(q.get("StartDate"), "yyyy-MM-dd", "MM/dd/yyyy"), date(q.get("EndDate"), "yyyy-MM-dd", "MM/dd/yyyy"));
                case "mydetailstatement":
                    return detail(accounts.get(q.get("user")), date(q.get("fromDate"), "dd-MM-yyyy"), date(q.get("toDate"), "dd-MM-yyyy"));
                case "rechargereport":
                    return rechargeReport(accounts.get(q.get("username")), date(q.get("fromDate"), "MM-dd-yyyy"), date(q.get("toDate"), "MM-dd-yyyy"));
                case "mybalanceupdate":
                    return topups(accounts.get(q.get("user")));
                case "mydownlinepaymentdate_android":
                    return downline(accounts.login(q.get("MobileNo"), q.get("PinNo")), date(q.get("StartDate"), "dd-MM-yyyy"), date(q.get("EndDate"), "dd-MM-yyyy"));
                default:
                    return refunds(accounts.get(q.get("username")));
            }
        }
    }

    /** The date in the first pattern that reads it, or null. */
    private static LocalDate date(String text, String... patterns) {
        for (String pattern : patterns) {
            try {
                return LocalDate.parse(text == null ? "" : text.trim(), DateTimeFormatter.ofPattern(pattern));
            } catch (RuntimeException e) {
                // try the next pattern
            }
        }
        return null;
    }

    private static boolean within(LocalDateTime t, LocalDate from, LocalDate to) {
        LocalDate d = t.toLocalDate();
        return !d.isBefore(from) && !d.isAfter(to);
    }

    static String obj(Object... keysAndValues) {
        StringBuilder sb = new StringBuilder("{");
        for (int i = 0; i < keysAndValues.length; i += 2) {
            Object v = keysAndValues[i + 1];
            String text = v instanceof BigDecimal ? RechargeServer.money((BigDecimal) v) : String.valueOf(v);
            sb.append(i > 0 ? "," : "").append(Plans.quote(String.valueOf(keysAndValues[i]))).append(':')
                    .append(v instanceof Raw ? text : Plans.quote(text));
        }
        return sb.append('}').toString();
    }

    /** A value put into JSON as it is (an array or object). */
    static class Raw {
        final String json;

        Raw(String json) {
            this.json = json;
        }

        @Override
        public String toString() {
            return json;
        }
    }

    private static String array(List<String> objects) {
        return "[" + String.join(",", objects) + "]";
    }

    private static String status(List<String> data, String noData) {
        return data.isEmpty() ? obj("Status", "False", "Message", noData, "Data", new Raw("[]"))
                : obj("Status", "True", "Message", "Success", "Data", new Raw(array(data)));
    }

    private String childList(Accounts.Account a) {
        if (a == null) {
            return obj("Status", "False", "Message", "Invalid mobile number or PIN.", "Data", new Raw("[]"));
        }
        List<String> data = new ArrayList<>();
        for (Accounts.Account c : accounts.childrenOf(a.mobile)) {
            data.add(obj("Uid", c.uid, "UserName", c.name, "MobileNo", c.mobile, "Balance", c.balance));
        }
        return status(data, "No child found.");
    }

    /** Per day: opening and closing balance and the sums of recharges, payments, reverts and refunds. */
    private String daily(Accounts.Account a, LocalDate from, LocalDate to) {
        if (a == null || from == null || to == null) {
            return obj("Status", "False", "Message", a == null ? "Invalid mobile number or PIN." : "Invalid date.", "Data", new Raw("[]"));
        }
        List<Accounts.Entry> entries = accounts.entriesOf(a.mobile);
        List<String> data = new ArrayList<>();
        for (LocalDate day = from; !day.isAfter(to) && data.size() < 366; day = day.plusDays(1)) {
            BigDecimal open = accounts.balanceBefore(a.mobile, day.atStartOfDay());
            BigDecimal[] sums = new BigDecimal[8];
            java.util.Arrays.fill(sums, BigDecimal.ZERO);
            for (Accounts.Entry e : entries) {
                if (e.time.toLocalDate().equals(day)) {
                    int i = ("Recharge".equals(e.type) ? 0 : "Transfer".equals(e.type) ? 2 : "Revert".equals(e.type) ? 4 : 6)
                            + (e.change.signum() < 0 ? 1 : 0);
                    sums[i] = sums[i].add(e.change.abs());
                }
            }
            data.add(obj("Date", day.toString(), "OpenBalance", open, "CloseBalance", accounts.balanceBefore(a.mobile, day.plusDays(1).atStartOfDay()),
                    "RechargeMinus", sums[1], "PaymentPlus", sums[2], "PaymentMinus", sums[3], "RevertPlus", sums[4],
                    "RevertMinus", sums[5], "RefundPlus", sums[6], "RefundMinus", sums[7]));
        }
        return status(data, "No data found.");
    }

    /** Ledger rows in the range, framed with one extra character at each end: [[...]]. */
    private String detail(Accounts.Account a, LocalDate from, LocalDate to) {
        List<String> data = new ArrayList<>();
        if (a != null && from != null && to != null) {
            DateTimeFormatter f = DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm:ss");
            for (Accounts.Entry e : accounts.entriesOf(a.mobile)) {
                if (within(e.time, from, to)) {
                    data.add(obj("Date", f.format(e.time), "Debit", e.change.signum() < 0 ? e.change.negate() : BigDecimal.ZERO,
                            "Credit", e.change.signum() > 0 ? e.change : BigDecimal.ZERO, "Balance", e.balanceAfter, "Type", e.type,
                            "Against", e.against, "RechargeId", e.rechargeId, "RechargeDetail", e.detail));
                }
            }
        }
        return "[" + array(data) + "]";
    }

    /** Recharges in the range as a plain array; prstime in the /Date(ms+0530)/ form. */
    private String rechargeReport(Accounts.Account a, LocalDate from, LocalDate to) {
        List<String> data = new ArrayList<>();
        if (a != null && from != null && to != null) {
            for (Accounts.Recharge r : accounts.rechargesOf(a.mobile)) {
                if (within(r.time, from, to)) {
                    long ms = r.time.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
                    data.add(obj("autono", r.rechargeId, "mob", r.number, "ser", r.operator, "sertyp", r.service, "amt", r.amount,
                            "sts", r.status, "txid", r.txnId, "usr", a.mobile, "prstime", "/Date(" + ms + "+0530)/"));
                }
            }
        }
        return array(data);
    }

    /** Balance top-ups received, framed [[...]]; Date in MM/dd/yyyy, which the app filters on. */
    private String topups(Accounts.Account a) {
        List<String> data = new ArrayList<>();
        if (a != null) {
            DateTimeFormatter f = DateTimeFormatter.ofPattern("MM/dd/yyyy HH:mm:ss");
            for (Accounts.Payment p : accounts.paymentsOf(a.mobile, true)) {
                data.add(obj("Date", f.format(p.time), "UName", a.name, "PaymentType", p.type, "CreditType", "Credit", "Amount", p.amount,
                        "CrName", a.name, "DrName", accounts.get(p.from).name, "BeforeBalance", p.toBalanceAfter.subtract(p.amount),
                        "AfterBalance", p.toBalanceAfter));
            }
        }
        return "[" + array(data) + "]";
    }

    /** Payments to the account's children in the range. */
    private String downline(Accounts.Account a, LocalDate from, LocalDate to) {
        if (a == null || from == null || to == null) {
            return obj("Status", "False", "Message", a == null ? "Invalid mobile number or PIN." : "Invalid date.", "Data", new Raw("[]"));
        }
        DateTimeFormatter f = DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm:ss");
        List<String> data = new ArrayList<>();
        for (Accounts.Payment p : accounts.payments) {
            boolean out = p.from.equals(a.mobile) && a.mobile.equals(accounts.get(p.to).parent);
            boolean back = p.to.equals(a.mobile) && a.mobile.equals(accounts.get(p.from).parent);
            if ((out || back) && within(p.time, from, to)) {
                Accounts.Account cr = accounts.get(p.to), dr = accounts.get(p.from);
                data.add(obj("Amount", p.amount, "AutoNo", p.id, "CrCBal", p.toBalanceAfter, "CreditType", out ? "Credit" : "Debit",
                        "CrName", cr.name, "CrOBal", p.toBalanceAfter.subtract(p.amount), "Date", f.format(p.time), "DrCBal", p.fromBalanceAfter,
                        "DrName", dr.name, "DrOBal", p.fromBalanceAfter.add(p.amount), "Invoice_No", "INV" + p.id, "Invoice_Url", "",
                        "PaymentType", p.type, "UName", (out ? cr : dr).name));
            }
        }
        return status(data, "No payment found.");
    }

    /** Refunds of failed recharges, framed [[...]]. */
    private String refunds(Accounts.Account a) {
        List<String> data = new ArrayList<>();
        if (a != null) {
            for (Accounts.Refund f : accounts.refunds) {
                if (f.recharge.account.equals(a.mobile)) {
                    data.add(obj("PaymentType", "Refund", "CreditType", "Credit", "Amount", f.recharge.amount, "CurrentBalance", f.balanceAfter,
                            "RechargeId", f.recharge.rechargeId, "CreatedDate", f.time.format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")), "Remark", "Recharge " + f.recharge.txnId + " failed"));
                }
            }
        }
        return "[" + array(data) + "]";
    }
}
