package com.solberix.parenttoolsandroidmobile.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.solberix.parenttoolsandroidmobile.R;
import com.solberix.parenttoolsandroidmobile.Seed;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SchoolResourceActivityTest {

    @Before
    public void standInUp() {
        Seed.fresh();
    }

    @Test
    public void eachLinkOfTheResourcePageOpensItsViewer() throws IOException {
        ResourceActivity resources = DemonstrationListActivityTest.resources();
        resources.findViewById(R.id.resource_game_layout).performClick();
        SchoolResourceActivity screen = Robolectric.buildActivity(SchoolResourceActivity.class,
                shadowOf(resources).getNextStartedActivity()).setup().get();
        WebView web = screen.findViewById(R.id.web_view);
        // The WebView's rendering: the page it loads, as the server sends it.
        String page;
        // The page is fetched from the last loaded URL, because the shadow WebView renders nothing
        // and holds no page content.
        try (InputStream in = new URL(shadowOf(web).getLastLoadedUrl()).openStream()) {
            page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        List<String> opened = new ArrayList<>();
        // Only href values with the puer scheme are collected; any other links on the page are
        // ignored.
        Matcher link = Pattern.compile("href=\"(puer://[^\"]+)\"").matcher(page);
        while (link.find()) {
            // A true result means the client handles the link itself instead of letting the
            // WebView navigate to it.
            assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link.group(1)));
            Intent viewer = shadowOf(screen).getNextStartedActivity();
            // The greedy .*\. removes everything up to the last dot, so the full class name of
            // AudioActivity becomes just AudioActivity.
            opened.add(viewer.getComponent().getClassName().replaceAll(".*\\.", "") + " " + viewer.getStringExtra("url"));
        }
        // The links must appear in this order on the page, and each URL carries the memberId
        // query.
        assertEquals(List.of("AudioActivity http://file.service.example/files/30.aac?memberId=101",
                "ShowImgActivity http://file.service.example/files/31.png?memberId=101",
                "VideoViewActivity http://file.service.example/files/32.mp4?memberId=101"), opened);
    }
}
