package com.veltaria.zaprecharge;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeScreenActivity extends Activity 
{
	/**
	 * Fetches offers from the URL in parameter22 on a worker thread and shows them in a
	 * full-screen list dialog, with dthedtamount1 passed to the list adapter. A non-cancelable
	 * progress dialog stays up until the response arrives.
	 */
	protected void getDTHrofferf(final String parameter22,final EditText dthedtamount1) 
	{
		final Dialog progressDialog = new Dialog(HomeScreenActivity.this,R.style.TransparentProgressDialogWithPngImage);
        LayoutInflater mInflater = LayoutInflater.from(HomeScreenActivity.this);
		View mn = mInflater.inflate(R.layout.remove_border_pdialog, null);
		progressDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
	    progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	    progressDialog.setContentView(mn);
	    WindowManager.LayoutParams wmlp = progressDialog.getWindow().getAttributes();
	    int height = this.getResources().getDisplayMetrics().heightPixels;
	    // Moves the progress dialog down by a quarter of the screen height from its default
	    // position. For example, 1920 px tall gives y = 480.
	    wmlp.y = (height) / 4;
	    progressDialog.getWindow().setAttributes(wmlp);
	    // Back cannot close it, so the handler's dismiss() is the only way it goes away.
	    progressDialog.setCancelable(false);
	    progressDialog.show();
	    Thread th = new Thread() 
		   {
			String resp = "";
			Message grpresp = Message.obtain();
			// Field initializers run in the thread's constructor, so this Handler binds to the
			// caller's Looper, not the worker. handleMessage therefore runs on the UI thread,
			// where dialogs and toasts are allowed. Calling this method from a thread without a
			// Looper would throw here.
			private Handler grpmessageHandler2 = new Handler() 
			{
				@Override
				public void handleMessage(Message grpmsg2)
				{
					super.handleMessage(grpmsg2);
		            switch (grpmsg2.what)
		            { 
		                case 2:
		                	List<ModelClassRoffer> mainplanlist = new ArrayList<ModelClassRoffer>();
		                	// resp is written by run() before sendMessage, so by the time this
		                	// message is handled it holds the body, or "" if the request failed.
		                	if(!resp.equalsIgnoreCase(""))
		                	{
			                	try
			                	{
			                		JSONObject json = new JSONObject(resp);
			                		// "records" is read as a string and parsed again as an array.
			                		String plansDetails = json.getString("records");
			                		System.out.println("plansDetails=="+plansDetails);
			                		JSONArray japp = new JSONArray(plansDetails);
			                		for(int ii=0;ii<japp.length();ii++)
			                		{
			                			JSONObject jo = japp.getJSONObject(ii);
			                			// An entry without "rs" or "desc" is skipped, and the
			                			// remaining entries are still listed.
			                			try
			                			{
			                				String rs = jo.getString("rs").trim();
			                				String desc = jo.getString("desc").trim();
			                				
			                				ModelClassRoffer mps = new ModelClassRoffer();
			                				mps.setRs(rs);
			                				mps.setDesc(desc);
			                				
			                				mainplanlist.add(mps);
			                			}
			                			catch(Exception e)
			                			{
			                				e.printStackTrace();
			                			}
			                		}
			                	}
			                	catch(Exception e)
			                	{
			                		// If the outer parse fails, the list is cleared so no partial
			                		// list is shown.
			                		mainplanlist.clear();
			                		e.printStackTrace();
			                		Toast.makeText(HomeScreenActivity.this,"R-offer Not Available", Toast.LENGTH_LONG).show();
			                	}
		                	}
		                	else
		                	{
		                		mainplanlist.clear();
		                		Toast.makeText(HomeScreenActivity.this,"R-offer Not Available", Toast.LENGTH_LONG).show();
		                	}
		                	// The progress dialog is dismissed on every path before any result
		                	// dialog opens.
		                	progressDialog.dismiss();
		                	
		                	// A well-formed but empty "records" array reaches this point with no
		                	// toast, and nothing is shown.
		                	if(mainplanlist.size() > 0)
		                	{
		                		System.out.println("dialog open=========");
		                		final Dialog dialog = new Dialog(HomeScreenActivity.this);
		                		dialog.getWindow();
		                		// requestWindowFeature must come before setContentView, or the
		                		// framework throws.
		                		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		                		dialog.setContentView(R.layout.planlist_maindthroffer);
		                		dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		                		try 
		                		{
		                			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		                			dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
		                		} 
		                		catch (Exception e1) {}
		                		dialog. setCancelable(true);
		                		
		                		ListView lazyList1 = (ListView) dialog.findViewById(R.id.lazyList1);
		                		TansAdapteroffhdd adapteroffhdd = new TansAdapteroffhdd(HomeScreenActivity.this, mainplanlist, dialog, dthedtamount1);
		             	        lazyList1.setAdapter(adapteroffhdd);
		             	        adapteroffhdd.notifyDataSetChanged();
		                		dialog.show(); 
		                	}
		                	else
		                	{
		                		System.out.println("list empty=======");
		                	}
		                break;
		             }
		          }
		       };
		        public void run()
		        {
		           try
		           {
		        	   // what is set before the request, so the handler's case 2 runs even when
		        	   // the request throws.
		        	   grpresp.what = 2;
		        	   System.out.println(parameter22);
		        	   resp = CustomHttpClient.executeHttpGet(parameter22);
		        	   System.out.println(resp);
		               Bundle b = new Bundle();
		               b.putString("text","");
		               grpresp.setData(b);
		           }
		           catch(Exception e)
		           {
		                Bundle b = new Bundle();
		                b.putString("text", "");
			            grpresp.setData(b);
			           
		                e.printStackTrace();
		                // Resetting resp makes the handler treat a failed request as an empty
		                // response.
		                resp = "";
		           }
		           grpmessageHandler2.sendMessage(grpresp);
		        }
		      };
	    th.start();
	}
	/**
	 * Fetches customer details from parameter22 on a worker thread and opens one info dialog per
	 * entry in "records". It uses the same progress dialog and Handler threading as getDTHrofferf.
	 */
	protected void getDTHinfo(final String parameter22) 
	{
		final Dialog progressDialog = new Dialog(HomeScreenActivity.this,R.style.TransparentProgressDialogWithPngImage);
        LayoutInflater mInflater = LayoutInflater.from(HomeScreenActivity.this);
		View mn = mInflater.inflate(R.layout.remove_border_pdialog, null);
		progressDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
	    progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	    progressDialog.setContentView(mn);
	    WindowManager.LayoutParams wmlp = progressDialog.getWindow().getAttributes();
	    int height = this.getResources().getDisplayMetrics().heightPixels;
	    wmlp.y = (height) / 4;
	    progressDialog.getWindow().setAttributes(wmlp);
	    progressDialog.setCancelable(false);
	    progressDialog.show();
	    Thread th = new Thread() 
		   {
			String resp = "";
			Message grpresp = Message.obtain();
			private Handler grpmessageHandler2 = new Handler() 
			{
				@Override
				public void handleMessage(Message grpmsg2)
				{
					super.handleMessage(grpmsg2);
		            switch (grpmsg2.what)
		            { 
		                case 2:
		                	progressDialog.dismiss();
		                	if(!resp.equalsIgnoreCase(""))
		                	{
		                		try
		                		{
		                			// The response is a single object; wrap it so it parses as an array
		                			resp = "["+resp+"]";
		                			JSONArray ja = new JSONArray(resp);
		                			// The label lets a view-binding failure leave both loops, so
		                			// no further dialogs open after the first failure.
		                			records:
		                			for(int i=0;i<ja.length();i++)
		                			{
		                				JSONObject jo = ja.getJSONObject(i);
		                				final String tel1 = jo.getString("tel").trim();
		                				final String operator1 = jo.getString("operator").trim();
		                				final String records1 = jo.getString("records").trim();
		                				JSONArray jarr = new JSONArray(records1);
		                				// Each record opens its own dialog, so several records
		                				// stack several dialogs.
		                				for(int ii=0;ii<jarr.length();ii++)
		                				{
		                					JSONObject jorr = jarr.getJSONObject(ii);
		                					// These fields are required. A missing one jumps to
		                					// the outer catch, but dialogs already shown for
		                					// earlier records stay open.
		                					final String MonthlyRecharge1 = jorr.getString("MonthlyRecharge").trim();
		                					final String Balance1 = jorr.getString("Balance").trim();
		                					final String customerName1 = jorr.getString("customerName").trim();
		                					final String status1 = jorr.getString("status").trim();
		                					final String NextRechargeDate1 = jorr.getString("NextRechargeDate").trim();
		                					final String planname1 = jorr.getString("planname").trim();
		                					// The last recharge amount is optional and stays ""
		                					// when absent.
		                					String lastrechargeamount="";
		                					try
		                					{
		                						lastrechargeamount = jorr.getString("lastrechargeamount").trim();
		                					}
		                					catch(Exception e)
		                					{}
		                					String lastrechargedate="";
		                					try
		                					{
		                						lastrechargedate = jorr.getString("lastrechargedate").trim();
		                						// Only the first 10 characters are kept, then any
		                						// 'T' is removed. For example, "YYYY-MM-DDThh:mm"
		                						// becomes "YYYY-MM-DD". Values of 10 characters or
		                						// fewer are shown unchanged.
		                						if(lastrechargedate.length() > 10)
		                						{
		                							lastrechargedate = lastrechargedate.substring(0, 10).replace("T","").trim();
		                						}
		                					}
		                					catch(Exception e)
		                					{
		                						lastrechargedate = "";
		                					}
		                					final Dialog dialog = new Dialog(HomeScreenActivity.this);
		                					dialog.getWindow();
		                					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		                					dialog.setContentView(R.layout.dthcustinfodialog);
		                					dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		                					try 
		                					{
		                						dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		                						dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
		                					} 
		                					catch (Exception e1) {}
		                					dialog. setCancelable(true);
		                					try
		                					{
		                						TextView textdthoperator = (TextView) dialog.findViewById(R.id.textdthoperator);
		                						TextView textdthcustname = (TextView) dialog.findViewById(R.id.textdthcustname);
		                						TextView textdthstatus = (TextView) dialog.findViewById(R.id.textdthstatus);
		                						TextView textdthmonthrech = (TextView) dialog.findViewById(R.id.textdthmonthrech);
		                						TextView textdthbalance = (TextView) dialog.findViewById(R.id.textdthbalance);
		                						TextView textdthplan = (TextView) dialog.findViewById(R.id.textdthplan);
		                						TextView textdthnextrech = (TextView) dialog.findViewById(R.id.textdthnextrech);
		                						TextView textlastrechargeamount = (TextView) dialog.findViewById(R.id.textlastrechargeamount);
		                    					TextView textlastrechargedate = (TextView) dialog.findViewById(R.id.textlastrechargedate);
		                						Button textdthcustclose = (Button) dialog.findViewById(R.id.textdthcustclose);
		                						
		                						textdthoperator.setText(tel1+" - "+operator1);
		                						textdthcustname.setText("Name : "+customerName1);
		                						textdthstatus.setText("Status : "+status1);
		                						textdthmonthrech.setText("MonthlyRecharge : "+MonthlyRecharge1);
		                						// Every '-' is stripped, so a balance of "-150" is
		                						// shown as "150".
		                						textdthbalance.setText("Balance : "+Balance1.replace("-", ""));
		                						textdthplan.setText("Plan Name : "+planname1);
		                						textdthnextrech.setText("NextRecharge Date : "+NextRechargeDate1);
		                						textlastrechargeamount.setText("LastRecharge Amount : "+lastrechargeamount);
		                						textlastrechargedate.setText("LastRecharge Date : "+lastrechargedate);
		                						
		                						textdthcustclose.setOnClickListener(new View.OnClickListener() 
		                						{
		                							@Override
		                							public void onClick(View v)
		                							{
		                								dialog.dismiss();
		                							}
		                						});
		                						dialog.show();
		                					}catch(Exception e){e.printStackTrace();Toast.makeText(HomeScreenActivity.this,"Customer Info Not Available", Toast.LENGTH_LONG).show();break records;}
		                				}
		                			}
		                		}catch(Exception e){e.printStackTrace();Toast.makeText(HomeScreenActivity.this,"Customer Info Not Available", Toast.LENGTH_LONG).show();}
		                	}else{Toast.makeText(HomeScreenActivity.this,"Customer Info Not Available", Toast.LENGTH_LONG).show();}
		                break;
		             }
		          }
		       };
		        public void run()
		        {
		           try
		           {
		        	   // what is set before the request, so the progress dialog is dismissed even
		        	   // when the request throws.
		        	   grpresp.what = 2;
		        	   resp = CustomHttpClient.executeHttpGet(parameter22);
		        	   System.out.println("oper=="+resp);
		               Bundle b = new Bundle();
		               b.putString("text","");
		               grpresp.setData(b);
		           }
		           catch(Exception e)
		           {
		                Bundle b = new Bundle();
		                b.putString("text", "");
			            grpresp.setData(b);
			           
		                e.printStackTrace();
		                resp = "";
		           }
		           grpmessageHandler2.sendMessage(grpresp);
		        }
		      };
	    th.start();
	}
	}
