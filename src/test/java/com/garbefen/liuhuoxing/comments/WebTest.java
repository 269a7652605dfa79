/*
 * Two WebActivity checks as user 10001. First, a row on the personal tab opens a WebActivity whose
 * WebView is given the backend's tutorials URL. Robolectric's WebView only records that URL, so
 * the test fetches the page itself and passes its title to the chrome client, then checks the head
 * bar. Second, the credit page URL is started with FROM_ZMXY. The test checks that a back URL
 * carrying a zmxy parameter is intercepted and returned as an int result, and that the screen
 * finishes.
 */
package com.garbefen.liuhuoxing.comments;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.garbefen.liuhuoxing.AppRun;
import com.garbefen.liuhuoxing.MainActivity;
import com.garbefen.liuhuoxing.R;
import com.garbefen.liuhuoxing.ui.explore.activity.WebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Web page: the me tab's tutorial URL loads in WebViewFragment, the page title becomes the screen title; the credit page hands back its score. */
@RunWith(RobolectricTestRunner.class)
public class WebTest extends AreaTest {

    @Before
    public void setUp() throws Exception {
        app = new AppRun().loginAs("10001");
    }

    private static WebView webView(Activity a) {
        // The fragment adds the WebView to fl_content later, so this waits until the container
        // exists and has a child.
        AppRun.waitFor(() -> a.findViewById(com.garbefen.liuhuoxing.R.id.fl_content) != null
                && ((android.view.ViewGroup) a.findViewById(com.garbefen.liuhuoxing.R.id.fl_content)).getChildCount() > 0);
        // Assumes the first child of fl_content is the WebView; the cast fails otherwise.
        return (WebView) ((android.view.ViewGroup) a.findViewById(com.garbefen.liuhuoxing.R.id.fl_content)).getChildAt(0);
    }

    @Test
    public void tutorialRowShowsThePageWithItsTitle() throws Exception {
        MainActivity m = start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        m.findViewById(R.id.tv_main_personal).performClick();
        AppRun.waitFor(() -> m.findViewById(R.id.layout_9) != null);
        m.findViewById(R.id.layout_9).performClick();
        WebActivity a = follow(WebActivity.class);
        WebView web = webView(a);
        ShadowWebView shadow = shadowOf(web);
        // ShadowWebView keeps the last URL passed to loadUrl.
        String url = shadow.getLastLoadedUrl();
        assertEquals(app.backend.url() + "v2/tutorials", url);
        // What the WebView gets there: an HTML page, whose title goes to the head bar.
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        assertTrue(c.getContentType().startsWith("text/html"));
        String html = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // Takes the text between the first title tags on a single line.
        Matcher title = Pattern.compile("<title>(.+)</title>").matcher(html);
        assertTrue(html, title.find() && html.contains("<body>"));
        // Passes the title to the activity's WebChromeClient the way a loading page would, which
        // sets the head bar.
        shadow.getWebChromeClient().onReceivedTitle(web, title.group(1));
        assertEquals("使用教程", ((TextView) a.findViewById(com.braravex.common.R.id.base_tv_title)).getText().toString());
    }

    @Test
    public void creditPageReturnsScore() {
        WebActivity a = start(WebActivity.class, new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("url", app.backend.url() + "v2/zmxy/page").putExtra(WebActivity.FROM, WebActivity.FROM_ZMXY));
        WebView web = webView(a);
        // A true result means WebActivity intercepted the URL instead of loading it. It reads
        // zmxy=712 as an int, sets RESULT_OK and finishes.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, app.backend.url() + "v2/zmxy/back?zmxy=712"));
        ShadowActivity s = shadowOf(a);
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, s.getResultCode());
        assertEquals(712, s.getResultIntent().getIntExtra("zmxy", 0));
    }
}
