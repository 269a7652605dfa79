/*
 * Shows a channel's profile, read from the ResChannelInfo "data" extra: creator avatar and nick,
 * intro, cash total, join count and cover. Owners get two editing rows: layout_2 opens
 * ChannelUpdateActivity, and layout_5 starts a cover upload. For other users setData hides those
 * rows. A cover upload runs from ImageUpload to onActivityResult and requestSign, then to the
 * "success_upload_img" event and requestEditChannel. responEditChannel then posts
 * "channel_edit_success", which both this screen and ChannelDetailActivity listen to. Sharing runs
 * through SharePopup; a "share_success" event of type "channel" calls requestShareBack, and its
 * response may show a reward dialog.
 */
package com.garbefen.liuhuoxing.ui.channel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.braravex.common.base.BaseActivity;
import com.braravex.common.baserx.RxBus;
import com.braravex.common.commonutil.Logger;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.umeng.socialize.UMShareAPI;
import com.garbefen.liuhuoxing.R;
import com.garbefen.liuhuoxing.bean.ShareDataBean;
import com.garbefen.liuhuoxing.tencent.yimeiupload.ImageUpload;
import com.garbefen.liuhuoxing.ui.channel.bean.ResChannelInfo;
import com.garbefen.liuhuoxing.ui.channel.contract.ChannelEditContract;
import com.garbefen.liuhuoxing.ui.channel.model.ChannelEditModel;
import com.garbefen.liuhuoxing.ui.channel.presenter.ChannelEditPresenter;
import com.garbefen.liuhuoxing.ui.explore.bean.ResPraise;
import com.garbefen.liuhuoxing.ui.explore.fragment.ReportActivity;
import com.garbefen.liuhuoxing.ui.personal.activity.PersonalHomeActivity;
import com.garbefen.liuhuoxing.utils.GlidUtils;
import com.garbefen.liuhuoxing.utils.GarbefenSharePreference;
import com.garbefen.liuhuoxing.widget.RewardMMCDialog;
import com.garbefen.liuhuoxing.widget.RoundImageView;
import com.garbefen.liuhuoxing.widget.SharePopup;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 频道信息
 */
public class ChannelInfoActivity extends BaseActivity<ChannelEditPresenter, ChannelEditModel> implements View.OnClickListener, ChannelEditContract.View {

    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.iv_face)
    RoundImageView iv_face;
    @BindView(R.id.channel_desc)
    TextView channel_desc;
    @BindView(R.id.money)
    TextView mMoney;
    @BindView(R.id.count)
    TextView mCount;
    @BindView(R.id.iv_cover)
    ImageView iv_cover;
    @BindView(R.id.layout_1)
    View layout_1;
    @BindView(R.id.layout_2)
    View layout_2;
    @BindView(R.id.layout_4)
    View layout_4;
    @BindView(R.id.layout_5)
    View layout_5;
    @BindView(R.id.more_1)
    View more_1;
    @BindView(R.id.more_2)
    View more_2;
    @BindView(R.id.more_4)
    View more_4;
    @BindView(R.id.more_5)
    View more_5;
    @BindView(R.id.name_5)
    View name_5;

    /**
     * Kept so that onDestroy can dismiss the popup that onRightClick opened.
     */
    SharePopup sharePopup;

    /**
     * Shared state for the screen: read from the intent, replaced by "channel_edit_success", and
     * given a new cover during an upload.
     */
    ResChannelInfo info;

    ImageUpload imageUpload;
    private List<LocalMedia> selectList = new ArrayList<>();

    private void setData() {
        if (info != null) {
            GlidUtils.setImage(mContext, iv_face, info.face, R.color.ucrop_color_grey);
            mTitle.setText(info.nick);
            channel_desc.setText(info.intro);
            // Example: total_cash 12 shows as "12 " followed by the mb string.
            mMoney.setText(info.total_cash + " " + getString(R.string.mb));
            // Unlike the cash line, no space is put between the count and the ren suffix.
            mCount.setText(info.join_num + getString(R.string.ren));
            GlidUtils.setImage(mContext, iv_cover, info.cover, R.color.ucrop_color_grey);
            //非作者本人，隐藏编辑入口
            if (!info.isMyself()) {
                more_2.setVisibility(View.INVISIBLE);
                more_5.setVisibility(View.INVISIBLE);
                // layout_2 stays visible but no longer responds; layout_5 is hidden as well as
                // made unclickable.
                layout_2.setClickable(false);
                layout_5.setClickable(false);
                name_5.setVisibility(View.INVISIBLE);
                iv_cover.setVisibility(View.INVISIBLE);
                layout_5.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_channel_info;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        // A missing extra leaves info null, and setData then renders nothing.
        info = getIntent().getParcelableExtra("data");
        setData();
        //标题
        setTitleView(0, R.string.pdzl, -1);
        setRightImg(R.mipmap.data_btn_share);
        // This screen's own responEditChannel also posts this event, so a saved cover change
        // redraws the page again through this path.
        mRxManager.on("channel_edit_success", new Consumer<ResChannelInfo>() {
            @Override
            public void accept(ResChannelInfo data) throws Exception {
                Logger.i("频道信息编辑，刷新");
                info = data;
                setData();
            }
        });
        //封面上传成功，刷新
        mRxManager.on("success_upload_img", new Consumer<String>() {
            @Override
            public void accept(String img_url) throws Exception {
                // Nothing is stored while info is null; this path is reached only through layout_5,
                // which is hidden and unclickable for non-owners.
                if (info == null) {
                    return;
                }
                // Updates the cover on info in place before the request, so the request sends the
                // unchanged title and intro with the new cover.
                info.cover = img_url;
                GlidUtils.setImage(mContext, iv_cover, img_url, R.color.ucrop_color_grey);
                //提交
                Logger.i("修改频道信息 为：" + info.toString());
                mPresenter.requestEditChannel(info.id, info.title, info.intro, info.cover);
            }
        });
        //分享成功
        mRxManager.on("share_success", new Consumer<ShareDataBean>() {
            @Override
            public void accept(ShareDataBean share) throws Exception {
                Logger.i("分享成功,调用接口");
                // Only shares of type "channel" are reported, and only once info has loaded.
                if ("channel".equals(share.type) && info != null) {
                    mPresenter.requestShareBack("channel", info.id);
                }
            }
        });
    }

    @OnClick({R.id.layout_1, R.id.layout_2, R.id.layout_4, R.id.layout_5})
    public void onClick(View v) {
        switch (v.getId()) {
            //举报
            case R.id.btn_report:
                if (info != null) {
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("type", "channel");
                    bundle1.putString("toUid", info.uid);
                    bundle1.putString("toId", info.id);
                    startActivity(ReportActivity.class, bundle1);
                }
                break;
            // Opens the creator's home page.
            case R.id.layout_1:
                if (info != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("uid", info.uid);
                    startActivity(PersonalHomeActivity.class, bundle);
                }
                break;
            // Hands the whole info object to the update screen.
            case R.id.layout_2:
                if (info != null) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("data", info);
                    startActivity(ChannelUpdateActivity.class, bundle);
                }
                break;
            // Opens the join list, keyed by the channel id under "channelId".
            case R.id.layout_4:
                if (info != null) {
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("channelId", info.id);
                    startActivity(ChannelJoinActivity.class, bundle1);
                }
                break;
            case R.id.layout_5:
                // Created on the first tap and reused afterwards; onActivityResult calls
                // requestSign on this instance.
                if (imageUpload == null) {
                    imageUpload = new ImageUpload(this, PictureMimeType.ofImage());
                }
                imageUpload.start();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the UMeng share SDK first, whatever the result code, so
        // that share callbacks reach it.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    selectList = PictureSelector.obtainMultipleResult(data);
                    // As on the create screen, exactly one picked item is needed. An image without
                    // a compressed path ends at the toast, and the path is stored before that
                    // check.
                    if (selectList.size() == 1) {
                        LocalMedia media = selectList.get(0);
                        if (media != null) {
                            String srcPath = media.getCompressPath();
                            if (PictureMimeType.isVideo(media.getPictureType()) && TextUtils.isEmpty(srcPath)) {
                                srcPath = media.getPath();
                            }
                            GarbefenSharePreference.setStringMes(GarbefenSharePreference.TENCENT_SRCPATH, srcPath);
                            if (TextUtils.isEmpty(srcPath)) {
                                Toast.makeText(this, "请选择文件", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            imageUpload.requestSign(media);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Permission results get no handling on this screen.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    //分享
    @Override
    protected void onRightClick() {
        super.onRightClick();
        if (info != null) {
            // The popup is shown at the bottom centre of base_content, with the type "channel" and
            // the channel id.
            sharePopup = new SharePopup(this, "channel", info.id, true, this);
            sharePopup.showAtLocation((View) findViewById(R.id.base_content), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    /**
     * Ignores the returned channelId and posts info, whose cover was already updated by the upload
     * handler.
     */
    @Override
    public void responEditChannel(String channelId) {
        // The new cover is saved: the detail page behind redraws from the same event as an intro edit.
        RxBus.getInstance().post("channel_edit_success", info);
    }

    @Override
    public void responShareBack(ResPraise bean) {
        // The reward dialog appears only for a positive mmc. Example: mmc 5 shows "5" under the
        // fxjl title.
        if (bean.mmc > 0) {
            RewardMMCDialog.showDialogForLoading(this, getString(R.string.fxjl), "" + bean.mmc);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // sharePopup is null if the share button was never used.
        if (sharePopup != null) {
            sharePopup.dismiss();
        }
    }

}
