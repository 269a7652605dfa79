/*
 * Tabbed view of the user's footprint records. Each of the four tabs is a
 * PersonalFootprintFragment created with its own type key: "my_praise", "my_comment", "my_share"
 * or "my_collect". getTitles and getFragments pair tabs by position, so both must keep the same
 * order.
 */
package com.garbefen.liuhuoxing.ui.personal.activity;

import com.braravex.common.base.BaseTabActivity;
import com.garbefen.liuhuoxing.R;
import com.garbefen.liuhuoxing.ui.personal.fragment.PersonalFootprintFragment;

import java.util.ArrayList;
import java.util.List;

public class PersonalFootprintActivity extends BaseTabActivity {

    PersonalFootprintFragment praiseFragment;
    PersonalFootprintFragment commentFragment;
    PersonalFootprintFragment shareFragment;
    PersonalFootprintFragment collectFragment;

    @Override
    public void initView() {
        super.initView();
        setTitleView(0, R.string.wdzj, -1);
        // viewpager is inherited and may be null, hence the guard.
        if (viewpager != null) {
            // With four pages, a limit of 3 keeps every other page alive, so switching tabs does
            // not rebuild fragments.
            viewpager.setOffscreenPageLimit(3);
        }
    }

    @Override
    public List getTitles() {
        List<String> tiles = new ArrayList<>();
        tiles.add(getString(R.string.zan));        // 赞
        tiles.add(getString(R.string.pinglun));    // 评论
        tiles.add(getString(R.string.fenxiang));   // 分享
        tiles.add(getString(R.string.shoucang));   // 收藏
        return tiles;
    }

    @Override
    public List getFragments() {
        List fragments = new ArrayList<>();
        // Each call makes new fragments and overwrites these fields with them.
        praiseFragment = PersonalFootprintFragment.newInstance("my_praise");
        fragments.add(praiseFragment);
        commentFragment = PersonalFootprintFragment.newInstance("my_comment");
        fragments.add(commentFragment);
        shareFragment = PersonalFootprintFragment.newInstance("my_share");
        fragments.add(shareFragment);
        collectFragment = PersonalFootprintFragment.newInstance("my_collect");
        fragments.add(collectFragment);
        return fragments;
    }

}
