/*
 * Wraps the vivo union and ad SDKs behind one lazily created singleton that both activities call.
 * SplashActivity initialises both SDKs with the application. UnityPlayerNativeActivity then
 * registers itself through setSelfAct, and the stored activity hosts the exit dialog and the
 * interstitial, banner and rewarded video ads. Each show method builds a fresh ad object, loads it
 * and shows it from its ready callback, so showing is asynchronous and each field keeps only the
 * latest ad object. A fully watched rewarded video is reported back to Unity through
 * completeVideo.
 */
package com.mivonex.jedbs.vivo;

import android.app.Application;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.unity3d.player.UnityPlayer;
import com.vivo.ad.video.ActivityBridge;
import com.vivo.ad.video.VideoAdListener;
import com.vivo.mobilead.banner.BannerAdParams;
import com.vivo.mobilead.banner.VivoBannerAd;
import com.vivo.mobilead.interstitial.InterstitialAdParams;
import com.vivo.mobilead.interstitial.VivoInterstitialAd;
import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.VivoAdError;
import com.vivo.mobilead.video.VideoAdParams;
import com.vivo.mobilead.video.VivoVideoAd;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;

public class MyVivoSdk {
    private static MyVivoSdk instance;
    private UnityPlayerNativeActivity mainActivity;

    /**
     * Creates the instance on the first call; later calls return the same object, so the activity
     * stored by setSelfAct is shared by every caller.
     */
    public static MyVivoSdk getInstance() {
        if (instance == null) {
            instance = new MyVivoSdk();
        }
        return instance;
    }

    public void initSDkInApp(Context context) {
        VivoUnionSDK.initSdk(context, Constans.SDKUNION_APPID, false);
    }


    /**
     * Shows the vivo exit dialog over mainActivity, so setSelfAct must have run first. Confirming
     * finishes the activity and then ends the process with System.exit(0); cancelling only logs,
     * and the game keeps running.
     */
    public void doExit() {
        VivoUnionSDK.exit(mainActivity, new VivoExitCallback() {
            @Override
            public void onExitCancel() {
                //接入方返回游戏
                Log.e("test","onExitCancel");
            }

            @Override
            public void onExitConfirm() {
                //接入方退出游戏
                Log.e("test","onExitConfirm");
                mainActivity.finish();
                System.exit(0);
            }
        });
    }

    //设置activity
    public void setSelfAct(UnityPlayerNativeActivity activity) {
        // Must run before any ad or exit method is used; UnityPlayerNativeActivity calls it in
        // onCreate before creating its message handler.
        mainActivity = activity;
    }

    ////////广告模块
    //广告初始化
    public void initADSDK(Application application) {
        // Called once from SplashActivity.onCreate with the application, before any ad object is
        // built.
        VivoAdManager.getInstance().init(application, Constans.SDK_ADAPPID);
    }

    ////////////////////插屏广告
    private VivoInterstitialAd mVivoInterstialAd;

    /**
     * Builds and loads a new interstitial on every call; the ad shows itself from onAdReady, so
     * nothing appears until loading ends, and a failure is only logged.
     */
    public void showVivoInsAD() {

        // Returns quietly until setSelfAct has stored the host activity, which the ad needs as its
        // context.
        if(mainActivity==null){
            return;
        }
        InterstitialAdParams.Builder builder = new InterstitialAdParams.Builder(Constans.SDK_INTERSTIAL_ID);
        mVivoInterstialAd  = new VivoInterstitialAd(mainActivity, builder.build(), new IAdListener() {
            @Override
            public void onAdReady() {
                mVivoInterstialAd.showAd();
            }

            @Override
            public void onAdClick() {

            }

            @Override
            public void onAdShow() {

            }
            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdFailed(VivoAdError vivoAdError) {
                Log.e("test","vivoAdError "+vivoAdError.getErrorMsg());
            }
        });
        mVivoInterstialAd.load();
    }

//////////////////////////////BANNER 底部广告
    private VivoBannerAd mBottomVivoBannerAd;
    /**
     * Bottom banner holder; it exists only after initBannerView has run, and showbanner adds views
     * to it.
     */
    LinearLayout bannerLayerout;

    /**
     * Adds a vertical LinearLayout over the activity content, the full screen width and a tenth of
     * the screen height, anchored at the bottom centre, then fills it with a banner. On a
     * 1080x2340 display the box is 1080 by 234 pixels.
     */
    public void initBannerView(){
        Log.e("test","initBannerView");
        bannerLayerout=new LinearLayout(mainActivity);
        bannerLayerout.setOrientation(LinearLayout.VERTICAL);
        WindowManager wm = (WindowManager) mainActivity.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(dm.widthPixels, (int) (dm.heightPixels*0.1));
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL; //底部居中显示
        mainActivity.addContentView(bannerLayerout,layoutParams);
        showbanner();
    }
    /**
     * Creates a new banner ad on each call and appends its view to bannerLayerout, so repeated
     * calls add further views instead of replacing earlier ones.
     */
    public void showbanner(){

        if(mainActivity==null){
            return;
        }

        BannerAdParams.Builder builder = new BannerAdParams.Builder(Constans.SDK_BANNER_ID);
        mBottomVivoBannerAd = new VivoBannerAd(mainActivity, builder.build(), new IAdListener() {
            @Override
            public void onAdReady() {
                Log.e("test", "onAdReady: Bottom");
            }

            @Override
            public void onAdClick() {
                Log.e("test", "onAdClick: Bottom");
            }

            @Override
            public void onAdShow() {
                Log.e("test", "onAdShow: Bottom");
            }

            @Override
            public void onAdClosed() {
                Log.e("test", "onAdClosed: Bottom");
            }

            @Override
            public void onAdFailed(VivoAdError vivoAdError) {
                Log.e("test", "reason: Bottom" + vivoAdError);
            }
        });
        View adView = mBottomVivoBannerAd.getAdView();
        // A null view is skipped, leaving the layout unchanged; the listener still logs later
        // events.
        if (adView != null) {
            bannerLayerout.addView(adView);
        }
    }


    //////////////////视频模块
    private VivoVideoAd mVivoVideoAd;
    /**
     * Loads a rewarded video for mainActivity and plays it from onAdLoad. Load, network and
     * playback failures each log and show a toast. Only onVideoCloseAfterComplete reports a reward
     * to Unity; closing early through onVideoClose does not.
     */
    public void ShowVideo() {

        VideoAdParams.Builder builder = new VideoAdParams.Builder(Constans.VIDEO_POSITION_ID);
        mVivoVideoAd = new VivoVideoAd(mainActivity, builder.build(), new VideoAdListener() {
            @Override
            public void onAdLoad() {
                mVivoVideoAd.showAd(mainActivity);
            }


            @Override
            public void onAdFailed(String s) {
                Log.e("test", "video onAdFailed " + s);
                Toast.makeText(mainActivity,"暂无广告",Toast.LENGTH_LONG).show();
            }

            @Override
            public void onVideoStart() {
            }

            @Override
            public void onVideoCached() {

            }

            @Override
            public void onVideoError(String s) {
                Log.e("test", "video onVideoError " + s);
                Toast.makeText(mainActivity,"暂无广告",Toast.LENGTH_LONG).show();
            }

            @Override
            public void onVideoCompletion() {
                Log.e("test", "video onVideoCompletion ");
            }

            @Override
            public void onVideoClose(int i) {
                Log.e("test", "video onVideoClose " + i);
            }

            @Override
            public void onVideoCloseAfterComplete() {
                Log.e("test", "video onVideoCloseAfterComplete ");
                // The reward is granted only when the video is closed after playback has
                // completed.
                completeVideo();
            }

            @Override
            public void onFrequency() {

            }

            @Override
            public void onNetError(String s) {
                Log.e("test", "video onNetError " + s);
                 Toast.makeText(mainActivity,"暂无广告",Toast.LENGTH_LONG).show();
            }

            @Override
            public void onRequestLimit() {

            }

            @Override
            public void onRewardVerify() {

            }

        });
        mVivoVideoAd.loadAd();
    }

    /**
     * 恢复视频
     */
    public void videoResume() {
        if (mActivityBridge != null) {
            mActivityBridge.onResume();
        }
    }

    /**
     * 暂停视频
     */
    public void videoPause() {
        if (mActivityBridge != null) {
            mActivityBridge.onPause();
        }
    }

    private ActivityBridge mActivityBridge;

    /**
     * Calls the viewsuccess method on the Unity GameObject named UIData, with an empty message
     * argument.
     */
    public void completeVideo() {
        //填写游戏内部的方法
        UnityPlayer.UnitySendMessage("UIData","viewsuccess","");
    }
}
