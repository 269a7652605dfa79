/*
 * Checks two rules of the channel screens against the AppRun backend. Only a channel's owner gets
 * the edit entries on its info screen, and the server refuses edits from anyone else. A channel
 * created from the publish flow is delivered over the RxBus and no detail page opens. Screens are
 * started through Ch, so tearDown can destroy them, and with them their static-bus listeners,
 * before the backend stops.
 */
package com.garbefen.liuhuoxing.channel;

import android.view.View;

import com.braravex.common.baserx.RxManager;
import com.braravex.common.basebean.BaseRespose;
import com.garbefen.liuhuoxing.AppRun;
import com.garbefen.liuhuoxing.R;
import com.garbefen.liuhuoxing.api.Api;
import com.garbefen.liuhuoxing.ui.channel.activity.ChannelCreateActivity;
import com.garbefen.liuhuoxing.ui.channel.activity.ChannelDetailActivity;
import com.garbefen.liuhuoxing.ui.channel.activity.ChannelInfoActivity;
import com.garbefen.liuhuoxing.ui.personal.bean.ResNoteDetail;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Rules the channel jobs rest on: edits by the owner only, and the create screen's publish branch. */
@RunWith(RobolectricTestRunner.class)
public class ChannelRulesTest {
    private AppRun app;

    @Before
    public void setUp() throws Exception {
        app = new AppRun();
    }

    @After
    public void tearDown() {
        // Screens go first so their bus listeners are gone before AppRun stops.
        Ch.closeAll();
        app.stop();
    }

    /**
     * Reaches the info screen as a user does. The detail page is started and awaited until tv_from
     * has text, its right title icon is clicked, and the ChannelInfoActivity it started is then
     * followed.
     */
    private static ChannelInfoActivity info(String channelId) {
        ChannelDetailActivity d = Ch.start(ChannelDetailActivity.class, Ch.intent(ChannelDetailActivity.class).putExtra("id", channelId));
        AppRun.waitFor(() -> Ch.text(d, R.id.tv_from).length() > 0);
        d.findViewById(com.braravex.common.R.id.base_iv_right).performClick();
        return Ch.follow(ChannelInfoActivity.class);
    }

    /** Others (and visitors) see the info without the edit entries, and the backend refuses their edits. */
    @Test
    public void onlyTheOwnerEdits() {
        // No loginAs has run yet, so this is a visitor: the cover and more entries are invisible
        // and the intro row ignores clicks.
        ChannelInfoActivity visitor = info("1");
        assertEquals(View.INVISIBLE, visitor.findViewById(R.id.layout_5).getVisibility());
        assertEquals(View.INVISIBLE, visitor.findViewById(R.id.more_2).getVisibility());
        assertFalse(visitor.findViewById(R.id.layout_2).isClickable());

        // A logged-in user who does not own channel 1 sees the cover entry hidden as well.
        app.loginAs("10002");
        assertEquals(View.INVISIBLE, info("1").findViewById(R.id.layout_5).getVisibility());
        // Calls the API directly, past the hidden UI, to show that the server answers the
        // non-owner with 403 and keeps the seeded intro in the store.
        BaseRespose answer = Api.getDefault(1).updateChannel("1", "城市夜景", "改掉", "").blockingFirst();
        assertEquals(403, answer.code);
        assertEquals("霓虹、街灯和城市的夜", Store.str(app.backend.store().find("channels", "id", "1"), "intro"));
    }

    /** Opened from publishing, a created channel goes back over the bus and no detail page opens. */
    @Test
    public void createFromPublishReturnsTheChannel() {
        app.loginAs("10001");
        ResNoteDetail[] got = new ResNoteDetail[1];
        // Subscribing before the screen starts means the success_create_channel event cannot be
        // missed. The listener is cleared once the screen finishes, so it does not outlive the
        // test.
        RxManager bus = new RxManager();
        bus.<ResNoteDetail>on("success_create_channel", n -> got[0] = n);
        // No text is typed, so the only title the create click can use is the channelName extra
        // given with FROM_PUBLISH.
        ChannelCreateActivity create = Ch.start(ChannelCreateActivity.class, Ch.intent(ChannelCreateActivity.class)
                .putExtra("from", ChannelCreateActivity.FROM_PUBLISH).putExtra("channelName", "街头涂鸦"));
        create.findViewById(R.id.btn_create).performClick();
        AppRun.waitFor(create::isFinishing);
        bus.clear();
        // The id the backend stored under the new title must be the id delivered on the bus.
        String id = Store.str(app.backend.store().find("channels", "title", "街头涂鸦"), "id");
        assertEquals(id, got[0].id);
        // A null next intent shows that no screen, the detail page included, was started after
        // creating.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
