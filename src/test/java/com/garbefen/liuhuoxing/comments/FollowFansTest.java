package com.garbefen.liuhuoxing.comments;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garbefen.liuhuoxing.AppRun;
import com.garbefen.liuhuoxing.R;
import com.garbefen.liuhuoxing.ui.explore.activity.FansActivity;
import com.garbefen.liuhuoxing.ui.explore.activity.FollowActivity;
import com.garbefen.liuhuoxing.ui.personal.activity.PersonalHomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** Fans and follow lists: follow back from one's fans list, the other's fans list then shows it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FollowFansTest {
    private AppRun app;

    @Before
    public void setUp() throws Exception {
        app = new AppRun().loginAs("10004");
    }

    @After
    public void tearDown() {
        app.stop();
    }

    private static TextView title(android.app.Activity a) {
        return (TextView) a.findViewById(com.braravex.common.R.id.base_tv_title);
    }

    private int follows(String uid, String other) {
        return app.backend.store().all("follows", e -> uid.equals(Store.str(e, "uid")) && other.equals(Store.str(e, "follow_uid"))).size();
    }

    @Test
    public void followBackFromFansList() throws Exception {
        // A (10004) opens the own fans list from the profile counter: B (10001) follows A.
        Intent own = new Intent(RuntimeEnvironment.getApplication(), FansActivity.class).putExtra("uid", "10004");
        FansActivity fans = AppRun.start(FansActivity.class, own);
        final RecyclerView rv = (RecyclerView) fans.findViewById(R.id.rc_view);
        Rows.waitRow(rv, "星火小王");
        assertEquals("我的粉丝", title(fans).getText().toString());
        final TextView btn = Rows.text(Rows.row(rv, "星火小王"), R.id.btn_follow);
        assertEquals("关注", btn.getText().toString());

        btn.performClick();
        AppRun.waitFor(() -> "已关注".equals(Rows.text(Rows.row(rv, "星火小王"), R.id.btn_follow).getText().toString()));
        assertEquals(1, follows("10004", "10001"));
        AppRun.screenshot(fans, "comments_fans");

        // A row opens that user's profile.
        Rows.row(rv, "星火小王").performClick();
        Intent next = org.robolectric.Shadows.shadowOf(fans).getNextStartedActivity();
        assertEquals(PersonalHomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("10001", next.getStringExtra("uid"));

        // B's fans list (opened from B's profile) shows A, followed by A's own row without a button.
        FansActivity bFans = AppRun.start(FansActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FansActivity.class).putExtra("uid", "10001"));
        RecyclerView rvB = (RecyclerView) bFans.findViewById(R.id.rc_view);
        View me = Rows.waitRow(rvB, "猫咪日记");
        assertEquals("他的粉丝", title(bFans).getText().toString());
        assertEquals(View.GONE, me.findViewById(R.id.btn_follow).getVisibility());

        // A's follow list shows B; unfollowing there reaches the server and flips the row.
        FollowActivity follows = AppRun.start(FollowActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FollowActivity.class));
        final RecyclerView rvF = (RecyclerView) follows.findViewById(R.id.rc_view);
        Rows.waitRow(rvF, "星火小王");
        assertEquals("我关注的", title(follows).getText().toString());
        assertNotNull(Rows.row(rvF, "流火少女"));
        Rows.text(Rows.row(rvF, "星火小王"), R.id.btn_follow).performClick();
        AppRun.waitFor(() -> "关注".equals(Rows.text(Rows.row(rvF, "星火小王"), R.id.btn_follow).getText().toString()));
        assertEquals(0, follows("10004", "10001"));
        assertNull(Rows.row(rvF, "猫咪日记"));
    }
}
