/*
 * Lets the user publish a recorded video or a photo. The media paths arrive as intent extras and
 * the cover is shown as a thumbnail. The caption, channel, place and privacy choice are gathered
 * here; the last three come back from picker screens as RxManager events that update the fields
 * and labels. The right title button packs every field into a ResUpload under "data" and starts
 * MainActivity. On destroy the PUBLISH_FROM preference is reset to an empty string.
 */
package com.garbefen.liuhuoxing.ui.explore.activity;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.braravex.common.base.BaseActivity;
import com.braravex.common.commonutil.Logger;
import com.braravex.common.commonutil.StrUtil;
import com.braravex.common.commonutil.ToastUitl;
import com.garbefen.liuhuoxing.MainActivity;
import com.garbefen.liuhuoxing.R;
import com.garbefen.liuhuoxing.ui.explore.bean.ResUpload;
import com.garbefen.liuhuoxing.ui.explore.bean.SelectPoi;
import com.garbefen.liuhuoxing.ui.personal.bean.ResNoteDetail;
import com.garbefen.liuhuoxing.utils.ViewCompatibleUtils;
import com.garbefen.liuhuoxing.utils.GarbefenSharePreference;

import io.reactivex.functions.Consumer;

import java.io.File;

/**
 * 发布页
 */
public class PublishActivity extends BaseActivity implements View.OnClickListener {

    String TAG = "PublishActivity";
    @BindView(R.id.share_weixin)
    View mShareWeixin;
    @BindView(R.id.share_qqzone)
    View mShareQQzone;
    @BindView(R.id.share_sina)
    View mShareSina;
    @BindView(R.id.cover)
    ImageView cover;
    @BindView(R.id.btn_stop)
    ImageView btn_stop;
    @BindView(R.id.photo_tag)
    ImageView photo_tag;
    @BindView(R.id.edit_text)
    EditText edit_text;
    @BindView(R.id.tv_channel)
    TextView tv_channel;

    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_secret)
    TextView tv_secret;

    /**
     * Needed in video mode; initView closes the page when video mode has no path.
     */
    private String mVideoPath;//视频路径
    /**
     * Needed in photo mode, and used as the thumbnail and preview image in both modes.
     */
    private String mCoverImagePath; //封面路径
    private long mVideoDuration; //视频时长

    private boolean mIsVideo;//是否视频

    private String content;//内容
    /**
     * Taken as it stands from SelectPoi.LongitudeLatitude, even when no place was chosen.
     */
    private String location;//经纬度
    private String address;//详细地址
    /**
     * Starts as an empty instance so onRightClick can read selectChannel.id before any channel is
     * picked.
     */
    private ResNoteDetail selectChannel = new ResNoteDetail();//频道

    /**
     * true means public; setSecret replaces it with the value sent on "select_secret".
     */
    private boolean isPublic = true;//是否公开

    @Override
    public int getLayoutId() {
        return R.layout.activity_publish;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        // checkPublishContent must run first, because it is what copies the editor text into
        // content before the package is built.
        if (checkPublishContent()) {
            Bundle b = new Bundle();
            ResUpload data = new ResUpload();
            data.channelId = selectChannel.id;
            data.content = content;
            data.mCoverImagePath = mCoverImagePath;
            data.mVideoPath = mVideoPath;
            data.mIsVideo = mIsVideo;
            data.location = location;
            data.address = address;
            data.isPublic = isPublic;
            // The receiver reads the package under the key "data", so this key must match on both
            // sides.
            b.putParcelable("data", data);
            startActivity(MainActivity.class, b);
        }
    }

    private boolean checkPublishContent() {

        // Reads the caption at the moment of publishing, so content always matches what the user
        // sees.
        content = edit_text.getText().toString();
        return true;
    }

    @Override
    public void initView() {
        // If the extra is missing the page defaults to video mode and so needs "path".
        mIsVideo = getIntent().getBooleanExtra("is_video", true);
        mVideoPath = getIntent().getStringExtra("path");
        mCoverImagePath = getIntent().getStringExtra("coverpath");
        mVideoDuration = getIntent().getLongExtra("duration", 0);

        Logger.i(TAG, "发布页：" + "mVideoPath = " + mVideoPath + "mCoverImagePath = " + mCoverImagePath);

        // The two branches check the path each mode needs. finish() does not stop this method, so
        // the return is what keeps the rest of the setup from running on a closing page.
        if (mIsVideo && TextUtils.isEmpty(mVideoPath)) {
            Toast.makeText(PublishActivity.this, "发生未知错误", Toast.LENGTH_SHORT).show();
            finish();
            return;
        } else if (!mIsVideo && TextUtils.isEmpty(mCoverImagePath)) {
            Toast.makeText(PublishActivity.this, "发生未知错误", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // A cover is optional in video mode; with none, the cover view keeps its layout default.
        if (mCoverImagePath != null && !mCoverImagePath.isEmpty()) {
            Glide.with(PublishActivity.this)
                    .load(Uri.fromFile(new File(mCoverImagePath)))
                    .into(cover);
        }

        tvRight.setTextColor(ContextCompat.getColor(PublishActivity.this, R.color.c_FED700));
        tvRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);

        setTitleView(0, R.string.share, R.string.publish);

        // The three subscriptions are how the channel, privacy and address screens report back.
        // Each event goes straight to the matching setter, which updates both the field and its
        // label.
        mRxManager.on("select_channel", new Consumer<ResNoteDetail>() {
            @Override
            public void accept(ResNoteDetail p) throws Exception {
                setChannel(p);
            }
        });
        mRxManager.on("select_secret", new Consumer<Boolean>() {
            @Override
            public void accept(Boolean p) throws Exception {
                setSecret(p);
            }
        });
        mRxManager.on("select_poi", new Consumer<SelectPoi>() {
            @Override
            public void accept(SelectPoi p) throws Exception {
                setAddress(p);
            }
        });

        edit_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Limits the caption to 55 characters. Pasting 60 characters keeps the first 55
                // and moves the cursor to the end. The setText call runs this watcher again, but
                // the length is then exactly 55, so the code does not loop.
                if (edit_text.getText().length() > 55) {
                    ToastUitl.showShort("最长可输入55个字符");
                    edit_text.setText(edit_text.getText().toString().substring(0, 55));
                    edit_text.setSelection(edit_text.getText().toString().length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The share targets are hidden but keep their space; their clicks reach onClick and fall
        // into default.
        mShareWeixin.setVisibility(View.INVISIBLE);
        mShareQQzone.setVisibility(View.INVISIBLE);
        mShareSina.setVisibility(View.INVISIBLE);
        // Runs after the Rx subscriptions, but it calls setChannel directly and does not depend on
        // them.
        initDefaultChannel();
        // The play button appears only for video and the photo badge only for photos.
        btn_stop.setVisibility(mIsVideo ? View.VISIBLE : View.INVISIBLE);
        photo_tag.setVisibility(mIsVideo ? View.INVISIBLE : View.VISIBLE);

    }

    private void initDefaultChannel() {
        String channel_id = GarbefenSharePreference.getStringMes(GarbefenSharePreference.CHANNEL_ID);
        String channel_name = GarbefenSharePreference.getStringMes(GarbefenSharePreference.CHANNEL_TITLE);
        // A stored channel is preselected only when both its id and its title are non-empty.
        if (StrUtil.isNotEmpty(channel_id) && StrUtil.isNotEmpty(channel_name)) {
            ResNoteDetail defaluts = new ResNoteDetail();
            defaluts.id = channel_id;
            defaluts.title = channel_name;
            setChannel(defaluts);
        }
    }

    /**
     * 设置唯一性：地址
     *
     * @param selectPoi
     */
    private void setAddress(SelectPoi selectPoi) {
        // A SelectPoi with no poi means the user cleared the place: address becomes null and the
        // placeholder text and unselected icon come back.
        if (selectPoi.poi == null) {
            address = null;
            tv_address.setText(getString(R.string.nzne));
            ViewCompatibleUtils.setDrawableLeft(mContext, tv_address, R.mipmap.share_icon_site_nor);
        } else {
            address = selectPoi.poi.getName();
            tv_address.setText(address);
            ViewCompatibleUtils.setDrawableLeft(mContext, tv_address, R.mipmap.share_icon_site_sel);
        }
        // Set in both branches, so clearing the place still overwrites location with whatever the
        // event carries.
        location = selectPoi.LongitudeLatitude;
    }

    /**
     * @param channel 设置唯一性：频道
     */
    private void setChannel(ResNoteDetail channel) {
        // A channel with no title still replaces selectChannel, but the label shows the
        // placeholder text and icon.
        if (channel.title == null) {
            ViewCompatibleUtils.setDrawableLeft(mContext, tv_channel, R.mipmap.share_icon_topic_nor);
            tv_channel.setText(getString(R.string.tjpd));
        } else {
            ViewCompatibleUtils.setDrawableLeft(mContext, tv_channel, R.mipmap.share_icon_topic_sel);
            tv_channel.setText("＃" + channel.title);
        }
        selectChannel = channel;
    }

    /**
     * 设置唯一性：设为秘密
     */
    private void setSecret(boolean p) {
        isPublic = p;
        tv_secret.setText(p ? R.string.gongkai : R.string.simi);
    }

    @Override
    @OnClick({R.id.share_weixin,
            R.id.share_qqzone,
            R.id.share_sina,
            R.id.layout_5,
            R.id.layout_4,
            R.id.layout_3,
            R.id.cover,
            R.id.btn_stop})
    public void onClick(View v) {
        switch (v.getId()) {

            // Sends only the cover path. VideoPreviewActivity skips playback when "path" is empty,
            // so the user sees a still image.
            case R.id.cover:
                Bundle b = new Bundle();
                b.putString("coverpath", mCoverImagePath);
                startActivity(VideoPreviewActivity.class, b);
                break;
            // Sends both paths, so VideoPreviewActivity plays the video over the cover.
            case R.id.btn_stop:
                Bundle bundle = new Bundle();
                bundle.putString("coverpath", mCoverImagePath);
                bundle.putString("path", mVideoPath);
                startActivity(VideoPreviewActivity.class, bundle);
                break;

            case R.id.layout_5:
                Bundle bundle2 = new Bundle();
                // Sends the current privacy flag so the privacy screen can start on the current
                // choice.
                bundle2.putBoolean("isPublic", isPublic);
                startActivity(AddSecretActivity.class, bundle2);
                break;
            case R.id.layout_4:
                startActivity(AddAddressActivity.class);
                break;
            case R.id.layout_3:
                startActivity(AddChannelActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        GarbefenSharePreference.setStringMes(GarbefenSharePreference.PUBLISH_FROM,"");
    }
}
