/*
 * Personal-centre screen: it shows the current user's avatar, nickname, follow and fan counts,
 * balances and id, and routes taps on its rows to other screens. Rows that need an account send
 * visitors to login instead. User data arrives from the presenter through responMyInfo or from the
 * "userinfo_edit_success" event, is kept in info, and setData copies it into the views. Data is
 * requested again on every onResume and whenever the fragment is shown. The advert marquee starts
 * when the fragment is shown and stops when it is hidden.
 */
package com.garbefen.liuhuoxing.ui.main.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gongwen.marqueen.MarqueeView;
import com.gongwen.marqueen.util.OnItemClickListener;
import com.braravex.common.base.BaseApplication;
import com.braravex.common.base.BaseFragment;
import com.braravex.common.commonutil.DeviceUtils;
import com.braravex.common.commonutil.Logger;
import com.braravex.common.commonutil.StrUtil;
import com.garbefen.liuhuoxing.R;
import com.garbefen.liuhuoxing.api.ApiUrl;
import com.garbefen.liuhuoxing.ui.explore.activity.WebActivity;
import com.garbefen.liuhuoxing.ui.login.activity.LoginActivity;
import com.garbefen.liuhuoxing.ui.main.activity.AdActivity;
import com.garbefen.liuhuoxing.ui.main.bean.ResAd;
import com.garbefen.liuhuoxing.ui.personal.InvitationFriendActivity;
import com.garbefen.liuhuoxing.ui.personal.activity.DebugActivity;
import com.garbefen.liuhuoxing.ui.personal.activity.HuoXingBaseActivity;
import com.garbefen.liuhuoxing.ui.personal.activity.MyAssetsActivity;
import com.garbefen.liuhuoxing.ui.personal.activity.MyWalletActivity;
import com.garbefen.liuhuoxing.ui.personal.activity.PersonalFootprintActivity;
import com.garbefen.liuhuoxing.ui.personal.activity.PersonalHomeActivity;
import com.garbefen.liuhuoxing.ui.personal.activity.SettingActivity;
import com.garbefen.liuhuoxing.ui.personal.bean.ResUserInfo;
import com.garbefen.liuhuoxing.ui.personal.contract.PersonalContract;
import com.garbefen.liuhuoxing.ui.personal.model.PersonalModel;
import com.garbefen.liuhuoxing.ui.personal.presenter.PersonalPresenter;
import com.garbefen.liuhuoxing.utils.GlidUtils;
import com.garbefen.liuhuoxing.utils.UserUtils;
import com.garbefen.liuhuoxing.utils.GarbefenSharePreference;
import com.garbefen.liuhuoxing.widget.ComplexViewMF;

import io.reactivex.functions.Consumer;

import java.util.List;

public class PersonalFragment extends BaseFragment<PersonalPresenter, PersonalModel> implements PersonalContract.View, View.OnClickListener
{
    @BindView(R.id.marqueeView)
    MarqueeView marqueeView;
    /**
     * Created lazily on the first non-empty advert list and reused afterwards, so later lists only
     * replace its data.
     */
    ComplexViewMF marqueeFactory;

    @BindView(R.id.tv_id) TextView tv_id;
    @BindView(R.id.title) TextView title;
    @BindView(R.id.tv_1) TextView tv_1;
    @BindView(R.id.tv_2) TextView tv_2;
    @BindView(R.id.iv_face) ImageView iv_face;

    @BindView(R.id.tv_mmc) TextView tv_mmc;
    @BindView(R.id.tv_rmb) TextView tv_rmb;

    @BindView(R.id.layout_6) View layout_6;

    @BindView(R.id.layout_visitor)
    View layout_visitor;

    /**
     * Latest user info; it stays null until a response, an edit event or a logged-out request sets
     * it, so taps on layout_1 and layout_2 check it before passing it on.
     */
    ResUserInfo info;

    @BindView(R.id.layout_1)
    View mLayout1;

    @Override
    protected int getLayoutResource()
    {
        return R.layout.fragment_personal;
    }

    @Override
    public void initPresenter()
    {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView()
    {
        // Edited user data comes in through this event and is shown directly, without a new
        // request.
        mRxManager.on("userinfo_edit_success", new Consumer<ResUserInfo>()
        {
            @Override
            public void accept(ResUserInfo data) throws Exception
            {
                Logger.i("用户信息编辑，刷新");
                info = data;
                setData();
            }
        });
        marqueeView.setOnItemClickListener(new OnItemClickListener()
        {
            @Override
            public void onItemClickListener(View mView, Object mData, int mPosition)
            {
                // Marquee items share the layout_6 tap path, so tapping any advert item opens
                // AdActivity through onClick.
                layout_6.performClick();
            }
        });
        initDebug();
        // Recommended adverts are fetched once, when the view is set up; responseRecommendAD then
        // fills the marquee.
        mPresenter.requestRecommendAD();
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    private void initDebug()
    {
        mLayout1.setOnLongClickListener(new View.OnLongClickListener()
        {
            @Override
            public boolean onLongClick(View v)
            {
                // Only builds whose channel meta-data equals "TEST_DEBUG" open the debug screen;
                // in other builds the long press does nothing extra.
                if ("TEST_DEBUG".equals(DeviceUtils.getAppMetaData(BaseApplication.getApp(), "UMENG_CHANNEL")))
                {
                    startActivity(DebugActivity.class);
                }
                // Returning false leaves the long press unconsumed, so on release the normal
                // layout_1 click also runs and may open the personal home page as well.
                return false;
            }
        });
    }

    @Override
    @OnClick({R.id.layout_1, R.id.layout_2, R.id.layout_3, R.id.layout_4, R.id.layout_visitor, R.id.layout_6, R.id.layout_7, R.id.layout_8, R.id.layout_5, R.id.layout_9})
    public void onClick(View v)
    {
        Bundle bundle;
        switch (v.getId())
        {
            case R.id.layout_1:
                // Without loaded info the tap does nothing, since the home screen is handed the
                // info object as its "data" extra.
                if (info != null)
                {
                    bundle = new Bundle();
                    bundle.putParcelable("data", info);
                    startActivity(PersonalHomeActivity.class, bundle);
                }
                break;
            case R.id.layout_2:
                // Rows 2, 3, 4 and 8 need an account; logged-out users are sent to LoginActivity
                // instead of the target screen.
                if (UserUtils.isLogin())
                {
                    if (info != null)
                    {
                        bundle = new Bundle();
                        bundle.putParcelable("data", info);
                        startActivity(MyAssetsActivity.class, bundle);
                    }
                }
                else
                {
                    startActivity(LoginActivity.class);
                }
                break;
            case R.id.layout_3:
                if (UserUtils.isLogin())
                {
                    startActivity(PersonalFootprintActivity.class);
                }
                else
                {
                    startActivity(LoginActivity.class);
                }
                break;
            case R.id.layout_4:
                if (UserUtils.isLogin())
                {
                    startActivity(InvitationFriendActivity.class);
                }
                else
                {
                    startActivity(LoginActivity.class);
                }
                break;
            case R.id.layout_5:
                startActivity(HuoXingBaseActivity.class);
                break;
            case R.id.layout_6:
                //轮播广告
                startActivity(AdActivity.class);
                break;
            case R.id.layout_7:
                //设置
                bundle = new Bundle();
                // Unlike layout_1, this row opens even before info is loaded and passes whatever
                // info currently holds.
                bundle.putParcelable("data", info);
                startActivity(SettingActivity.class, bundle);
                break;
            case R.id.layout_8:
                //钱包
                if (UserUtils.isLogin())
                {
                    startActivity(MyWalletActivity.class);
                }
                else
                {
                    startActivity(LoginActivity.class);
                }
                break;
            case R.id.layout_9:
                //使用教程
                bundle = new Bundle();
                String tempUrl = GarbefenSharePreference.getStringMes("APP_URL");
                // When the stored APP_URL is reported empty, the built-in API_URL is used; either
                // way "v2/tutorials" is appended, e.g. API_URL followed directly by v2/tutorials.
                if (!StrUtil.isNotEmpty(tempUrl))
                {
                    tempUrl = ApiUrl.API_URL;
                }
                String agreementUrl = tempUrl + "v2/tutorials";
                bundle.putString("url", agreementUrl);
                startActivity(WebActivity.class, bundle);
                break;
            case R.id.layout_visitor:
                startActivity(LoginActivity.class);
                break;
        }
    }

    @Override
    public void responMyInfo(ResUserInfo info)
    {
        // info must be non-null here, because its zmxy_val is read right away.
        this.info = info;
        GarbefenSharePreference.setIntMes(GarbefenSharePreference.PERSONAL_ZMXY_VAL, info.zmxy_val);//保存当前用户信誉值
        setData();
    }

    @Override
    public void responseRecommendAD(List<ResAd> ads)
    {
        // A null or empty list leaves the marquee as it was.
        if (ads != null && ads.size() > 0)
        {
            if (marqueeFactory == null)
            {
                marqueeFactory = new ComplexViewMF(getContext());
                marqueeView.setMarqueeFactory(marqueeFactory);
            }
            marqueeFactory.setData(ads);
            marqueeView.startFlipping();
        }
    }

    private void setData()
    {
        // Skips the still-null state before any user data exists; a blank ResUserInfo from a
        // logged-out request passes and fills the views with its default field values.
        if (info != null)
        {
            GlidUtils.setImage(getContext(), iv_face, info.face, R.color.ucrop_color_grey);
            title.setText(info.nick);
            // Each count is shown as a label string followed by the value, e.g. the gz label then
            // the follow count.
            tv_1.setText(getString(R.string.gz) + info.follow);
            tv_2.setText(getString(R.string.fs) + info.fans);
            tv_mmc.setText(info.mb);
            tv_rmb.setText(info.rmb);
            tv_id.setText(getString(R.string.huoxing_id) + info.uid);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden)
    {
        super.onHiddenChanged(hidden);
        // Showing the fragment again refreshes user data and resumes the marquee; hiding it only
        // stops the marquee.
        if (!hidden)
        {
            request();
            marqueeView.startFlipping();
        }
        else
        {
            marqueeView.stopFlipping();
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        if (UserUtils.isLogin())
        {
            // INVISIBLE hides the visitor overlay but keeps its space in the layout.
            layout_visitor.setVisibility(View.INVISIBLE);
        }
        else
        {
            layout_visitor.setVisibility(View.VISIBLE);
        }
        // Runs on every resume, so coming back from login, settings or any other screen refreshes
        // the data.
        request();
    }

    private void request()
    {
        // Logged-out users get a blank ResUserInfo instead of a request, so setData replaces any
        // earlier user details with its defaults.
        if (UserUtils.isLogin())
        {
            mPresenter.requestMyInfo();
        }
        else
        {
            info = new ResUserInfo();
            setData();
        }
    }
}
