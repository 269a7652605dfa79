/*
 * A full-width share sheet with five platform buttons, and optional report, collect, secret,
 * downline and delete buttons whose clicks go to the caller's listener. The share content is
 * fetched lazily: the first platform click with no bean remembers the button id and requests the
 * bean from the Api by type and id. When the response arrives, the popup replays that click, so
 * the share continues with the loaded bean. After that the bean is reused for every later click on
 * the same popup. Each share creates a new MyShareAction and dismisses the popup.
 */
package com.garbefen.liuhuoxing.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.braravex.common.basebean.BaseRespose;
import com.braravex.common.baserx.RxSchedulers;
import com.braravex.common.baserx.RxSubscriber;
import com.braravex.common.commonutil.Logger;
import com.braravex.common.commonutil.StrUtil;
import com.braravex.common.commonutil.ToastUitl;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.garbefen.liuhuoxing.R;
import com.garbefen.liuhuoxing.api.Api;
import com.garbefen.liuhuoxing.bean.ShareDataBean;
import com.garbefen.liuhuoxing.ui.personal.bean.ResNoteDetail;
import com.garbefen.liuhuoxing.utils.InstallUtils;
import com.garbefen.liuhuoxing.utils.ViewCompatibleUtils;

public class SharePopup extends PopupWindow implements View.OnClickListener {

    private View mView;
    private Button btn_wechat_friend;
    private Button btn_wechat_circle_friend;
    private Button btn_sina_weibo;
    private Button btn_qq_kongjian;
    private Button btn_qq_mes;

    private Button btn_report;
    private Button btn_collect;
    private Button btn_Secret;
    private Button btn_Downline;
    private Button btn_del;

    private Button btn_cancel;

    /**
     * Used only to choose the collect button's icon; stays null for the shorter constructors.
     */
    private ResNoteDetail detail;

    private Activity activity;
    /**
     * Both must be non-empty for requestShareBean to contact the server; otherwise the share
     * buttons do nothing.
     */
    private String type, id;

    /**
     * Null until a request succeeds; a non-null value makes the share buttons share at once
     * instead of fetching.
     */
    private ShareDataBean shareDataBean;

    /**
     * An already collected note gets the share_btn_collect_un icon, and any other note gets
     * share_btn_collect; with no detail the button keeps its layout icon.
     */
    public void setData(){
        if(detail!=null){
            ViewCompatibleUtils.setDrawableTop(activity,btn_collect,detail.isCollect()?R.mipmap.share_btn_collect_un:R.mipmap.share_btn_collect);
        }
    }


    /**
     * Hides all optional buttons and passes no listener, so only the platform and cancel buttons
     * respond.
     */
    public SharePopup(Activity context, String type, String id) {
        this(context, type, id, false, null);
    }

    /**
     * Only the report button can be shown; detail is null, so setData leaves the collect icon
     * unchanged.
     */
    public SharePopup(Activity context, String type, String id,
                      boolean showReport, View.OnClickListener onClickListener) {
        this(context, type, id, null, showReport, false, false, false, false, onClickListener);
    }

    /**
     * Each boolean sets one optional button to VISIBLE or GONE, and all five get the same caller
     * listener whether or not they are shown.
     */
    public SharePopup(Activity context, String type, String id, ResNoteDetail detail,
                      boolean showReport, boolean showDollect, boolean showSecret,
                      boolean showDel, boolean showDownLin, View.OnClickListener onClickListener) {
        super(context);
        this.activity = context;
        this.type = type;
        this.id = id;
        this.detail = detail;
        mView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.activity_share, null);

        btn_wechat_friend = (Button) mView.findViewById(R.id.btn_wechat_friend);
        btn_wechat_circle_friend = (Button) mView.findViewById(R.id.btn_wechat_circle_friend);
        btn_sina_weibo = (Button) mView.findViewById(R.id.btn_sina_weibo);
        btn_qq_kongjian = (Button) mView.findViewById(R.id.btn_qq_kongjian);
        btn_qq_mes = (Button) mView.findViewById(R.id.btn_qq_mes);

        btn_report = (Button) mView.findViewById(R.id.btn_report);
        btn_collect = (Button) mView.findViewById(R.id.btn_collect);
        btn_Secret = (Button) mView.findViewById(R.id.btn_Secret);
        btn_Downline = (Button) mView.findViewById(R.id.btn_Downline);
        btn_del = (Button) mView.findViewById(R.id.btn_del);
        btn_cancel = (Button) mView.findViewById(R.id.btn_cancel);

        btn_wechat_friend.setOnClickListener(this);
        btn_wechat_circle_friend.setOnClickListener(this);
        btn_sina_weibo.setOnClickListener(this);
        btn_qq_kongjian.setOnClickListener(this);
        btn_qq_mes.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);

        // Runs after btn_collect is looked up, because setData needs that view.
        setData();


        btn_report.setVisibility(showReport ? View.VISIBLE : View.GONE);
        btn_collect.setVisibility(showDollect ? View.VISIBLE : View.GONE);
        btn_Secret.setVisibility(showSecret ? View.VISIBLE : View.GONE);
        btn_Downline.setVisibility(showDownLin ? View.VISIBLE : View.GONE);
        btn_del.setVisibility(showDel ? View.VISIBLE : View.GONE);

        // A null listener leaves these buttons without a click handler.
        btn_report.setOnClickListener(onClickListener);
        btn_collect.setOnClickListener(onClickListener);
        btn_Secret.setOnClickListener(onClickListener);
        btn_Downline.setOnClickListener(onClickListener);
        btn_del.setOnClickListener(onClickListener);

        this.setContentView(mView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.shareAnimation);
        ColorDrawable dw = new ColorDrawable(0xff000000);
        ColorDrawable dws = new ColorDrawable();
        // The empty ColorDrawable has colour 0, so the popup's background is fully transparent.
        this.setBackgroundDrawable(dws);
    }

    /**
     * Id of the share button waiting for the bean, with 0 meaning none. A second click before the
     * response overwrites it and sends another request.
     */
    int clickViewId = 0;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel://取消
                dismiss();
                break;
            case R.id.btn_wechat_friend://微信好友
                // With no bean yet, the popup stays open while the request runs, and the click is
                // replayed once it ends.
                if (shareDataBean == null) {
                    clickViewId = R.id.btn_wechat_friend;
                    requestShareBean();
                } else {
                    // The WeChat shares run only when checkInstallWx returns true, but the popup
                    // is dismissed either way; the Weibo and QQ branches have no such check.
                    if (InstallUtils.checkInstallWx(activity)) {
                        new MyShareAction(activity).showShare(SHARE_MEDIA.WEIXIN, shareDataBean);
                    }
                    dismiss();
                }
                break;
            case R.id.btn_wechat_circle_friend://微信朋友圈
                if (shareDataBean == null) {
                    clickViewId = R.id.btn_wechat_circle_friend;
                    requestShareBean();
                } else {
                    if (InstallUtils.checkInstallWx(activity)) {
                        new MyShareAction(activity).showShare(SHARE_MEDIA.WEIXIN_CIRCLE, shareDataBean);
                    }
                    dismiss();
                }
                break;
            case R.id.btn_sina_weibo://微博
                if (shareDataBean == null) {
                    clickViewId = R.id.btn_sina_weibo;
                    requestShareBean();
                } else {
                    new MyShareAction(activity).showShare(SHARE_MEDIA.SINA, shareDataBean);
                    dismiss();
                }
                break;
            case R.id.btn_qq_kongjian://Qq空间
                if (shareDataBean == null) {
                    clickViewId = R.id.btn_qq_kongjian;
                    requestShareBean();
                } else {
                    new MyShareAction(activity).showShare(SHARE_MEDIA.QZONE, shareDataBean);
                    dismiss();
                }
                break;
            case R.id.btn_qq_mes://qq消息
                if (shareDataBean == null) {
                    clickViewId = R.id.btn_qq_mes;
                    requestShareBean();
                } else {
                    new MyShareAction(activity).showShare(SHARE_MEDIA.QQ, shareDataBean);
                    dismiss();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing when type or id is empty, so the clicked button then has no visible effect.
     */
    private void requestShareBean() {
        if (StrUtil.isNotEmpty(type) && StrUtil.isNotEmpty(id)) {
            Api.getDefault(1)
                    .myShare(type, id)
                    .compose(RxSchedulers.<BaseRespose<ShareDataBean>>io_main())
                    .subscribe(new RxSubscriber<BaseRespose<ShareDataBean>>(activity) {
                        @Override
                        protected void _onNext(BaseRespose<ShareDataBean> baseRespose) {
                            Logger.i("----baserespons--->" + baseRespose);
                            // A null response or null data leaves the bean null, so the next click
                            // requests it again.
                            if (baseRespose != null && baseRespose.data != null) {
                                ShareDataBean data = baseRespose.data;
                                if (data != null) {
                                    shareDataBean = data;
                                    // The popup's own type overwrites whatever type the server
                                    // returned on the bean.
                                    shareDataBean.type = type;
                                    // replay the click that triggered the request
                                    if (clickViewId != 0) {
                                        // performClick calls onClick again, and since the bean is
                                        // now set, it takes the share branch and dismisses. The id
                                        // is cleared only after this.
                                        SharePopup.this.mView.findViewById(clickViewId).performClick();
                                        clickViewId = 0;
                                    }
                                }
                            }
                        }


                        @Override
                        protected void _onError(String message) {
                            // On failure the message is toasted, the popup stays open, and
                            // clickViewId keeps the pending id.
                            ToastUitl.showShort(message);
                        }
                    });
        }

    }

}
