/*
 * Shared constants and process-wide static state. It holds URL templates for plan lookups,
 * recharge, reports and money-transfer requests, each with angle-bracket placeholders such as
 * <mobile_number> that callers must replace before sending. It also holds preference key strings
 * and two small helpers: one joins strings with commas, the other checks connectivity. The fields
 * that are not final, RECHARGE_REQUEST_MOBILENO, RECHARGE_REQUEST_PIN, GETCHILD_URL_PARAMETERS1,
 * banklist and pagepos, are shared by every caller in the process. A change made in one place is
 * seen everywhere.
 */
package com.mobile.shree.naina.recharge.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.List;

public class AppUtils {
    /**
     * Not final, so other code can overwrite this default at runtime, and every reader then sees
     * the new value.
     */
    public static String RECHARGE_REQUEST_MOBILENO = "9000000000";
    public static String RECHARGE_REQUEST_PIN = "";
    /**
     * The inner parameters are joined by %7C, the percent-encoded pipe, so the whole list travels
     * as the single Url query value. The <mobi> and <optr> placeholders must be replaced before
     * the request is sent.
     */
    public static final String ELECTRICITY_INFO_URL =
            "http://plans.provider.example/MPLAN/Services/API.asmx/ELECTRICITY_INFO?Url=apikey=YOUR_API_KEY%7Coffer=roffer%7Ctel=<mobi>%7Coperator=<optr>";
    public static final String DTH_PLANSIMPLE_URL =
            "http://plans.provider.example/MPLAN/Services/API.asmx/DTH?Url=apikey=YOUR_API_KEY%7Coperator=<optr>";
    public static final String MOBILE_OPERATOR_URL =
            "http://plans.provider.example/MPLAN/Services/API.asmx/Mobile_Check?Url=apikey=YOUR_API_KEY%7Ctel=<mobi>";
    public static final String DTH_INFO_URL =
            "http://plans.provider.example/MPLAN/Services/API.asmx/DTH_CUSTOMER_INFO?Url=apikey=YOUR_API_KEY%7Coffer=roffer%7Ctel=<mobi>%7Coperator=<optr>";
    /**
     * This template uses the <cirl> and <optr> placeholders and has no <mobi>. A caller that only
     * replaces <mobi> leaves it unfilled.
     */
    public static final String SIMPLE_PLAN_URL =
            "http://plans.provider.example/MPLAN/Services/API.asmx/SIMPLE?Url=apikey=YOUR_API_KEY%7Ccricle=<cirl>%7Coperator=<optr>";
    public static final String ROFFER_URL =
            "http://plans.provider.example/MPLAN/Services/API.asmx/ROFFER?Url=apikey=YOUR_API_KEY%7Coffer=roffer%7Ctel=<mobi>%7Coperator=<optr>";
    /**
     * The three report base URLs end in '/', so relative templates such as TOPUP_REQUEST_URL can
     * be appended to them directly.
     */
    public static final String REPORT_URL11 = "http://api2.topup-gateway.example/topup-service/";
    public static final String REPORT_URL22 = "http://203.0.113.10:8292/";
    public static final String REPORT_URL33 = "http://ssh1.server-three.example:5403/";
    /**
     * Each recharge base URL ends in '?', so RECHARGE_REQUEST_URL_PARAMETERS can be appended
     * without adding a separator.
     */
    public static final String RECHARGE_REQUEST_URL11 = "http://api2.topup-gateway.example/topup-service/SmsRechargeRequest?";
    public static final String RECHARGE_REQUEST_URL22 = "http://203.0.113.10:8292/SmsRechargeRequest?";
    public static final String RECHARGE_REQUEST_URL33 = "http://ssh1.server-three.example:5403/SmsRechargeRequest?";
    /**
     * The <mobile_number> and <message> placeholders are replaced as plain text. Any characters in
     * the message that are reserved in a query string have to be encoded by the caller.
     */
    public static final String RECHARGE_REQUEST_URL_PARAMETERS = "Mob=<mobile_number>&message=<message>&source=GPRSAPP";

    /**
     * Key names for stored settings. Writers and readers must use the same constant so they find
     * the same entry.
     */
    public static final String USER_NAME_EDIT_TEXT_PREFERENCE = "username";
    public static final String PIN_EDIT_TEXT_PREFERENCE = "pin";
    public static final String UT_PREFERENCE = "ut_type";
    public static final String BANKLIST_PREF = "banklist";
    public static final String VALIDATE_MOB_PREF = "valimob";
    public static final String OTP_TRANS_PREF = "otptrans";
    public static final String OTP_KEY_PREF = "otpkey";


    /**
     * The money-transfer templates have no host and no leading slash. They fit after a base URL
     * that ends in '/', such as REPORT_URL11.
     */
    public static final String DMT_REGISTRATION_URL1 = "dmr_register_goproc?Mob=<mobile_number>&goproc_mobileno=<validation_mobileno>&goproc_username=<name>&goproc_address=<addrs>&goproc_city=<cty>&goproc_statecode=<stcd>&goproc_pincode=<pincd>&pin=<pinno>&auth_key=<imei>&source=GPRSAPP";
    public static final String DMT_VALIDATE_URL1 = "dmr_detail_goproc?Mob=<mobile_number>&goproc_mobileno=<validation_mobileno>&pin=<pinno>&auth_key=<imei>&source=GPRSAPP";
    public static final String DMT_BANKLIST_URL1 = "dmr_getbank_goproc?Mob=<mobile_number>";
    public static final String DMT_ADDBANIFI_URL1 = "dmr_beneficiary_goproc?Mob=<mobile_number>&goproc_mobileno=<validation_mobileno>&goproc_benname=<benificiary_name>&goproc_accountno=<bank_account_no>&goproc_ifsc=<bank_ifsc>&goproc_bank_code=<bkcode>&pin=<pinno>&auth_key=<imei>&source=GPRSAPP";
    public static final String DMT_ADDBANIFI_OTP_URL1 = "dmr_beneficiary_otp_goproc?Mob=<mobile_number>&goproc_mobileno=<validation_mobileno>&goproc_otp=<otp>&goproc_benname=<benificiary_name>&goproc_accountno=<bank_account_no>&goproc_ifsc=<bank_ifsc>&goproc_bank_code=<bkcode>&goproc_trans_id=<transid>&pin=<pinno>&auth_key=<imei>&source=GPRSAPP";
    public static final String DMT_BANKVARIFY_URL1 = "dmr_getbank_Ifsc_BnkCode_goproc?Mob=<mobile_number>&pin=<pinno>&bank_name=<bknm>&auth_key=<imei>";
    /**
     * Inside message, '+' separates the fields and reads as a space in a query string. The
     * beneficiary details are joined with '-', so a value that itself contains '-' or '+' would
     * shift the fields that follow.
     */
    public static final String DMT_TRANSFER_URL1 = "SmsRechargeRequest?Mob=<mobile_number>&message=Bp+<imneft>+<benfnm>-<accno>-<bencd>-<ifsc>-<bkcode>-DMTF_GOPROC-<validmob>+<amt>+<pinno>&source=GPRSAPP&auth_key=<imei>";
    public static final String DMT_DELETEBEN_URL1 = "dmr_delete_goproc?Mob=<mobile_number>&goproc_beneficiary_id=<bencd>&goproc_account_no=<accno>&goproc_ifsc_no=<ifsc>&goproc_bank_code=<bkcode>&goproc_mobileno=<validation_mobileno>&goproc_ben_name=<benfnm>&pin=<pinno>&auth_key=<imei>";
    public static final String DMT_DELETEOTP_URL1 = "dmr_beneficiary_OTPdel_goproc?Mob=<mobile_number>&goproc_beneficiary_id=<bencd>&goproc_api_reference_id=<refid>&goproc_mobileno=<validation_mobileno>&goproc_otp=<otp>&goproc_transaction_id=<transid>&pin=<pinno>&auth_key=<imei>";


    public static final String SERVER_PREFERENCE = "serverselection";
    public static final String TOPUP_REQUEST_URL = "myBalanceUpdate?user=<mobile_number>";
    /**
     * <dt1> and <dt2> are the start and end of the date range. The date format they need is
     * decided by the caller.
     */
    public static final String RECHREPORT_REQUEST_URL = "RechargeReport?username=<mobile_number>&typename=<utyp>&fromDate=<dt1>&toDate=<dt2>";
    public static final String DAILY_REQUEST_URL = "myDailyStatementDateWise_Android?MobileNo=<mobile_number>&PinNo=<pinno>&source=GPRSAPP&StartDate=<dt1>&EndDate=<dt2>";
    public static final String DETAIL_REQUEST_URL = "myDetailStatement?user=<mobile_number>&fromDate=<dt1>&toDate=<dt2>";
    public static final String REFUND_REQUEST_URL = "Credit_Detail?username=<mobile_number>";
    /**
     * Not final, unlike the other templates. It also uses <mob> and <pin> instead of
     * <mobile_number> and <pinno>, so the replacement calls must match these exact tokens.
     */
    public static String GETCHILD_URL_PARAMETERS1 = "GetChildDetail_Android?MobileNo=<mob>&PinNo=<pin>&source=GPRSAPP";
    /**
     * Shared mutable list that starts empty. Every caller that reads or fills it works on the same
     * instance.
     */
    public static List<String> banklist = new ArrayList<>();

    public static int pagepos = 0;
    public static final String UN_PREFERENCE = "un_name";
    public static final String UN_AMOUNT ="un_amt";
    public static final String NewMsg_PREFERENCE = "newmsg";

    /**
     * Joins the entries with commas and skips any null or empty entry. For example, {"a", null,
     * "b"} gives "a,b". A null array throws NullPointerException at data.length.
     */
    public static String arrayToString(String[] data) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < data.length; i++) {
            if (i == 0) {
                if (data[i] != null && !data[i].equals(""))
                    sb.append(data[i]);
            } else {
                if (data[i] != null && !data[i].equals(""))
                    sb.append("," + data[i]);
            }
        }
        return sb.toString();
    }

    /**
     * Returns false when there is no active network or when it is not connected. mContext must be
     * non-null to reach the system service.
     */
    public static boolean isNetworkAvailable(Context mContext) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
