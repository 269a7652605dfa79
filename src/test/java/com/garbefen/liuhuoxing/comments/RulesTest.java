/*
 * Calls ApiService directly, with no screens, to check the backend rules behind the comment,
 * follow and contacts screens. The same service instance first runs as a guest. After
 * loginAs("10005"), calls on it succeed as that user. The checks cover guest writes, blank
 * comments, duplicate praise and cancel, self-follow, duplicate follows, fans paging with the
 * message it leaves, and how the address book is grouped.
 */
package com.garbefen.liuhuoxing.comments;

import com.garbefen.liuhuoxing.AppRun;
import com.garbefen.liuhuoxing.api.Api;
import com.garbefen.liuhuoxing.api.ApiService;
import com.garbefen.liuhuoxing.ui.explore.bean.ResContactsGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Store;

import static org.junit.Assert.assertEquals;

/** Server rules the comment, follow and contacts screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest extends AreaTest {

    @Before
    public void setUp() throws Exception {
        // No login here, so the first calls run as a guest.
        app = new AppRun();
    }

    @Test
    public void commentFollowAndContactRules() {
        // The instance is fetched once. The calls after loginAs succeed on it, so the login
        // applies to the existing service.
        ApiService api = Api.getDefault(1);
        // Guests can read comments and lists but not write.
        assertEquals(2, api.getComments("1", 0, 10).blockingFirst().data.size());
        // A guest may read, but publishing and following both return 401.
        assertEquals(401, api.commentPublish("hi", "1", null, "follow", null).blockingFirst().code);
        assertEquals(401, api.addFollow("10001").blockingFirst().code);

        app.loginAs("10005");
        assertEquals("评论内容不能为空", api.commentPublish(" ", "1", null, "follow", null).blockingFirst().msg);
        // The first praise returns 200, a second one returns a message instead, and the first
        // listed comment then shows is_praise 1.
        assertEquals(200, api.commentPraise("2", "1").blockingFirst().code);
        assertEquals("你已点赞了", api.commentPraise("2", "1").blockingFirst().msg);
        assertEquals("1", api.getComments("1", 0, 10).blockingFirst().data.get(0).is_praise);
        // Cancelling brings the count to 0. Cancelling again returns 400.
        assertEquals("0", api.cancelPraise("2", "1").blockingFirst().data.current_num);
        assertEquals(400, api.cancelPraise("2", "1").blockingFirst().code);

        // Following oneself returns 400.
        assertEquals(400, api.addFollow("10005").blockingFirst().code);
        api.addFollow("10001").blockingFirst();
        api.addFollow("10001").blockingFirst();
        // After two identical follows, 10005 has a single follow record.
        assertEquals(1, app.backend.store().all("follows", e -> "10005".equals(Store.str(e, "uid"))).size());
        // Fans are paged newest first; the new follower leaves a "watch" message.
        assertEquals("10005", api.getUserFans("10001", 0, 2).blockingFirst().data.get(0).uid);
        // A second call with 2 as the start returns a single fan.
        assertEquals(1, api.getUserFans("10001", 2, 2).blockingFirst().data.size());
        assertEquals("10005", Store.str(app.backend.store().all("messages", m -> "watch".equals(Store.str(m, "tp"))).get(0), "from_uid"));

        // The caller's own number is left out, a number listed twice counts once.
        ResContactsGroup g = api.addressBook("我_13800000005,王_13800000001,王2_13800000001,李_13911112222").blockingFirst().data;
        assertEquals(1, g.in.size());
        assertEquals("1", g.in.get(0).is_follow);
        assertEquals(1, g.not_in.size());
        assertEquals("李", g.not_in.get(0).name);
    }
}
