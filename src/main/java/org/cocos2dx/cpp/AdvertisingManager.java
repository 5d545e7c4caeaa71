/*
 * Shows banner and interstitial ads for an AppActivity, keeping one banner view and one
 * interstitial object in static fields shared by every call. createBannerAd builds and loads the
 * banner, then puts it in a full-screen RelativeLayout overlay placed by the two position enums.
 * displayBanner later toggles that banner's visibility. createInterstitialAd must run before
 * requestInterstitialAd or showInterstitialAd, since both use the shared interstitialAd field.
 * Interstitials reload themselves: closing one requests the next, and asking to show one that is
 * not ready requests it instead.
 */
package org.cocos2dx.cpp;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class AdvertisingManager {
    /**
     * Null until createBannerAd runs; each further call replaces it and adds another overlay.
     */
    private static AdView adView;
    private static InterstitialAd interstitialAd;
    public static final String admob_banner = "ca-app-pub-XXXXXXXXXXXXXXXX/BANNER_UNIT";
    public static final String admob_full = "ca-app-pub-XXXXXXXXXXXXXXXX/INTERSTITIAL_UNIT";


    /**
     * Reads the id back from the view rather than the constant, so createBannerAd must have run
     * first.
     */
    public static String getBannerID() {
        return adView.getAdUnitId();
    }

    public static String getFullID() {
        return interstitialAd.getAdUnitId();
    }

    public static void createBannerAd(final AppActivity activity, PositionV pV_bannerAd, PositionH pH_bannerAd) {
        adView = new AdView(activity);
        Log.e("ADS Banner", "set id admob Banner = " + admob_banner + "banner");
        adView.setAdUnitId(admob_banner);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.refreshDrawableState();
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // The load is issued before the view is attached; the ad fills the view whenever the load
        // completes.
        createLayout(adView, activity, pV_bannerAd, pH_bannerAd);
    }

    public static void createInterstitialAd(final AppActivity activity) {
        Log.e("Tao ful", "bat dau trong ham full");
        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(admob_full);
        Log.e("ADS", "set id admob full = " + admob_full + "interstitialAd =" + interstitialAd);

        // Only onAdClosed adds behaviour here; the two load callbacks just defer to the base
        // AdListener.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Preload the next interstitial once this one is dismissed
                requestInterstitialAd(activity);
            }
        });
        // Starts the first load at once so an ad can be ready by the first showInterstitialAd
        // call.
        requestInterstitialAd(activity);
    }

    /**
     * The banner gets its own RelativeLayout that fills the activity, so its alignment rules are
     * relative to the whole screen. Each enum adds exactly one rule per axis. For example, BOTTOM
     * with HORCENTER gives ALIGN_PARENT_BOTTOM plus CENTER_HORIZONTAL, which places the banner at
     * bottom centre.
     */
    private static void createLayout(AdView adView, final AppActivity activity, final PositionV pV, final PositionH pH) {
        RelativeLayout relativeLayout = new RelativeLayout(activity);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        switch (pV) {
            case TOP:
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                break;
            case VERCENTER:
                layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                break;
            case BOTTOM:
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                break;
        }
        switch (pH) {
            case LEFT:
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                break;
            case HORCENTER:
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                break;
            case RIGHT:
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                break;
        }
        relativeLayout.addView(adView, layoutParams);
        // addContentView layers the overlay over the existing content instead of replacing it.
        activity.addContentView(relativeLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * The request is built on the caller's thread, and loadAd is posted to the UI thread. Any
     * exception thrown there, such as from a null interstitialAd, is printed rather than passed to
     * the caller.
     */
    public static void requestInterstitialAd(final AppActivity activity) {
        final AdRequest adRequest = new AdRequest.Builder()
                .build();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    interstitialAd.loadAd(adRequest);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Returns without waiting. If no ad is loaded, it only starts a load, so the caller must ask
     * again later to show one.
     */
    public static void showInterstitialAd(final AppActivity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                        Log.e("quang cao", "show quang cao full admob");
                    } else {
                        requestInterstitialAd(activity);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public enum PositionV {
        TOP,
        VERCENTER,
        BOTTOM
    }

    public enum PositionH {
        LEFT,
        HORCENTER,
        RIGHT
    }

    /**
     * Hiding uses INVISIBLE, so the banner keeps its place in its overlay. If no banner exists,
     * the resulting exception is caught and printed.
     */
    public static void displayBanner(final boolean isDisplay, final AppActivity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (isDisplay)
                        adView.setVisibility(View.VISIBLE);
                    else
                        adView.setVisibility(View.INVISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
