/*
 * Robolectric tests for the statistics and feedback screens, each opened by clicking its button on
 * a launched MainActivity and building the activity from the intent that click started. They check
 * the banner listener's log lines, the registration dialog's life, the WebView's URL, progress bar
 * and link handling, and the FAQ rows expanding and collapsing.
 */
package com.lannotra.fastvpnproxy.ui;

import static com.lannotra.fastvpnproxy.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.BannerAdListener;
import app.callbacks.FeedbackRegisterCallback;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.lannotra.fastvpnproxy.AppHost;
import com.lannotra.fastvpnproxy.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class FeedbackAndStatisticTest {
    private MainActivity main;

    @Before
    public void launch() throws Exception {
        // The backend must be running before launch, because MainActivity's first start requests a
        // server.
        AppHost.startBackend();
        main = AppHost.<MainActivity>launch().get();
    }

    private <T extends android.app.Activity> T open(int button, Class<T> screen) {
        main.findViewById(button).performClick();
        // The click only records an intent; getNextStartedActivity takes it, and buildActivity
        // runs that screen through setup.
        return Robolectric.buildActivity(screen, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private static String log(String tag) {
        // Joins the messages under the tag with |, so several entries compare as one string, as in
        // BannerLoaded|BannerFailedLoaded.
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.joining("|"));
    }

    @Test
    public void statisticScreenLogsTheBannerLoadAndFailure() {
        CurrentStatisticActivity statistic = open(R.id.btn_statistics, CurrentStatisticActivity.class);
        // Runs the posted work, so the outcome of the banner load is logged before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("BannerLoaded", log(statistic.tag));
        // The failure is driven by calling a new listener directly, not through the ad view.
        new BannerAdListener(statistic).onAdFailedToLoad(new LoadAdError(3, "no fill", "test"));
        assertEquals("BannerLoaded|BannerFailedLoaded", log(statistic.tag));
    }

    @Test
    public void feedbackRegistersBehindTheProgressDialogAndShowsThePage() throws Exception {
        FeedbackActivity feedback = open(R.id.btn_feedback, FeedbackActivity.class);
        // Checked before any wait: the dialog opens in onCreate, before registration answers.
        assertEquals("Please wait", feedback.progressDialog.requireArguments().getString("text1"));
        waitFor(() -> !feedback.progressDialog.isAdded());
        // No log under Tags means registration succeeded; the failure path logs there, as the end
        // of this test checks.
        assertEquals("", log("Tags"));

        WebView web = feedback.findViewById(R.id.web_view);
        ShadowWebView shadowWeb = shadowOf(web);
        assertEquals(feedback.getString(R.string.base_url) + "feedback", shadowWeb.getLastLoadedUrl());
        LinearProgressIndicator bar = feedback.findViewById(R.id.progress);
        // Progress is driven through the installed WebChromeClient: 40 shows the bar at 40, and
        // 100 hides it.
        shadowWeb.getWebChromeClient().onProgressChanged(web, 40);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(40, bar.getProgress());
        shadowWeb.getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.GONE, bar.getVisibility());
        // true means the client handled the URL itself, and the next check shows it was loaded in
        // the same WebView.
        assertTrue(shadowWeb.getWebViewClient().shouldOverrideUrlLoading(web, "http://localhost/faq"));
        assertEquals("http://localhost/faq", shadowWeb.getLastLoadedUrl());

        // a failed registration logs and still closes the dialog
        feedback.progressDialog.show(feedback.getSupportFragmentManager(), "DialogLoading");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(feedback.progressDialog.isAdded());
        // null is what onFailure passes, and also what a non-2xx answer's body gives.
        new FeedbackRegisterCallback(feedback).invoke(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(feedback.progressDialog.isAdded());
        assertEquals("Error registering new user", log("Tags"));
    }

    @Test
    public void faqRowExpandsAndCollapsesOnTap() {
        FeedbackActivity feedback = open(R.id.btn_feedback, FeedbackActivity.class);
        RecyclerView faq = feedback.findViewById(R.id.faq_list);
        // row lays the list out first; the row starts collapsed because FeedbackActivity builds
        // every FaqItem with expanded set to false.
        View row = AppHost.row(faq, 0);
        assertEquals("Is the service free?", ((TextView) row.findViewById(R.id.tv_faq_question)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.view_item).getVisibility());
        row.performClick();
        row = AppHost.row(faq, 0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.view_item).getVisibility());
        assertTrue(((TextView) row.findViewById(R.id.tv_faq_answer)).getText().toString().startsWith("Genre: Free servers"));
        row.performClick();
        assertEquals(View.GONE, AppHost.row(faq, 0).findViewById(R.id.view_item).getVisibility());
    }
}
