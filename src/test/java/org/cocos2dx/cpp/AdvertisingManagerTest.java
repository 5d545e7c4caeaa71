/*
 * Robolectric tests drive AdvertisingManager against the stubbed ads SDK, starting from the banner
 * and interstitial that AppActivity creates on launch. Banner checks find the newest wrapper under
 * the content view and read its RelativeLayout rules, size and visibility. Interstitial checks
 * count the dialogs ShadowDialog has recorded as shown, so the counts add up over a test.
 * Background calls run on a joined thread, then the main looper is idled to run what they posted.
 */
package org.cocos2dx.cpp;

import static android.os.Looper.getMainLooper;
import static android.widget.RelativeLayout.*;
import static org.cocos2dx.cpp.AdvertisingManager.PositionH.*;
import static org.cocos2dx.cpp.AdvertisingManager.PositionV.*;
import static org.junit.Assert.*;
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
        // setup() runs the activity through onCreate, so each test begins with one banner wrapper
        // and one interstitial already requested.
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        content = activity.findViewById(android.R.id.content);
    }

    private AdView banner() {
        // Takes the last child of the content view, the newest wrapper, and its first child, so
        // each banner must sit alone at index 0 of its own wrapper.
        return (AdView) ((ViewGroup) content.getChildAt(content.getChildCount() - 1)).getChildAt(0);
    }

    private void assertRules(int vertical, int horizontal) {
        int[] rules = ((RelativeLayout.LayoutParams) banner().getLayoutParams()).getRules();
        assertEquals(TRUE, rules[vertical]);
        assertEquals(TRUE, rules[horizontal]);
    }

    /**
     * Joining makes the call finish before the test goes on, while anything it posted stays queued
     * on the main looper until idled.
     */
    private static void runOnOtherThread(Runnable runnable) throws InterruptedException {
        Thread thread = new Thread(runnable);
        thread.start();
        thread.join();
    }

    private void showAd(int expectedShown) {
        AdvertisingManager.showInterstitialAd(activity);
        assertEquals(expectedShown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void startPlacesBannerAtBottomCentreAndLoadsInterstitial() {
        AdView banner = banner();
        assertEquals(AdvertisingManager.admob_banner, banner.getAdUnitId());
        assertRules(ALIGN_PARENT_BOTTOM, CENTER_HORIZONTAL);
        assertEquals(content.getWidth(), banner.getWidth());
        // The stub's banner is 50 dp tall, so at density 2 this expects 100 px.
        assertEquals(Math.round(50 * activity.getResources().getDisplayMetrics().density), banner.getHeight());
        assertEquals(content.getHeight(), banner.getBottom());
        // One shown dialog proves that onCreate already loaded an interstitial.
        showAd(1);
    }

    @Test
    public void eachBannerGetsItsOwnWrapperAndOneRulePerAxis() {
        AdvertisingManager.createBannerAd(activity, TOP, LEFT);
        assertRules(ALIGN_PARENT_TOP, ALIGN_PARENT_LEFT);
        AdvertisingManager.createBannerAd(activity, VERCENTER, RIGHT);
        assertRules(CENTER_VERTICAL, ALIGN_PARENT_RIGHT);
        // Three children means the launch wrapper plus one new wrapper for each call.
        assertEquals(3, content.getChildCount());
    }

    @Test
    public void displayBannerFromOtherThreadIsPostedAndKeepsItsPlace() throws Exception {
        AdView banner = banner();
        runOnOtherThread(() -> AdvertisingManager.displayBanner(false, activity));
        // Still visible after the thread ends, so the change was posted to the main thread rather
        // than applied on the caller's thread.
        assertEquals(View.VISIBLE, banner.getVisibility());
        shadowOf(getMainLooper()).idle();
        // INVISIBLE rather than GONE, and the same view stays in place, so the layout keeps the
        // banner's slot.
        assertEquals(View.INVISIBLE, banner.getVisibility());
        assertSame(banner, banner());
        AdvertisingManager.displayBanner(true, activity);
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    @Test
    public void closingAnInterstitialLoadsTheNext() {
        showAd(1);
        // Dismissing fires the stub's onAdClosed, and idling runs what it posted; a second
        // successful show proves that a new ad was loaded.
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(getMainLooper()).idle();
        showAd(2);
    }

    @Test
    public void showWithNoneLoadedShowsNothingAndLoadsForLater() {
        showAd(1);
        // With nothing loaded, the count stays at 1, yet the next call succeeds without idling, so
        // the empty show itself started a load.
        showAd(1);
        showAd(2);
    }

    @Test
    public void requestFromOtherThreadLoadsOnUiThread() throws Exception {
        showAd(1);
        // Drains queued work first, so the later isIdle check sees only what the request posted.
        shadowOf(getMainLooper()).idle();
        runOnOtherThread(() -> AdvertisingManager.requestInterstitialAd(activity));
        assertFalse(shadowOf(getMainLooper()).isIdle());
        shadowOf(getMainLooper()).idle();
        showAd(2);
    }

    @Test
    public void idsAreThoseOfTheCreatedAds() {
        assertEquals(AdvertisingManager.admob_banner, AdvertisingManager.getBannerID());
        assertEquals(AdvertisingManager.admob_full, AdvertisingManager.getFullID());
    }
}
