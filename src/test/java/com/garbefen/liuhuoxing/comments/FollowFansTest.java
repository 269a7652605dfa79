package com.garbefen.liuhuoxing.comments;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garbefen.liuhuoxing.AppRun;
import com.garbefen.liuhuoxing.R;
import com.garbefen.liuhuoxing.ui.explore.activity.FansActivity;
import com.garbefen.liuhuoxing.ui.explore.activity.FollowActivity;
import com.garbefen.liuhuoxing.ui.personal.activity.PersonalHomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** Fans and follow lists from the profile counters: A follows B from A's fans list, B's fans list then shows A. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FollowFansTest extends AreaTest {

    @Before
    public void setUp() throws Exception {
        app = new AppRun().loginAs("10004");
    }

    private static String title(Activity a) {
        return ((TextView) a.findViewById(com.braravex.common.R.id.base_tv_title)).getText().toString();
    }

    private int follows(String uid, String other) {
        return app.backend.store().all("follows", e -> uid.equals(Store.str(e, "uid")) && other.equals(Store.str(e, "follow_uid"))).size();
    }

    /** A profile loaded from the server; its counter with the given id is then tapped. */
    private static void tapCounter(PersonalHomeActivity p, int id, String nick) {
        AppRun.waitFor(() -> nick.equals(title(p)));
        p.findViewById(id).performClick();
    }

    @Test
    public void followBackFromFansList() throws Exception {
        // A (10004) on the own profile taps the fans counter: B (10001) follows A.
        PersonalHomeActivity mine = start(PersonalHomeActivity.class, "uid", "10004");
        tapCounter(mine, R.id.tv_fans, "猫咪日记");
        FansActivity fans = follow(FansActivity.class);
        final RecyclerView rv = (RecyclerView) fans.findViewById(R.id.rc_view);
        Rows.waitRow(rv, "星火小王");
        assertEquals("我的粉丝", title(fans));
        assertEquals("关注", Rows.text(Rows.row(rv, "星火小王"), R.id.btn_follow).getText().toString());

        Rows.text(Rows.row(rv, "星火小王"), R.id.btn_follow).performClick();
        AppRun.waitFor(() -> "已关注".equals(Rows.text(Rows.row(rv, "星火小王"), R.id.btn_follow).getText().toString()));
        assertEquals(1, follows("10004", "10001"));
        AppRun.screenshot(fans, "comments_fans");

        // The row opens B's profile; B's fans list shows A, whose own row has no button.
        Rows.row(rv, "星火小王").performClick();
        PersonalHomeActivity b = follow(PersonalHomeActivity.class);
        tapCounter(b, R.id.tv_fans, "星火小王");
        assertEquals("3", ((TextView) b.findViewById(R.id.tv_3)).getText().toString());
        FansActivity bFans = follow(FansActivity.class);
        View me = Rows.waitRow((RecyclerView) bFans.findViewById(R.id.rc_view), "猫咪日记");
        assertEquals("他的粉丝", title(bFans));
        assertEquals(View.GONE, me.findViewById(R.id.btn_follow).getVisibility());

        // A's follow list shows B; unfollowing there reaches the server and flips the row.
        mine.findViewById(R.id.tv_gz).performClick();
        FollowActivity mineFollows = follow(FollowActivity.class);
        final RecyclerView rvF = (RecyclerView) mineFollows.findViewById(R.id.rc_view);
        Rows.waitRow(rvF, "星火小王");
        assertEquals("我关注的", title(mineFollows));
        assertNotNull(Rows.row(rvF, "流火少女"));
        Rows.text(Rows.row(rvF, "星火小王"), R.id.btn_follow).performClick();
        AppRun.waitFor(() -> "关注".equals(Rows.text(Rows.row(rvF, "星火小王"), R.id.btn_follow).getText().toString()));
        assertEquals(0, follows("10004", "10001"));
        assertNull(Rows.row(rvF, "猫咪日记"));
    }
}
