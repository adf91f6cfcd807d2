/*
 * Gives a screen a toolbar, back handling and a banner ad. onCreate plays the slide-in transition,
 * shows a full-screen ad when the network is up, and registers a back callback. After the subclass
 * sets its layout, setupToolbar styles the toolbar and findAdContainer binds adContainer. onResume
 * then builds the banner if the manager's i field holds none, sizes it from the screen and moves
 * it into adContainer. Up and back both leave with the same slide-down animation, so entering and
 * leaving look symmetric.
 */
package app.lesson;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;

import app.adlog.AdLog;
import app.ads.BannerAdView;
import app.ads.BannerRequest;
import app.ads.BannerSize;
import app.ads.BaseBannerView;
import accessibility.AccessibilityNodeHost;
import app.core.HiddenAdListener;
import app.fullscreen.FullScreenAd;
import app.insets.InsetsListener;
import app.numbers.AppUtils;
import app.remote.RemoteAdManager;
import app.request.RequestBuilder;

import com.example.english.R;
import com.google.android.gms.internal.mlkit_vision_digital_ink.Vf;
import com.google.android.gms.internal.mlkit_vision_digital_ink.qg;

import java.util.Objects;

/**
 * Base activity that sets up the toolbar, the back handling and a banner ad
 * shown in {@link #adContainer}.
 */
public abstract class BaseAdActivity extends AppCompatActivity {
    /**
     * Stays null until findAdContainer runs; onResume skips all banner work while it is null.
     */
    public LinearLayout adContainer;
    public Toolbar toolbar;

    /**
     * On tall screens, pins {@link #adContainer} to the bottom of its
     * RelativeLayout parent.
     */
    public final void alignAdContainerBottom() {
        // The threshold is in raw pixels, not dp. Shorter screens keep the container's layout
        // params from the XML.
        if (AppUtils.getDisplayMetrics(this).heightPixels >= 800) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            adContainer.setLayoutParams(params);
        }
    }

    @SuppressLint("DiscouragedApi")
    public final void setupToolbar(String title) {
        try {
            toolbar = findViewById(R.id.toolbar);
            toolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary, null));
            // The platform's status bar height dimen is looked up by name. If it is not found,
            // resourceId is 0 and no top padding is added.
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            int statusBarHeight = resourceId > 0 ? getResources().getDimensionPixelSize(resourceId) : 0;
            // The top padding pushes the toolbar's content below the status bar.
            toolbar.setPadding(0, statusBarHeight, 0, 0);
            setSupportActionBar(toolbar);
            Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setElevation(0);
            setTitle(title);

            try {
                // Any failure here is wrapped and rethrown, so the outer catch prints it like any
                // other setup failure.
                ViewCompat.setOnApplyWindowInsetsListener((findViewById(R.id.container)), new InsetsListener(3));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        } catch (Exception e) {
            // A failed lookup, such as a layout with no toolbar, is only printed, and the screen
            // goes on without an action bar.
            e.printStackTrace();
        }
    }

    /**
     * Binds {@link #adContainer} to the banner container in the activity's
     * inflated
     * layout. Must be called after the content view has been set.
     */
    public final void findAdContainer() {
        // The view is looked up only once; later calls keep the first binding.
        if (adContainer == null) {
            adContainer = findViewById(R.id.adContainer);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            // This pairs with the slide-down played on Up and on back.
            overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);

            // Offline, no full-screen ad is attempted. When the manager's h field is null, k(this,
            // null) is called instead of show.
            if (AppUtils.isNetworkAvailable(this)) {
                qg adManager = qg.g();
                FullScreenAd fullScreenAd = (FullScreenAd) adManager.h;
                if (fullScreenAd != null)
                    fullScreenAd.show(this);
                else
                    adManager.k(this, null);
            }
            // Kind 0 finishes the screen with the same slide-down as the Up button below.
            getOnBackPressedDispatcher().addCallback(this,
                    new EventListenerHolder(this, 0));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_profile, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the Up arrow turned on in setupToolbar.
        if (item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.slide_from_down, R.anim.slide_to_down);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Does nothing offline, or before findAdContainer has bound a container.
        if (AppUtils.isNetworkAvailable(this) && adContainer != null) {
            qg adManager = qg.g();
            final AccessibilityNodeHost event = new AccessibilityNodeHost(16, this);

            // A new banner is built and requested only when the manager's i field is empty;
            // otherwise the stored one is reattached below.
            if (((BannerAdView) adManager.i) == null) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 17.0f);
                View bannerView = new BannerAdView(this);
                adManager.i = bannerView;
                bannerView.setLayoutParams(params);
                BaseBannerView adView = (BannerAdView) adManager.i;
                // Banner size from the screen width in dp, its height capped by the screen height
                DisplayMetrics displayMetrics = AppUtils.getDisplayMetrics(this);
                // Converts the width to dp, truncating. For example, 1080 px at density 2.625
                // gives 411.
                int adWidth = (int) (displayMetrics.widthPixels / displayMetrics.density);
                Resources resources = (getApplicationContext() != null ? getApplicationContext() : this).getResources();
                DisplayMetrics screenMetrics;
                int screenHeight;
                // If resources, metrics or configuration are missing, the height becomes -1 and
                // BannerSize.FALLBACK is used.
                if (resources != null && (screenMetrics = resources.getDisplayMetrics()) != null
                        && resources.getConfiguration() != null) {
                    screenHeight = Math.round(screenMetrics.heightPixels / screenMetrics.density);
                } else {
                    screenHeight = -1;
                }
                BannerSize adSize;
                if (screenHeight == -1) {
                    adSize = BannerSize.FALLBACK;
                } else {
                    // The height comes from the width band, is capped at 15% of the screen height
                    // and at 90, and is floored at 50. For a 411 dp width and an 891 dp height,
                    // the cap is min(90, 134) = 90. The width is at most 432, so round(411/320*50)
                    // = 64, and the result is 411x64. A 700 dp width gives round(700/728*90) = 87.
                    int maxHeight = Math.min(90, Math.round(screenHeight * 0.15f));
                    int height = Math.max(Math.min(adWidth > 655 ? Math.round(adWidth / 728.0f * 90.0f)
                            : adWidth > 632 ? 81
                            : adWidth > 526 ? Math.round(adWidth / 468.0f * 60.0f)
                            : adWidth > 432 ? 68 : Math.round(adWidth / 320.0f * 50.0f), maxHeight), 50);
                    adSize = new BannerSize(adWidth, height);
                }
                // Set on the fallback size as well as the computed one.
                adSize.adaptive = true;
                adView.setAdSize(adSize);
                ((BannerAdView) adManager.i).setAdUnitId(getString(R.string.banner_ad_unit_id));
                // Create an ad request.
                RequestBuilder adRequest1 = new RequestBuilder();
                BannerRequest adRequest = new BannerRequest(adRequest1);

                ((BannerAdView) adManager.i).setAdListener(new HiddenAdListener(event));
                // Start loading the ad in the background.
                ((BannerAdView) adManager.i).load(adRequest);
            }

            qg adManager1 = qg.g();
            // The banner may already have a parent from an earlier attach. addView throws
            // IllegalStateException for a child that has a parent, so it is detached first.
            ViewParent checkAdView = ((BannerAdView) adManager1.i).getParent();
            if (checkAdView != null) {
                ((ViewGroup) checkAdView).removeView((BannerAdView) adManager1.i);
            }

            final BaseBannerView adView = (BannerAdView) adManager1.i;
            adContainer.addView(adView);
            Vf adViewImpl = adView.controller;
            @SuppressWarnings("Deprecation")
            boolean isLoading = false;
            // A RemoteException is logged and treated as not loading. A null manager is also
            // treated as not loading.
            try {
                RemoteAdManager manager = ((RemoteAdManager) adViewImpl.i);
                if (manager != null) {
                    isLoading = manager.isLoading();
                }
            } catch (RemoteException e) {
                AdLog.warn(e);
            }

            // The container stays hidden while a request is in flight and is shown otherwise.
            if (isLoading) {
                adContainer.setVisibility(View.GONE);
            } else {
                adContainer.setVisibility(View.VISIBLE);
            }
        }
    }
}
