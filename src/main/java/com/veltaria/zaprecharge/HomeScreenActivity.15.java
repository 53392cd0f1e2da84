package com.veltaria.zaprecharge;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HomeScreenActivity extends Activity {

	private List<ContactBean> list = new ArrayList<ContactBean>();
	private ArrayAdapter<String> adapter;
	private List<String> nameList = new ArrayList<String>();
	private String cnumber = "";
	private String fetchednumber = "";

	// contact section
	public String FetchFromContact(final EditText dmtedtmobile,
			final String typerech) {

		final Dialog dialog = new Dialog(this);
		dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND,
				WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		final LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View layout = inflater.inflate(R.layout.contactsearch, null);
		dialog.setContentView(layout);
		dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		// Styling failures are swallowed, so the dialog still shows with the default look.
		try {
			dialog.getWindow().setBackgroundDrawable(
					new ColorDrawable(android.graphics.Color.TRANSPARENT));
			int i = 0;
			i = R.style.DialogAnimation_2;
			dialog.getWindow().getAttributes().windowAnimations = i;
		} catch (Exception e) {
		}
		dialog.show();
		ListView lv = (ListView) layout.findViewById(R.id.ListView01);
		// Both lists are cleared so that calling this again does not add every contact a second
		// time.
		list.clear();
		nameList.clear();
		Cursor phones = getContentResolver().query(
				ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null,
				null, null);
		while (phones.moveToNext()) {
			String name = phones
					.getString(phones
							.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
			String phoneNumber = phones
					.getString(phones
							.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
			ContactBean con = new ContactBean();
			con.setName(name);
			con.setPhoneNo(phoneNumber);
			list.add(con);
			nameList.add(name + "\n" + phoneNumber);
		}
		phones.close();
		if (nameList == null || nameList.size() == 0) {
		} else {
			// Only nameList is sorted; list keeps the query order. The two lists no longer line up
			// by index, which is why the click handler parses the row text instead of looking up
			// list by position.
			Collections.sort(nameList);
		}
		adapter = new ArrayAdapter<String>(this, R.layout.contactrow, nameList);
		lv.setAdapter(adapter);
		lv.setTextFilterEnabled(true);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, android.view.View view,
					int position, long id) {
				// ArrayAdapter with only a layout id needs contactrow's root to be a TextView,
				// which makes this cast hold.
				TextView tv = (TextView) view;
				cnumber = tv.getText().toString();

				// Each row reads "name\nnumber", so cutting at the first newline keeps the newline
				// plus the number. The trim below drops that leading newline.
				cnumber = cnumber.substring(cnumber.indexOf("\n"));
				fetchednumber = cnumber;
				fetchednumber = fetchednumber.trim();
				// Strips every non-digit. For example, "+91 98765-43210" becomes "919876543210",
				// which is 12 digits.
				fetchednumber = SplRemoverInt(fetchednumber);
				dialog.dismiss();
				// DTH numbers keep all their digits. Any other type longer than 10 digits keeps
				// only the last 10, so "919876543210" becomes "9876543210".
				if (typerech.equalsIgnoreCase("dth")
						|| fetchednumber.length() <= 10) {
				} else {
					fetchednumber = fetchednumber.substring(fetchednumber
							.length() - 10);
				}
				dmtedtmobile
						.setText(fetchednumber, TextView.BufferType.EDITABLE);
				// Cleared so the next pick starts empty. cnumber keeps its value.
				fetchednumber = "";
			}
		});

		EditText inputSearch = (EditText) layout.findViewById(R.id.EditText01);
		inputSearch.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence cs, int arg1, int arg2,
					int arg3) {
				// ArrayAdapter's filter matches typed text against the start of a row's string or
				// the start of a word within it, ignoring case.
				adapter.getFilter().filter(cs);
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
			}

			@Override
			public void afterTextChanged(Editable arg0) {
			}
		});
		// dialog.show() does not block, so this returns cnumber as an earlier click left it, still
		// starting with the newline. The number picked here reaches the caller only through
		// dmtedtmobile.
		return cnumber;
	}

	/**
	 * Binds DTH plan rows, showing up to four duration cells. Tapping a cell closes the plan
	 * dialog and puts that duration's amount into dthedtamount12.
	 */
	public class TansAdapterPlanDTH extends BaseAdapter {
		private LayoutInflater inflater;
		private Dialog tofrom;
		private List<ModelPlanSubDTH> detaillist2;
		private Context context;

		private EditText dthedtamount12;

		public TansAdapterPlanDTH(Context context,
				List<ModelPlanSubDTH> detaillist1, Dialog fromto,
				EditText dthedtamount1) {
			this.context = context;
			this.tofrom = fromto;
			this.dthedtamount12 = dthedtamount1;
			this.detaillist2 = detaillist1;
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			return detaillist2.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position rather than the plan, so callers must not cast this to a model.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		public class ViewHolder {
			public TextView text1month;
			public TextView text3month;
			public TextView text6month;
			public TextView text12month;
			public TextView textplanname;
			public TextView textdesc;
			public TextView textlastupdate;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View vi = convertView;
			ViewHolder holder = null;
			if (convertView == null) {
				vi = inflater.inflate(R.layout.dthplanrow, parent, false);
				holder = new ViewHolder();
				holder.text1month = (TextView) vi.findViewById(R.id.text1month);
				holder.text3month = (TextView) vi.findViewById(R.id.text3month);
				holder.text6month = (TextView) vi.findViewById(R.id.text6month);
				holder.text12month = (TextView) vi
						.findViewById(R.id.text12month);

				holder.textplanname = (TextView) vi
						.findViewById(R.id.textplanname);
				holder.textdesc = (TextView) vi.findViewById(R.id.textdesc);
				holder.textlastupdate = (TextView) vi
						.findViewById(R.id.textlastupdate);
				vi.setTag(holder);

			} else {
				holder = (ViewHolder) vi.getTag();
			}
			final ModelPlanSubDTH mlt = detaillist2.get(position);
			String mnt1 = mlt.getMonth1();
			// An empty duration hides its cell. A recycled row may have had it hidden, so the
			// other branch must set VISIBLE again.
			if (mnt1.equalsIgnoreCase("")) {
				holder.text1month.setVisibility(View.GONE);
			} else {
				holder.text1month.setVisibility(View.VISIBLE);
				holder.text1month.setText("" + mnt1 + "\nRs. "
						+ mlt.getMnt1rs());
			}
			String mnt3 = mlt.getMonth3();
			if (mnt3.equalsIgnoreCase("")) {
				holder.text3month.setVisibility(View.GONE);
			} else {
				holder.text3month.setVisibility(View.VISIBLE);
				holder.text3month.setText("" + mnt3 + "\nRs. "
						+ mlt.getMnt3rs());
			}
			String mnt6 = mlt.getMonth6();
			if (mnt6.equalsIgnoreCase("")) {
				holder.text6month.setVisibility(View.GONE);
			} else {
				holder.text6month.setVisibility(View.VISIBLE);
				holder.text6month.setText("" + mnt6 + "\nRs. "
						+ mlt.getMnt6rs());
			}
			String mnt12 = mlt.getMonth12();
			if (mnt12.equalsIgnoreCase("")) {
				holder.text12month.setVisibility(View.GONE);
			} else {
				holder.text12month.setVisibility(View.VISIBLE);
				holder.text12month.setText("" + mnt12 + "\nRs. "
						+ mlt.getMnt12rs());
			}
			holder.textplanname.setText("" + mlt.getPlanname());
			holder.textdesc.setText("" + mlt.getDesc());
			holder.textlastupdate.setText("Updated On : "
					+ mlt.getLast_update());

			// Listeners are set on every bind so that a recycled row acts on its current plan, not
			// the plan it showed before.
			holder.text1month.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// A failing dismiss is ignored so the amount is still filled in.
					try {
						tofrom.dismiss();
					} catch (Exception e) {
					}
					String rss = mlt.getMnt1rs().trim();
					dthedtamount12.setText("" + rss);

				}

			});
			holder.text3month.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					try {
						tofrom.dismiss();
					} catch (Exception e) {
					}
					String rss = mlt.getMnt3rs().trim();
					dthedtamount12.setText("" + rss);

				}

			});
			holder.text6month.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					try {
						tofrom.dismiss();
					} catch (Exception e) {
					}
					String rss = mlt.getMnt6rs().trim();
					dthedtamount12.setText("" + rss);

				}

			});
			holder.text12month.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					try {
						tofrom.dismiss();
					} catch (Exception e) {
					}
					String rss = mlt.getMnt12rs().trim();
					dthedtamount12.setText("" + rss);

				}

			});

			return vi;
		}

	}

	/**
	 * Binds simple plan rows. Tapping the amount closes the dialog and copies that amount into
	 * rechedtamount1.
	 */
	public class TansAdapterPlan extends BaseAdapter {
		private LayoutInflater inflater;
		private Context context;
		private Dialog tofrom;
		private EditText rechedtamount1;
		private List<ModelPlanSub> detaillist2;

		public TansAdapterPlan(Context context, List<ModelPlanSub> detaillist1,
				Dialog fromto, EditText rechedtamount) {
			this.context = context;
			this.tofrom = fromto;
			this.detaillist2 = detaillist1;
			this.rechedtamount1 = rechedtamount;
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			return detaillist2.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		public class ViewHolder {
			public TextView textrs;
			public TextView textdesc;
			public TextView textvalidity;
			public TextView textlastupdate;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View vi = convertView;
			ViewHolder holder = null;
			if (convertView == null) {
				vi = inflater.inflate(R.layout.simpleplanrow, parent, false);
				holder = new ViewHolder();
				holder.textrs = (TextView) vi.findViewById(R.id.textrs);
				holder.textdesc = (TextView) vi.findViewById(R.id.textdesc);
				holder.textvalidity = (TextView) vi
						.findViewById(R.id.textvalidity);
				holder.textlastupdate = (TextView) vi
						.findViewById(R.id.textlastupdate);
				vi.setTag(holder);
			} else {
				holder = (ViewHolder) vi.getTag();
			}
			final ModelPlanSub mlt = detaillist2.get(position);
			holder.textrs.setText("" + mlt.getRs());
			holder.textdesc.setText("" + mlt.getDesc());
			holder.textvalidity.setText("Validity : " + mlt.getValidity());
			holder.textlastupdate.setText("Updated On : "
					+ mlt.getLast_update());

			holder.textrs.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					try {
						tofrom.dismiss();
					} catch (Exception e) {
					}
					String rss = mlt.getRs().trim();
					rechedtamount1.setText("" + rss);

				}

			});

			return vi;
		}

	}

	/**
	 * Static, so it cannot reach the activity; it works only through the context and views passed
	 * in.
	 */
	public static class TansAdapteroffh extends BaseAdapter {
		private LayoutInflater inflater;
		private Context context;
		private Dialog tofrom;
		private EditText rechedtamount1;
		private List<ModelClassRoffer> detaillist2;

		public TansAdapteroffh(Context context,
				List<ModelClassRoffer> detaillist1, Dialog fromto,
				EditText rechedtamount) {
			this.context = context;
			this.tofrom = fromto;
			this.rechedtamount1 = rechedtamount;
			this.detaillist2 = detaillist1;
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			return detaillist2.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		public class ViewHolder {
			public TextView textrs;
			public TextView textdesc;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View vi = convertView;
			ViewHolder holder = null;
			if (convertView == null) {
				vi = inflater.inflate(R.layout.rofferrow, parent, false);
				holder = new ViewHolder();
				holder.textrs = (TextView) vi.findViewById(R.id.textrs);
				holder.textdesc = (TextView) vi.findViewById(R.id.textdesc);
				vi.setTag(holder);
			} else {
				holder = (ViewHolder) vi.getTag();
			}
			final ModelClassRoffer mlt = detaillist2.get(position);
			holder.textrs.setText("" + mlt.getRs());
			holder.textdesc.setText("" + mlt.getDesc());

			holder.textrs.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					try {
						tofrom.dismiss();
					} catch (Exception e) {
					}
					String rss = mlt.getRs().trim();
					rechedtamount1.setText("" + rss);

				}

			});

			return vi;
		}

	}

	/**
	 * Same binding as TansAdapteroffh, but as an inner class tied to an activity instance.
	 */
	public class TansAdapteroffhdd extends BaseAdapter {
		private LayoutInflater inflater;
		private Context context;
		private Dialog tofrom;
		private EditText rechedtamount1;
		private List<ModelClassRoffer> detaillist2;

		public TansAdapteroffhdd(Context context,
				List<ModelClassRoffer> detaillist1, Dialog fromto,
				EditText rechedtamount) {
			this.context = context;
			this.tofrom = fromto;
			this.rechedtamount1 = rechedtamount;
			this.detaillist2 = detaillist1;
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			return detaillist2.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		public class ViewHolder {
			public TextView textrs;
			public TextView textdesc;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View vi = convertView;
			ViewHolder holder = null;
			if (convertView == null) {
				vi = inflater.inflate(R.layout.rofferrow, parent, false);
				holder = new ViewHolder();
				holder.textrs = (TextView) vi.findViewById(R.id.textrs);
				holder.textdesc = (TextView) vi.findViewById(R.id.textdesc);
				vi.setTag(holder);
			} else {
				holder = (ViewHolder) vi.getTag();
			}
			final ModelClassRoffer mlt = detaillist2.get(position);
			holder.textrs.setText("" + mlt.getRs());
			holder.textdesc.setText("" + mlt.getDesc());

			holder.textrs.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					try {
						tofrom.dismiss();
					} catch (Exception e) {
					}
					String rss = mlt.getRs().trim();
					rechedtamount1.setText("" + rss);

				}

			});

			return vi;
		}

	}

	/**
	 * Keeps only digits, so "+91 98-76" gives "919876". Input with no digits gives "".
	 */
	public String SplRemoverInt(String text) {
		String regexpn1 = "[^\\d]";
		text = text.replaceAll(regexpn1, "");
		return text;
	}

	/**
	 * Lists transactions, with translst11 holding the row texts. stlist must hold a status for
	 * each row at the same index, since a tap reads stlist at that position.
	 */
	public class TansAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		private Context context;
		private List<String> translst11;
		private List<String> stlist;

		public TansAdapter(Context context, List<String> translst,
				List<String> transstatuslst) {
			this.context = context;
			this.translst11 = translst;
			this.stlist = transstatuslst;
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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

		public class ViewHolder {
			public TextView row00;
			public ImageView imagecomplaint;
		}

		/**
		 * One holder shared by the adapter. Every getView reassigns it before use, and the click
		 * listener uses only position, not the holder.
		 */
		private ViewHolder holder;

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View vi = convertView;
			if (convertView == null) {
				vi = inflater.inflate(R.layout.spinnerlast, parent, false);
				holder = new ViewHolder();
				holder.row00 = (TextView) vi.findViewById(R.id.spinnerTarget1);
				holder.imagecomplaint = (ImageView) vi
						.findViewById(R.id.imagecomplaint);
				vi.setTag(holder);
			} else {
				holder = (ViewHolder) vi.getTag();
			}
			holder.row00.setText("" + translst11.get(position));
			holder.imagecomplaint.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					final String st1 = stlist.get(position).trim();
					// A status of "0" means no complaint can be raised. Any other value is sent as
					// the complaint's identifier.
					if (st1.equalsIgnoreCase("0")) {
						Toast.makeText(HomeScreenActivity.this, "Complaint not available for this transaction.", Toast.LENGTH_LONG).show();
					} else {

						final Dialog dialogcustregi = new Dialog(
								HomeScreenActivity.this);
						dialogcustregi.getWindow();
						dialogcustregi.requestWindowFeature(Window.FEATURE_NO_TITLE);
						dialogcustregi.setContentView(R.layout.complsend);
						// Full width, with height sized to the content.
						dialogcustregi.getWindow().setLayout(LayoutParams.FILL_PARENT,
								LayoutParams.WRAP_CONTENT);

						try {

							dialogcustregi.getWindow().setBackgroundDrawable(
									new ColorDrawable(android.graphics.Color.TRANSPARENT));

							int i = 0;
							i = R.style.DialogAnimation_2;
							dialogcustregi.getWindow().getAttributes().windowAnimations = i;
						} catch (Exception e) {
						}

						final EditText edtremark = (EditText) dialogcustregi
								.findViewById(R.id.edtremark);
						edtremark.setText("");
						// Not cancelable, so only the send and cancel buttons close it.
						dialogcustregi.setCancelable(false);


						Button btnotpsend = (Button) dialogcustregi
								.findViewById(R.id.btnotpsend);
						btnotpsend.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
								String rmk = edtremark.getText().toString()
										.trim();
								if (rmk.length() > 0) {
								} else {
									// A blank remark is sent as "NA" so the command always carries
									// a remark.
									rmk = "NA";
								}
								// The command text is "com <status> <remark>" with the PIN
								// appended directly after the remark, with no space between them.
								final String comp = "com " + st1 + " " + rmk
										+ AppUtils.RECHARGE_REQUEST_PIN;
								// The dialog closes before the request is made, so a failure is
								// reported only by the toast below.
								dialogcustregi.dismiss();
								try {
									doRequestcom(AppUtils.RECHARGE_REQUEST_MOBILENO, comp, rmk);
								} catch (Exception e) {
									e.printStackTrace();
									Toast.makeText(getApplicationContext(),
											"Error in sending request.",
											Toast.LENGTH_LONG).show();
								}

							}

						});

						Button btnotpcancel = (Button) dialogcustregi
								.findViewById(R.id.btnotpcancel);
						btnotpcancel.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
								dialogcustregi.dismiss();
							}

						});

						dialogcustregi.show();
					}
				}
			});

			return vi;
		}

	}

}
