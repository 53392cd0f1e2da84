/*
 * Fetches the text response of a URL through CustomHttpClient.executeHttpGet; any exception is
 * logged and an empty string is returned instead.
 */
package com.mobile.shree.naina.recharge.webservices;

import android.util.Log;

import com.veltaria.zaprecharge.CustomHttpClient;

public class Download{
	public static String getText(String URL)
	{
		String rs="";
		try{
			rs=CustomHttpClient.executeHttpGet(URL);
		}catch(Exception e){
			Log.d("mye","Download - getText: "+e.getLocalizedMessage());
		}
		return rs;
	}
}
