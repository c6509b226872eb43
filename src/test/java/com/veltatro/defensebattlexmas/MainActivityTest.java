/*
 * Checks the banner the activity attaches on start. There must be exactly one AdView under the
 * content, with the main AdMob unit, visible, and held in a RelativeLayout whose horizontal
 * gravity is right.
 */
package com.veltatro.defensebattlexmas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Test;

import java.util.List;

public class MainActivityTest extends GameTest {

    @Test
    public void startAttachesTheBannerInARightAlignedWrapperOverTheContent() {
        final MainActivity activity = start();

        final List<AdView> adViews = adViews(activity);
        assertEquals(1, adViews.size());
        final AdView banner = adViews.get(0);
        assertEquals(activity.getString(R.string.admob_id), banner.getAdUnitId());
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertTrue(banner.getParent() instanceof RelativeLayout);
        // The mask keeps only the horizontal bits, so a vertical gravity set alongside RIGHT does
        // not fail the check.
        assertEquals(Gravity.RIGHT,
                ((RelativeLayout) banner.getParent()).getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
    }
}
