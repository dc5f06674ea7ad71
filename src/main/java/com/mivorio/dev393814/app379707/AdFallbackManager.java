/*
 * Keeps one static slot per ad network type and forwards activity pause, resume and destroy events
 * to every slot that holds an instance, skipping null ones. All fields are static, so every
 * AdFallbackManager object shares the same networks and the same fallback cursor.
 * getNextFallbackNetwork advances that cursor and scans candidate positions up to
 * maxFallbackIndex. When a position yields a network, it binds the network to this manager, marks
 * it active and swaps the given view for the network's layout. resetFallbackIndex rewinds the
 * cursor to 0, so the next request starts again from position 1.
 */
package com.mivorio.dev393814.app379707;

import android.app.Activity;
import android.view.View;

public final class AdFallbackManager implements ActivityViewHook {

    /**
     * Network slots are static and start null; each lifecycle method checks its slot before
     * calling it, so an empty slot costs only a null check.
     */
    private static InterstitialAdNetwork firstNetwork;
    private static NullAdDisplay secondNetwork;
    private static NullAdNetwork thirdNetwork;
    private static VideoAdNetwork fourthNetwork;
    private static NullAdController fifthNetwork;
    /**
     * Within this class this is the one slot that gets assigned, created on its first selection
     * inside getNextFallbackNetwork and reused after that.
     */
    private static NullAdLoader leadBoltNetwork;
    private static DisabledPanel sixthNetwork;
    private static BannerAdNetwork seventhNetwork;
    private static NullAdBanner eighthNetwork;
    private static NoOpAdNetwork noOpNetwork;
    private static NullAdInterstitial ninthNetwork;
    private static NativeAdNetwork tenthNetwork;
    private static OfferwallAdNetwork eleventhNetwork;
    private static NullAdSlot twelfthNetwork;
    /**
     * Fallback cursor shared by all instances. It starts at 0, is pre-incremented on each request
     * with a non-null view, and is set back to 0 by resetFallbackIndex; after two such requests
     * without a reset it holds 2.
     */
    private static int fallbackIndex;
    /**
     * Constant flags read by the static initializer and the selection loop; since isTestMode is
     * false, neither test branch is taken.
     */
    private static final boolean isTestMode = false;
    private static final boolean isDebugMode = false;
    private static int networkIndexC = -1;
    private static int networkIndexD = -1;
    private static int networkIndexE = -1;
    private static int networkIndexF = -1;
    private static int networkIndexG = -1;
    private static int networkIndexH = 0;
    private static int networkIndexI = -1;
    private static int networkIndexJ = -1;
    private static int networkIndexK = -1;
    private static int networkIndexL = -1;
    private static int networkIndexM = -1;
    private static int networkIndexN = -1;
    private static int networkIndexO = -1;
    private static int networkIndexP = -1;
    private static int networkIndexQ = -1;
    private static int networkIndexR = -1;
    private static int networkIndexS = -1;
    private static int networkIndexT = -1;
    private static int networkIndexU = -1;
    private static int networkIndexV = -1;
    private static int networkIndexW = -1;
    private static int networkIndexX = -1;
    private static int networkIndexY = -1;
    private static int networkIndexZ = -1;
    private static int networkIndexAA = -1;
    private static int networkIndexAB = -1;
    private static int networkIndexAC = -1;
    private static int networkIndexAD = -1;
    private static boolean isEnabled = false;
    /**
     * Highest position the selection loop will try, fixed once in the static block.
     */
    private static final int maxFallbackIndex;

    static {
        int i = 0;

        if (isTestMode) {
            i = 1;
        }
        // Math.max keeps the bound at 9 whether i is 0 or 1, so the test flag cannot lower it:
        // max(0, 9) = 9 and max(1, 9) = 9.
        maxFallbackIndex = Math.max(i, 9);
    }

    /**
     * Forwards the pause to each non-null slot in declaration order, with the loader slot after
     * the fifth and the no-op slot after the eighth.
     */
    static void onPause(Activity activity) {
        if (firstNetwork != null) {
            firstNetwork.onPause(activity);
        }
        if (secondNetwork != null) {
            secondNetwork.onPause(activity);
        }
        if (thirdNetwork != null) {
            thirdNetwork.onPause(activity);
        }
        if (fourthNetwork != null) {
            fourthNetwork.onPause(activity);
        }
        if (fifthNetwork != null) {
            fifthNetwork.onPause(activity);
        }
        if (leadBoltNetwork != null) {
            leadBoltNetwork.onPause(activity);
        }
        if (sixthNetwork != null) {
            sixthNetwork.onPause(activity);
        }
        if (seventhNetwork != null) {
            seventhNetwork.onPause(activity);
        }
        if (eighthNetwork != null) {
            eighthNetwork.onPause(activity);
        }
        if (noOpNetwork != null) {
            noOpNetwork.onPause(activity);
        }
        if (ninthNetwork != null) {
            ninthNetwork.onPause(activity);
        }
        if (tenthNetwork != null) {
            tenthNetwork.onPause(activity);
        }
        if (eleventhNetwork != null) {
            eleventhNetwork.onPause(activity);
        }
        if (twelfthNetwork != null) {
            twelfthNetwork.onPause(activity);
        }
    }

    // No network reacts to this event; each one is only looked up.
    static void onStart() {
        if (firstNetwork != null) {
            InterstitialAdNetwork network = firstNetwork;
        }
        if (secondNetwork != null) {
            NullAdDisplay network = secondNetwork;
        }
        if (thirdNetwork != null) {
            NullAdNetwork network = thirdNetwork;
        }
        if (fourthNetwork != null) {
            VideoAdNetwork network = fourthNetwork;
        }
        if (fifthNetwork != null) {
            NullAdController network = fifthNetwork;
        }
        if (leadBoltNetwork != null) {
            NullAdLoader network = leadBoltNetwork;
        }
        if (sixthNetwork != null) {
            DisabledPanel network = sixthNetwork;
        }
        if (seventhNetwork != null) {
            BannerAdNetwork network = seventhNetwork;
        }
        if (eighthNetwork != null) {
            NullAdBanner network = eighthNetwork;
        }
        if (noOpNetwork != null) {
            NoOpAdNetwork network = noOpNetwork;
        }
        if (ninthNetwork != null) {
            NullAdInterstitial network = ninthNetwork;
        }
        if (tenthNetwork != null) {
            NativeAdNetwork network = tenthNetwork;
        }
        if (eleventhNetwork != null) {
            OfferwallAdNetwork network = eleventhNetwork;
        }
        if (twelfthNetwork != null) {
            NullAdSlot network = twelfthNetwork;
        }
    }

    /**
     * Same order and null checks as onPause, applied to the resume event.
     */
    static void onResume(Activity activity) {
        if (firstNetwork != null) {
            firstNetwork.onResume(activity);
        }
        if (secondNetwork != null) {
            secondNetwork.onResume(activity);
        }
        if (thirdNetwork != null) {
            thirdNetwork.onResume(activity);
        }
        if (fourthNetwork != null) {
            fourthNetwork.onResume(activity);
        }
        if (fifthNetwork != null) {
            fifthNetwork.onResume(activity);
        }
        if (leadBoltNetwork != null) {
            leadBoltNetwork.onResume(activity);
        }
        if (sixthNetwork != null) {
            sixthNetwork.onResume(activity);
        }
        if (seventhNetwork != null) {
            seventhNetwork.onResume(activity);
        }
        if (eighthNetwork != null) {
            eighthNetwork.onResume(activity);
        }
        if (noOpNetwork != null) {
            noOpNetwork.onResume(activity);
        }
        if (ninthNetwork != null) {
            ninthNetwork.onResume(activity);
        }
        if (tenthNetwork != null) {
            tenthNetwork.onResume(activity);
        }
        if (eleventhNetwork != null) {
            eleventhNetwork.onResume(activity);
        }
        if (twelfthNetwork != null) {
            twelfthNetwork.onResume(activity);
        }
    }

    // No network reacts to this event; each one is only looked up.
    static void onStop() {
        if (firstNetwork != null) {
            InterstitialAdNetwork network = firstNetwork;
        }
        if (secondNetwork != null) {
            NullAdDisplay network = secondNetwork;
        }
        if (thirdNetwork != null) {
            NullAdNetwork network = thirdNetwork;
        }
        if (fourthNetwork != null) {
            VideoAdNetwork network = fourthNetwork;
        }
        if (fifthNetwork != null) {
            NullAdController network = fifthNetwork;
        }
        if (leadBoltNetwork != null) {
            NullAdLoader network = leadBoltNetwork;
        }
        if (sixthNetwork != null) {
            DisabledPanel network = sixthNetwork;
        }
        if (seventhNetwork != null) {
            BannerAdNetwork network = seventhNetwork;
        }
        if (eighthNetwork != null) {
            NullAdBanner network = eighthNetwork;
        }
        if (noOpNetwork != null) {
            NoOpAdNetwork network = noOpNetwork;
        }
        if (ninthNetwork != null) {
            NullAdInterstitial network = ninthNetwork;
        }
        if (tenthNetwork != null) {
            NativeAdNetwork network = tenthNetwork;
        }
        if (eleventhNetwork != null) {
            OfferwallAdNetwork network = eleventhNetwork;
        }
        if (twelfthNetwork != null) {
            NullAdSlot network = twelfthNetwork;
        }
    }

    /**
     * Destroy is forwarded the same way, but no slot is set back to null afterwards, so an
     * instance stays in its static field and still receives later events.
     */
    static void onDestroy(Activity activity) {
        if (firstNetwork != null) {
            firstNetwork.onDestroy(activity);
        }
        if (secondNetwork != null) {
            secondNetwork.onDestroy(activity);
        }
        if (thirdNetwork != null) {
            thirdNetwork.onDestroy(activity);
        }
        if (fourthNetwork != null) {
            fourthNetwork.onDestroy(activity);
        }
        if (fifthNetwork != null) {
            fifthNetwork.onDestroy(activity);
        }
        if (leadBoltNetwork != null) {
            leadBoltNetwork.onDestroy(activity);
        }
        if (sixthNetwork != null) {
            sixthNetwork.onDestroy(activity);
        }
        if (seventhNetwork != null) {
            seventhNetwork.onDestroy(activity);
        }
        if (eighthNetwork != null) {
            eighthNetwork.onDestroy(activity);
        }
        if (noOpNetwork != null) {
            noOpNetwork.onDestroy(activity);
        }
        if (ninthNetwork != null) {
            ninthNetwork.onDestroy(activity);
        }
        if (tenthNetwork != null) {
            tenthNetwork.onDestroy(activity);
        }
        if (eleventhNetwork != null) {
            eleventhNetwork.onDestroy(activity);
        }
        if (twelfthNetwork != null) {
            twelfthNetwork.onDestroy(activity);
        }
    }

    /**
     * The restart event is accepted, and nothing is forwarded.
     */
    static void onRestart() {
    }

    @Override
    public final void getNextFallbackNetwork(Activity activity, View view) {
        // A null view leaves nothing to replace, so the call returns before the cursor moves.
        if (view == null) {
            return;
        }
        // The cursor advances before the scan, so the first request after a reset starts at 1. For
        // example, with the cursor at 3, i becomes 4 and positions 4 through 9 are tried.
        int i = fallbackIndex + 1;
        fallbackIndex = i;
        AdNetwork adNetwork = null;
        // Scans up to maxFallbackIndex inclusive and stops at the first position that yields a
        // network. Once the cursor is past 9 the body never runs, adNetwork stays null and the
        // view is left as it is.
        for (; i <= maxFallbackIndex; i++) {
            // The loader slot is matched only when the test flag is set and the position equals
            // -1; it is built on first use and the same instance is reused later.
            if (isTestMode && i == -1) {
                if (leadBoltNetwork == null) {
                    leadBoltNetwork = new NullAdLoader();
                }
                adNetwork = leadBoltNetwork;
                break;
            }
        }
        if (adNetwork != null) {
            // Stores this manager in the chosen network and flags it active before its view is
            // built.
            adNetwork.manager = this;
            adNetwork.isActive = true;
        }
        if (adNetwork != null) {
            // replaceWithLayout may return null. In that case nothing is populated, yet the chosen
            // network stays marked active.
            View replaceView = ViewReplacer.replaceWithLayout(view, adNetwork.getLayoutId());
            if (replaceView != null) {
                adNetwork.populateView(activity, replaceView);
            }
        }
    }

    /**
     * Sets the shared cursor back to 0, which affects every instance because the field is static.
     */
    @Override
    public final void resetFallbackIndex() {
        fallbackIndex = 0;
    }

}
