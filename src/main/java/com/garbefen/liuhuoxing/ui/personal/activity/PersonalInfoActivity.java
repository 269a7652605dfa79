/*
 * Shows the signed-in user's profile so it can be edited: avatar, nickname, sex and intro. The
 * data comes from a ResUserInfo passed in the intent under "data", and every handler here changes
 * that one object in place. Tapping the title's right button sends the object to the presenter.
 * When responEditMyInfo reports success, the screen posts the object on the
 * "userinfo_edit_success" event and closes. The avatar goes through its own path:
 * ImageUpload.start opens the picker, then onActivityResult takes the chosen file and calls
 * requestSign. The uploaded URL comes back on the "success_upload_img" event, which writes it into
 * info.face.
 */
package com.garbefen.liuhuoxing.ui.personal.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.braravex.common.base.BaseActivity;
import com.braravex.common.baserx.RxBus;
import com.braravex.common.commonutil.Logger;
import com.braravex.common.commonutil.StrUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.garbefen.liuhuoxing.R;
import com.garbefen.liuhuoxing.tencent.yimeiupload.ImageUpload;
import com.garbefen.liuhuoxing.ui.personal.bean.ResUserInfo;
import com.garbefen.liuhuoxing.ui.personal.contract.PersonalInfoContract;
import com.garbefen.liuhuoxing.ui.personal.model.PersonalInfoModel;
import com.garbefen.liuhuoxing.ui.personal.presenter.PersonalInfoPresenter;
import com.garbefen.liuhuoxing.utils.GlidUtils;
import com.garbefen.liuhuoxing.utils.GarbefenSharePreference;
import com.garbefen.liuhuoxing.widget.RoundImageView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人资料
 */
public class PersonalInfoActivity extends BaseActivity<PersonalInfoPresenter, PersonalInfoModel> implements PersonalInfoContract.View, View.OnClickListener {

    @BindView(R.id.iv_face)
    RoundImageView iv_face;
    @BindView(R.id.et_nick)
    EditText et_nick;
    @BindView(R.id.tv_sex)
    TextView tv_sex;
    @BindView(R.id.et_sign)
    EditText et_sign;

    /**
     * A new action sheet is built on every tap of the sex row, and this field keeps only the
     * latest one.
     */
    AlertView alertViewSex;
    String cover;
    /**
     * Each picker result replaces this list, and only a list with exactly one entry starts an
     * upload.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    //腾讯云上传类
    ImageUpload imageUpload;

    /**
     * This is the one object that is shown, edited and saved. It is null when the intent carries
     * no "data" extra, and then setData leaves the views as the layout has them.
     */
    ResUserInfo info;

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_info;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        setTitleView(0, R.string.bjzl, R.string.btn_save);
        info = getIntent().getParcelableExtra("data");
        setData();
        //头像上传成功接受结果
        mRxManager.on("success_upload_img", new Consumer<String>() {
            @Override
            public void accept(String img_url) throws Exception {
                Logger.i("img_url = " + img_url);
                // The URL is written into the same info object, so a later save sends the new
                // avatar without any other step.
                info.face = img_url;
                GlidUtils.setImage(mContext, iv_face, info.face, R.color.ucrop_color_grey);
            }
        });
    }

    private void setData() {
        if (info != null) {
            GlidUtils.setImage(mContext, iv_face, info.face, R.color.ucrop_color_grey);
            et_nick.setText(info.nick);
            tv_sex.setText(info.getSex());
            et_sign.setText(info.intro);
        }
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        save();
    }

    private void save() {
        // An empty nickname keeps the previous one, but the intro is always overwritten. A cleared
        // intro is therefore saved as "".
        String sign = et_sign.getText().toString().trim();
        String nick = et_nick.getText().toString().trim();
        if (StrUtil.isNotEmpty(nick)) {
            info.nick = nick;
        }
        info.intro = sign;
        // Success comes back through responEditMyInfo, which posts this same info object.
        mPresenter.requestEditMyInfo(info);
    }

    @Override
    protected void onBackClick() {
        super.onBackClick();
    }

    @OnClick({R.id.tv_click_edit, R.id.tv_sex, R.id.iv_face})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // There is no break, so a tap on the edit label falls through to the avatar case and
            // opens the same picker.
            case R.id.tv_click_edit:
                //点击编辑也能进入相册
            case R.id.iv_face:
                // The uploader is created once and reused. onActivityResult calls requestSign on
                // this same instance.
                if (imageUpload == null)
                    imageUpload = new ImageUpload(this, PictureMimeType.ofImage());
                imageUpload.start();
                break;
            case R.id.tv_sex:
                alertViewSex = new AlertView("修改性别", null, "取消", null,
                        new String[]{"男", "女"},
                        this,
                        AlertView.Style.ActionSheet,
                        new OnItemClickListener() {
                            //0 男 1 女
                            @Override
                            public void onItemClick(Object o, int position) {
                                // Position 0 stores "0" and position 1 stores "1". Any other
                                // position leaves sex as it was, though the label is still
                                // refreshed.
                                if (position == 0) {
                                    info.sex = "0";
                                } else if (position == 1) {
                                    info.sex = "1";
                                }
                                // The change is held only in memory and reaches the server when
                                // the user saves.
                                tv_sex.setText(info.getSex());
                            }
                        });
                alertViewSex.show();

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick is ignored, and the current avatar stays.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    selectList = PictureSelector.obtainMultipleResult(data);
                    // A result with no items, or with more than one, is ignored.
                    if (selectList.size() == 1) {
                        LocalMedia uploadMedia = selectList.get(0);
                        if (uploadMedia != null) {
                            // The compressed path is tried first. Only videos fall back to the
                            // original path, so an image with no compressed path ends at the toast
                            // below.
                            String currentPath = uploadMedia.getCompressPath();
                            if (PictureMimeType.isVideo(uploadMedia.getPictureType())) {
                                if (TextUtils.isEmpty(currentPath)) {
                                    currentPath = uploadMedia.getPath();
                                }
                            }
                            // The path is stored before the emptiness check, so an empty path is
                            // stored as well.
                            GarbefenSharePreference.setStringMes(GarbefenSharePreference.TENCENT_SRCPATH, currentPath);
                            //判断是否有文件进行上传
                            if (TextUtils.isEmpty(currentPath)) {
                                Toast.makeText(this, "请选择文件", Toast.LENGTH_SHORT).show();
                            } else {
                                // The upload result arrives later through the "success_upload_img"
                                // event registered in initView.
                                imageUpload.requestSign(uploadMedia);
                            }
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void responUserInfo(ResUserInfo info) {

    }

    @Override
    public void responEditMyInfo() {
        RxBus.getInstance().post("userinfo_edit_success", info);
        finish();
    }

    @Override
    public void responAddFollow() {

    }

    @Override
    public void responCancelFollow() {

    }
}
