package org.cocos2dx.cpp;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AdvertisingManagerTest {
    private AppActivity activity;
    private ViewGroup content;

    @Before
    public void launch() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        content = activity.findViewById(android.R.id.content);
    }

    private RelativeLayout wrapper() {
        return (RelativeLayout) content.getChildAt(content.getChildCount() - 1);
    }

    private AdView banner() {
        return (AdView) wrapper().getChildAt(0);
    }

    private static void assertRules(AdView banner, int vertical, int horizontal) {
        int[] rules = ((RelativeLayout.LayoutParams) banner.getLayoutParams()).getRules();
        assertEquals(RelativeLayout.TRUE, rules[vertical]);
        assertEquals(RelativeLayout.TRUE, rules[horizontal]);
    }

    private static void runOnOtherThread(Runnable runnable) throws InterruptedException {
        Thread thread = new Thread(runnable);
        thread.start();
        thread.join();
    }

    private static int shownAds() {
        return ShadowDialog.getShownDialogs().size();
    }

    private static void closeAd() {
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void startPlacesBannerAtBottomCentreAndLoadsInterstitial() {
        AdView banner = banner();
        assertEquals(AdvertisingManager.admob_banner, banner.getAdUnitId());
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, wrapper().getLayoutParams().width);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, wrapper().getLayoutParams().height);
        assertRules(banner, RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.CENTER_HORIZONTAL);
        assertEquals(content.getWidth(), banner.getWidth());
        assertEquals(Math.round(50 * activity.getResources().getDisplayMetrics().density), banner.getHeight());
        assertEquals(content.getHeight(), banner.getBottom());

        AdvertisingManager.showInterstitialAd(activity);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
