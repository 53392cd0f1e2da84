/*
 * Runs a money-transfer beneficiary screen with two tabs: a list tab that loads the beneficiaries
 * registered for a stored mobile number, and a form tab that registers a new one. Every server
 * call follows one pattern: a method shows a progress dialog, a background thread runs an HTTP GET
 * through CustomHttpClient, and a Handler created on the calling UI thread receives message 2 and
 * parses the reply there. Adding and deleting both take two steps: a first request returns a key
 * that is saved to SharedPreferences, then an OTP dialog sends its confirmation through
 * doRequestOTPbb, which reloads the list on success. The bank picker works on the static
 * AppUtils.banklist, keeps a "Select Bank" placeholder at index 0, and caches the server's bank
 * JSON under the "banklist" preference.
 */
package com.mobile.shree.naina.recharge.fragments;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.mobile.shree.naina.recharge.R;
import com.mobile.shree.naina.recharge.activity.BaseNavigationActivity;
import com.mobile.shree.naina.recharge.adapter.BenBean;
import com.mobile.shree.naina.recharge.utils.AppUtils;
import com.veltaria.zaprecharge.CustomHttpClient;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Both tabs live in one inflated view, and switching tabs only changes visibility, so the form and
 * the list keep their views for the life of the fragment's view.
 */
public class FragmentDMTBenifiList extends BaseFragment {

	/**
	 * Backing list for BenAdapter; doRequest clears and refills this same list object, then binds
	 * a fresh adapter over it.
	 */
	private List<BenBean> benbeanlist = new ArrayList<BenBean>();

	private EditText dmtedtmobilenoaddbb, dmtedtaccnobb, dmtedtaccnamebb,
			dmtedtifscbb;
	private Spinner dmtspinbankbb;
	private ListView lvbenilist;
	private TextView txtlinerechargebb, txtlinestvbb;
	private ScrollView scrollViewaddbene;
	private ImageView imagesearchspinnerbb;
	/**
	 * OTP dialog used by both the add and delete flows; each successful first step stores a new
	 * Dialog here, and the send and cancel buttons dismiss whatever dialog the field holds when
	 * they are clicked.
	 */
	private Dialog viewDialog112bb;

	private BenAdapter adapterbb;
	/**
	 * Outcome of the bank check for the selected bank: empty until a check succeeds or after it
	 * fails, the literal "ifsc" when the bank needs an IFSC code, otherwise the bank code the
	 * server returned. The submit handler reads it to choose which value to validate and send.
	 */
	private String bankcodeyesno = "";
	/**
	 * Row holding the IFSC input; dorequestBankvarify hides it when the server supplies a bank
	 * code and shows it when an IFSC is required.
	 */
	private LinearLayout linlaydmtifsccode;

	@SuppressWarnings("unused")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		final View rootView = inflater.inflate(R.layout.frgmntdmtbenlist,
				container, false);

		AppUtils.pagepos = 14;
		lvbenilist = (ListView) rootView.findViewById(R.id.lvbenilist);

		LinearLayout linlayhrzrechargebb = (LinearLayout) rootView
				.findViewById(R.id.linlayhrzrechargebb);
		LinearLayout linlayhrzstvbb = (LinearLayout) rootView
				.findViewById(R.id.linlayhrzstvbb);
		txtlinerechargebb = (TextView) rootView
				.findViewById(R.id.txtlinerechargebb);
		txtlinestvbb = (TextView) rootView.findViewById(R.id.txtlinestvbb);
		scrollViewaddbene = (ScrollView) rootView
				.findViewById(R.id.scrollViewaddbene);

		dmtedtmobilenoaddbb = (EditText) rootView
				.findViewById(R.id.dmtedtmobilenoaddbb);

		dmtedtaccnobb = (EditText) rootView.findViewById(R.id.dmtedtaccnobb);
		dmtedtaccnamebb = (EditText) rootView
				.findViewById(R.id.dmtedtaccnamebb);

		dmtspinbankbb = (Spinner) rootView.findViewById(R.id.dmtspinbankbb);
		imagesearchspinnerbb = (ImageView) rootView
				.findViewById(R.id.imagesearchspinnerbb);
		linlaydmtifsccode = (LinearLayout) rootView
				.findViewById(R.id.linlaydmtifsccode);
		dmtedtifscbb = (EditText) rootView.findViewById(R.id.dmtedtifscbb1);
		Button dmtbtnsubmitaddbb = (Button) rootView
				.findViewById(R.id.dmtbtnsubmitaddbb);

		// The screen opens on the list tab, with its underline shown and the add form hidden.
		txtlinerechargebb.setVisibility(View.VISIBLE);
		txtlinestvbb.setVisibility(View.INVISIBLE);
		lvbenilist.setVisibility(View.VISIBLE);
		scrollViewaddbene.setVisibility(View.GONE);

		SharedPreferences sharedPrefsdd = PreferenceManager
				.getDefaultSharedPreferences(getActivity());
		// Mobile number last accepted by the form's submit, saved under "valimob"; doRequest also
		// sends it as the number whose beneficiaries are listed.
		final String valdmob = sharedPrefsdd.getString("valimob", "");

		// Removes any rows left from an earlier view of this fragment instance before the adapter
		// is bound; doRequest fills the list once the server answers.
		benbeanlist.clear();

		adapterbb = new BenAdapter(getActivity(), benbeanlist);
		lvbenilist.setAdapter(adapterbb);
		adapterbb.notifyDataSetChanged();

		try {
			// Only starts the background request, because doRequest catches network errors itself;
			// an exception here would come from setting up the dialog or thread.
			doRequest();
		} catch (Exception e1) {
			e1.printStackTrace();
			Toast.makeText(getActivity(), "Error in sending request.",
					Toast.LENGTH_LONG).show();

		}

		try {
			// A size of 0 or 1 means the shared list holds at most the placeholder, so it is
			// rebuilt, first from the cached JSON in preferences and then from the server if the
			// cache yields no banks. A list already filled elsewhere is bound as it is.
			if (AppUtils.banklist.size() <= 1) {
				System.out.println("banklist <=1");
				AppUtils.banklist.clear();
				if (!AppUtils.banklist.contains("Select Bank")) {
					AppUtils.banklist.add("Select Bank");
				}
				String banklstpref = sharedPrefsdd
						.getString("banklist", "");
				System.out.println("banklstpref=" + banklstpref);
				try {
					// A missing or malformed cache throws here, and the catch leaves only the
					// placeholder, so the size check below falls through to doRequestBank.
					JSONArray ja = new JSONArray(banklstpref);
					for (int i = 0; i < ja.length(); i++) {
						JSONObject jo = ja.getJSONObject(i);
						String bank_name = jo.getString("bank_name").trim();
						AppUtils.banklist.add(bank_name);
					}
				} catch (Exception e1) {
					e1.printStackTrace();
				}
				if (AppUtils.banklist.size() <= 1) {
					System.out.println("AppUtils.banklist.size()=="
							+ AppUtils.banklist.size());
					doRequestBank();
				} else {
					bankAdapter bnkadapter = new bankAdapter(getActivity(),
							R.layout.spinner, AppUtils.banklist);
					dmtspinbankbb.setAdapter(bnkadapter);
					bnkadapter.notifyDataSetChanged();
					dmtspinbankbb.setSelection(0);

				}
			} else {
				System.out.println("else AppUtils.banklist.size()=="
						+ AppUtils.banklist.size());
				bankAdapter bnkadapter = new bankAdapter(getActivity(),
						R.layout.spinner, AppUtils.banklist);
				dmtspinbankbb.setAdapter(bnkadapter);
				bnkadapter.notifyDataSetChanged();
				dmtspinbankbb.setSelection(0);
			}
		} catch (Exception e1) {
			e1.printStackTrace();
			Toast.makeText(getActivity(), "Error in sending request.",
					Toast.LENGTH_LONG).show();

		}

		// The mobile field is prefilled with the last accepted number, and the other fields start
		// empty.
		dmtedtmobilenoaddbb.setText(valdmob);
		dmtedtaccnobb.setText("");
		dmtedtaccnamebb.setText("");
		dmtedtifscbb.setText("");

		// Opens a full-screen, searchable list of the banks; picking a row moves the spinner,
		// which in turn starts the bank check in the selection listener below.
		imagesearchspinnerbb.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// With an empty shared list no dialog opens; with only the placeholder, the dialog
				// shows just that one row.
				if (AppUtils.banklist.size() > 0) {
					final Dialog viewDialog1123 = new Dialog(getActivity());
					viewDialog1123.getWindow().setFlags(
							WindowManager.LayoutParams.FLAG_DIM_BEHIND,
							WindowManager.LayoutParams.FLAG_DIM_BEHIND);
					viewDialog1123.requestWindowFeature(Window.FEATURE_NO_TITLE);
					LayoutInflater lin1 = (LayoutInflater) getActivity()
							.getSystemService(
									Context.LAYOUT_INFLATER_SERVICE);
					View dialogView1123 = lin1.inflate(R.layout.contactsearchh,
							null);
					viewDialog1123.setContentView(dialogView1123);
					viewDialog1123.getWindow().setLayout(
							LinearLayout.LayoutParams.MATCH_PARENT,
							LinearLayout.LayoutParams.MATCH_PARENT);
					viewDialog1123.show();
					final ListView listView = (ListView) dialogView1123
							.findViewById(R.id.ListView01);
					final EditText inputSearch = (EditText) dialogView1123
							.findViewById(R.id.EditText01);

					// Both list arguments start as the same AppUtils.banklist reference: the first
					// is the displayed list that the filter replaces, and the second stays the
					// full source that the filter searches.
					final BankAdapterlstbb adapterbnkbb = new BankAdapterlstbb(
							getActivity(), AppUtils.banklist,
							AppUtils.banklist, viewDialog1123);
					listView.setAdapter(adapterbnkbb);
					listView.setTextFilterEnabled(true);
					adapterbnkbb.notifyDataSetChanged();
					inputSearch.addTextChangedListener(new TextWatcher() {

						@Override
						public void afterTextChanged(Editable arg0) {

						}

						@Override
						public void beforeTextChanged(CharSequence arg0,
								int arg1, int arg2, int arg3) {
						}

						@Override
						public void onTextChanged(CharSequence arg0, int arg1,
								int arg2, int arg3) {
							// Filters on every keystroke; Filter runs performFiltering on a worker
							// thread and publishResults on the UI thread.
							adapterbnkbb.getFilter().filter(arg0);
						}
					});
				}
			}
		});

		dmtspinbankbb.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Cleared first, so a submit made while the check for the newly chosen bank is
				// still pending is refused as "Invalid Bank Code" and does not reuse the previous
				// bank's result.
				bankcodeyesno = "";
				if (AppUtils.banklist.size() > 0) {
					// Position 0 is the "Select Bank" placeholder, so no check is sent and only
					// the IFSC text is cleared.
					if (position == 0) {
						dmtedtifscbb.setText("");
					} else {
						String bnkcdstr = AppUtils.banklist.get(position)
								.trim();

						SharedPreferences sharedPrefs = PreferenceManager
								.getDefaultSharedPreferences(getActivity());

						// Server choice: a value of 2 or 3 picks the second or third base URL, and
						// any other value, including the default 1, picks the first. Every request
						// in this class repeats the same three-way choice.
						int serverpos = sharedPrefs.getInt(
								"serverselection", 1);

						String reqURL = new String(
								"http://api2.gateway-one.example/service/");
						if (serverpos == 2) {
							reqURL = new String("http://203.0.113.25:8292/");
						} else if (serverpos == 3) {
							reqURL = new String(
									"http://node3.gateway-two.example:5403/");
						} else {
							reqURL = new String(
									"http://api2.gateway-one.example/service/");
						}
						// Fallback auth_key used when the device ID is unavailable: getDeviceId
						// can return null, and it throws SecurityException when the phone-state
						// permission is missing.
						String imei = "12345678901234";
						try {
							TelephonyManager mTelephonyMgr;
							mTelephonyMgr = (TelephonyManager) getActivity()
									.getSystemService(
											Context.TELEPHONY_SERVICE);

							imei = mTelephonyMgr.getDeviceId();
							if (imei == null) imei = "12345678901234";
						} catch (SecurityException tt) {
							tt.printStackTrace();
						}

						// The angle-bracket placeholders are replaced one at a time; only the bank
						// name is URL-encoded in this request.
						String parameter = new String(
								"dmr_getbank_Ifsc_BnkCode_goproc?Mob=<mobile_number>&pin=<pinno>&bank_name=<bknm>&auth_key=<imei>");
						parameter = parameter.replaceAll(
								"<mobile_number>",
								AppUtils.RECHARGE_REQUEST_MOBILENO);

						parameter = parameter.replaceAll("<pinno>",
								AppUtils.RECHARGE_REQUEST_PIN);
						parameter = parameter.replaceAll("<bknm>",
								URLEncoder.encode(bnkcdstr));
						parameter = parameter.replaceAll("<imei>", imei);
						try {
							// Runs asynchronously; its result arrives later in bankcodeyesno and
							// in the visibility of the IFSC row.
							dorequestBankvarify(reqURL + parameter);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		dmtbtnsubmitaddbb.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				String mobval1 = dmtedtmobilenoaddbb.getText().toString()
						.trim();
				// The mobile number must be exactly ten characters after trimming; anything else
				// stops here.
				if (mobval1.length() != 10) {
					Toast.makeText(getActivity(), "Invalid Mobile No.",
							Toast.LENGTH_SHORT).show();
				} else {

					String accno = dmtedtaccnobb.getText().toString()
							.trim();
					// The account number and the account name each need at least two characters,
					// so a single character is rejected the same way as an empty field.
					if (accno.length() <= 1) {
						Toast.makeText(getActivity(),
								"Invalid Account Number.",
								Toast.LENGTH_SHORT).show();
					} else {
						String accnm = dmtedtaccnamebb.getText().toString()
								.trim();
						if (accnm.length() <= 1) {
							Toast.makeText(getActivity(),
									"Invalid Account Name.",
									Toast.LENGTH_SHORT).show();
						} else {
							String ifsc = dmtedtifscbb.getText().toString()
									.trim();
							String codebank = "";
							// The last bank check decides which value is validated: "ifsc"
							// requires the IFSC field, and any other value is itself the bank code
							// and must have at least two characters. If no bank was checked,
							// bankcodeyesno is empty and the request is refused as an invalid bank
							// code.
							if (bankcodeyesno.equalsIgnoreCase("ifsc")) {
								if (ifsc.length() <= 1) {
									Toast.makeText(getActivity(),
											"Invalid IFSC Code.",
											Toast.LENGTH_SHORT).show();
									return;
								}
							} else {
								codebank = bankcodeyesno.trim();
								if (codebank.length() <= 1) {
									Toast.makeText(getActivity(),
											"Invalid Bank Code.",
											Toast.LENGTH_SHORT).show();
									return;
								}
							}

							SharedPreferences sharedPrefsrr = PreferenceManager
									.getDefaultSharedPreferences(getActivity());

							int serverpos = sharedPrefsrr.getInt(
									"serverselection", 1);
							String URL = new String(
									"http://api2.gateway-one.example/service/");
							if (serverpos == 3) {
								URL = new String(
										"http://node3.gateway-two.example:5403/");
							} else if (serverpos == 2) {
								URL = new String(
										"http://203.0.113.25:8292/");

							} else {
								URL = new String(
										"http://api2.gateway-one.example/service/");
							}
							String imei = "12345678901234";
							try {
								TelephonyManager mTelephonyMgr;
								mTelephonyMgr = (TelephonyManager) getActivity()
										.getSystemService(
												Context.TELEPHONY_SERVICE);

								imei = mTelephonyMgr.getDeviceId();
								if (imei == null) imei = "12345678901234";
							} catch (SecurityException tt) {
								tt.printStackTrace();
							}

							// Both goproc_ifsc and goproc_bank_code are always sent; depending on
							// the bank check, one of them may be empty.
							String parameter = new String(
									"dmr_beneficiary_goproc?Mob=<mobile_number>&goproc_mobileno=<validation_mobileno>&goproc_benname=<benificiary_name>&goproc_accountno=<bank_account_no>&goproc_ifsc=<bank_ifsc>&goproc_bank_code=<bkcode>&pin=<pinno>&auth_key=<imei>&source=GPRSAPP");
							parameter = parameter.replaceAll(
									"<mobile_number>",
									AppUtils.RECHARGE_REQUEST_MOBILENO);
							parameter = parameter.replaceAll(
									"<validation_mobileno>", mobval1);

							parameter = parameter.replaceAll("<pinno>",
									AppUtils.RECHARGE_REQUEST_PIN);

							parameter = parameter.replaceAll(
									"<benificiary_name>",
									URLEncoder.encode(accnm));

							parameter = parameter.replaceAll(
									"<bank_account_no>",
									URLEncoder.encode(accno));
							parameter = parameter.replaceAll(
									"<bank_ifsc>", URLEncoder.encode(ifsc));
							parameter = parameter.replaceAll(
									"<bkcode>", URLEncoder.encode(codebank));
							parameter = parameter.replaceAll("<imei>", imei);

							SharedPreferences sharedPrefs1 = PreferenceManager
									.getDefaultSharedPreferences(getActivity());
							Editor editor1 = sharedPrefs1.edit();
							// Saved before the request goes out, so doRequest and the OTP step
							// read this number from "valimob" even if the request later fails.
							editor1.putString("valimob", mobval1);
							editor1.commit();

							try {
								// The entered values are passed along so the OTP step can send
								// them again together with the transaction id that the server
								// returns.
								doRequestBB(URL + parameter, accnm, accno,
										ifsc, codebank);
							} catch (Exception e) {
								e.printStackTrace();
								Toast.makeText(getActivity(),
										"Error in sending request.",
										Toast.LENGTH_LONG).show();
							}
						}
					}
				}
			}
		});

		// Switches to the add form and resets its fields; the mobile field gets valdmob as it was
		// read when the view was created, not a number saved since then.
		linlayhrzstvbb.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				txtlinerechargebb.setVisibility(View.INVISIBLE);
				txtlinestvbb.setVisibility(View.VISIBLE);
				lvbenilist.setVisibility(View.GONE);
				scrollViewaddbene.setVisibility(View.VISIBLE);
				dmtedtmobilenoaddbb.setText(valdmob);

				dmtedtaccnobb.setText("");
				dmtedtaccnamebb.setText("");
				dmtedtifscbb.setText("");
			}
		});

		// Switches back to the list tab and reloads the list from the server on every click.
		linlayhrzrechargebb.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				txtlinerechargebb.setVisibility(View.VISIBLE);
				txtlinestvbb.setVisibility(View.INVISIBLE);
				lvbenilist.setVisibility(View.VISIBLE);
				scrollViewaddbene.setVisibility(View.GONE);
				try {
					doRequest();
				} catch (Exception e1) {
					e1.printStackTrace();
					Toast.makeText(getActivity(), "Error in sending request.",
							Toast.LENGTH_LONG).show();

				}
			}
		});

		return rootView;
	}

	/**
	 * Sets the toolbar title and hides both tab bars of the host; the casts require the host
	 * activity to be a BaseNavigationActivity.
	 */
	@Override
	public void setToolbarForFragment() {
		((BaseNavigationActivity) getActivity()).getTextViewToolBarTitle()
				.setText(getString(R.string.mnytfr));

		((BaseNavigationActivity) getActivity()).getTabs().setVisibility(
				View.GONE);

		((BaseNavigationActivity) getActivity()).getTabs1().setVisibility(
				View.GONE);

	}

	/**
	 * Shows one row per BenBean with delete and transfer actions; getItem returns the position
	 * itself, so every action looks its beneficiary up in translst11 by index.
	 */
	public class BenAdapter extends BaseAdapter {

		private List<BenBean> translst11;
		private Context context;
		private LayoutInflater inflater;
		/**
		 * Reassigned on every getView call; it only carries the current row's views from the
		 * inflate or tag lookup to the binding code.
		 */
		private ViewHolder holder;

		public BenAdapter(Context homeScreenActivity, List<BenBean> translst) {
			this.context = homeScreenActivity;
			translst11 = translst;
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		public class ViewHolder {
			public TextView row00;
			public ImageView imagedeletebene;
			public Button btntransfer;
		}

		@Override
		public int getCount() {
			return translst11.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@SuppressLint("InflateParams")
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			// A new row is inflated only when there is no view to recycle; otherwise the holder
			// saved in the view's tag is reused.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.benelistrow, parent,
						false);
				holder = new ViewHolder();

				holder.row00 = (TextView) convertView
						.findViewById(R.id.spinnerTarget1);
				holder.btntransfer = (Button) convertView
						.findViewById(R.id.btntransfer);
				holder.imagedeletebene = (ImageView) convertView
						.findViewById(R.id.imagedeletebene);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			BenBean bb = translst11.get(position);
			String bbstr1 = bb.getName();
			String bbstr2 = bb.getBank();
			String bbstr3 = bb.getAccno();
			String bbstr4 = bb.getIfsc().trim();
			String bbstr5 = bb.getBankcode().trim();
			String fnlifscbnkcd = "";
			// A trimmed IFSC of zero or one character counts as absent, so the row shows the bank
			// code instead; for example, an IFSC of "" with bank code "B1" displays "Bank Code:
			// B1".
			if (bbstr4.length() <= 1) {
				fnlifscbnkcd = "Bank Code: " + bbstr5;
			} else {
				fnlifscbnkcd = "IFSC Code: " + bbstr4;
			}

			holder.row00.setText("Name: " + bbstr1 + "\nBank: " + bbstr2
					+ "\nAcc No: " + bbstr3 + "\n" + fnlifscbnkcd);
			// Listeners are set again on every bind and capture this bind's position, so a
			// recycled row acts on the beneficiary it currently shows.
			holder.imagedeletebene.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					BenBean bb = translst11.get(position);
					String bbstr52 = bb.getBencode();
					String bbstr1 = bb.getName().trim();
					bb.getBank().trim();
					String bbstr3 = bb.getAccno().trim();
					String bbstr4 = bb.getIfsc().trim();
					String bbstr5 = bb.getBankcode().trim();

					SharedPreferences sharedPrefs = PreferenceManager
							.getDefaultSharedPreferences(getActivity());
					String valdmob = sharedPrefs.getString("valimob", "");
					// The shared AppUtils credentials are reloaded from the "username" and "pin"
					// preferences before the request is built, as the later OTP step also does.
					AppUtils.RECHARGE_REQUEST_MOBILENO = sharedPrefs.getString(
							"username", "");
					AppUtils.RECHARGE_REQUEST_PIN = sharedPrefs.getString("pin",
							"");
					String imei = "12345678901234";
					try {
						TelephonyManager mTelephonyMgr;
						mTelephonyMgr = (TelephonyManager) getActivity()
								.getSystemService(Context.TELEPHONY_SERVICE);

						imei = mTelephonyMgr.getDeviceId();
						if (imei == null) imei = "12345678901234";
					} catch (SecurityException tt) {
						tt.printStackTrace();
					}
					SharedPreferences sharedPrefsrr = PreferenceManager
							.getDefaultSharedPreferences(getActivity());

					int serverpos = sharedPrefsrr.getInt("serverselection", 1);
					String URL = new String(
							"http://api2.gateway-one.example/service/");
					if (serverpos == 3) {
						URL = new String("http://node3.gateway-two.example:5403/");
					} else if (serverpos == 2) {
						URL = new String("http://203.0.113.25:8292/");

					} else {
						URL = new String(
								"http://api2.gateway-one.example/service/");
					}
					String parameter = new String(
							"dmr_delete_goproc?Mob=<mobile_number>&goproc_beneficiary_id=<bencd>&goproc_account_no=<accno>&goproc_ifsc_no=<ifsc>&goproc_bank_code=<bkcode>&goproc_mobileno=<validation_mobileno>&goproc_ben_name=<benfnm>&pin=<pinno>&auth_key=<imei>");
					parameter = parameter.replaceAll("<mobile_number>",
							AppUtils.RECHARGE_REQUEST_MOBILENO);
					parameter = parameter.replaceAll("<pinno>",
							AppUtils.RECHARGE_REQUEST_PIN);
					parameter = parameter.replaceAll("<imei>", imei);
					parameter = parameter.replaceAll("<bencd>", bbstr52);
					parameter = parameter.replaceAll("<accno>", bbstr3);
					parameter = parameter.replaceAll("<ifsc>", bbstr4);
					parameter = parameter.replaceAll("<bkcode>", bbstr5);
					parameter = parameter.replaceAll("<validation_mobileno>",
							valdmob);
					// Spaces in the beneficiary name become underscores; the other fields are
					// inserted exactly as stored.
					parameter = parameter.replaceAll("<benfnm>",
							bbstr1.replace(" ", "_"));

					try {
						// The beneficiary id is passed along so the OTP confirmation can send it
						// again.
						doRequestDeletebb(URL + parameter, bbstr52);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
			holder.btntransfer.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Builds a full-screen transfer dialog showing the chosen beneficiary's
					// details, an IMPS/NEFT choice and an amount field.
					final Dialog dialog2 = new Dialog(getActivity());
					dialog2.getWindow();
					dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog2.setContentView(R.layout.frgmntdmttransfer);
					dialog2.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT,
							LinearLayout.LayoutParams.MATCH_PARENT);
					// Back presses and outside touches do not close the dialog; only cancel, or
					// proceed with a valid amount, closes it.
					dialog2.setCancelable(false);
					final RadioButton radioButtonimps = (RadioButton) dialog2
							.findViewById(R.id.radioButtonimps);
					final RadioButton button = (RadioButton) dialog2
							.findViewById(R.id.radioButtonneft);
					final TextView textbankdet = (TextView) dialog2
							.findViewById(R.id.textbankdet);
					final EditText dmtedtamnt = (EditText) dialog2
							.findViewById(R.id.dmtedtamnt);
					final Button dmtbtntfrproceed = (Button) dialog2
							.findViewById(R.id.dmtbtntfrproceed);
					final Button dmtbtntfrcancel = (Button) dialog2
							.findViewById(R.id.dmtbtntfrcancel);
					BenBean bb1 = translst11.get(position);
					final String bbstr12 = bb1.getName();
					final String bbstr22 = bb1.getBank();
					final String bbstr32 = bb1.getAccno();
					final String bbstr42 = bb1.getIfsc();
					final String bbstr52 = bb1.getBencode();
					final String bbstr62 = bb1.getBankcode();
					textbankdet.setText("Name: " + bbstr12 + "\nBank: "
							+ bbstr22 + "\nAcc No: " + bbstr32
							+ "\nIFSC Code: " + bbstr42 + "\nBank Code: "
							+ bbstr62);

					dmtbtntfrproceed.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							// NEFT is sent whenever the IMPS radio button is not checked.
							final String imnft = radioButtonimps.isChecked() ? "IMPS"
									: "NEFT";

							String s = dmtedtamnt.getText().toString().trim();
							int amtint = 0;
							try {
								// Input that is empty, non-numeric or outside the int range leaves
								// amtint at 0, and the check below then rejects it.
								amtint = Integer.parseInt(s);
							} catch (Exception e) {

							}
							if (amtint <= 0) {
								Toast.makeText(getActivity(),
										"Invalid Amount.", Toast.LENGTH_LONG)
										.show();
							} else {
								// The amount is sent in parts of 5000; the last request carries the remainder.
								int countforloop = 0;
								int amtint1 = amtint;
								try {
									System.out.println(amtint1 + "=="
											+ countforloop);
									// Example: 12000 becomes 7000 and then 2000 with countforloop
									// at 2, giving two requests of 5000 and one of 2000; 10000
									// stops at 5000 with count 1, giving two requests of 5000; any
									// amount up to 5000 gives a single request for the whole
									// amount.
									if (amtint1 > 5000) {
										amtint1 = amtint1 - 5000;
										countforloop++;
										System.out.println(amtint1 + "=="
												+ countforloop);
										while (amtint1 > 5000) {
											amtint1 = amtint1 - 5000;
											countforloop++;
											System.out.println(amtint1 + "=="
													+ countforloop);
										}
									}
								} catch (Exception e) {

								}
								// Copied into final locals so the handler inside the thread below
								// can read them.
								final int amtint144 = amtint1;
								final int countforloop1 = countforloop;
								SharedPreferences sharedPrefs = PreferenceManager
										.getDefaultSharedPreferences(getActivity());
								final String valdmob = sharedPrefs.getString(
										"valimob", "");
								AppUtils.RECHARGE_REQUEST_MOBILENO = sharedPrefs
										.getString("username", "");
								AppUtils.RECHARGE_REQUEST_PIN = sharedPrefs
										.getString("pin", "");
								String imei1 = "12345678901234";
								try {
									TelephonyManager mTelephonyMgr;
									mTelephonyMgr = (TelephonyManager) getActivity()
											.getSystemService(
													Context.TELEPHONY_SERVICE);

									imei1 = mTelephonyMgr.getDeviceId();
									if (imei1 == null) imei1 = "12345678901234";
								} catch (SecurityException tt) {
									tt.printStackTrace();
								}
								final String imei = imei1;
								SharedPreferences sharedPrefsrr = PreferenceManager
										.getDefaultSharedPreferences(getActivity());

								int serverpos = sharedPrefsrr.getInt(
										"serverselection", 1);
								String URL = new String(
										"http://api2.gateway-one.example/service/");
								if (serverpos == 3) {
									URL = new String(
											"http://node3.gateway-two.example:5403/");
								} else if (serverpos == 2) {
									URL = new String(
											"http://203.0.113.25:8292/");

								} else {
									URL = new String(
											"http://api2.gateway-one.example/service/");
								}
								final String URL44 = URL;
								// The thread only waits about 300 ms, in three sleeps of 100 ms,
								// before posting message 2; the transfer requests are then built
								// and started by the handler on the UI thread, where it was
								// created.
								Thread t = new Thread() {
									private Handler grpmessageHandler2 = new Handler() {
										@Override
										public void handleMessage(Message grpmsg2) {
											super.handleMessage(grpmsg2);
											switch (grpmsg2.what) {
											case 2:
												try {
													// The loop runs from 0 to countforloop1 inclusive,
													// making countforloop1 + 1 requests: only the last
													// one, where i equals countforloop1, carries the
													// remainder amtint144, and each earlier one carries
													// 5000.
													for (int i = 0; i <= countforloop1; i++) {
														if (i == countforloop1) {
															// The message text packs the mode, the name, the
															// account, the beneficiary id, the IFSC, the bank
															// code and the stored mobile number into one
															// SmsRechargeRequest, joined by '-' and '+'.
															String parameter = new String(
																	"SmsRechargeRequest?Mob=<mobile_number>&message=Bp+<imneft>+<benfnm>-<accno>-<bencd>-<ifsc>-<bkcode>-DMTF_GOPROC-<validmob>+<amt>+<pinno>&source=GPRSAPP&auth_key=<imei>");
															parameter = parameter
																	.replaceAll(
																			"<mobile_number>",
																			AppUtils.RECHARGE_REQUEST_MOBILENO);
															parameter = parameter
																	.replaceAll(
																			"<pinno>",
																			AppUtils.RECHARGE_REQUEST_PIN);
															parameter = parameter
																	.replaceAll(
																			"<imei>",
																			imei);
															parameter = parameter
																	.replaceAll(
																			"<imneft>",
																			imnft);
															parameter = parameter
																	.replaceAll(
																			"<amt>",
																			"" + amtint144);
															parameter = parameter
																	.replaceAll(
																			"<benfnm>",
																			bbstr12
																					.replace(
																							" ",
																							"_"));
															parameter = parameter
																	.replaceAll(
																			"<accno>",
																			bbstr32);
															parameter = parameter
																	.replaceAll(
																			"<bencd>",
																			bbstr52);
															parameter = parameter
																	.replaceAll(
																			"<ifsc>",
																			bbstr42);
															parameter = parameter
																	.replaceAll(
																			"<bkcode>",
																			bbstr62);
															parameter = parameter
																	.replaceAll(
																			"<validmob>",
																			valdmob);
															try {
																// Each call starts its own thread and progress
																// dialog, so the parts are sent concurrently and
																// their reply toasts can appear in any order.
																doRequestTransferbb(URL44
																		+ parameter);
															} catch (Exception e) {
																e.printStackTrace();
															}
														} else {
															String parameter = new String(
																	"SmsRechargeRequest?Mob=<mobile_number>&message=Bp+<imneft>+<benfnm>-<accno>-<bencd>-<ifsc>-<bkcode>-DMTF_GOPROC-<validmob>+<amt>+<pinno>&source=GPRSAPP&auth_key=<imei>");
															parameter = parameter
																	.replaceAll(
																			"<mobile_number>",
																			AppUtils.RECHARGE_REQUEST_MOBILENO);
															parameter = parameter
																	.replaceAll(
																			"<pinno>",
																			AppUtils.RECHARGE_REQUEST_PIN);
															parameter = parameter
																	.replaceAll(
																			"<imei>",
																			imei);
															parameter = parameter
																	.replaceAll(
																			"<imneft>",
																			imnft)
																	.replaceAll(
																			"<amt>",
																			"5000");
															parameter = parameter
																	.replaceAll(
																			"<benfnm>",
																			bbstr12
																					.replace(
																							" ",
																							"_"));
															parameter = parameter
																	.replaceAll(
																			"<accno>",
																			bbstr32);
															parameter = parameter
																	.replaceAll(
																			"<bencd>",
																			bbstr52);
															parameter = parameter
																	.replaceAll(
																			"<ifsc>",
																			bbstr42);
															parameter = parameter
																	.replaceAll(
																			"<bkcode>",
																			bbstr62);
															parameter = parameter
																	.replaceAll(
																			"<validmob>",
																			valdmob);
															try {
																doRequestTransferbb(URL44
																		+ parameter);
															} catch (Exception e) {
																e.printStackTrace();
															}
														}
													}
												} catch (Exception e) {
													e.printStackTrace();
												}
												break;

											default:
												break;
											}
										}
									};

									public void run() {
										int timer = 0;

										while (timer < 300) {
											try {
												sleep(100);
												timer = timer + 100;
											} catch (InterruptedException e) {
												e.printStackTrace();
												// An interrupt ends the wait early, but the message
												// is still posted, so the transfer requests still go
												// out.
												break;
											}
										}

										Message grpresp = Message.obtain();
										grpresp.what = 2;
										String grptext = "done";
										Bundle b = new Bundle();
										b.putString("text", grptext);
										grpresp.setData(b);
										grpmessageHandler2
												.sendMessage(grpresp);
									}
								};
								t.start();
								// The dialog closes as soon as the thread starts, before any
								// transfer request is sent.
								dialog2.dismiss();
							}

						}
					});
					dmtbtntfrcancel.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							dialog2.dismiss();
						}
					});
					dialog2.show();
				}
			});

			return convertView;
		}
	}

	/**
	 * Asks the server whether the selected bank is identified by a bank code or needs an IFSC, and
	 * records the answer in bankcodeyesno and the IFSC row.
	 */
	private void dorequestBankvarify(final String message) {
		final ProgressDialog progressDialog = new ProgressDialog(getActivity(),
				R.style.MyTheme);
		progressDialog.setMessage("Please Wait...");
		progressDialog.show();

		Thread t = new Thread() {
			// Written by run on the worker thread, and read by the handler only after the message
			// that run posts at its end.
			String res = "";

			private Handler grpmessageHandler2 = new Handler() {
				@Override
				public void handleMessage(Message grpmsg2) {
					super.handleMessage(grpmsg2);
					switch (grpmsg2.what) {
					case 2:
						progressDialog.dismiss();
						// Stops if the fragment is no longer attached, because the code below
						// needs getActivity and the fragment's views.
						if (!isAdded()) return;
						// Parentheses are removed, and a lone object is wrapped in brackets so
						// that both reply forms parse as a JSONArray; for example,
						// ({"result":"1"}) becomes [{"result":"1"}].
						res = res.replace("(", "");
						res = res.replace(")", "");
						if (res != null && res.length() > 0) {
							if (!res.contains("[")) {
								res = "[" + res + "]";
							}
							try {
								JSONArray ja = new JSONArray(res);

								// Each element overwrites bankcodeyesno, so when the reply holds
								// several elements the last one decides.
								for (int i = 0; i < ja.length(); i++) {
									JSONObject jo = ja.getJSONObject(i);
									String result1 = jo.getString("result")
											.trim();

									// A result of "1" means the server supplied a bank code, which
									// is stored while the IFSC row is hidden; any other result
									// asks for an IFSC.
									if (result1.equalsIgnoreCase("1")) {
										String bnkcd = jo.getString("bank_code")
												.trim();
										bankcodeyesno = "" + bnkcd;
										linlaydmtifsccode
												.setVisibility(View.GONE);
									} else {
										bankcodeyesno = "ifsc";
										linlaydmtifsccode
												.setVisibility(View.VISIBLE);
									}
								}
							} catch (Exception e) {
								// A parse failure leaves no usable result, so submit refuses the
								// bank until a new check succeeds.
								bankcodeyesno = "";
								Toast.makeText(getActivity(),
										"Error!!! " + res, Toast.LENGTH_LONG)
										.show();
							}
						}
						break;

					default:
						break;
					}
				}
			};

			public void run() {
				try {
					// On an exception the response is empty, and the handler then skips the reply
					// without showing a message.
					res = CustomHttpClient.executeHttpGet(message);
					System.out.println("res==" + res);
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
		};
		t.start();
	}

	/**
	 * Sends the first step of adding a beneficiary; on status "1" it saves the server's trans_id
	 * and opens an OTP dialog whose send button performs the second step with the same account
	 * details.
	 */
	private void doRequestBB(final String message, final String accnm1,
			final String accno1, final String ifsc1, final String codebank)
			throws Exception {
		final ProgressDialog progressDialog = new ProgressDialog(getActivity(),
				R.style.MyTheme);
		progressDialog.setMessage("Please Wait...");
		progressDialog.show();

		Thread t = new Thread() {
			String res = "";

			private Handler grpmessageHandler2 = new Handler() {
				@Override
				public void handleMessage(Message grpmsg2) {
					super.handleMessage(grpmsg2);
					switch (grpmsg2.what) {
					case 2:
						progressDialog.dismiss();
						// Drops the reply if the fragment has been detached, since the form fields
						// and getActivity are used below.
						if (!isAdded()) return;
						res = res.replace("(", "");
						res = res.replace(")", "");
						String result1 = "";
						if (res != null && res.length() > 0) {
							if (!res.contains("[")) {
								res = "[" + res + "]";
							}
							try {
								JSONArray ja = new JSONArray(res);

								for (int i = 0; i < ja.length(); i++) {
									JSONObject jo = ja.getJSONObject(i);
									// result1 keeps the status of the last element, and that value
									// alone decides whether the OTP dialog opens.
									result1 = jo.getString("status").trim();
									if (result1.equalsIgnoreCase("1")) {
										String otpkey = jo.getString("trans_id")
												.trim();
										SharedPreferences sharedPrefs1 = PreferenceManager
												.getDefaultSharedPreferences(getActivity());
										Editor editor1 = sharedPrefs1.edit();
										// The trans_id from the first step is kept under "otpkey",
										// where the OTP send handler reads it back.
										editor1.putString("otpkey", otpkey);
										editor1.commit();
									}
								}
							} catch (Exception e) {
								result1 = "";
								Toast.makeText(getActivity(),
										"Error!!! " + res, Toast.LENGTH_LONG)
										.show();
							}
						} else {
							result1 = "";
							Toast.makeText(getActivity(),
									"Error to get response.", Toast.LENGTH_LONG)
									.show();
						}
						// On success the account fields are cleared at once, while the mobile
						// field keeps its value.
						if (result1.equalsIgnoreCase("1")) {

							dmtedtaccnobb.setText("");
							dmtedtaccnamebb.setText("");
							dmtedtifscbb.setText("");

							// A new Dialog replaces whatever the shared field held before.
							viewDialog112bb = new Dialog(getActivity());
							viewDialog112bb
									.getWindow()
									.setFlags(
											WindowManager.LayoutParams.FLAG_DIM_BEHIND,
											WindowManager.LayoutParams.FLAG_DIM_BEHIND);
							viewDialog112bb.requestWindowFeature(Window.FEATURE_NO_TITLE);
							LayoutInflater lin1 = (LayoutInflater) getActivity()
									.getSystemService(
											Context.LAYOUT_INFLATER_SERVICE);
							View dialogView112 = lin1.inflate(R.layout.otp,
									null);
							viewDialog112bb.setContentView(dialogView112);
							viewDialog112bb.setCancelable(false);
							viewDialog112bb.getWindow().setLayout(
									LinearLayout.LayoutParams.MATCH_PARENT,
									LinearLayout.LayoutParams.WRAP_CONTENT);
							viewDialog112bb.show();

							final EditText edtotp = (EditText) dialogView112
									.findViewById(R.id.edtotp);
							Button btnotpsend = (Button) dialogView112
									.findViewById(R.id.btnotpsend);
							Button btnotpcancel = (Button) dialogView112
									.findViewById(R.id.btnotpcancel);

							btnotpsend.setOnClickListener(new OnClickListener() {

								@Override
								public void onClick(View v) {
									String strotp = edtotp.getText().toString()
											.trim();
									if (strotp.length() <= 0) {
										Toast.makeText(getActivity(),
												"Incorrect OTP.",
												Toast.LENGTH_LONG).show();
									} else {
										SharedPreferences sharedPrefs = PreferenceManager
												.getDefaultSharedPreferences(getActivity());
										String valdmob = sharedPrefs.getString(
												"valimob", "");
										String otpref = sharedPrefs.getString(
												"otpkey", "");
										AppUtils.RECHARGE_REQUEST_MOBILENO = sharedPrefs.getString(
												"username", "");
										AppUtils.RECHARGE_REQUEST_PIN = sharedPrefs.getString(
												"pin", "");
										String imei = "12345678901234";
										try {
											TelephonyManager mTelephonyMgr;
											mTelephonyMgr = (TelephonyManager) getActivity()
													.getSystemService(
															Context.TELEPHONY_SERVICE);

											imei = mTelephonyMgr.getDeviceId();
											if (imei == null) imei = "12345678901234";
										} catch (SecurityException tt) {
											tt.printStackTrace();
										}
										// Validation reads stored values rather than the form: the
										// "valimob" number saved by submit and the "otpkey" from
										// the first step, plus the account values passed in. A
										// failed check leaves the dialog open for another try.
										if (valdmob.length() != 10) {
											Toast.makeText(getActivity(),
													"Invalid Mobile No.",
													Toast.LENGTH_LONG).show();
										} else if (otpref.length() <= 0) {
											Toast.makeText(getActivity(),
													"Invalid KEY.",
													Toast.LENGTH_LONG).show();
										} else if (accno1.length() <= 1) {
											Toast.makeText(getActivity(),
													"Invalid Account Number.",
													Toast.LENGTH_SHORT).show();
										} else if (accnm1.length() <= 1) {
											Toast.makeText(getActivity(),
													"Invalid Account Name.",
													Toast.LENGTH_SHORT).show();
										} else {
											SharedPreferences sharedPrefs1 = PreferenceManager
													.getDefaultSharedPreferences(getActivity());
											int serverpos = sharedPrefs1
													.getInt("serverselection",
															1);
											String URL = new String(
													"http://api2.gateway-one.example/service/");
											if (serverpos == 3) {
												URL = new String(
														"http://node3.gateway-two.example:5403/");

											} else if (serverpos == 2) {
												URL = new String(
														"http://203.0.113.25:8292/");

											} else {
												URL = new String(
														"http://api2.gateway-one.example/service/");
											}
											String parameter = new String(
													"dmr_beneficiary_otp_goproc?Mob=<mobile_number>&goproc_mobileno=<validation_mobileno>&goproc_otp=<otp>&goproc_benname=<benificiary_name>&goproc_accountno=<bank_account_no>&goproc_ifsc=<bank_ifsc>&goproc_bank_code=<bkcode>&goproc_trans_id=<transid>&pin=<pinno>&auth_key=<imei>&source=GPRSAPP");
											// The typed OTP and the saved trans id go into the
											// second-step URL together with the same beneficiary
											// fields that were sent in the first step.
											parameter = parameter
													.replaceAll(
															"<mobile_number>",
															AppUtils.RECHARGE_REQUEST_MOBILENO)
													.replaceAll(
															"<validation_mobileno>",
															valdmob);
											parameter = parameter
													.replaceAll(
															"<pinno>",
															AppUtils.RECHARGE_REQUEST_PIN)
													.replaceAll("<transid>",
															otpref)
													.replaceAll("<otp>", strotp);

											parameter = parameter.replaceAll(
													"<benificiary_name>",
													URLEncoder.encode(accnm1));

											parameter = parameter.replaceAll(
													"<bank_account_no>",
													URLEncoder.encode(accno1));
											parameter = parameter
													.replaceAll(
															"<bank_ifsc>",
															URLEncoder
																	.encode(ifsc1))
													.replaceAll("<imei>", imei);
											parameter = parameter.replaceAll(
													"<bkcode>", codebank);
											try {
												doRequestOTPbb(URL + parameter);
											} catch (Exception e) {
												e.printStackTrace();
											}
											// The dialog is dismissed as soon as the request
											// starts, whatever its outcome; doRequestOTPbb handles
											// the reply.
											viewDialog112bb.dismiss();
										}
									}
								}
							});

							btnotpcancel.setOnClickListener(new OnClickListener() {

								@Override
								public void onClick(View v) {
									viewDialog112bb.dismiss();
								}
							});
						}
						break;

					default:
						break;
					}
				}
			};

			public void run() {
				try {
					res = CustomHttpClient.executeHttpGet(message);
				} catch (Exception e) {
					res = "";
					e.printStackTrace();
				}
				System.out.println("res==" + res);
				Message grpresp = Message.obtain();
				grpresp.what = 2;
				String grptext = "done";
				Bundle b = new Bundle();
				b.putString("text", grptext);
				grpresp.setData(b);
				grpmessageHandler2.sendMessage(grpresp);
			}
		};
		t.start();
	}

	/**
	 * Sends the OTP confirmation for both the add and the delete flow; a final status of "1"
	 * switches to the list tab and reloads it, and any other parsed status leaves the screen
	 * unchanged without a message.
	 */
	private void doRequestOTPbb(final String message) throws Exception {
		final ProgressDialog progressDialog = new ProgressDialog(getActivity(),
				R.style.MyTheme);
		progressDialog.setMessage("Please Wait...");
		progressDialog.show();

		Thread t = new Thread() {
			String res = "";

			private Handler grpmessageHandler2 = new Handler() {
				@Override
				public void handleMessage(Message grpmsg2) {
					super.handleMessage(grpmsg2);
					switch (grpmsg2.what) {
					case 2:
						progressDialog.dismiss();
						if (!isAdded()) return;
						res = res.replace("(", "");
						res = res.replace(")", "");
						String result1 = "";
						if (res != null && res.length() > 0) {
							if (!res.contains("[")) {
								res = "[" + res + "]";
							}
							try {
								JSONArray ja = new JSONArray(res);

								// Only the status of the last element is kept.
								for (int i = 0; i < ja.length(); i++) {
									JSONObject jo = ja.getJSONObject(i);
									result1 = jo.getString("status").trim();

								}
							} catch (Exception e) {
								result1 = "";
								Toast.makeText(getActivity(),
										"Error!!! " + res, Toast.LENGTH_LONG)
										.show();
							}
						} else {
							result1 = "";
							Toast.makeText(getActivity(),
									"Error to get response.", Toast.LENGTH_LONG)
									.show();
						}
						if (result1.equalsIgnoreCase("1")) {
							txtlinerechargebb.setVisibility(View.VISIBLE);
							txtlinestvbb.setVisibility(View.INVISIBLE);
							lvbenilist.setVisibility(View.VISIBLE);
							scrollViewaddbene.setVisibility(View.GONE);
							try {
								doRequest();
							} catch (Exception e1) {
								e1.printStackTrace();
								Toast.makeText(getActivity(),
										"Error in sending request.",
										Toast.LENGTH_LONG).show();

							}
						}
						break;

					default:
						break;
					}
				}
			};

			public void run() {
				try {
					res = CustomHttpClient.executeHttpGet(message);
				} catch (Exception e) {
					res = "";
					e.printStackTrace();
				}
				System.out.println("res==" + res);
				Message grpresp = Message.obtain();
				grpresp.what = 2;
				String grptext = "done";
				Bundle b = new Bundle();
				b.putString("text", grptext);
				grpresp.setData(b);
				grpmessageHandler2.sendMessage(grpresp);
			}
		};
		t.start();
	}

	/**
	 * First step of deleting a beneficiary: on status "1" it saves api_reference_id under "otpkey"
	 * and trans_id under "otptrans", then opens the OTP dialog whose send button builds the
	 * OTP-delete request. The add flow uses the same "otpkey" preference, so the first step that
	 * ran most recently supplies the key.
	 */
	private void doRequestDeletebb(final String message, final String benid)
			throws Exception {
		final ProgressDialog progressDialog = new ProgressDialog(getActivity(),
				R.style.MyTheme);
		progressDialog.setMessage("Please Wait...");
		progressDialog.show();

		Thread t = new Thread() {
			String res = "";

			private Handler grpmessageHandler2 = new Handler() {
				@Override
				public void handleMessage(Message grpmsg2) {
					super.handleMessage(grpmsg2);
					switch (grpmsg2.what) {
					case 2:
						progressDialog.dismiss();
						if (!isAdded()) return;
						res = res.replace("(", "");
						res = res.replace(")", "");
						String result1 = "";
						if (res != null && res.length() > 0) {
							if (!res.contains("[")) {
								res = "[" + res + "]";
							}
							try {
								JSONArray ja = new JSONArray(res);

								for (int i = 0; i < ja.length(); i++) {
									JSONObject jo = ja.getJSONObject(i);
									result1 = jo.getString("status").trim();
									if (result1.equalsIgnoreCase("1")) {

										String otpkey = jo.getString(
												"api_reference_id").trim();
										String otptranskey = jo.getString(
												"trans_id").trim();
										SharedPreferences sharedPrefs1 = PreferenceManager
												.getDefaultSharedPreferences(getActivity());
										Editor editor1 = sharedPrefs1.edit();
										editor1.putString("otpkey", otpkey);
										editor1.putString("otptrans",
												otptranskey);
										editor1.commit();
									}
								}
							} catch (Exception e) {
								result1 = "";
								Toast.makeText(getActivity(),
										"Error!!! " + res, Toast.LENGTH_LONG)
										.show();
							}
						} else {
							result1 = "";
							Toast.makeText(getActivity(),
									"Error to get response.", Toast.LENGTH_LONG)
									.show();
						}
						if (result1.equalsIgnoreCase("1")) {
							// The delete flow stores its dialog in the same field used by the add
							// flow.
							viewDialog112bb = new Dialog(getActivity());
							viewDialog112bb
									.getWindow()
									.setFlags(
											WindowManager.LayoutParams.FLAG_DIM_BEHIND,
											WindowManager.LayoutParams.FLAG_DIM_BEHIND);
							viewDialog112bb.requestWindowFeature(Window.FEATURE_NO_TITLE);
							LayoutInflater lin1 = (LayoutInflater) getActivity()
									.getSystemService(
											Context.LAYOUT_INFLATER_SERVICE);
							View dialogView112 = lin1.inflate(R.layout.otp,
									null);
							viewDialog112bb.setContentView(dialogView112);
							viewDialog112bb.setCancelable(false);
							viewDialog112bb.getWindow().setLayout(
									LinearLayout.LayoutParams.MATCH_PARENT,
									LinearLayout.LayoutParams.WRAP_CONTENT);
							viewDialog112bb.show();

							final EditText edtotp = (EditText) dialogView112
									.findViewById(R.id.edtotp);
							Button btnotpsend = (Button) dialogView112
									.findViewById(R.id.btnotpsend);
							Button btnotpcancel = (Button) dialogView112
									.findViewById(R.id.btnotpcancel);

							btnotpsend.setOnClickListener(new OnClickListener() {

								@Override
								public void onClick(View v) {
									String strotp = edtotp.getText().toString()
											.trim();
									if (strotp.length() <= 0) {
										Toast.makeText(getActivity(),
												"Incorrect OTP.",
												Toast.LENGTH_LONG).show();
									} else {
										SharedPreferences sharedPrefs = PreferenceManager
												.getDefaultSharedPreferences(getActivity());
										String otpref = sharedPrefs.getString(
												"otpkey", "");
										String otptransref = sharedPrefs
												.getString("otptrans", "");
										AppUtils.RECHARGE_REQUEST_MOBILENO = sharedPrefs.getString(
												"username", "");
										AppUtils.RECHARGE_REQUEST_PIN = sharedPrefs.getString(
												"pin", "");

										String imei = "12345678901234";
										try {
											TelephonyManager mTelephonyMgr;
											mTelephonyMgr = (TelephonyManager) getActivity()
													.getSystemService(
															Context.TELEPHONY_SERVICE);

											imei = mTelephonyMgr.getDeviceId();
											if (imei == null) imei = "12345678901234";
										} catch (SecurityException tt) {
											tt.printStackTrace();
										}
										// A stored reference id and a beneficiary id of at least
										// two characters are both required; if either is missing,
										// the dialog stays open.
										if (otpref.length() <= 0) {
											Toast.makeText(getActivity(),
													"Invalid KEY.",
													Toast.LENGTH_LONG).show();
										} else if (benid.length() <= 1) {
											Toast.makeText(getActivity(),
													"Invalid Beneficiary ID.",
													Toast.LENGTH_SHORT).show();
										} else {
											SharedPreferences sharedPrefsrr = PreferenceManager
													.getDefaultSharedPreferences(getActivity());
											String valdmob = sharedPrefsrr
													.getString("valimob", "");
											int serverpos = sharedPrefsrr
													.getInt("serverselection",
															1);
											String URL = new String(
													"http://api2.gateway-one.example/service/");
											if (serverpos == 3) {
												URL = new String(
														"http://node3.gateway-two.example:5403/");
											} else if (serverpos == 2) {
												URL = new String(
														"http://203.0.113.25:8292/");

											} else {
												URL = new String(
														"http://api2.gateway-one.example/service/");
											}
											String parameter = new String(
													"dmr_beneficiary_OTPdel_goproc?Mob=<mobile_number>&goproc_beneficiary_id=<bencd>&goproc_api_reference_id=<refid>&goproc_mobileno=<validation_mobileno>&goproc_otp=<otp>&goproc_transaction_id=<transid>&pin=<pinno>&auth_key=<imei>");
											// Only the beneficiary id is URL-encoded; the
											// reference id, the transaction id and the OTP are
											// inserted exactly as stored or typed.
											parameter = parameter
													.replaceAll(
															"<mobile_number>",
															AppUtils.RECHARGE_REQUEST_MOBILENO)
													.replaceAll(
															"<pinno>",
															AppUtils.RECHARGE_REQUEST_PIN)
													.replaceAll("<refid>",
															otpref)
													.replaceAll("<otp>", strotp);
											parameter = parameter
													.replaceAll(
															"<bencd>",
															URLEncoder
																	.encode(benid))
													.replaceAll("<imei>", imei)
													.replaceAll(
															"<validation_mobileno>",
															valdmob)
													.replaceAll("<transid>",
															otptransref);

											try {
												doRequestOTPbb(URL + parameter);
											} catch (Exception e) {
												e.printStackTrace();
											}
											viewDialog112bb.dismiss();
										}
									}

								}
							});

							btnotpcancel.setOnClickListener(new OnClickListener() {

								@Override
								public void onClick(View v) {
									viewDialog112bb.dismiss();
								}
							});
						}
						break;
					default:
						break;
					}
				}
			};

			public void run() {
				try {
					res = CustomHttpClient.executeHttpGet(message);
					System.out.println("res==" + res);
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
		};
		t.start();
	}

	/**
	 * Sends one transfer part and shows the reply text, or the exception's message, as a toast;
	 * the reply is not parsed.
	 */
	private void doRequestTransferbb(final String message) throws Exception {
		final ProgressDialog progressDialog = new ProgressDialog(getActivity(),
				R.style.MyTheme);
		progressDialog.setMessage("Please Wait...");
		progressDialog.show();

		Thread t = new Thread() {
			String res = "";

			private Handler grpmessageHandler2 = new Handler() {
				@Override
				public void handleMessage(Message grpmsg2) {
					super.handleMessage(grpmsg2);
					switch (grpmsg2.what) {
					case 2:
						progressDialog.dismiss();
						if (!isAdded()) return;
						Toast.makeText(getActivity(), "" + res,
								Toast.LENGTH_LONG).show();
						break;

					default:
						break;
					}
				}
			};

			public void run() {
				try {
					res = CustomHttpClient.executeHttpGet(message);
				} catch (Exception e) {
					// String concatenation turns a null exception message into the text "null".
					res = "" + e.getMessage();
					e.printStackTrace();
				}
				System.out.println("res==" + res);
				Message grpresp = Message.obtain();
				grpresp.what = 2;
				String grptext = "done";
				Bundle b = new Bundle();
				b.putString("text", grptext);
				grpresp.setData(b);
				grpmessageHandler2.sendMessage(grpresp);
			}
		};
		t.start();
	}

	/**
	 * Loads the beneficiaries for the "valimob" number and rebuilds the list; each element whose
	 * result is "SUCCESS" becomes a row, and other elements are skipped.
	 */
	private void doRequest() throws Exception {
		final ProgressDialog progressDialog = new ProgressDialog(getActivity(),
				R.style.MyTheme);
		progressDialog.setMessage("Please Wait...");
		progressDialog.show();

		Thread t = new Thread() {
			String res = "";

			private Handler grpmessageHandler2 = new Handler() {
				@Override
				public void handleMessage(Message grpmsg2) {
					super.handleMessage(grpmsg2);
					switch (grpmsg2.what) {
					case 2:
						progressDialog.dismiss();
						if (!isAdded()) return;
						res = res.replace("(", "");
						res = res.replace(")", "");
						// The list is cleared before parsing, so an empty reply or a parse error
						// leaves an empty list instead of the previous rows.
						benbeanlist.clear();
						if (res != null && res.length() > 0) {
							try {
								// Only an array reply parses here; a reply holding a single object
								// goes to the catch, and its text is shown in the error toast.
								JSONArray ja = new JSONArray(res);

								for (int i = 0; i < ja.length(); i++) {
									JSONObject jo = ja.getJSONObject(i);
									String result1 = jo.getString("result")
											.trim();
									if (result1.equalsIgnoreCase("SUCCESS")) {
										BenBean bb1 = new BenBean();
										String result10 = jo
												.getString("ben_id").trim();
										String result11 = jo.getString(
												"ben_name").trim();
										String result12 = jo.getString(
												"ben_bank").trim();
										String result13 = jo.getString(
												"ben_account").trim();
										String result14 = jo.getString(
												"ben_ifsc").trim();
										String result15 = "";
										// ben_bank_code may be absent from an element, and the
										// bank code then stays empty.
										try {
											result15 = jo.getString(
													"ben_bank_code").trim();
										} catch (Exception e) {

										}
										bb1.setBencode(result10);
										bb1.setName(result11);
										bb1.setBank(result12);
										bb1.setAccno(result13);
										bb1.setIfsc(result14);
										bb1.setBankcode(result15);
										benbeanlist.add(bb1);
									}
								}
							} catch (Exception e) {
								Toast.makeText(getActivity(),
										"Error!!! " + res, Toast.LENGTH_LONG)
										.show();
							}
						} else {
							Toast.makeText(getActivity(),
									"Error to get response.", Toast.LENGTH_LONG)
									.show();
						}
						// A new adapter is bound over the same list even when parsing failed, so
						// after every reply the view matches benbeanlist.
						adapterbb = new BenAdapter(getActivity(), benbeanlist);
						lvbenilist.setAdapter(adapterbb);
						adapterbb.notifyDataSetChanged();
						break;

					default:
						break;
					}
				}
			};

			public void run() {
				try {
					// The URL is built inside run, on the worker thread; if building it throws,
					// the outer catch still lets the message go out, so the progress dialog is
					// dismissed.
					SharedPreferences sharedPrefsrr = PreferenceManager
							.getDefaultSharedPreferences(getActivity());
					String valdmob = sharedPrefsrr.getString("valimob", "");
					int serverpos = sharedPrefsrr.getInt("serverselection", 1);
					String URL = new String(
							"http://api2.gateway-one.example/service/");
					if (serverpos == 3) {
						URL = new String("http://node3.gateway-two.example:5403/");
					} else if (serverpos == 2) {
						URL = new String("http://203.0.113.25:8292/");

					} else {
						URL = new String(
								"http://api2.gateway-one.example/service/");
					}
					String imei = "12345678901234";
					try {
						TelephonyManager mTelephonyMgr;
						mTelephonyMgr = (TelephonyManager) getActivity()
								.getSystemService(Context.TELEPHONY_SERVICE);

						imei = mTelephonyMgr.getDeviceId();
						if (imei == null) imei = "12345678901234";
					} catch (SecurityException tt) {
						tt.printStackTrace();
					}

					String parameter = new String(
							"dmr_detail_goproc?Mob=<mobile_number>&goproc_mobileno=<validation_mobileno>&pin=<pinno>&auth_key=<imei>&source=GPRSAPP");
					parameter = parameter.replaceAll("<mobile_number>",
							AppUtils.RECHARGE_REQUEST_MOBILENO)
							.replaceAll("<validation_mobileno>", valdmob);
					parameter = parameter.replaceAll("<pinno>",
							AppUtils.RECHARGE_REQUEST_PIN);
					parameter = parameter.replaceAll("<imei>", imei);

					try {
						res = CustomHttpClient.executeHttpGet(URL + parameter);
					} catch (Exception e) {
						res = "";
						e.printStackTrace();
					}
					System.out.println("res==" + res);
				} catch (Exception e) {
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
		};
		t.start();
	}

	/**
	 * Spinner adapter for the bank names: the closed spinner shows the base TextView restyled, and
	 * the dropdown inflates spinnertitle for every row without reusing views.
	 */
	public class bankAdapter extends ArrayAdapter<String> {
		private Context activity;
		private List<String> data;
		LayoutInflater inflater;

		public bankAdapter(Context context, int textViewResourceId,
				List<String> values) {
			super(context, textViewResourceId, values);

			this.activity = context;
			this.data = values;
			inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public View getDropDownView(int position, View convertView,
				ViewGroup parent) {
			return getCustomView(position, convertView, parent);
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			TextView v = (TextView) super
					.getView(position, convertView, parent);

			// The text is trimmed and shown in black, with 5 px of padding above and below.
			v.setText("" + data.get(position).trim());
			v.setPadding(0, 5, 0, 5);

			v.setTextColor(Color.parseColor("#000000"));
			return v;
		}

		public View getCustomView(int position, View convertView,
				ViewGroup parent) {
			View row = inflater.inflate(R.layout.spinnertitle, parent, false);
			String tempValues = data.get(position);
			TextView label = (TextView) row.findViewById(R.id.spinnerTargetttl);
			label.setText(tempValues);

			return row;
		}
	}

	/**
	 * Adapter for the search dialog's list; clicking a row maps its name back to an index in
	 * AppUtils.banklist and selects that index in the spinner.
	 */
	public class BankAdapterlstbb extends BaseAdapter {

		/**
		 * translst11 is the list currently shown and changes with each filter result; translst1122
		 * stays the unfiltered source.
		 */
		private List<String> translst11, translst1122;
		private Context context;
		private LayoutInflater inflater;
		private ViewHolder holder;
		private Dialog viewDialog11;
		private Filter fRecords;

		public BankAdapterlstbb(Context homeScreenActivity,
				List<String> translst, List<String> allbanklist,
				Dialog viewDialog1123) {
			context = homeScreenActivity;
			translst11 = translst;
			translst1122 = allbanklist;
			viewDialog11 = viewDialog1123;
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		public class ViewHolder {
			public TextView row00;
		}

		@Override
		public int getCount() {
			return translst11.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@SuppressLint("InflateParams")
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			if (convertView == null) {
				convertView = inflater.inflate(R.layout.spinnerbank, parent,
						false);

				holder = new ViewHolder();

				holder.row00 = (TextView) convertView
						.findViewById(R.id.spinnerTarget);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			holder.row00.setText(translst11.get(position));
			// The click listener is attached to the row's text view, not to the list item itself.
			holder.row00.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					String varif11 = translst11.get(position);
					// Names are compared ignoring case; each match calls setSelection, so if names
					// repeat, the last match wins. A name with no match leaves the dialog open.
					for (int i = 0; i < AppUtils.banklist.size(); i++) {
						String bbb = AppUtils.banklist.get(i);
						if (bbb.equalsIgnoreCase(varif11)) {
							viewDialog11.dismiss();
							dmtspinbankbb.setSelection(i);
						}
					}
				}
			});

			return convertView;
		}

		public Filter getFilter() {
			// Created on first use and then reused for every keystroke.
			if (fRecords == null)
				fRecords = new RecordFilter();
			return fRecords;
		}

		private class RecordFilter extends Filter {

			@Override
			protected FilterResults performFiltering(CharSequence constraint) {
				FilterResults results = new FilterResults();

				System.out.println("filter text====" + constraint);
				// Null or empty text restores the full list; otherwise a name is kept when its
				// upper-case form contains the upper-case text, so typing "sta" keeps every name
				// containing "STA" in any letter case.
				if (constraint == null || constraint.length() == 0) {
					System.out.println("---------No need for filter--------");
					List<String> fRecords = translst1122;
					results.values = fRecords;
					results.count = fRecords.size();
				} else {
					List<String> fRecords = new ArrayList<String>();
					for (String s : translst1122) {
						if (s.toUpperCase().contains(
								constraint.toString().toUpperCase()))
							fRecords.add(s);
					}

					results.values = fRecords;
					results.count = fRecords.size();
				}
				return results;
			}

			@SuppressWarnings("unchecked")
			@Override
			protected void publishResults(CharSequence constraint,
					FilterResults results) {
				// Both branches replace the shown list with the result and refresh, so a search
				// with no match shows an empty list.
				if (results.count == 0) {
					System.out.println("if results.count == 0");
					translst11 = (List<String>) results.values;
					notifyDataSetChanged();
				} else {
					System.out.println("else results.count == 0");
					translst11 = (List<String>) results.values;
					notifyDataSetChanged();
				}
			}
		}
	}

	/**
	 * Fetches the bank names from the server, caches the JSON under "banklist" for the next
	 * onCreateView, and rebinds the spinner with the placeholder followed by the names.
	 */
	private void doRequestBank() {
		final ProgressDialog progressDialog = new ProgressDialog(getActivity(),
				R.style.MyTheme);
		progressDialog.setMessage("Please Wait...");
		progressDialog.show();

		Thread t = new Thread() {
			String res = "";

			private Handler grpmessageHandler2 = new Handler() {
				@Override
				public void handleMessage(Message grpmsg2) {
					super.handleMessage(grpmsg2);
					switch (grpmsg2.what) {
					case 2:
						progressDialog.dismiss();
						if (!isAdded()) return;
						// The shared list is rebuilt from scratch, so each refresh leaves exactly
						// one placeholder at index 0.
						AppUtils.banklist.clear();
						if (!AppUtils.banklist.contains("Select Bank")) {
							AppUtils.banklist.add("Select Bank");
						}
						try {
							// Only a reply longer than ten characters that contains "(" is
							// unwrapped and cached; the trimmed text loses its first and last
							// characters, so "([{...}])" becomes "[{...}]".
							if (res.length() > 10 && res.contains("(")) {
								res = res.trim();

								// Strip the enclosing parentheses around the JSON array
								res = res.substring(1, res.length() - 1).trim();
								SharedPreferences sharedPrefsdd = PreferenceManager
										.getDefaultSharedPreferences(getActivity());
								Editor editor1 = sharedPrefsdd.edit();
								editor1.putString("banklist", res);
								editor1.commit();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						try {
							try {
								// res is parsed whether or not it was unwrapped; a reply that
								// fails to parse leaves only the placeholder in the spinner.
								JSONArray ja = new JSONArray(res);
								for (int i = 0; i < ja.length(); i++) {
									JSONObject jo = ja.getJSONObject(i);

									String bank_name = jo.getString("bank_name")
											.trim();
									AppUtils.banklist.add(bank_name);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						bankAdapter bnkadapter = new bankAdapter(getActivity(),
								R.layout.spinner, AppUtils.banklist);
						dmtspinbankbb.setAdapter(bnkadapter);
						bnkadapter.notifyDataSetChanged();
						// Resets the spinner to the placeholder, which the selection listener
						// treats as no bank chosen.
						dmtspinbankbb.setSelection(0);
						break;

					default:
						break;
					}
				}
			};

			public void run() {
				try {
					SharedPreferences sharedPrefs1 = PreferenceManager
							.getDefaultSharedPreferences(getActivity());
					int serverpos = sharedPrefs1.getInt("serverselection", 1);
					String URL = new String(
							"http://api2.gateway-one.example/service/");
					if (serverpos == 3) {
						URL = new String("http://node3.gateway-two.example:5403/");
					} else if (serverpos == 2) {
						URL = new String("http://203.0.113.25:8292/");

					} else {
						URL = new String(
								"http://api2.gateway-one.example/service/");
					}

					String parameter = new String(
							"dmr_getbank_goproc?Mob=<mobile_number>");
					// This request carries only the mobile number, with no PIN or device ID.
					parameter = parameter.replaceAll("<mobile_number>",
							AppUtils.RECHARGE_REQUEST_MOBILENO);

					System.out.println(URL + parameter);
					try {
						res = CustomHttpClient.executeHttpGet(URL + parameter);
						System.out.println("res==" + res);
					} catch (Exception e) {
						res = "";
						e.printStackTrace();
					}
				} catch (Exception e) {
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
		};
		t.start();
	}

}
