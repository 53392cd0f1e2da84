/*
 * Holds shared static helpers and constants: one array-joining method, request URL templates with
 * angle-bracket tokens, and preference key names. Nothing here builds or sends a request; the
 * templates are plain strings for other code to read. The fields without final can be reassigned
 * at run time, and every later reader sees the new value.
 */
package com.veltaria.zaprecharge;

public class  AppUtils {

/**
 * Joins the non-null, non-empty elements with commas, in array order. For example, {"a", null,
 * "b"} gives "a,b", but {"", "b"} gives ",b". An empty array gives an empty string, and a null
 * array throws NullPointerException at array.length.
 */
public static String arrayToString(String[] array) {
	StringBuilder builder = new StringBuilder();
	for (int i=0; i<array.length; i++) {

		// Append each string to the builder
		if(i==0)
		{
			// Index 0 is appended with no comma, and nothing later checks whether it was skipped,
			// which is how a leading comma can appear.
			if(array[i]!=null && !array[i].equals(""))
				builder.append(array[i]);
		}
		else
		{
			// Later slots always get a comma prefix, even when every earlier slot was skipped.
			if(array[i]!=null && !array[i].equals(""))
				builder.append(","+array[i]);
		}

	}

	return builder.toString();
}


/**
 * These two defaults are not final, so an assignment anywhere replaces the value for every later
 * reader in the process.
 */
public static String RECHARGE_REQUEST_MOBILENO="9000000000";
public static String RECHARGE_REQUEST_PIN="";
/**
 * In the plan-lookup templates, the outer query has a single Url parameter. Its value packs
 * key=value pairs separated by %7C, the percent-encoded pipe, and leaves tokens such as <mobi> and
 * <optr> as literal text.
 */
public static final String DTH_ROFFER_URL = "http://plans.example/MPLAN/Services/API.asmx/DTH_ROffer?Url=apikey=YOUR_API_KEY%7Coffer=roffer%7Ctel=<mobi>%7Coperator=<optr>";
/**
 * The <msg> token is literal text, and no encoding of the message happens in this class.
 */
public static final String Whatsappcomplaint_Api = "https://api.whatsapp.com/send?phone=910000000000&text=<msg>";
public static final String ELECTRICITY_INFO_URL = "http://plans.example/MPLAN/Services/API.asmx/ELECTRICITY_INFO?Url=apikey=YOUR_API_KEY%7Coffer=roffer%7Ctel=<mobi>%7Coperator=<optr>";
public static final String ROFFER_URL = "http://plans.example/MPLAN/Services/API.asmx/ROFFER?Url=apikey=YOUR_API_KEY%7Coffer=roffer%7Ctel=<mobi>%7Coperator=<optr>";
public static final String DTH_INFO_URL = "http://plans.example/MPLAN/Services/API.asmx/DTH_CUSTOMER_INFO?Url=apikey=YOUR_API_KEY%7Coffer=roffer%7Ctel=<mobi>%7Coperator=<optr>";
public static final String DTH_PLANSIMPLE_URL = "http://plans.example/MPLAN/Services/API.asmx/DTH?Url=apikey=YOUR_API_KEY%7Coperator=<optr>";
/**
 * Unlike the tel-based templates, this one carries no <mobi> token, only <cirl> and <optr>.
 */
public static final String SIMPLE_PLAN_URL = "http://plans.example/MPLAN/Services/API.asmx/SIMPLE?Url=apikey=YOUR_API_KEY%7Ccricle=<cirl>%7Coperator=<optr>";
/**
 * The three BSNL templates share one endpoint and differ in their last parameters: a fixed
 * operator with <cir>, a fixed operator with <stdcd>, or an <opt> token. Token spellings vary
 * between templates, so substitution must match each one exactly.
 */
public static final String BSNLPREPAID_INFO_URL = "http://plans.example/MPLAN/Services/API.asmx/BSNL?Url=apikey=YOUR_API_KEY%7Coffer=roffer%7Ctel=<mobi>%7Coperator=BsnlPP%7Ccircle=<cir>";
public static final String BSNLLANDLINE_INFO_URL = "http://plans.example/MPLAN/Services/API.asmx/BSNL?Url=apikey=YOUR_API_KEY%7Coffer=roffer%7Ctel=<mobi>%7Coperator=BsnlLL%7Cstdcode=<stdcd>";
public static final String BSNLPOSTPAID_INFO_URL = "http://plans.example/MPLAN/Services/API.asmx/BSNL?Url=apikey=YOUR_API_KEY%7Coffer=roffer%7Ctel=<mobi>%7Coperator=<opt>";
public static final String JIONAME_INFO_URL = "http://plans.example/MPLAN/Services/API.asmx/JIO_NAME_CHECK?Url=apikey=YOUR_API_KEY%7Coffer=roffer%7Ctel=<mobi>%7Coperator=jioname";
public static final String JIONAME_GETOTP_URL = "http://plans.example/MPLAN/Services/API.asmx/JIO_OTP?Url=apikey=YOUR_API_KEY%7Coffer=roffer%7Ctel=<mobi>";
public static final String JIONAME_SENDOTP_URL = "http://plans.example/MPLAN/Services/API.asmx/JIO_CHECK?Url=apikey=YOUR_API_KEY%7Coffer=roffer%7Ctel=<mobi>%7Coperator=jiocheck%7Cotp=<otp>";
/**
 * These server templates begin with an <ipurl> host token and are not final, so they only form a
 * usable URL after that token is replaced.
 */
public static String DAILY_REQUEST_URL="http://<ipurl>/myDailyStatementDateWise_Android?MobileNo=<mobile_number>&PinNo=<pinno>&auth_key=<imei>&source=gprsapp&StartDate=<dt1>&EndDate=<dt2>";
public static String DETAIL_REQUEST_URL="http://<ipurl>/myDetailStatement?user=<mobile_number>&fromDate=<dt1>&toDate=<dt2>";


public static String TOPUP_REQUEST_URL="http://<ipurl>/myBalanceUpdate?user=<mobile_number>";
public static String DOWNLINE_URL_PARAMETERS="http://<ipurl>/MydownLinePaymentDate_Android?MobileNo=<mobile_number>&PinNo=<pinnumber>&auth_key=<imei>&source=gprsapp&&StartDate=<dt1>&EndDate=<dt2>";
public static String REFUND_URL_PARAMETERS="http://<ipurl>/Credit_Detail?username=<mobile_number>";
public static String RECHREPORT_REQUEST_URL="http://<ipurl>/RechargeReport?username=<mobile_number>&typename=<utyp>&fromDate=<dt1>&toDate=<dt2>";
public static String GETCHILD_URL_PARAMETERS1="http://<ipurl>/GetChildDetail_Android?MobileNo=<mob>&PinNo=<pin>&auth_key=<imei>&source=gprsapp";
/**
 * Holds a bare host and port with no scheme or path, unlike the full templates around it.
 */
public static final String RECHARGE_REQUEST_URL111 = "203.0.113.10:8292";

public static final String RECHARGE_REQUEST_URL_PARAMETERS = "http://<ipurl>/SmsRechargeRequest?Mob=<mobile_number>&message=<message>&source=GPRSAPP&auth_key=<imei>";
/**
 * Identical to the template above except for the extra mode=dmt parameter.
 */
public static final String RECHARGE_REQUEST_URL_PARAMETERS2 = "http://<ipurl>/SmsRechargeRequest?Mob=<mobile_number>&message=<message>&source=GPRSAPP&mode=dmt&auth_key=<imei>";

public static final String RESENDOTP_REQUEST_URL = "http://<ipurl>/resendotp?username=<mobile_number>&password=<message>&source=gprsapp";

/**
 * Each value is the text used as a key, so changing a value would stop lookups from finding
 * anything stored under the old text.
 */
public static final String USER_NAME_EDIT_TEXT_PREFERENCE = "username";
public static final String SERVER_PREFERENCE1 = "server_pref";
public static final String SERVER_PREFERENCE1URL = "server_pref1url";
public static final String SERVER_PREFERENCE2URL = "server_pref2url";
public static final String SERVER_PREFERENCEDMR="server_prefdmr";
public static final String PIN_EDIT_TEXT_PREFERENCE = "pin";
public static final String OTP_PREFERENCE = "otppref";
public static final String SENDER_ID_PREF = "senderid";
public static final String REGISTRATION_ID_PREF = "registerid";
public static final String UT_PREFERENCE = "ut_type";
public static final String FEE_PREF = "processfee";
public static final String NETAMOUNT_PREF = "netamount";
public static final String VALIDATE_MOB_PREF = "valimob";


/**
 * Each money-transfer template repeats the Mob, val_mob, pin, source and auth_key parameters. The
 * OTP steps send the same <otp_ref_code> token under different names: reg_id for sender
 * registration and sender_id for beneficiary activation.
 */
public static final String DMT_REGISTRATION_URL1 = "http://<ipurl>/senderRegRequestItz?Mob=<mobile_number>&val_mob=<validation_mobileno>&fname=<first_name>&lname=<last_name>&pin=<pinno>&source=GPRSAPP&auth_key=<imei>&prooftype=<ptype>&proofno=<pno>";
public static final String DMT_VALIDATE_URL1 = "http://<ipurl>/fundTransferRequestItz?Mob=<mobile_number>&val_mob=<validation_mobileno>&pin=<pinno>&source=GPRSAPP&auth_key=<imei>";
public static final String DMT_REGISTRATION_OTP_URL1 = "http://<ipurl>/senderRegOtpRequestItz?Mob=<mobile_number>&val_mob=<validation_mobileno>&otp=<otp>&reg_id=<otp_ref_code>&pin=<pinno>&source=GPRSAPP&auth_key=<imei>";
/**
 * Splits the beneficiary name across two tokens, spelled as shown, and fixes relation to Friend.
 */
public static final String DMT_ADDBANIFI_URL1 = "http://<ipurl>/beneAddRequestItz?Mob=<mobile_number>&val_mob=<validation_mobileno>&fname=<benificiary_nameff>&lname=<benificiary_namell>&ben_mob=<beneficiary_mobileno>&acc_no=<bank_account_no>&ifsc=<bank_ifsc>&pin=<pinno>&sender_id=<sendid>&relation=Friend&source=GPRSAPP&auth_key=<imei>";
public static final String DMT_ACTIVATE_URL1 = "http://<ipurl>/beneRegRequestItz?Mob=<mobile_number>&val_mob=<validation_mobileno>&pin=<pinno>&source=GPRSAPP&auth_key=<imei>";
public static final String DMT_ACTIVATION_OTP_URL1 = "http://<ipurl>/beneRegOtpRequestItz?Mob=<mobile_number>&val_mob=<validation_mobileno>&otp=<otp>&sender_id=<otp_ref_code>&pin=<pinno>&source=GPRSAPP&auth_key=<imei>";
public static final String DMT_TRANSFER_URL1 = "http://<ipurl>/fundTransferBeneRequestItz?Mob=<mobile_number>&val_mob=<validation_mobileno>&bank_id=<processingBankId>&bank_name=<processingBankName>&sender_name=<senderName>&sender_id=<senderId>&beneficiary_id=<beneficiaryId>&amt=<TfrAmt>&pin=<pinno>&source=GPRSAPP&auth_key=<imei>";
/**
 * Extends the template above with beneficiary_acc, process_fee and net_amt. Fee and net amount
 * arrive as tokens and are not computed here.
 */
public static final String DMT_TRANSFERFUND_URL1 = "http://<ipurl>/fundTransferWalletRequestItz?Mob=<mobile_number>&val_mob=<validation_mobileno>&bank_id=<processingBankId>&bank_name=<processingBankName>&sender_name=<senderName>&sender_id=<senderId>&beneficiary_id=<beneficiaryId>&beneficiary_acc=<beneficiaryAccountNo>&amt=<TfrAmt>&process_fee=<ProcessingAmt>&net_amt=<netAmount>&pin=<pinno>&source=GPRSAPP&auth_key=<imei>";
public static final String DMT_DELETEBENESENDOTP_URL1 = "http://<ipurl>/disableBeneOTPRequestItz?Mob=<mobile_number>&val_mob=<validation_mobileno>&otp=<otp>&pin=<pinno>&source=GPRSAPP&auth_key=<imei>";
public static final String DMT_DELETEBENEGETOTP_URL1 = "http://<ipurl>/disableBeneResponseItz?Mob=<mobile_number>&val_mob=<validation_mobileno>&pin=<pinno>&source=GPRSAPP&auth_key=<imei>";
public static final String DMT_DELETEBENEFINAL_URL1 = "http://<ipurl>/disableBeneficiaryIdRequestItz?Mob=<mobile_number>&val_mob=<validation_mobileno>&ben_id=<benId>&sender_id=<senderId>&pin=<pinno>&source=GPRSAPP&auth_key=<imei>";

/**
 * The only https URL here without any tokens, so it can be used as it stands.
 */
public static final String KYC_URL="https://eas.itzcash.com/easy/jsp/ekyClient.jsp";
}
