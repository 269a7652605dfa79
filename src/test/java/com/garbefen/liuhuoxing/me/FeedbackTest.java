/*
 * Drives the feedback screen as user 10002 against the test backend. A submit with the text box
 * still empty must send nothing and leave the screen open. A submit with text typed must then
 * finish the screen and leave exactly one stored feedback record, owned by 10002 and holding that
 * text.
 */
package com.garbefen.liuhuoxing.me;

import android.widget.EditText;

import com.braravex.common.R;
import com.garbefen.liuhuoxing.AppRun;
import com.garbefen.liuhuoxing.ui.personal.activity.FeedbackActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Feedback (settings row): the text is stored by the backend; an empty text sends nothing. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class FeedbackTest {
    private AppRun app;

    @Before
    public void setUp() throws Exception {
        app = new AppRun().loginAs("10002");
    }

    @After
    public void tearDown() {
        app.stop();
    }

    @Test
    public void feedbackIsStored() {
        FeedbackActivity a = AppRun.start(FeedbackActivity.class, Ui.intent(FeedbackActivity.class));
        // This first submit happens before any text is typed.
        a.findViewById(R.id.base_tv_right).performClick();
        // Half a second of idle time gives any request the screen might fire a chance to reach the
        // backend before the zero count is checked.
        AppRun.idleFor(500);
        assertEquals(0, app.backend.requests("v2/my/feedback"));
        assertFalse(a.isFinishing());
        ((EditText) a.findViewById(com.garbefen.liuhuoxing.R.id.ed_content)).setText("视频加载有点慢");
        a.findViewById(R.id.base_tv_right).performClick();
        // Finishing is the sign that the submit round trip is over, so the store is only read
        // after it.
        AppRun.waitFor(a::isFinishing);
        assertEquals(1, app.backend.store().list("feedbacks").size());
        assertEquals("视频加载有点慢", app.backend.store().find("feedbacks", "uid", "10002").get("content").getAsString());
        assertTrue(a.isFinishing());
    }
}
