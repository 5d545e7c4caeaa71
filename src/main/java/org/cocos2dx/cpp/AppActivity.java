/*
 * Starts the activity and at once adds a banner ad at the bottom, centred horizontally, and sets
 * up an interstitial ad.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.os.Bundle;

public class AppActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdvertisingManager.createBannerAd(this, AdvertisingManager.PositionV.BOTTOM, AdvertisingManager.PositionH.HORCENTER);
        AdvertisingManager.createInterstitialAd(this);
    }
}
