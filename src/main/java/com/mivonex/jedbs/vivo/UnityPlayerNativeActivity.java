/*
 * Hosts the Unity player and bridges game code to the vivo SDKs. The static entry points exitGame,
 * showAdInGame and showVideoInGame post message codes to a handler created in onCreate; that
 * handler calls into MyVivoSdk or loads a native express ad, so onCreate must have run before any
 * entry point is used. onCreate also registers the activity with MyVivoSdk, adds a centred
 * container for native ads and starts the vivo real-name check. Once the thinklandSwitch callback
 * fires, it begins a repeating interstitial timer on adHandler. Lifecycle, focus, configuration
 * and input events are forwarded to the UnityPlayer.
 */
package com.mivonex.jedbs.vivo;

import android.app.NativeActivity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.unity3d.player.UnityPlayer;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAd;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;
import com.vivo.unionsdk.open.FillRealNameCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;

public class UnityPlayerNativeActivity extends NativeActivity {
    protected UnityPlayer mUnityPlayer;

    //api  消息
    private final static int HANDLER_PURCHASE_ORDER = 10;
    private final static int HANDLER_EXITGAME = 11;
    private final static int HANDLER_INTERSTITIAL = 12;
    private final static int HANDLER_VideoAd = 14;
    /**
     * Static so the static entry points can reach it. It is null until onCreate runs, and each new
     * onCreate replaces it.
     */
    private static Handler handler;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Requested before super.onCreate and setContentView, because window features must be
        // requested before any content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        // Stops NativeActivity from claiming the window surface for native code, leaving it to the
        // UnityPlayer view.
        getWindow().takeSurface(null);
        getWindow().setFormat(PixelFormat.RGBX_8888);

        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();

        //设置下activity
        MyVivoSdk.getInstance().setSelfAct(this);

        // The default Handler constructor binds to the current thread's looper, here the main
        // thread, so every case below runs there whichever thread posted the message.
        handler = new Handler() {
            public void handleMessage(Message msg) {
                Log.e("test","msg.what = "+msg.what);
                switch (msg.what) {

                    case HANDLER_EXITGAME:
                        MyVivoSdk.getInstance().doExit();
                        break;
                    case HANDLER_INTERSTITIAL:
                        LoadNativeExpressAd();
                        break;
                    case HANDLER_VideoAd:
                        MyVivoSdk.getInstance().ShowVideo();
                        break;
                    default:
                        break;
                }
            }
        };

        // Runs after setContentView, so the overlay sits on top of the Unity view and its
        // container can be found.
        initNativeExpressAd();
        fillRealName();
        //云控
        thinklandSwitch.getInstance().initSdk("YOUR_THINKLAND_APP_KEY", "", new thinklandSwitchCallBack() {
            @Override
            public void result() {
                // The first Start_Ad waits getShowDelay seconds; a value of 5 starts the
                // interstitial loop 5000 ms after the callback.
                adHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Start_Ad();
                        Log.e("test", "run: " + thinklandSwitch.getInstance().getShowDelay());
                    }
                }, thinklandSwitch.getInstance().getShowDelay() * 1000);
            }
        });
    }

    /**
     * Asks the vivo union SDK for the player's real-name status and shows a short toast describing
     * codes 0 to 5; any other code is ignored.
     */
    public void fillRealName() {
        VivoUnionSDK.fillRealNameInfo(this, new FillRealNameCallback() {
            @Override
            public void onRealNameStatus(int code) {
                switch (code) {
                    case 0:
                        Toast.makeText(UnityPlayerNativeActivity.this, "用户已实名制", Toast.LENGTH_SHORT).show();
                        break;
                    case 1:
                        Toast.makeText(UnityPlayerNativeActivity.this, "实名制成功", Toast.LENGTH_SHORT).show();
                        break;
                    case 2:
                        Toast.makeText(UnityPlayerNativeActivity.this, "实名制失败", Toast.LENGTH_SHORT).show();
                        break;
                    case 3:
                        Toast.makeText(UnityPlayerNativeActivity.this, "实名状态未知", Toast.LENGTH_SHORT).show();
                        break;
                    case 4:
                        Toast.makeText(UnityPlayerNativeActivity.this, "apk版本不支持，请去应用商店更新vivo服务安全插件", Toast.LENGTH_SHORT).show();
                        break;
                    case 5:
                        Toast.makeText(UnityPlayerNativeActivity.this, "非vivo手机不支持", Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        });
    }

    ///////////插屏
    private int adTime = 0;
    /**
     * Separate from the static message handler; both the startup delay and the interstitial loop
     * post to it.
     */
    private final Handler adHandler = new Handler();

    /**
     * Self-rescheduling loop that runs every getAdDelay() seconds. Once getIsOpen() returns false
     * on a tick, or the activity is destroyed, the chain stops and nothing else restarts it.
     */
    public void Start_Ad() {
        adHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The next tick is scheduled before the count check, so the loop keeps running
                // after the cap is reached but stops showing ads. With getAdMax() of 3, ticks 1 to
                // 3 show an interstitial and later ticks only reschedule. adTime is never reset,
                // so the cap covers the whole life of this activity instance.
                if (thinklandSwitch.getInstance().getIsOpen()) {
                    Start_Ad();
                    adTime++;
                    if (thinklandSwitch.getInstance().getAdMax() >= adTime) {
                        Log.e("ad_log===", "===插屏");
                        MyVivoSdk.getInstance().showVivoInsAD();
                    }
                }
            }
        }, thinklandSwitch.getInstance().getAdDelay() * 1000);
    }

    //从游戏中掉出去的方法
    public static void exitGame() {
        // Called from game code; the work happens later, on the handler's thread.
        Message message = new Message();
        message.what = HANDLER_EXITGAME;
        handler.sendMessage(message);
    }

    //插屏
    public static void showAdInGame() {
        // Leads to LoadNativeExpressAd, which falls back to a vivo interstitial when the native ad
        // fails.
        Message message = new Message();
        message.what = HANDLER_INTERSTITIAL;
        handler.sendMessage(message);
    }

    //激励视频
    public static void showVideoInGame() {
        // Leads to MyVivoSdk.ShowVideo; the reward comes back to the game through
        // MyVivoSdk.completeVideo.
        Message message = new Message();
        message.what = HANDLER_VideoAd;
        handler.sendMessage(message);
    }


    @Override
    protected void onDestroy() {
        // adHandler is cleared so no pending startup delay or interstitial tick runs after the
        // player has quit.
        mUnityPlayer.quit();
        adHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    // onPause()/onResume() must be sent to UnityPlayer to enable pause and resume events
    @Override
    protected void onPause() {
        super.onPause();
        mUnityPlayer.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mUnityPlayer.resume();
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }

    // 返回键抬起时弹出退出确认
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // ACTION_MULTIPLE events go straight to the player and skip normal dispatch.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE) {
            return mUnityPlayer.injectEvent(event);
        }
        // Releasing back opens the vivo exit dialog, and the event is still dispatched normally
        // afterwards.
        if (event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            MyVivoSdk.getInstance().doExit();
        }
        return super.dispatchKeyEvent(event);
    }

    //////////////////纯信息流广告
    private UnifiedVivoNativeExpressAd nativeExpressAd;
    private VivoNativeExpressView nativeExpressView;
    private FrameLayout container;

    // 需在onCreate()中初始化
    public void initNativeExpressAd() {

        // The overlay is 60% of the screen width by 80% of its height, centred; on 1080x2340 that
        // is 648 by 1872 pixels. The inflated layout supplies container, which stays empty until
        // an ad is ready.
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) (dm.widthPixels * 0.6), (int) (dm.heightPixels * 0.8));
        layoutParams.gravity = Gravity.CENTER; //中间显示
        //显示
        addContentView(layout, layoutParams);
        View addview = getLayoutInflater().inflate(R.layout.activity_native_express, null);

        layout.addView(addview);
        // Found through the activity's view tree, which works because the inflated view was
        // attached just above.
        container = findViewById(R.id.fl_container);
    }

    /**
     * Loads a fresh native express ad on each call. onAdReady stores the view and shows it,
     * onAdClose empties container, and onAdFailed falls back to the MyVivoSdk interstitial.
     */
    public void LoadNativeExpressAd() {
        AdParams.Builder builder = new AdParams.Builder(Constans.SDK_NATIVE_ID);
        builder.setVideoPolicy(2);

        nativeExpressAd = new UnifiedVivoNativeExpressAd(this, builder.build(), new UnifiedVivoNativeExpressAdListener() {
            @Override
            public void onAdReady(VivoNativeExpressView adView) {
                Log.e("test", "onAdReady................");

                if (adView != null) {
                    nativeExpressView = adView;
                    showNativeAD();
                }
            }

            @Override
            public void onAdShow(VivoNativeExpressView adView) {

            }

            @Override
            public void onAdClose(VivoNativeExpressView adView) {
                container.removeAllViews();
            }

            @Override
            public void onAdClick(VivoNativeExpressView adView) {
            }

            @Override
            public void onAdFailed(VivoAdError error) {
                Log.e("test", "onAdFailed................" + error.getMsg() + "---" + error.getCode());
                MyVivoSdk.getInstance().showVivoInsAD();
            }

        });
        nativeExpressAd.loadAd();
    }

    /**
     * Attaches a media listener that only logs video errors, then puts the ready ad view into
     * container at its own wrap-content size.
     */
    private void showNativeAD() {
        if (nativeExpressView == null) {
            return;
        }
        nativeExpressView.setMediaListener(new MediaListener() {
            @Override
            public void onVideoError(VivoAdError vivoAdError) {
                Log.e("test", "onVideoError................" + vivoAdError.getMsg());
            }

            @Override
            public void onVideoPlay() {

            }

            @Override
            public void onVideoPause() {

            }

            @Override
            public void onVideoCompletion() {
            }

            @Override
            public void onVideoStart() {
            }

            @Override
            public void onVideoCached() {

            }
        });
        // Clearing first keeps at most one ad in the container.
        container.removeAllViews();
        container.addView(nativeExpressView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

//////////////////////////////////////
    // Pass any events not handled by (unfocused) views straight to UnityPlayer
    @Override     public boolean onKeyUp(int keyCode, KeyEvent event)     { return mUnityPlayer.injectEvent(event); }
    /**
     * Key and touch events that no view handled go to the player, and its return value decides
     * whether they count as handled.
     */
    @Override     public boolean onKeyDown(int keyCode, KeyEvent event)   { return mUnityPlayer.injectEvent(event); }
    @Override     public boolean onTouchEvent(MotionEvent event)          { return mUnityPlayer.injectEvent(event); }
    /*API12*/ @Override public boolean onGenericMotionEvent(MotionEvent event)    { return mUnityPlayer.injectEvent(event); }

}
