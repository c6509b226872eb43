/*
 * Runs the game's banner and interstitial ads from static state that all of its methods share.
 * init must run first: it stores the activity, picks the banner size and attaches the main AdMob
 * banner, and the network enums read that activity when they are first used. When the main banner
 * fails to load, the mediated networks are queued as BannerBean entries, and a handler starts one
 * of them each minute; each shows its own view through adReceived. Interstitials from AdMob and
 * the mediated adapters wait in a first-in, first-out queue until showInterstitials plays one.
 */
package com.veltatro.utils;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.veltatro.ads.AdmobAdapter;
import com.veltatro.ads.AdmobInterstitialAdapter;
import com.veltatro.ads.BannerBean;
import com.veltatro.ads.MediationEventBanner;
import com.veltatro.ads.VungleInterstitialAdapter;
import com.veltatro.defensebattlexmas.R;
import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.customevent.CustomEventInterstitial;
import com.google.ads.mediation.customevent.CustomEventInterstitialListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public class AdsUtility {

    /**
     * 60,000 ms, the delay both for reloading the main banner and for moving to the next step of
     * the mediated banner queue.
     */
    private static final int REFRESH_INTERVAL = 60 * 1000;

    /**
     * Set by init from the screen size and read by the adapters when they build their own banner
     * views.
     */
    public static AdSize AD_SIZE;

    /**
     * Banner height and width in pixels, converted by init from the AD_SIZE dimensions in dp; both
     * stay zero until init runs.
     */
    private static float mAdsHeight = 0;

    private static float mAdsWidth = 0;

    /**
     * The main AdMob banner. Its visibility also switches the rest of the banner code: makeAd,
     * adReceived, adsProcessing and loadAds do nothing once hideBanner has set it GONE.
     */
    private static AdView mAdView;

    private static View mCurrentAdView;

    private static Activity mActivityContext;

    /**
     * Interstitials ready to show; setInterstitialAd orders the stack so that pop returns the
     * oldest entry.
     */
    private static Stack<CustomEventInterstitial> mInterstitialAds =
            new Stack<CustomEventInterstitial>();

    /**
     * Banner networks waiting to be tried, head first; BannerBean.equals keeps duplicates out.
     */
    private static List<BannerBean> mBannerBeans = new ArrayList<BannerBean>();

    /**
     * True while the queue runnable is scheduled, so initBannerProcessing starts only one chain at
     * a time; resetBannerProcessing clears it.
     */
    private static boolean mInitProcessing = false;

    /**
     * Created when AdsUtility is loaded, so it posts to the looper of the thread that first uses
     * the class.
     */
    private static Handler mProcessingHandler = new Handler();

    /**
     * Banner networks tried when the main banner fails; ADMOB is the only constant. Its id is read
     * from resources through mActivityContext when the enum is first used, so init must have run
     * before that.
     */
    public enum MediationBannerNetwork {
        ADMOB(AdmobAdapter.class, mActivityContext.getString(R.string.mediation_banner_admob_id));

        private Class<?> mNetworkClass;

        private String mId;

        MediationBannerNetwork(final Class<?> pNetworkClass, final String pId) {
            setNetworkClass(pNetworkClass);
            setId(pId);
        }

        public void setId(final String pId) {
            mId = pId;
        }

        public String getId() {
            return mId;
        }

        public void setNetworkClass(final Class<?> pNetworkClass) {
            mNetworkClass = pNetworkClass;
        }

        public Class<?> getNetworkClass() {
            return mNetworkClass;
        }
    }

    /**
     * Interstitial networks asked in declaration order, Vungle and then AdMob, when the main
     * interstitial fails; their ids come from resources through mActivityContext the first time
     * the enum is used.
     */
    private enum MediationInterstitialNetwork {
        VUNGLE(VungleInterstitialAdapter.class, mActivityContext
                .getString(R.string.mediation_interstitial_vungle_id)),
        ADMOB(AdmobInterstitialAdapter.class, mActivityContext
                .getString(R.string.mediation_interstitial_admob_id));

        private Class<?> mNetworkClass;

        private String mId;

        MediationInterstitialNetwork(final Class<?> pNetworkClass, final String pId) {
            setNetworkClass(pNetworkClass);
            setId(pId);
        }

        public void setId(final String pId) {
            mId = pId;
        }

        public String getId() {
            return mId;
        }

        public void setNetworkClass(final Class<?> pNetworkClass) {
            mNetworkClass = pNetworkClass;
        }

        public Class<?> getNetworkClass() {
            return mNetworkClass;
        }
    }

    /**
     * Stores the activity and the main AdView that the banner and interstitial methods rely on.
     */
    public static void init(final Activity pContext) {
        mActivityContext = pContext;
        final Configuration configuration = pContext.getResources().getConfiguration();
        final int screenType = configuration.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;

        // Large screens get FULL_BANNER, extra-large screens get LEADERBOARD, and normal, small or
        // unknown sizes get BANNER.
        switch (screenType) {
            case Configuration.SCREENLAYOUT_SIZE_LARGE:
                AD_SIZE = AdSize.FULL_BANNER;
                break;
            case Configuration.SCREENLAYOUT_SIZE_NORMAL:
                AD_SIZE = AdSize.BANNER;
                break;
            case Configuration.SCREENLAYOUT_SIZE_SMALL:
                AD_SIZE = AdSize.BANNER;
                break;
            case Configuration.SCREENLAYOUT_SIZE_XLARGE:
                AD_SIZE = AdSize.LEADERBOARD;
                break;
            default:
                AD_SIZE = AdSize.BANNER;
                break;
        }
        // Converts dp to pixels using the display density. For BANNER, which is 320 by 50 dp, a
        // density of 2.0 gives a width of 640 and a height of 100.
        mAdsHeight =
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, AD_SIZE.getHeight(),
                        pContext.getResources().getDisplayMetrics());
        mAdsWidth =
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, AD_SIZE.getWidth(),
                        pContext.getResources().getDisplayMetrics());
        mAdView = new AdView(pContext);
        mAdView.setAdUnitId(pContext.getString(R.string.admob_id));
        mAdView.setAdSize(AD_SIZE);
        makeAd(mAdView, pContext);
    }

    public static void loadAds() {
        // After the first call the listener is set, so later calls return without starting a
        // second reload loop. A hidden banner skips the setup entirely.
        if ((mAdView.getAdListener() == null) && (mAdView.getVisibility() == View.VISIBLE)) {
            mAdView.setAdListener(new AdListener() {

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                }

                @Override
                public void onAdFailedToLoad(final int error) {
                    super.onAdFailedToLoad(error);
                    // Mediation is queued only when no entries are waiting, so repeated failures
                    // each minute do not queue the same networks again while earlier ones are
                    // pending.
                    if (mBannerBeans.isEmpty()) {
                        for (final MediationBannerNetwork network : MediationBannerNetwork
                                .values()) {
                            adsProcessing(network.getNetworkClass(), network.getId());
                        }
                    }
                }

                @Override
                public void onAdLeftApplication() {
                    super.onAdLeftApplication();
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                }
            });

            // Loads immediately, then reloads every 60 s on the calling thread, until the activity
            // that started it is finishing.
            final Activity activity = mActivityContext;
            final Handler handler = new Handler();
            final Runnable runnable = new Runnable() {

                @Override
                public void run() {
                    if (!activity.isFinishing()) {
                        mAdView.loadAd(new AdRequest.Builder().build());
                        handler.postDelayed(this, REFRESH_INTERVAL);
                    }
                }
            };
            handler.post(runnable);
        }
    }

    /**
     * Wraps the view in a RelativeLayout aligned to the top right and adds it over the activity's
     * content. The same params object serves both the inner view and the outer layout.
     */
    public static void makeAd(final View pView, final Activity pActivity) {
        if (mAdView.getVisibility() == View.VISIBLE) {
            final RelativeLayout relativeLayout = new RelativeLayout(pActivity);
            final RelativeLayout.LayoutParams adViewLayoutParams =
                    new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
            relativeLayout.setHorizontalGravity(Gravity.RIGHT);
            relativeLayout.addView(pView, adViewLayoutParams);
            adViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            pActivity.addContentView(relativeLayout, adViewLayoutParams);
        }
    }

    /**
     * Shows a freshly loaded mediated banner and removes the previously shown one from its parent,
     * so only the latest stays attached.
     */
    public static void adReceived(final View pView) {
        if ((mAdView.getVisibility() == View.VISIBLE)
                && (pView != null)) {
            // Leaves the view VISIBLE whatever state it had before.
            pView.setVisibility(View.GONE);
            pView.setVisibility(View.VISIBLE);

            if (mCurrentAdView != null) {
                final ViewGroup parent = (ViewGroup) mCurrentAdView.getParent();
                if (parent != null) {
                    parent.removeView(mCurrentAdView);
                }
            }
            mCurrentAdView = pView;
        }
    }

    /**
     * Queues one banner network with its parameter and makes sure the queue runnable is going; if
     * the same pair arrives twice, the second add is skipped.
     */
    public static void adsProcessing(final Class<?> pNetworkClass, final String pServerParameter) {
        if (mAdView.getVisibility() == View.VISIBLE) {
            final BannerBean bannerBean = new BannerBean(pNetworkClass, pServerParameter);
            if (!mBannerBeans.contains(bannerBean)) {
                mBannerBeans.add(bannerBean);
            }
            initBannerProcessing();
        }
    }

    /**
     * Called after a mediated banner fails: drops the pending minute-long wait and runs the next
     * queued network at once.
     */
    public static void resetBannerProcessing() {
        mProcessingHandler.removeCallbacksAndMessages(null);
        mInitProcessing = false;
        initBannerProcessing();
    }

    /**
     * Starts a self-posting runnable that each minute takes the head of the queue, builds its
     * adapter through the class's public no-argument constructor and calls init with the stored
     * activity and the entry's parameter. The entry is removed whether or not the build succeeded,
     * so a class that cannot be built is tried only once.
     */
    private static void initBannerProcessing() {
        if (!mInitProcessing) {
            mInitProcessing = true;
            final Runnable runnable = new Runnable() {

                @Override
                public void run() {
                    if (!mBannerBeans.isEmpty()) {
                        final BannerBean bannerBean = mBannerBeans.get(0);
                        try {
                            final String serverParameter = bannerBean.getServerParameter();
                            final Constructor<?> constructor =
                                    bannerBean.getNetworkClass().getConstructor();
                            final MediationEventBanner mediationEventBanner =
                                    (MediationEventBanner) constructor.newInstance();
                            mediationEventBanner.init(mActivityContext, serverParameter);

                        } catch (final NoSuchMethodException e) {
                            e.printStackTrace();
                        } catch (final InvocationTargetException e) {
                            e.printStackTrace();
                        } catch (final InstantiationException e) {
                            e.printStackTrace();
                        } catch (final IllegalAccessException e) {
                            e.printStackTrace();
                        }
                        mBannerBeans.remove(bannerBean);
                    }
                    // Reposts even when the queue is empty, so entries added later are picked up
                    // within a minute.
                    mProcessingHandler.postDelayed(this, REFRESH_INTERVAL);
                }
            };
            mProcessingHandler.post(runnable);
        }
    }

    public static float getAdsHeight() {
        return mAdsHeight;
    }

    public static float getAdsWidth() {
        return mAdsWidth;
    }

    /**
     * Runs only when no interstitial is waiting. A successful load here is added to the stack; a
     * failure asks each mediated network, and those register themselves when loaded.
     */
    public static void initInterstitials() {
        if (mInterstitialAds.isEmpty()) {
            mActivityContext.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    final InterstitialAd interstitial = new InterstitialAd(mActivityContext);
                    interstitial.setAdUnitId(mActivityContext
                            .getString(R.string.admob_interstitial_id));
                    final AdRequest adRequest = new AdRequest.Builder().build();
                    interstitial.setAdListener(new AdListener() {

                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                        }

                        @Override
                        public void onAdFailedToLoad(final int error) {
                            super.onAdFailedToLoad(error);
                            // Each network adapter is built through its no-argument constructor
                            // and asked for an ad with the enum's id. Reflective failures are
                            // printed, and the loop moves on to the next network.
                            if (mInterstitialAds.isEmpty()) {
                                for (final MediationInterstitialNetwork network : MediationInterstitialNetwork
                                        .values()) {
                                    try {
                                        final Constructor<?> constructor =
                                                network.getNetworkClass().getConstructor();
                                        final CustomEventInterstitial customEventInterstitial =
                                                (CustomEventInterstitial) constructor
                                                        .newInstance();
                                        // The listener, label, request and extras are passed as
                                        // null; the adapters in com.veltatro.ads do not read them.
                                        customEventInterstitial.requestInterstitialAd(null,
                                                mActivityContext, null, network.getId(), null,
                                                null);
                                    } catch (final NoSuchMethodException e) {
                                        e.printStackTrace();
                                    } catch (final InvocationTargetException e) {
                                        e.printStackTrace();
                                    } catch (final InstantiationException e) {
                                        e.printStackTrace();
                                    } catch (final IllegalAccessException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }

                        @Override
                        public void onAdLeftApplication() {
                            super.onAdLeftApplication();
                        }

                        @Override
                        public void onAdOpened() {
                            super.onAdOpened();
                        }

                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            // Wraps the loaded ad so it can share the queue with the adapters;
                            // only showInterstitial does anything, and it posts show to the UI
                            // thread.
                            setInterstitialAd(new CustomEventInterstitial() {

                                @Override
                                public void requestInterstitialAd(
                                        final CustomEventInterstitialListener pListener,
                                        final Activity pActivity, final String pLabel,
                                        final String pServerParameter,
                                        final MediationAdRequest pMediationAdRequest,
                                        final Object pCustomEventExtras) {
                                }

                                @Override
                                public void showInterstitial() {
                                    mActivityContext.runOnUiThread(new Runnable() {

                                        @Override
                                        public void run() {
                                            interstitial.show();
                                        }
                                    });
                                }

                                @Override
                                public void destroy() {
                                }
                            });
                        }
                    });
                    interstitial.loadAd(adRequest);
                }
            });
        }
    }

    /**
     * Pops the oldest ready interstitial, shows it and returns true; returns false when none is
     * waiting. A popped ad leaves the queue, so this method shows each one at most once.
     */
    public static boolean showInterstitials() {
        boolean result;
        if (!mInterstitialAds.isEmpty()) {
            final CustomEventInterstitial customEventInterstitial = mInterstitialAds.pop();
            customEventInterstitial.showInterstitial();
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Rebuilds the stack so the new ad sits at the bottom: the new ad is pushed first, then the
     * old entries from bottom to top. Adding A, B and C in turn leaves A on top and C at the
     * bottom, so pops return A, B and C in the order they were added.
     */
    public static void setInterstitialAd(final CustomEventInterstitial pInterstitialAd) {
        final Stack<CustomEventInterstitial> nextInterstitialAds =
                new Stack<CustomEventInterstitial>();
        nextInterstitialAds.push(pInterstitialAd);
        for (final CustomEventInterstitial element : mInterstitialAds) {
            nextInterstitialAds.push(element);
        }
        mInterstitialAds.clear();
        mInterstitialAds.addAll(nextInterstitialAds);
    }

    /**
     * Makes the main banner and the current mediated banner visible on the UI thread; either one
     * is skipped when it is null.
     */
    public static void showBanner() {
        mActivityContext.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (mAdView != null) {
                    mAdView.setVisibility(View.VISIBLE);
                }
                if (mCurrentAdView != null) {
                    mCurrentAdView.setVisibility(View.VISIBLE);

                }
            }
        });

    }

    /**
     * Hides both banners on the UI thread. With the main AdView GONE, adsProcessing and adReceived
     * also do nothing until showBanner runs.
     */
    public static void hideBanner() {
        mActivityContext.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (mAdView != null) {
                    mAdView.setVisibility(View.GONE);
                }
                if (mCurrentAdView != null) {
                    mCurrentAdView.setVisibility(View.GONE);
                }
            }
        });
    }
}
