/*
 * Builds a full-width popup with a heading made from the given user name and a horizontal snapping
 * list of that user's works, which are fetched from the API. The constructor inflates the layout
 * and wires the list's spacing, adapter and tap handler. It then starts the request, whose success
 * callback later fills the same adapter, and finally sets the popup's content and window options.
 * Tapping a work opens its detail screen, passing the work id and the user id, or opens the login
 * screen when no user is logged in.
 */
package com.garbefen.liuhuoxing.widget;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.braravex.common.base.BaseActivity;
import com.braravex.common.base.BaseRecyclerAdapter;
import com.braravex.common.basebean.BaseRespose;
import com.braravex.common.baserx.RxSchedulers;
import com.braravex.common.baserx.RxSubscriber;
import com.braravex.common.commonutil.DeviceUtils;
import com.braravex.common.commonutil.Logger;
import com.braravex.common.commonutil.SizeUtils;
import com.braravex.common.commonutil.ToastUitl;
import com.luck.picture.lib.tools.ScreenUtils;
import com.takusemba.multisnaprecyclerview.MultiSnapRecyclerView;
import com.garbefen.liuhuoxing.R;
import com.garbefen.liuhuoxing.api.Api;
import com.garbefen.liuhuoxing.bean.ShareDataBean;
import com.garbefen.liuhuoxing.ui.explore.activity.DetailAdActivity;
import com.garbefen.liuhuoxing.ui.explore.adapter.RepresentAdapter;
import com.garbefen.liuhuoxing.ui.login.activity.LoginActivity;
import com.garbefen.liuhuoxing.ui.personal.bean.ResSpokesperson;
import com.garbefen.liuhuoxing.utils.UserUtils;

import java.util.List;

public class AdPopup extends PopupWindow {

    private View mView;
    private Button btn_cancel;
    private ShareDataBean shareDataBean;
    /**
     * Kept so the request's subscriber below receives the hosting activity.
     */
    private Activity activity;

    public AdPopup(BaseActivity context, String uId, String uName) {
        super(context);
        this.activity = context;
        // Inflated with no parent, so the layout root's own size attributes are not applied; the
        // width is set explicitly further down.
        mView = ((LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popup_ad, null);
        MultiSnapRecyclerView firstRecyclerView = mView.findViewById(R.id.first_recycler_view);
        LinearLayoutManager firstManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        firstRecyclerView.setLayoutManager(firstManager);
        TextView tv_1 = mView.findViewById(R.id.tv_1);
        tv_1.setText(String.format(context.getString(R.string.format_ddy), uName));
        // Sets only the left offset of every item; the adapter is cast to RepresentAdapter, so
        // this decoration relies on the adapter set just below.
        firstRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                RepresentAdapter adapter = (RepresentAdapter) parent.getAdapter();
                if (adapter.getItemCount() <= 1) {
                    // With at most one item, the offset is half of the screen width left over
                    // after 200dp. For example, on a 1080px-wide screen at density 3 this is (1080
                    // - 600) / 2 = 240px. With more items, each gets 15dp.
                    int margin = (DeviceUtils.getScreenWidth(context) - ScreenUtils.dip2px(context, 200)) / 2;
                    outRect.left = margin;
                } else {
                    outRect.left = SizeUtils.dip2px(context, 15);
                }

            }
        });
        RepresentAdapter adapter = new RepresentAdapter(context);
        firstRecyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.Adapter mAdapter, Object bean, int position) {
                // Null items are ignored; any other item is cast to ResSpokesperson, so the
                // adapter must hold only that type.
                if (bean != null) {
                    if (UserUtils.isLogin()) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", ((ResSpokesperson) bean).id);
                        bundle.putString("masterUid", uId);
                        context.startActivity(DetailAdActivity.class, bundle);
                    } else {
                        context.startActivity(LoginActivity.class);
                    }
                }
            }
        });

        // The callbacks below update the adapter and show toasts after the RxSchedulers.io_main()
        // transform; a failure only shows its message and leaves the list empty.
        Api.getDefault(1).spokespersonMyWorks(uId,0,50)
                .compose(RxSchedulers.io_main())
                .subscribe(new RxSubscriber<BaseRespose>(activity) {

                    @Override
                    protected void _onNext(BaseRespose baseRespose) {
                        Logger.i("----baserespons--->" + baseRespose);
                        if (baseRespose != null) {
                            if (baseRespose.data != null) {
                                // Unchecked cast of the untyped response payload; the nested null
                                // checks mean an empty or partial response leaves the adapter
                                // untouched.
                                List<ResSpokesperson> data = (List<ResSpokesperson>) baseRespose.data;
                                if (data != null) {
                                    adapter.setDataShow(data);
                                }
                            }
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUitl.showShort(message);
                    }
                });


        setContentView(mView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        // 设置弹出窗体动画效果
        setFocusable(true);
        setAnimationStyle(R.style.shareAnimation);
        ColorDrawable dw = new ColorDrawable(0xff000000);
        ColorDrawable dws = new ColorDrawable();
        // A no-argument ColorDrawable is transparent; older platform versions need a non-null
        // background for outside touches and the back key to dismiss a PopupWindow.
        setBackgroundDrawable(dws);
    }
}
