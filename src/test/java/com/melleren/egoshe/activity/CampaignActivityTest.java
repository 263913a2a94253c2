/*
 * Checks that tapping a campaign banner on the home screen opens the campaign screen titled 活动,
 * with the banner's link loaded in its web view.
 */
package com.melleren.egoshe.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.melleren.egoshe.R;

import org.junit.Test;

public class CampaignActivityTest extends HomeEntries {

    private static final String PAGE = "https://www.shop.example/h5/campaign.html";

    /** The first banner image that takes a tap. */
    private static View bannerImage(View view) {
        // Depth-first over the view tree: it returns the first clickable ImageView in child order,
        // or null when the banner holds none yet.
        if (view instanceof ImageView && view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = bannerImage(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aCampaignBannerOpensItsPageInTheWebView() throws Exception {
        // A type-1 banner with an empty image URL is enough to get a clickable image. Its href is
        // the page the web view must load.
        answerData("getBannerInfo", "{\"bannerList\":[{\"type\":1,\"href\":\"" + PAGE + "\",\"imgUrl\":\"\"}]}", 1);
        final View banner = home().findViewById(R.id.homePage_banner);
        // Banner images appear only after the reply is handled, so the test waits until one can be
        // found.
        waitFor(() -> bannerImage(banner) != null);

        // The tap is made on main because the banner lives in the home view hosted by the main
        // screen.
        CampaignActivity campaign = tap(main, bannerImage(banner), CampaignActivity.class);
        assertEquals("活动", ((TextView) campaign.findViewById(R.id.text_title)).getText().toString());
        WebView page = campaign.findViewById(R.id.campaign_webView);
        assertEquals(PAGE, shadowOf(page).getLastLoadedUrl());
    }
}
