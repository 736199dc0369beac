package com.mivonex.jedbs.vivo;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * 云控: the cloud switches that drive the interstitial loop. initSdk fetches them for an app key
 * from the switch service off the main thread, as a JSON object with isOpen, adMax, adDelay and
 * showDelay (both delays in seconds). The switches stay closed until then, and when the service
 * can't be reached or answers anything else.
 */
public class thinklandSwitch {
    private static final String TAG = "thinklandSwitch";

    //云控服务地址，请求时带上 appKey 和 channel
    public static String SWITCH_URL = "http://YOUR_THINKLAND_SWITCH_HOST/switch";

    private static thinklandSwitch instance;

    private boolean isOpen;
    private int adMax;
    private int adDelay;
    private int showDelay;

    public static thinklandSwitch getInstance() {
        if (instance == null) {
            instance = new thinklandSwitch();
        }
        return instance;
    }

    /**
     * Fetches on a new thread, then calls callBack.result() on the main thread.
     */
    public void initSdk(final String appKey, final String channel, final thinklandSwitchCallBack callBack) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                fetch(appKey, channel);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Log.d(TAG, "isOpen=" + isOpen + " adMax=" + adMax + " adDelay=" + adDelay + " showDelay=" + showDelay);
                        callBack.result();
                    }
                });
            }
        }).start();
    }

    private void fetch(String appKey, String channel) {
        isOpen = false;
        HttpURLConnection connection = null;
        try {
            URL url = new URL(SWITCH_URL + "?appKey=" + URLEncoder.encode(appKey, "UTF-8")
                    + "&channel=" + URLEncoder.encode(channel, "UTF-8"));
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            StringBuilder body = new StringBuilder();
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
            for (String line; (line = reader.readLine()) != null; ) {
                body.append(line);
            }
            reader.close();
            JSONObject json = new JSONObject(body.toString());
            adMax = json.getInt("adMax");
            adDelay = json.getInt("adDelay");
            showDelay = json.getInt("showDelay");
            isOpen = json.getBoolean("isOpen");
        } catch (Exception e) {
            Log.e(TAG, "switch service not reached, switches closed: " + e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    public boolean getIsOpen() {
        return isOpen;
    }

    public int getAdMax() {
        return adMax;
    }

    public int getAdDelay() {
        return adDelay;
    }

    public int getShowDelay() {
        return showDelay;
    }
}
