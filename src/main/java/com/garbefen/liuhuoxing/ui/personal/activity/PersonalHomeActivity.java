/*
 * Profile page for one user, which also opens the follow, fans and edit screens. Its ResUserInfo
 * comes from the "data" extra, from a request by the "uid" extra, or from a request for the
 * logged-in user when no uid is given. The tab titles and fragments are built from info, and
 * getTitles and getFragments return null until it is set, so super.initView is run only once info
 * exists. Follow and unfollow responses update the buttons and post "success_follow". An edit
 * posts "userinfo_edit_success", which this screen also listens for to redraw its header.
 */
package com.garbefen.liuhuoxing.ui.personal.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.braravex.common.base.BaseTabActivity;
import com.braravex.common.baserx.RxBus;
import com.braravex.common.commonutil.Logger;
import com.braravex.common.commonutil.StrUtil;
import com.braravex.common.commonutil.ToastUitl;
import com.garbefen.liuhuoxing.R;
import com.garbefen.liuhuoxing.ui.explore.activity.FansActivity;
import com.garbefen.liuhuoxing.ui.explore.activity.FollowActivity;
import com.garbefen.liuhuoxing.ui.login.activity.LoginActivity;
import com.garbefen.liuhuoxing.ui.personal.bean.ResUserInfo;
import com.garbefen.liuhuoxing.ui.personal.contract.PersonalInfoContract;
import com.garbefen.liuhuoxing.ui.personal.fragment.PersonalAdlFragment;
import com.garbefen.liuhuoxing.ui.personal.fragment.PersonalChannellFragment;
import com.garbefen.liuhuoxing.ui.personal.fragment.PersonalDetailFragment;
import com.garbefen.liuhuoxing.ui.personal.model.PersonalInfoModel;
import com.garbefen.liuhuoxing.ui.personal.presenter.PersonalInfoPresenter;
import com.garbefen.liuhuoxing.utils.GlidUtils;
import com.garbefen.liuhuoxing.utils.UserUtils;
import com.garbefen.liuhuoxing.widget.RoundImageView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class PersonalHomeActivity extends BaseTabActivity<PersonalInfoPresenter, PersonalInfoModel>
        implements PersonalInfoContract.View, View.OnClickListener {

    /**
     * Replaced by the intent extra, by responUserInfo or by the "userinfo_edit_success" handler.
     */
    ResUserInfo info;
    /**
     * Read from the intent; requestUserInfo swaps a null or empty value for the logged-in uid.
     */
    String uid;
    /**
     * Rebuilt on every unfollow tap.
     */
    AlertView alertViewSex;

    @BindView(R.id.edit_sign)
    EditText edit_sign;
    @BindView(R.id.iv_face)
    RoundImageView iv_face;
    @BindView(R.id.tv_1)
    TextView tv_1;
    @BindView(R.id.tv_2)
    TextView tv_2;
    @BindView(R.id.tv_3)
    TextView tv_3;
    @BindView(R.id.btn_follow_y)
    View btn_follow_y;
    @BindView(R.id.btn_follow_n)
    View btn_follow_n;
    @BindView(R.id.btn_edit_info)
    View btn_edit_info;


    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_home;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }


    @Override
    public List getTitles() {
        if (info == null) return null;
        List<String> titles = new ArrayList<>();
        // Each title is a label string with the count appended, e.g. note_public "12" gives the
        // works label followed by "12".
        String tab1 = getString(R.string.zuopin) + info.note_public;
        titles.add(tab1);
        String tab3 = getString(R.string.pindao) + info.channel_num;
        titles.add(tab3);
        String tab4 = getString(R.string.title_ad) + info.daiyan_works_num;
        titles.add(tab4);
        return titles;
    }

    @Override
    public List getFragments() {
        if (info == null) return null;
        List fragments = new ArrayList<>();
        // Order matches getTitles: works (type "my_public"), channel, ad, each given info.uid.
        fragments.add(PersonalDetailFragment.newInstance("my_public", info.uid));    // 作品
        fragments.add(PersonalChannellFragment.newInstance(info.uid));                       // 频道
        fragments.add(PersonalAdlFragment.newInstance(info.uid));              // 代言
        return fragments;
    }


    @Override
    public void initView() {
        info = getIntent().getParcelableExtra("data");
        uid = getIntent().getStringExtra("uid");
        // With a parcel the tabs are built at once; without one, tab setup waits for
        // responUserInfo.
        if (info != null) {
            super.initView();
            setData();
        } else {
            requestUserInfo();
        }
        setHeadLayoutBgColor(R.color.c_1C1E1F);
        // The handler swaps in the edited info and redraws the header only; tab titles keep their
        // old counts.
        mRxManager.on("userinfo_edit_success", new Consumer<ResUserInfo>() {
            @Override
            public void accept(ResUserInfo data) throws Exception {
                Logger.i("用户信息编辑，刷新");
                info = data;
                setData();
            }
        });

        if (viewpager != null) {
            // Three tabs with a limit of 2 keep all pages alive.
            viewpager.setOffscreenPageLimit(2);
        }

    }

    public void requestUserInfo() {
        // Negating isNotEmpty covers both null and "".
        if (!StrUtil.isNotEmpty(uid))       // 若跳转到个人首页时，没有带入id，默认显示自己
            uid = UserUtils.getUid();
        mPresenter.requestUserInfo(uid);                      // 个人信息
    }

    @Override
    protected void onBackClick() {
        super.onBackClick();

    }

    private void setData() {
        if (info != null) {
            setTitle(info.nick);
            GlidUtils.setImage(mContext, iv_face, info.face, R.color.ucrop_color_grey);
            tv_1.setText(info.praise);           //获赞
            tv_2.setText(info.follow);           //关注
            tv_3.setText(info.fans);             // 粉丝
            edit_sign.setText(info.intro);      // 简介
            // Exactly one of the three buttons is made visible here: the edit button for one's own
            // profile, otherwise follow state picks the other two. The two not chosen keep
            // whatever visibility they already had.
            if (UserUtils.isMe(info.uid)) {
                btn_edit_info.setVisibility(View.VISIBLE);
            } else if (info.isFollowed()) {
                btn_follow_y.setVisibility(View.VISIBLE);
            } else {
                btn_follow_n.setVisibility(View.VISIBLE);
            }
        }
    }

    @OnClick({R.id.btn_follow_y, R.id.btn_follow_n, R.id.tv_1, R.id.tv_hz, R.id.tv_2, R.id.tv_gz, R.id.tv_3, R.id.tv_fans,
            R.id.btn_edit_info})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_edit_info: // 编辑信息
                if (info != null) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("data", info);
                    startActivity(PersonalInfoActivity.class, bundle);
                }
                break;
            case R.id.btn_follow_n: // 关注
                // A logged-out tap opens LoginActivity instead of sending the follow request.
                if (UserUtils.isLogin()) {
                    mPresenter.requestAddFollow(info.uid);
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
            case R.id.btn_follow_y: // 取消关注
                // Action sheet with a cancel button and one item; position 0 is that item and
                // sends the unfollow request.
                alertViewSex = new AlertView("操作", null, "取消",
                        null, new String[]{"取消关注"}, this, AlertView.Style.ActionSheet,
                        new OnItemClickListener() {
                            @Override
                            public void onItemClick(Object o, int position) {
                                switch (position) {
                                    case 0:
                                        mPresenter.requestCancelFollow(info.uid);
                                        break;
                                }
                            }
                        });
                alertViewSex.show();
                break;

            case R.id.tv_1:       //获赞
            case R.id.tv_hz:
                if (info != null) {
                    // The toast shows the praise count followed by the gzyjy text.
                    ToastUitl.showShort(info.praise + getString(R.string.gzyjy));        // 获赞数提示
                }
                break;
            case R.id.tv_2:   //关注
            case R.id.tv_gz:
                if (info != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("uid", info.uid);
                    startActivity(FollowActivity.class, bundle);
                }
                break;
            case R.id.tv_3:       //粉丝
            case R.id.tv_fans:
                if (info != null) {
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("uid", info.uid);
                    startActivity(FansActivity.class, bundle2);        // 前往粉丝
                }
                break;

        }
    }


    @Override
    public void responEditMyInfo() {
        // Posts the current info under "userinfo_edit_success" for subscribers, then closes this
        // screen.
        RxBus.getInstance().post("userinfo_edit_success", info);        // 发送用户信息，刷新
        finish();
    }

    @Override
    public void responUserInfo(ResUserInfo data) {
        info = data;
        // The first response builds the tabs through the base initView; later ones only refresh
        // titles, and existing fragments keep the uid they were made with.
        if (fragmentAdapter == null)
            super.initView();
        else {
            fragmentAdapter.setmTitles(getTitles());
            fragmentAdapter.notifyDataSetChanged();
        }
        setData();
    }

    @Override
    public void responAddFollow() {
        btn_follow_y.setVisibility(View.VISIBLE);
        btn_follow_n.setVisibility(View.INVISIBLE);
        // Keeps the local is_followed string ("1") in step with the buttons before info is
        // broadcast under "success_follow".
        info.is_followed = "1";
        RxBus.getInstance().post("success_follow", info);
    }

    @Override
    public void responCancelFollow() {
        btn_follow_y.setVisibility(View.INVISIBLE);
        btn_follow_n.setVisibility(View.VISIBLE);
        // Same as the follow case, with "0" and the buttons swapped; INVISIBLE keeps each button's
        // layout space.
        info.is_followed = "0";
        RxBus.getInstance().post("success_follow", info);
    }
}
