/*
 * Drives SearchActivity against the backend held by AppRun, logged out unless a test logs in.
 * search() types a keyword and fires the keyboard search action. page() waits until a result
 * fragment of a given class has a view inside one of the activity's fragments. waitRow() waits
 * until a visible row of that fragment's list holds a text, read through texts() and collect().
 * History is checked across two SearchActivity instances, so what one screen saves must still be
 * there when the next one opens.
 */
package com.garbefen.liuhuoxing.searchmsg;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.garbefen.liuhuoxing.AppRun;
import com.garbefen.liuhuoxing.MainActivity;
import com.garbefen.liuhuoxing.R;
import com.garbefen.liuhuoxing.ui.channel.activity.ChannelCreateActivity;
import com.garbefen.liuhuoxing.ui.explore.activity.SearchActivity;
import com.garbefen.liuhuoxing.ui.explore.fragment.ChannelSearchFragment;
import com.garbefen.liuhuoxing.ui.explore.fragment.ExploreListFragment;
import com.garbefen.liuhuoxing.ui.explore.fragment.UserSearchFragment;
import com.garbefen.liuhuoxing.ui.login.activity.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Search: hot words, history, and the users / channels / works results. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "zh-rCN")
public class SearchTest {
    private AppRun app;

    @Before
    public void setUp() throws Exception {
        // No login here; only the results test logs in as 10005, which following from a row needs.
        app = new AppRun();
    }

    @After
    public void tearDown() {
        app.stop();
    }

    /** The search screen as the home tab's search button opens it. */
    private static SearchActivity open() {
        return AppRun.start(SearchActivity.class, new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class));
    }

    /** A tap; the looper then runs ButterKnife's re-enabling of clicks. */
    private static void click(View v) {
        v.performClick();
        AppRun.idleFor(10);
    }

    /** Types a keyword and presses the keyboard's search key. */
    private static void search(SearchActivity a, String keyword) {
        EditText et = a.findViewById(R.id.et_keywords);
        et.setText(keyword);
        // The field is made the shadow activity's current focus before the editor action is fired.
        shadowOf(a).setCurrentFocus(et);
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The search runs through the looper; the 50 ms idle lets it start before the caller waits
        // for rows.
        AppRun.idleFor(50);
    }

    private static List<String> texts(View v, int id) {
        List<String> out = new ArrayList<>();
        collect(v, id, out);
        return out;
    }

    private static void collect(View v, int id, List<String> out) {
        // A view that is not VISIBLE is skipped with its whole subtree, so hidden labels never
        // show up in the collected texts.
        if (v.getVisibility() != View.VISIBLE) return;
        // An id of 0 takes every TextView; any other id takes only TextViews with that id, e.g.
        // R.id.tv_1 yields just the hot-word or history labels.
        if (v instanceof TextView && (id == 0 || v.getId() == id)) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), id, out);
    }

    private static <T extends Fragment> T page(SearchActivity a, Class<T> cls) {
        List<T> found = new ArrayList<>();
        AppRun.waitFor(() -> {
            for (Fragment tab : a.getSupportFragmentManager().getFragments())
                for (Fragment f : tab.getChildFragmentManager().getFragments())
                    if (cls.isInstance(f) && f.getView() != null) found.add(cls.cast(f));
            return !found.isEmpty();
        });
        return found.get(0);
    }

    /** Waits until the page's list shows a row holding text. */
    private static View waitRow(Fragment page, String text) {
        RecyclerView rv = page.getView().findViewById(R.id.rc_view);
        View[] row = new View[1];
        AppRun.waitFor(() -> {
            for (int i = 0; i < rv.getChildCount(); i++)
                if (texts(rv.getChildAt(i), 0).contains(text)) row[0] = rv.getChildAt(i);
            return row[0] != null;
        });
        return row[0];
    }

    @Test
    public void hotWordsFromSearchesAndTapOneToSearch() throws Exception {
        MainActivity main = AppRun.start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        click(main.findViewById(R.id.btn_search));
        SearchActivity a = AppRun.follow(SearchActivity.class);
        RecyclerView hot = a.findViewById(R.id.rc_view);
        // Exactly four hot words are expected before the order is checked.
        AppRun.waitFor(() -> hot.getChildCount() == 4);
        AppRun.screenshot(a, "searchmsg_search_start");
        // Seeded searches: 夜景 x3, 美食 x2, then the latest of the single ones first.
        assertEquals("[夜景, 美食, 旅行, 猫]", texts(hot, R.id.tv_1).toString());
        // Tapping the fourth hot word fills the keyword field and runs the search, whose user
        // results then show the matching user.
        hot.getChildAt(3).performClick();
        assertEquals("猫", ((EditText) a.findViewById(R.id.et_keywords)).getText().toString());
        waitRow(page(a, UserSearchFragment.class), "猫咪日记");
    }

    @Test
    public void historyKeepsSearchesRefusesBlankAndClears() throws Exception {
        SearchActivity a = open();
        search(a, "夜景");
        waitRow(page(a, UserSearchFragment.class), "星火小王");
        waitRow(page(a, ChannelSearchFragment.class), "城市夜景");
        search(a, "猫");
        waitRow(page(a, UserSearchFragment.class), "猫咪日记");
        waitRow(page(a, ChannelSearchFragment.class), "萌宠时间");
        // The request count is taken before the blank search; "   " must not raise it, so blank
        // input sends no request.
        int searched = app.backend.requests("v2/search/index");
        search(a, "   ");
        AppRun.idleFor(200);
        assertEquals(searched, app.backend.requests("v2/search/index"));
        // The first screen is finished before the second opens, so the second one can only get its
        // history from storage.
        a.finish();

        SearchActivity again = open();
        RecyclerView history = again.findViewById(R.id.rc_view_new);
        AppRun.idleFor(50);
        // History lists the newest search first, with the blank search absent.
        assertEquals("[猫, 夜景]", texts(history, R.id.tv_1).toString());
        // The history label is the first child of the clear button's parent; it hides once the
        // history is cleared.
        View label = ((ViewGroup) again.findViewById(R.id.btn_clear).getParent()).getChildAt(0);
        assertEquals(View.VISIBLE, label.getVisibility());
        click(again.findViewById(R.id.btn_clear));
        assertEquals(0, history.getAdapter().getItemCount());
        assertEquals(View.GONE, label.getVisibility());
    }

    @Test
    public void resultsGiveUsersChannelsAndWorksAndOfferCreatingAMissingChannel() throws Exception {
        // Logged in as 10005 because following from a result row needs a user.
        app.loginAs("10005");
        SearchActivity a = open();
        search(a, "夜景");
        View user = waitRow(page(a, UserSearchFragment.class), "星火小王");
        waitRow(page(a, ChannelSearchFragment.class), "城市夜景");
        waitRow(page(a, ExploreListFragment.class), "外滩的夜");
        AppRun.screenshot(a, "searchmsg_search_users");
        // Follow from the row.
        TextView follow = user.findViewById(R.id.btn_follow);
        assertEquals("关注", follow.getText().toString());
        follow.performClick();
        UserSearchFragment users = page(a, UserSearchFragment.class);
        // The row is looked up again inside the wait because the list can rebind its rows after
        // the follow; the store must then hold a follow from 10005 to 10001.
        AppRun.waitFor(() -> "已关注".equals(((TextView) waitRow(users, "星火小王").findViewById(R.id.btn_follow)).getText().toString()));
        assertFalse(app.backend.store().all("follows", f -> "10005".equals(Store.str(f, "uid"))
                && "10001".equals(Store.str(f, "follow_uid"))).isEmpty());

        search(a, "猫");
        waitRow(page(a, UserSearchFragment.class), "猫咪日记");
        waitRow(page(a, ChannelSearchFragment.class), "萌宠时间");
        waitRow(page(a, ExploreListFragment.class), "橘猫晒太阳");

        search(a, "饺子");
        ChannelSearchFragment channels = page(a, ChannelSearchFragment.class);
        // The tab strip is the first child of sliding_tabs, and its child at index 1 is the
        // channel tab, the page the channel-tab test finds at index 1.
        click(((ViewGroup) ((ViewGroup) a.findViewById(R.id.sliding_tabs)).getChildAt(0)).getChildAt(1));
        AppRun.idleFor(1000);
        View none = channels.getView().findViewById(R.id.no_search_layout);
        AppRun.waitFor(() -> none.getVisibility() == View.VISIBLE);
        AppRun.screenshot(a, "searchmsg_search_no_channel");
        // When no channel matches, the empty-state text embeds the keyword and the list stays
        // empty.
        assertEquals("没有找到“饺子”频道，点击创建", ((TextView) none.findViewById(R.id.tv_1)).getText().toString());
        assertEquals(0, ((RecyclerView) channels.getView().findViewById(R.id.rc_view)).getChildCount());
        click(none);
        Intent create = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ChannelCreateActivity.class.getName(), create.getComponent().getClassName());
        // Clicking the empty state while logged in opens ChannelCreateActivity with the keyword as
        // "channelName".
        assertEquals("饺子", create.getStringExtra("channelName"));
        assertEquals(1111, create.getIntExtra("from", 0));
    }

    @Test
    public void fromTheChannelTabWithKeywordsAndLoggedOutCreate() throws Exception {
        // ChannelFragment opens the search with "keywords": saved to history, channel tab first.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("keywords", "面条");
        SearchActivity a = AppRun.start(SearchActivity.class, intent);
        // With the "keywords" extra the pager opens on page 1, the channel tab.
        assertEquals(1, ((ViewPager) a.findViewById(R.id.viewpager)).getCurrentItem());
        // The keyword passed in is saved to history like a typed search.
        assertEquals("[面条]", texts(a.findViewById(R.id.rc_view_new), R.id.tv_1).toString());
        View none = page(a, ChannelSearchFragment.class).getView().findViewById(R.id.no_search_layout);
        AppRun.waitFor(() -> none.getVisibility() == View.VISIBLE);
        // Logged out, creating the channel asks for login first.
        click(none);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // While logged out the click goes to LoginActivity, and the keyword is not passed along.
        assertNull(next.getStringExtra("channelName"));
        // The keyword from the extra still sent at least one search request.
        assertTrue(app.backend.requests("v2/search/index") > 0);
    }
}
