/*
 * Renders a Google Mobile Ads unified native ad into a single view inflated once from
 * native_ad_layout. show binds the ad's assets to that view and then moves it into the given
 * FrameLayout. One renderer therefore displays one ad at a time, and rebinding replaces the
 * earlier content.
 */
package ads.nativeview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import com.talnero.single.R;

public class NativeAdRenderer {

    public UnifiedNativeAdView adView;

    public NativeAdRenderer(Context context) {
        // Inflated with no parent so it can be attached to whichever container show receives
        // later.
        adView = (UnifiedNativeAdView) LayoutInflater.from(context).inflate(R.layout.native_ad_layout, null);
    }

    public void show(FrameLayout frameLayout, UnifiedNativeAd unifiedNativeAd) {
        // Binding happens before attaching, so the view is complete when it enters the layout.
        bindAd(unifiedNativeAd, adView);
        // A view may have only one parent; the same adView is reused on every call, so it leaves
        // an earlier container, and clearing this one keeps it to this ad view.
        if (adView.getParent() != null) ((ViewGroup) adView.getParent()).removeView(adView);
        frameLayout.removeAllViews();
        frameLayout.addView(adView);
    }

    /**
     * Registers each child view by id with the ad view, fills the texts, shows or hides optional
     * assets, then registers the ad. The casts require TextViews for headline, body, price, store
     * and advertiser, a Button for call to action, an ImageView for the icon and a RatingBar for
     * stars; any other view type throws ClassCastException.
     */
    public final void bindAd(UnifiedNativeAd nativeAd, UnifiedNativeAdView unifiedAdView) {
        // These registrations must come before the reads below, since each getter returns the view
        // set here.
        unifiedAdView.setMediaView(unifiedAdView.findViewById(R.id.ad_media));
        unifiedAdView.setHeadlineView(unifiedAdView.findViewById(R.id.ad_headline));
        unifiedAdView.setBodyView(unifiedAdView.findViewById(R.id.ad_body));
        unifiedAdView.setCallToActionView(unifiedAdView.findViewById(R.id.ad_call_to_action));
        unifiedAdView.setIconView(unifiedAdView.findViewById(R.id.ad_app_icon));
        unifiedAdView.setPriceView(unifiedAdView.findViewById(R.id.ad_price));
        unifiedAdView.setStarRatingView(unifiedAdView.findViewById(R.id.ad_stars));
        unifiedAdView.setStoreView(unifiedAdView.findViewById(R.id.ad_store));
        unifiedAdView.setAdvertiserView(unifiedAdView.findViewById(R.id.ad_advertiser));

        ((TextView) unifiedAdView.getHeadlineView()).setText(nativeAd.e());
        ((TextView) unifiedAdView.getBodyView()).setText(nativeAd.c());
        ((Button) unifiedAdView.getCallToActionView()).setText(nativeAd.d());

        // Optional assets: hide the view when the asset is missing.
        if (nativeAd.f() == null) {
            // The icon uses GONE and gives up its space in the layout, while the other optional
            // views use INVISIBLE and keep theirs.
            unifiedAdView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) unifiedAdView.getIconView()).setImageDrawable(
                    nativeAd.f().a());
            unifiedAdView.getIconView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.h()== null) {
            unifiedAdView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            unifiedAdView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) unifiedAdView.getPriceView()).setText(nativeAd.h());
        }
        if (nativeAd.j()== null) {
            unifiedAdView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            unifiedAdView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) unifiedAdView.getStoreView()).setText(nativeAd.j());
        }
        if (nativeAd.i() == null) {
            unifiedAdView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) unifiedAdView.getStarRatingView())
                    .setRating(nativeAd.i().floatValue());
            unifiedAdView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.b() == null) {
            unifiedAdView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) unifiedAdView.getAdvertiserView()).setText(nativeAd.b());
            unifiedAdView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Register the populated view with this native ad.
        unifiedAdView.setNativeAd(nativeAd);

        VideoController vc = nativeAd.k();

        if (vc.a()) {
            vc.a(new VideoController.VideoLifecycleCallbacks() {
                @Override
                public void a() {
                    super.a();
                }
            });
        }
    }
}
