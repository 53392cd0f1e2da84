package com.veltaria.zaprecharge;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeScreenActivity extends Activity {

	private EditText edtStartDT123;
	private EditText edtEndDT123;
	private EditText edtStartDT1234;
	private EditText edtEndDT1234;

	private String[] arrDay = { "01", "02", "03", "04", "05", "06", "07",
			"08", "09", "10", "11", "12", "13", "14", "15", "16", "17", "18",
			"19", "20", "21", "22", "23", "24", "25", "26", "27", "28", "29",
			"30", "31" };

	private String[] arrMonth = { "01", "02", "03", "04", "05", "06", "07",
			"08", "09", "10", "11", "12" };

	private int mYear;
	private int mMonth;
	private int mDay;

	private int mYear1;
	private int mMonth1;
	private int mDay1;

	
	/**
	 * Shows the top-up statement dialog. It fetches all top-up rows for the user, then filters
	 * them on the device by the chosen date range.
	 */
	private void topupReportMethod() {
		Dialog topupDialog = new Dialog(HomeScreenActivity.this);
		topupDialog.getWindow();
		topupDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		topupDialog.setContentView(R.layout.credit_statement);
		topupDialog.getWindow().setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		try {
			topupDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
			topupDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
		} catch (Exception e1) {
		}
		// Back does not close the dialog. Only imageViewback dismisses it.
		topupDialog.setCancelable(false);
		
		ImageView imageViewback = (ImageView) topupDialog.findViewById(R.id.imageViewback);
		edtStartDT1234 = (EditText) topupDialog.findViewById(R.id.edtStartDT);
		edtEndDT1234 = (EditText) topupDialog.findViewById(R.id.edtEndDT);
		Button btnSubmit = (Button) topupDialog.findViewById(R.id.btnSubmit);
		ListView ListViewcrdr = (ListView) topupDialog.findViewById(R.id.ListViewCrDr);
		
		// get the current date
		final Calendar c = Calendar.getInstance();
		// Both report dialogs share these start fields and the mYear1 group of end fields. Opening
		// either dialog resets them to today, and they seed the next date picker.
		mYear = c.get(Calendar.YEAR);
		mMonth = c.get(Calendar.MONTH);
		mDay = c.get(Calendar.DAY_OF_MONTH);

		mYear1 = c.get(Calendar.YEAR);
		mMonth1 = c.get(Calendar.MONTH);
		mDay1 = c.get(Calendar.DAY_OF_MONTH);

		// MONTH is zero-based and indexes arrMonth directly. DAY_OF_MONTH starts at 1, hence the
		// minus one. Month 2 and day 5 give "03-05-" followed by the year.
		edtStartDT1234.setText(new StringBuilder()
				.append(arrMonth[mMonth]).append("-")
				.append(arrDay[mDay - 1]).append("-").append(mYear));
		edtEndDT1234.setText(new StringBuilder()
				.append(arrMonth[mMonth1]).append("-")
				.append(arrDay[mDay1 - 1]).append("-").append(mYear1));
		
		edtStartDT1234.setOnClickListener(new OnClickListener() {
			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v) {
				DatePickerDialog dialog123 = new DatePickerDialog(HomeScreenActivity.this,
						datePickerListener1134, mYear, mMonth, mDay);
				dialog123.show();
			}
		});
		edtEndDT1234.setOnClickListener(new OnClickListener() {
			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v) {
				DatePickerDialog dialog123 = new DatePickerDialog(HomeScreenActivity.this,
						datePickerListener1234, mYear1, mMonth1, mDay1);
				dialog123.show();
			}
		});
		
		btnSubmit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				final String startDT = edtStartDT1234.getText().toString().trim();
				final String endDT = edtEndDT1234.getText().toString().trim();

				final SimpleDateFormat formatter = new SimpleDateFormat(
						"MM/dd/yyyy");
				List<String> datesInRange = new ArrayList<String>();
				try {
					Date datestrfrom = formatter.parse(startDT);
					Date datestrto = formatter.parse(endDT);

					// When the start is after the end, datesInRange is also left empty, which
					// means no date filter, not an empty result.
					if (datestrfrom.before(datestrto)
							|| datestrfrom.equals(datestrto)) {
						try {
							Calendar calendar = new GregorianCalendar();
							calendar.setTime(datestrfrom);
							Calendar endCalendar = new GregorianCalendar();
							endCalendar.setTime(datestrto);
							// Both ends are included, so 01/30 to 02/02 of one year yields four
							// strings.
							while (calendar.before(endCalendar)
									|| calendar.equals(endCalendar)) {
								Date result = calendar.getTime();
								String dt1 = formatter.format(result);
								datesInRange.add(dt1);
								calendar.add(Calendar.DATE, 1);
							}
						} catch (Exception e) {
							System.out.println("datefilter not split error===");
							datesInRange.clear();
						}
					} else {
						datesInRange.clear();
					}
				} catch (Exception e) {
					System.out.println("error to parse date=========");
					datesInRange.clear();
				}
				
				SharedPreferences sharedPrefs = PreferenceManager
						.getDefaultSharedPreferences(HomeScreenActivity.this);
				sharedPrefs.getString("ut_type", "");
				AppUtils.RECHARGE_REQUEST_MOBILENO = sharedPrefs.getString("username", "");
				AppUtils.RECHARGE_REQUEST_PIN = sharedPrefs.getString("pin", "");

				int serverpos = sharedPrefs.getInt("server_pref", 1);
				String serverurl1 = sharedPrefs.getString("server_pref1url","203.0.113.10:8292");
				String serverurl2 = sharedPrefs.getString("server_pref2url","203.0.113.10:8292");

				// Any server_pref other than 1 or 2 falls back to the first URL.
				String URL = new String(serverurl1);

				if (serverpos == 1) {
					URL = new String(serverurl1);
				} else if (serverpos == 2) {
					URL = new String(serverurl2);
				}
				
				String parameter = new String(AppUtils.TOPUP_REQUEST_URL);
				// replaceAll treats the replacement as a regex replacement, so a "$" or "\" in the
				// username or server URL would be read as a group reference rather than copied.
				parameter = parameter.replaceAll(
						"<mobile_number>", AppUtils.RECHARGE_REQUEST_MOBILENO);
				parameter = parameter.replaceAll("<ipurl>", URL);
				final String parameter11 = parameter;
				System.out.println(parameter);

				try {
					final Dialog progressDialog = new Dialog(HomeScreenActivity.this,
							R.style.TransparentProgressDialogWithPngImage);
					LayoutInflater inflater2 = LayoutInflater.from(HomeScreenActivity.this);
					View ll123 = inflater2.inflate( R.layout.remove_border_pdialog, null);
					progressDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
					progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					progressDialog.setContentView(ll123);
					WindowManager.LayoutParams wmlp = progressDialog.getWindow().getAttributes();
					// Moves the progress window down by a quarter of the screen height, for
					// example 480 px on a 1920 px tall display.
					wmlp.y = getResources().getDisplayMetrics().heightPixels / 4;
					progressDialog.getWindow().setAttributes(wmlp);
					// The progress dialog cannot be cancelled. It closes only when the handler
					// gets message 2, which run always sends, even after a failed request.
					progressDialog.setCancelable(false);
					progressDialog.show();

					new Thread() {
						String res = "";

						@Override
						public void run() {
							try {
								res = CustomHttpClient.executeHttpGet(parameter11);
							} catch (Exception e) {
								// A failed request becomes an empty response. The handler then
								// finds no "[" and shows the no-data toast.
								res = "";
								e.printStackTrace();
							}

							Message grpresp = Message.obtain();
							// Only what == 2 is acted on. Any other code is ignored and leaves the
							// progress dialog open.
							grpresp.what = 2;
							String grptext = "done";
							Bundle b = new Bundle();
							b.putString("text", grptext);
							grpresp.setData(b);
							grpmessageHandler2.sendMessage(grpresp);
						}

						// This Handler is a field of the thread subclass, so it is created while
						// the thread object is built in onClick on the UI thread. It is bound to
						// the main looper, and handleMessage may therefore touch the dialog and
						// list views.
						private Handler grpmessageHandler2 = new Handler() {
							@Override
							public void handleMessage(Message grpmsg2) {
								super.handleMessage(grpmsg2);
								switch (grpmsg2.what) {
								case 2: {
									progressDialog.dismiss();
									System.out.println("Line===>" + res);
									List<topupListBean> plblist = new ArrayList<topupListBean>();
									try {
										// A response without "[" is treated as no data.
										if (res != null && res.contains("[")) {
											String res1 = res.substring(1, res.length() - 1);
											JSONArray ja = new JSONArray( res1);
											for (int i = 0; i < ja.length(); i++) {
												JSONObject jo = (JSONObject) ja.get(i);
												topupListBean plb = new topupListBean();
												plb.setDate(jo.getString("Date"));
												plb.setUName(jo.getString("UName"));
												plb.setPaymentType(jo.getString("PaymentType"));
												plb.setCreditType(jo.getString("CreditType"));
												plb.setAmount(jo.getString("Amount"));
												plb.setCrName(jo.getString("CrName"));
												plb.setDrName(jo.getString("DrName"));
												plb.setBeforeBalance(jo.getString("BeforeBalance"));
												plb.setAfterBalance(jo.getString("AfterBalance"));
												plblist.add(plb);
											}
										}
									} catch (Exception ex) {
										plblist.clear();
										ex.printStackTrace();
									}
									
									// An empty parse result is checked first. An empty range shows
									// every parsed row, and otherwise only rows matching a date in
									// range are shown.
									if (plblist.size() <= 0) {
										Toast.makeText( getApplication(),
														"No Data Found between Selected Dates..!",
														Toast.LENGTH_LONG).show();
										// The empty list is still set as the adapter, so rows from
										// an earlier submit are cleared.
										TansAdapter8800 adapter123 = new TansAdapter8800(HomeScreenActivity.this, plblist);
										ListViewcrdr.setAdapter(adapter123);
										adapter123.notifyDataSetChanged();
									}else if (datesInRange.size() <= 0) {
										TansAdapter8800 adapter123 = new TansAdapter8800(HomeScreenActivity.this, plblist);
										ListViewcrdr.setAdapter(adapter123);
										adapter123.notifyDataSetChanged();
									} else {
										List<topupListBean> plblistfilter = new ArrayList<topupListBean>();
										try {
											for (int i = 0; i < plblist.size(); i++) {
												topupListBean tlb = plblist.get(i);
												String dtt = tlb.getDate();
												for (int j = 0; j < datesInRange.size(); j++) {
													try {
														// A row is kept when its Date text contains one of
														// the MM/dd/yyyy strings. The row's date must use
														// that same form to match.
														if (dtt.contains(datesInRange.get(j))) {
															plblistfilter.add(tlb);
														}
													} catch (Exception e) {
													}
												}
											}
										} catch (Exception e) {
										}
										if (plblistfilter.size() <= 0) {
											Toast.makeText( getApplication(),
																	"No Data Found for Selected Dates..!",
																	Toast.LENGTH_LONG).show();
										}
										TansAdapter8800 adapter123 = new TansAdapter8800(HomeScreenActivity.this, plblistfilter);
										ListViewcrdr.setAdapter(adapter123);
										adapter123.notifyDataSetChanged();
									}
								}
									break;
								default: {
								}
									break;
								}
							}
						};
					}.start();

				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});

		imageViewback.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				topupDialog.dismiss();
			}
		});
			
		
		topupDialog.show();
	}

	/**
	 * Shows the recharge report dialog. The start date, end date and ut_type are sent to the
	 * server, and the rows are shown newest first.
	 */
	private void rechargeReportMethod() {

		final Dialog rechargeDialog = new Dialog(HomeScreenActivity.this);
		rechargeDialog.getWindow();
		rechargeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		rechargeDialog.setContentView(R.layout.activity_dialog_recharge_report);
		rechargeDialog.getWindow().setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		try {
			rechargeDialog.getWindow().setBackgroundDrawable(
					new ColorDrawable(0));
			rechargeDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
		} catch (Exception e1) {
		}
		rechargeDialog.setCancelable(false);
		
		final ImageView imageViewback = (ImageView) rechargeDialog.findViewById(R.id.imageViewback);
		edtStartDT123 = (EditText) rechargeDialog.findViewById(R.id.edtStartDT);
		edtEndDT123 = (EditText) rechargeDialog.findViewById(R.id.edtEndDT);
		Button btnSubmit = (Button) rechargeDialog.findViewById(R.id.btnSubmit);
		final ListView lazyList = (ListView) rechargeDialog.findViewById(R.id.lazyList);

		// get the current date
		final Calendar c = Calendar.getInstance();
		mYear = c.get(Calendar.YEAR);
		mMonth = c.get(Calendar.MONTH);
		mDay = c.get(Calendar.DAY_OF_MONTH);

		mYear1 = c.get(Calendar.YEAR);
		mMonth1 = c.get(Calendar.MONTH);
		mDay1 = c.get(Calendar.DAY_OF_MONTH);

		edtStartDT123.setText(new StringBuilder().append(arrMonth[mMonth])
				.append("-").append(arrDay[mDay - 1]).append("-")
				.append(mYear));
		edtEndDT123.setText(new StringBuilder().append(arrMonth[mMonth1])
				.append("-").append(arrDay[mDay1 - 1]).append("-")
				.append(mYear1));

		edtStartDT123.setOnClickListener(new OnClickListener() {
			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v) {
				DatePickerDialog dialog123 = new DatePickerDialog(
						HomeScreenActivity.this, datePickerListener113, mYear,
						mMonth, mDay);
				dialog123.show();
			}
		});
		edtEndDT123.setOnClickListener(new OnClickListener() {
			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v) {
				DatePickerDialog dialog123 = new DatePickerDialog(
						HomeScreenActivity.this, datePickerListener123, mYear1,
						mMonth1, mDay1);
				dialog123.show();
			}
		});

		btnSubmit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String startDT = edtStartDT123.getText().toString().trim();
				String endDT = edtEndDT123.getText().toString().trim();

				SharedPreferences sharedPrefs = PreferenceManager
						.getDefaultSharedPreferences(HomeScreenActivity.this);
				final String usertyp = sharedPrefs.getString("ut_type", "");
				AppUtils.RECHARGE_REQUEST_MOBILENO = sharedPrefs.getString("username", "");
				AppUtils.RECHARGE_REQUEST_PIN = sharedPrefs.getString("pin", "");

				int serverpos = sharedPrefs.getInt("server_pref", 1);
				String serverurl1 = sharedPrefs.getString("server_pref1url","203.0.113.10:8292");
				String serverurl2 = sharedPrefs.getString("server_pref2url","203.0.113.10:8292");

				String URL = new String(serverurl1);

				if (serverpos == 1) {
					URL = new String(serverurl1);
				} else if (serverpos == 2) {
					URL = new String(serverurl2);
				}

				String parameter = new String(AppUtils.RECHREPORT_REQUEST_URL);
				parameter = parameter.replaceAll(
						"<mobile_number>", AppUtils.RECHARGE_REQUEST_MOBILENO);
				parameter = parameter.replaceAll("<dt1>",
						URLEncoder.encode( startDT));
				parameter = parameter.replaceAll("<dt2>",
						URLEncoder.encode( endDT));
				parameter = parameter.replaceAll("<utyp>",
						URLEncoder.encode( usertyp));
				parameter = parameter.replaceAll("<ipurl>", URL);

				final String parameter11 = parameter;
				System.out.println(parameter);

				try {
					final Dialog progressDialog = new Dialog(
							HomeScreenActivity.this,
							R.style.TransparentProgressDialogWithPngImage);
					LayoutInflater inflater2 = LayoutInflater
							.from(HomeScreenActivity.this);
					View ll123 = inflater2.inflate(
							R.layout.remove_border_pdialog, null);
					progressDialog.getWindow().setBackgroundDrawableResource(
							R.color.transparent);
					progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					progressDialog.setContentView(ll123);
					WindowManager.LayoutParams wmlp = progressDialog
							.getWindow().getAttributes();
					int height = getResources().getDisplayMetrics().heightPixels;
					wmlp.y = height / 4;
					progressDialog.getWindow().setAttributes(wmlp);
					progressDialog.setCancelable(false);
					progressDialog.show();

					new Thread() {
						String res = "";

						@Override
						public void run() {
							try {
								res = CustomHttpClient
										.executeHttpGet(parameter11);
							} catch (Exception e) {
								res = "";
								e.printStackTrace();
							}

							Message grpresp = Message.obtain();
							grpresp.what = 2;
							String grptext = "done";
							Bundle b = new Bundle();
							b.putString("text", grptext);
							grpresp.setData(b);
							grpmessageHandler2.sendMessage(grpresp);
						}

						private Handler grpmessageHandler2 = new Handler() {
							@Override
							public void handleMessage(Message grpmsg2) {
								super.handleMessage(grpmsg2);
								switch (grpmsg2.what) {
								case 2: {
									progressDialog.dismiss();
									System.out.println("Line===>" + res);
									LinkedList<ModelClassRechargeReport> recharge_report = new LinkedList<ModelClassRechargeReport>();
									try {
										if (res != null && res.contains("[")) {
											JSONArray ja = new JSONArray(res);
											for (int i = 0; i < ja.length(); i++) {

												JSONObject jo = (JSONObject) ja.get(i);
												ModelClassRechargeReport plb = new ModelClassRechargeReport();

												plb.setAutono(jo.getString("autono"));
												plb.setMob(jo.getString("mob"));
												plb.setSer(jo.getString("ser"));
												plb.setSertyp(jo.getString("sertyp"));
												
												String clsbal0=jo.getString("amt").trim();
												try {
													// Keeps at most three decimals and otherwise cuts to
													// one. "12.34567" leaves "4567" after the first
													// decimal digit, which is longer than 2, so it
													// becomes "12.3". "12.345" leaves "45" and is kept.
													// Text like "5." makes substring throw, and the raw
													// value is used instead.
													String clsball55 = clsbal0.substring(clsbal0.lastIndexOf(".")+2, clsbal0.length()).trim();

													if (clsball55.length() > 2) {
														clsbal0 = clsbal0.substring(0, clsbal0.lastIndexOf(".")+2).trim();
													}

												} catch (Exception e) {
													clsbal0=jo.getString("amt").trim();
												}
												plb.setAmt(clsbal0);
												
												plb.setSts(jo.getString("sts"));
												plb.setTxid(jo.getString("txid"));
												plb.setUsr(jo.getString("usr"));

												String dtt = jo.getString("prstime");
												// prstime carries epoch milliseconds between "(" and
												// "+". If a value has no "+", substring throws and
												// the outer catch empties the whole list, not just
												// this row.
												String newdt = dtt.substring( dtt.indexOf("(") + 1, dtt.indexOf("+")).trim();
												Long ti  = Long.parseLong(newdt);
												Date date = new Date(ti);

												Calendar cal = new GregorianCalendar();
												SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
												sdf.setCalendar(cal);
												cal.setTime(date);
												plb.setCurtimr(sdf.format(date));
												
												recharge_report.add(plb);
											}
										}
									} catch (Exception ex) {
										recharge_report.clear();
										ex.printStackTrace();
									}

									// The empty list still goes through sort and into a new
									// adapter, which clears earlier results.
									if (recharge_report.size() <= 0) {
										Toast.makeText( getApplication(),
														"No Data Found between Selected Dates..!",
														Toast.LENGTH_LONG).show();
									}
									Collections.sort( recharge_report,
											Collections.reverseOrder(new Comparator<ModelClassRechargeReport>() {
												@Override
												public int compare(ModelClassRechargeReport o1,ModelClassRechargeReport o2) {
													return o1.getCurtimr().compareTo(o2.getCurtimr());
												}
											}));
									
									LazyAdapterRechargeReportGridView adapterDailyStmt = new LazyAdapterRechargeReportGridView( HomeScreenActivity.this,recharge_report);
									lazyList.setAdapter(adapterDailyStmt);
									adapterDailyStmt.notifyDataSetChanged();
								}
									break;
								default: {
								}
									break;
								}
							}
						};
					}.start();

				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});

		imageViewback.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				rechargeDialog.dismiss();
			}
		});
		
		rechargeDialog.show();
	}
}
