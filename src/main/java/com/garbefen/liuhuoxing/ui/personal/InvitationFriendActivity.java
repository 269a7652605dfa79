/*
 * Shows the user's invitation details. It hides the base header, sets the title and asks the
 * presenter for invite data on start. When the data returns in responMyInvite, it fills the invite
 * code and builds a QR code for a share link. That link is built from a base URL and the current
 * uid, and the QR code carries the launcher icon. It also fills the invite counts and opens a
 * share popup on demand. The popup is held in a field so it can be dismissed when the activity is
 * destroyed.
 */
package com.garbefen.liuhuoxing.ui.personal;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braravex.common.base.BaseActivity;
import com.braravex.common.commonutil.SizeUtils;
import com.braravex.common.commonutil.StrUtil;
import com.garbefen.liuhuoxing.R;
import com.garbefen.liuhuoxing.api.ApiUrl;
import com.garbefen.liuhuoxing.ui.personal.bean.ResInvitationFriend;
import com.garbefen.liuhuoxing.ui.personal.bean.ResUserInfo;
import com.garbefen.liuhuoxing.ui.personal.contract.InvitationFriendContract;
import com.garbefen.liuhuoxing.ui.personal.model.InvitationFriendModel;
import com.garbefen.liuhuoxing.ui.personal.presenter.InvitationFriendPresenter;
import com.garbefen.liuhuoxing.utils.QRCodeUtil;
import com.garbefen.liuhuoxing.utils.UserUtils;
import com.garbefen.liuhuoxing.utils.GarbefenSharePreference;
import com.garbefen.liuhuoxing.widget.SharePopup;

import java.util.List;

/**
 * 邀请好友
 */
public class InvitationFriendActivity extends BaseActivity<InvitationFriendPresenter, InvitationFriendModel>
    implements InvitationFriendContract.View, View.OnClickListener{
    @BindView(R.id.iv_qrcode)
    ImageView iv_qrcode;

    @BindView(R.id.tv_1)
    TextView tv_1;
    @BindView(R.id.tv_7)
    TextView tv_7;
    @BindView(R.id.tv_8)
    TextView tv_8;
    @BindView(R.id.tv_title)
    TextView tv_title;
    int imageSpanCount = 5;
    /**
     * Set only when the share button is tapped, so it stays null until then; onDestroy checks for
     * that.
     */
    SharePopup sharePopup;
    @Override
    public int getLayoutId() {
        return R.layout.activity_invitation_friend;
    }

    @Override
    public void initPresenter() {
        // Binds this activity as the view and mModel as the model. The presenter needs both before
        // requestmyInvite runs.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        setHeadTopVisible(View.GONE);
        tv_title.setText(getString(R.string.cwxqdjr));
        // The result arrives later through responMyInvite, not as a return value.
        mPresenter.requestmyInvite();
    }
    //普通的点击事件
    @OnClick({R.id.btn_back, R.id.btn_share})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
             finish();
                break;
            case R.id.btn_share:
                // Each tap builds a new popup and overwrites the field, so only the latest one is
                // dismissed in onDestroy. It is created with the share type "invite" and the
                // current uid.
                sharePopup = new SharePopup(this, "invite", UserUtils.getUid());
                // Anchored to the base_content view at the bottom centre, with no offset.
                sharePopup.showAtLocation((View) this.findViewById(R.id.base_content), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

                break;
        }
    }

    @Override
    public void responMyInvite(ResInvitationFriend data) {
        // A null result leaves every view as it was.
        if (data != null) {
            tv_1.setText(data.invite_code);
            // The launcher icon is passed to the QR builder together with the link.
            Bitmap mBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
            String URL = GarbefenSharePreference.getStringMes("APP_URL");
            // Falls back to ApiUrl.API_URL when the stored APP_URL is empty.
            if(!StrUtil.isNotEmpty(URL)){
                URL= ApiUrl.API_URL;
            }
            // Plain concatenation with no separator added. For example, a base B ending in a slash
            // and uid 42 give Bv2/share/invite/42, so the base must already end in a slash.
            String intro=URL+"v2/share/invite/"+UserUtils.getUid();
            Bitmap bm = null;
            // 生成二维码
            bm = QRCodeUtil.createQRImage(intro, SizeUtils.dip2px(this,120),
                    SizeUtils.dip2px(this,120), mBitmap);
            iv_qrcode.setImageBitmap(bm);
            List<ResUserInfo> invite_users = data.invite_users;
            // The counts are filled only when the invited-user list is non-null. The list's
            // entries themselves are not displayed.
            if (invite_users != null) {
                invite_users.size();
                tv_7.setText(data.invite_num);
                tv_8.setText(data.invite_mmc);
            }

        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the last popup created, if there was one, when the activity is destroyed.
        if (sharePopup != null) {
            sharePopup.dismiss();
        }
    }
}
