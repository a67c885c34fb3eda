/*
 * Checks the ad containers built from one parsed ads.group.AdGroup: AdManager for banners,
 * app.ad.AdGroup for interstitials, RewardedVideoAdGroup, AdSet and ActivityAdGroup. Each
 * container turns every entry for its networks into an item and shows through the first item that
 * is ready. Items are loaded by hand, and the Robolectric main looper is drained so that queued
 * load results arrive before readiness is checked. The last test covers single items: a banner
 * loaded before show, an interstitial that asks again after a failure, and native results that are
 * reported to an AdSlotListener or dropped after release.
 */
package app.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;

import ads.group.AdValue;
import app.ads.base.BannerAdItem;
import app.ads.base.InterstitialAdItem;
import app.ads.base.NativeAdBase;
import app.ads.base.NativeAdItem;
import app.ads.base.NativeOtherAdItem;
import app.util.LocalPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class AdGroupsTest {
    /**
     * Single-quoted JSON. Entries a, f and h become items in the banner, interstitial and video
     * containers, so the network match ignores case for AdMob. Entry e becomes an item only in
     * AdSet, as a NativeOtherAdItem, while b, c, d and g become items in none of them.
     */
    private static final String ENTRIES = "[{'network':'admob','key':'a'},{'network':'uparpu','key':'b'},"
            + "{'network':'mopub','key':'c'},{'network':'other','key':'d'},"
            + "{'network':'admob_native_other','key':'e'},{'network':'AdMob','key':'f'},"
            + "{'network':'uparpu_native_other','key':'g'},{'network':'admob','key':'h'}]";
    /**
     * One parsed group is shared by every container that the tests build.
     */
    private final ads.group.AdGroup group = new ads.group.AdGroup("g", ENTRIES);
    private Activity activity;
    private FrameLayout layout;

    @Before
    public void setUp() {
        // No daily ad limit left over from another test.
        LocalPrefs.getPrefs().edit().clear().commit();
        // Each test gets a freshly set-up activity as the ad context and a new FrameLayout to show
        // ads in.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        layout = new FrameLayout(activity);
    }

    /**
     * Lists each item as its class name and key, e.g. "BannerAdItem a, BannerAdItem f", so one
     * string checks both the kind and the order of the items.
     */
    private static <T> String items(List<T> ads, Function<T, AdValue> setting) {
        return ads.stream().map(ad -> ad.getClass().getSimpleName() + " " + setting.apply(ad).getKey())
                .collect(Collectors.joining(", "));
    }

    @Test
    public void eachGroupMakesItemsOnlyForItsNetworksInOrder() {
        assertEquals("BannerAdItem a, BannerAdItem f, BannerAdItem h",
                items(new AdManager(activity, group, null).ads, ad -> ad.setting));
        assertEquals("InterstitialAdItem a, InterstitialAdItem f, InterstitialAdItem h",
                items(new AdGroup(activity, group, null).ads, ad -> ad.setting));
        assertEquals("RewardedVideoAdItem a, RewardedVideoAdItem f, RewardedVideoAdItem h",
                items(new RewardedVideoAdGroup(activity, group, null).ads, ad -> ad.setting));
        assertEquals("NativeAdItem a, NativeOtherAdItem e, NativeAdItem f, NativeAdItem h",
                items(new AdSet(activity, group, null).ads, ad -> ad.setting));
    }

    @Test
    public void bannersAndInterstitialsFollowTheFirstReadyItem() {
        AdManager banners = new AdManager(activity, group, null);
        assertFalse(banners.isCacheAvailable());
        assertFalse(banners.showAd(layout));
        // Items 1 and 2 (keys f and h) are loaded but item 0 is not, so showing must skip the
        // unready first item and use item 1.
        banners.ads.get(1).load();
        banners.ads.get(2).load();
        assertTrue(banners.isCacheAvailable());
        assertTrue(banners.showAd(layout));
        // The layout went to the first ready item, and item 2 never got a container.
        assertSame(layout, ((BannerAdItem) banners.ads.get(1)).container);
        assertNull(((BannerAdItem) banners.ads.get(2)).container);

        AdGroup interstitials = new AdGroup(activity, group, null);
        assertFalse(interstitials.isReady());
        assertFalse(interstitials.showAd());
        interstitials.ads.get(1).load();
        interstitials.ads.get(2).load();
        // Interstitial load results arrive through the main looper, so the looper must be drained
        // before isReady sees them.
        ShadowLooper.idleMainLooper();
        assertTrue(interstitials.isReady());
        assertTrue(interstitials.showAd());
        // Showing used up item 1's ad, while item 2 stays ready for the next show.
        assertFalse(interstitials.ads.get(1).isReady());
        assertTrue(interstitials.ads.get(2).isReady());
    }

    @Test
    public void videosAndNativesFollowTheFirstReadyItem() {
        RewardedVideoAdGroup videos = new RewardedVideoAdGroup(activity, group, null);
        assertFalse(videos.hasLoadedAd());
        assertFalse(videos.showAd());
        videos.ads.get(1).load();
        videos.ads.get(2).load();
        ShadowLooper.idleMainLooper();
        assertTrue(videos.hasLoadedAd());
        assertTrue(videos.showAd());
        assertFalse(videos.ads.get(1).isReady());
        assertTrue(videos.ads.get(2).isReady());

        // Three native-other entries with keys 1, 2 and 3 get the same skip-the-unready-first-item
        // check as the banners, and the shown ad adds exactly one child view to layout.
        ActivityAdGroup natives = new ActivityAdGroup(activity, new ads.group.AdGroup("n",
                "[{'network':'admob_native_other','key':'1'},{'network':'admob_native_other','key':'2'},"
                        + "{'network':'admob_native_other','key':'3'}]"), null);
        assertFalse(natives.isCacheAvailable());
        assertFalse(natives.showAd(layout));
        natives.ads.get(1).load();
        natives.ads.get(2).load();
        ShadowLooper.idleMainLooper();
        assertTrue(natives.isCacheAvailable());
        assertTrue(natives.showAd(layout));
        assertSame(layout, ((NativeOtherAdItem) natives.ads.get(1)).container);
        assertNull(((NativeOtherAdItem) natives.ads.get(2)).container);
        assertEquals(1, layout.getChildCount());
    }

    @Test
    public void itemsRequestAgainAfterAFailureAndReportWhatArrives() {
        // A banner that loaded before show() is given a container goes into it.
        BannerAdItem banner = (BannerAdItem) new AdManager(activity, group, null).ads.get(0);
        banner.load();
        ShadowLooper.idleMainLooper();
        assertTrue(banner.show(layout));
        assertSame(banner.adView, layout.getChildAt(0));

        // A failed interstitial request is dropped, so the next load() asks again.
        InterstitialAdItem interstitial = (InterstitialAdItem) new AdGroup(activity, group, null).ads.get(0);
        interstitial.load();
        // Error code 3 is fed to the listener before the looper runs, so no load result has
        // arrived when interstitialAd is checked.
        interstitial.adListener.a(3);
        assertNull(interstitial.interstitialAd);
        // The second load makes a fresh request, which the drained looper then completes.
        interstitial.load();
        ShadowLooper.idleMainLooper();
        assertTrue(interstitial.isReady());

        // A native ad that arrives is reported as loaded; one that arrives after its loader was
        // released is ignored.
        List<String> events = new ArrayList<>();
        AdSet natives = new AdSet(activity, group, new AdSlotListener() {
            @Override
            public void onAdOpened(NativeAdBase ad) {
            }

            @Override
            public void onAdClosed(NativeAdBase ad) {
            }

            @Override
            public void onAdFailed(NativeAdBase ad, int errorCode) {
            }

            @Override
            public void onAdLoaded(NativeAdBase ad) {
                events.add("loaded " + ad.setting.getKey());
            }
        });
        natives.ads.get(0).load();
        natives.ads.get(1).load();
        natives.ads.get(2).load();
        // Item 2 (key f) is released before the looper runs, so its result is ignored and only a
        // and e are reported, while its nativeAd stays null.
        natives.ads.get(2).release();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("loaded a", "loaded e"), events);
        assertNull(((NativeAdItem) natives.ads.get(2)).nativeAd);
    }
}
