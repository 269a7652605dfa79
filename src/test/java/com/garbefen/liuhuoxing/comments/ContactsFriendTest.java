/*
 * Tests the contacts-friend screen as user 10005. In the first test, FakeContacts supplies the
 * address book. The screen is reached from the empty follow feed's button after READ_CONTACTS is
 * granted by hand. The test then checks the name_mobile string passed in the intent, the split
 * into joined and not-joined rows, a follow that reaches the store, and an invite that opens an
 * SMS intent. The second test opens the screen directly with a long prepared list and checks that
 * scrolling to its end does not load the list a second time.
 */
package com.garbefen.liuhuoxing.comments;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garbefen.liuhuoxing.AppRun;
import com.garbefen.liuhuoxing.MainActivity;
import com.garbefen.liuhuoxing.R;
import com.garbefen.liuhuoxing.ui.explore.activity.ContactsFriendActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Contacts friends: registered mobiles get "follow", the others "invite" (server text, then the SMS app). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ContactsFriendTest extends AreaTest {

    @Before
    public void setUp() throws Exception {
        app = new AppRun().loginAs("10005");
    }

    /**
     * Starts the screen with a ready "data" extra and skips the address book read. The format is
     * name_mobile pairs joined by commas, as asserted in the first test.
     */
    private ContactsFriendActivity open(String data) {
        return start(ContactsFriendActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ContactsFriendActivity.class).putExtra("data", data));
    }

    @Test
    public void followJoinedAndInviteOthers() throws Exception {
        // A new user's follow feed is empty; its button reads the address book once the permission is granted.
        FakeContacts.install(new String[][]{{"小王", "138 0000 0001"}, {"老同学", "13912345678"}, {"小美", "13800000002"}, {"座机", "02155550000"}});
        // MainActivity starts only after install, so its contacts query reaches the fake provider
        // with these four entries.
        MainActivity main = start(MainActivity.class, new Intent());
        AppRun.waitFor(() -> main.findViewById(R.id.tv_follow) != null);
        main.findViewById(R.id.tv_follow).performClick();
        AppRun.waitFor(() -> main.findViewById(R.id.layout_no_follow) != null
                && main.findViewById(R.id.layout_no_follow).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.btn_create).performClick();
        // Robolectric records the permission request instead of showing a dialog. The test grants
        // the permission and delivers the result itself, standing in for the user's tap.
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_CONTACTS, asked.requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        final ContactsFriendActivity a = follow(ContactsFriendActivity.class);
        // The spaces in the first number are removed. The fourth entry, the number starting 021,
        // does not appear, so the screen gets three pairs.
        assertEquals("小王_13800000001,老同学_13912345678,小美_13800000002", a.getIntent().getStringExtra("data"));
        final RecyclerView rv = (RecyclerView) a.findViewById(R.id.rc_view);
        Rows.waitRow(rv, "老同学");
        assertEquals("通讯录好友", ((TextView) a.findViewById(com.braravex.common.R.id.base_tv_title)).getText().toString());
        List<String> texts = Rows.texts(rv);
        assertEquals("已加入流火星", texts.get(0));
        // The not-joined heading comes after the joined rows, so every joined user is listed above
        // it.
        assertTrue(texts.indexOf("邀请加入流火星") > texts.indexOf("流火少女"));
        View wang = Rows.row(rv, "星火小王");
        // A joined row is found by the user's nickname, while tv_desc shows the contact's name
        // from the address book.
        assertEquals("通讯录：小王", Rows.text(wang, R.id.tv_desc).getText().toString());
        assertEquals("关注", Rows.text(wang, R.id.btn_follow).getText().toString());
        assertEquals(View.GONE, wang.findViewById(R.id.btn_invitation).getVisibility());
        View old = Rows.row(rv, "老同学");
        // Rows of contacts who have not joined hide the follow button and keep only the invite
        // button.
        assertEquals(View.GONE, old.findViewById(R.id.btn_follow).getVisibility());
        AppRun.screenshot(a, "comments_contacts");

        Rows.text(wang, R.id.btn_follow).performClick();
        AppRun.waitFor(() -> "已关注".equals(Rows.text(Rows.row(rv, "星火小王"), R.id.btn_follow).getText().toString()));
        // Exactly one follow record links 10005 to 10001, so the tap sent a single follow.
        assertEquals(1, app.backend.store().all("follows", e -> "10005".equals(Store.str(e, "uid"))
                && "10001".equals(Store.str(e, "follow_uid"))).size());

        while (shadowOf(a).getNextStartedActivity() != null) ; // the permission dialog's intent
        // The loop above drained every started intent, so the next one recorded must come from
        // this invite tap.
        Rows.text(old, R.id.btn_invitation).performClick();
        // peekNextStartedActivity waits without consuming. The intent appears only after the
        // server returns the invite text.
        AppRun.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent sms = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sms.getAction());
        assertEquals("13912345678", sms.getStringExtra("address"));
        // The SMS body from the server carries the inviter's code, which contains uid 10005.
        assertTrue(sms.getStringExtra("sms_body").contains("XH10005"));
        // The first stored invite carries the contact's mobile.
        assertEquals("13912345678", Store.str(app.backend.store().all("invites", null).get(0), "mobile"));
    }

    /** The address book is one answer: scrolling to its end must not request and append it again. */
    @Test
    public void longAddressBookIsNotRepeated() {
        StringBuilder data = new StringBuilder("小王_13800000001");
        // Adds twelve entries with indexes 10 to 21 and eleven-digit mobiles 13900000010 to
        // 13900000021, for thirteen entries in all.
        for (int i = 10; i < 22; i++) data.append(",朋友").append(i).append("_139000000").append(i);
        ContactsFriendActivity a = open(data.toString());
        final RecyclerView rv = (RecyclerView) a.findViewById(R.id.rc_view);
        Rows.waitRow(rv, "星火小王");
        final int rows = rv.getAdapter().getItemCount();
        // The thirteen entries fill 15 adapter items.
        assertEquals(15, rows);
        rv.smoothScrollToPosition(rows - 1);
        // idleFor gives the smooth scroll 3 s to run. The check after it waits until the scroll
        // has stopped.
        AppRun.idleFor(3000);
        AppRun.waitFor(() -> rv.getScrollState() == RecyclerView.SCROLL_STATE_IDLE);
        // One more second lets a load-more call, if the screen made one, reach the backend and be
        // answered before the counts are checked.
        Rows.settle(1000);
        assertEquals(1, app.backend.requests("v2/follow/addressBook"));
        assertEquals(rows, rv.getAdapter().getItemCount());
    }
}
