package com.mobile.shree.naina.recharge.utils;

import com.veltaria.zaprecharge.CustomHttpClient;

import java.io.IOException;

/** Fetches report data from the recharge server. */
public class ServiceHelper {

    /** The body of the reply to an HTTP GET of the URL. */
    public String getInfoData(String url) throws IOException {
        try {
            return CustomHttpClient.executeHttpGet(url);
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }
}
