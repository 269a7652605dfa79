/*
 * Lets the user create a channel from a required title, an optional description and an optional
 * cover image. Tapping the image starts an ImageUpload picker, whose result comes back through
 * onActivityResult and is passed to requestSign. The uploaded URL then arrives on the
 * "success_upload_img" bus event and is stored in cover. The create button runs check to read the
 * fields, then calls the presenter with null as the first argument. responEditChannel then either
 * opens the new channel's detail page or posts "success_create_channel", depending on the "from"
 * extra.
 */
package com.garbefen.liuhuoxing.ui.channel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.braravex.common.base.BaseActivity;
import com.braravex.common.baserx.RxBus;
import com.braravex.common.commonutil.StrUtil;
import com.braravex.common.commonutil.ToastUitl;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.garbefen.liuhuoxing.R;
import com.garbefen.liuhuoxing.tencent.yimeiupload.ImageUpload;
import com.garbefen.liuhuoxing.ui.channel.bean.ResChannel;
import com.garbefen.liuhuoxing.ui.channel.contract.ChannelEditContract;
import com.garbefen.liuhuoxing.ui.channel.model.ChannelEditModel;
import com.garbefen.liuhuoxing.ui.channel.presenter.ChannelEditPresenter;
import com.garbefen.liuhuoxing.ui.explore.bean.ResPraise;
import com.garbefen.liuhuoxing.utils.GlidUtils;
import com.garbefen.liuhuoxing.utils.GarbefenSharePreference;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 创建频道
 */
public class ChannelCreateActivity extends BaseActivity<ChannelEditPresenter, ChannelEditModel> implements ChannelEditContract.View, View.OnClickListener {
    /**
     * Holds the last value read by check(); responEditChannel copies it into the posted channel
     * when from is FROM_PUBLISH.
     */
    String title;
    @BindView(R.id.title)
    EditText mTitle;
    String desc;
    @BindView(R.id.desc)
    EditText mDesc;
    /**
     * Stays null until the "success_upload_img" event fires, so creating without picking an image
     * sends a null cover.
     */
    String cover;
    @BindView(R.id.iv_1)
    ImageView iv_1;

    public static final String TAG = "ChannelCreateActivity";
    ImageUpload imageUpload;
    /**
     * FROM_DEF and FROM_PUBLISH are the two values of the "from" extra that responEditChannel acts
     * on; with any other value its switch matches nothing and the screen stays open.
     */
    public static final int FROM_DEF = 1111;
    public static final int FROM_PUBLISH = 2222;
    private int from = FROM_DEF;

    /**
     * Replaced by each picker result rather than appended to.
     */
    private List<LocalMedia> selectList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_channel_create;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        String name = getIntent().getStringExtra("channelName");
        // Falls back to FROM_DEF when the caller passes no "from" extra.
        from = getIntent().getIntExtra("from", FROM_DEF);
        // A non-empty "channelName" extra pre-fills the title field.
        if (StrUtil.isNotEmpty(name)) {
            mTitle.setText(name);
        }
        //标题
        setTitleView(0, R.string.cjpd, -1);
        //上传图片后，更新
        mRxManager.on("success_upload_img", new Consumer<String>() {
            @Override
            public void accept(String img_url) throws Exception {
                // The cover is taken from this event, not from onActivityResult, because the URL
                // is only known once the upload has finished.
                cover = img_url;
                GlidUtils.setImage(mContext, iv_1, img_url, R.color.ucrop_color_grey);
            }
        });
    }

    @OnClick({R.id.iv_1, R.id.btn_create})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_1:
                // Created on the first tap and reused on later taps; onActivityResult calls
                // requestSign on this same instance.
                if (imageUpload == null) {
                    imageUpload = new ImageUpload(this, PictureMimeType.ofImage());
                }
                imageUpload.start();
                break;
            case R.id.btn_create:
                if (check()) {
                    mPresenter.requestEditChannel(null,title,desc,cover);
                } else {
                    ToastUitl.showShort(getString(R.string.qtxwzxx));
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful picker result (CHOOSE_REQUEST) is handled; a cancelled picker changes
        // nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    selectList = PictureSelector.obtainMultipleResult(data);
                    // Acts only when exactly one item was picked; zero or several are ignored.
                    if (selectList.size() == 1) {
                        LocalMedia media = selectList.get(0);
                        if (media != null) {
                            // The compressed path is preferred, and only videos fall back to the
                            // original path, so an image without a compressed path ends at the
                            // empty-path toast below.
                            String srcPath = media.getCompressPath();
                            if (PictureMimeType.isVideo(media.getPictureType()) && TextUtils.isEmpty(srcPath)) {
                                srcPath = media.getPath();
                            }
                            // Written before the emptiness check, so an empty path is also stored
                            // under TENCENT_SRCPATH.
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
     * Reads both fields into title and desc, which the create request uses. Example: title "" with
     * desc "abc" returns false, and onClick shows the qtxwzxx toast.
     */
    private boolean check() {
        title = mTitle.getText().toString();
        desc = mDesc.getText().toString();
        //封面可不填
        return StrUtil.isNotEmpty(title);
    }

    @Override
    public void responEditChannel(String channelId) {
        // An empty id leaves the screen open with no navigation.
        if (StrUtil.isNotEmpty(channelId)){
            switch (from) {
                case FROM_DEF:
                    // Default flow: open ChannelDetailActivity with the new id, report RESULT_OK
                    // to the caller, then close.
                    Bundle bundle = new Bundle();
                    bundle.putString("id", channelId);
                    startActivity(ChannelDetailActivity.class, bundle);
                    setResult(RESULT_OK);
                    finish();
                    break;
                case FROM_PUBLISH:
                    // Publish flow: builds a ResChannel from the id, title and cover (desc is not
                    // copied) and posts its note-detail form for the publishing screen to pick up.
                    ResChannel data = new ResChannel();
                    data.id = channelId;
                    data.title = title;
                    data.cover = cover;
                    RxBus.getInstance().post("success_create_channel", data.getNoteDetail(channelId));
                    finish();
                    break;
            }

        }

    }

    @Override
    public void responShareBack(ResPraise bean) {

    }

}
