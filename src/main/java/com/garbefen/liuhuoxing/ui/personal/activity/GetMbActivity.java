/*
 * Builds ten sample Water values once, when the activity object is created, and gives that list to
 * the WaterView both in initView and whenever onRest is called.
 */
package com.garbefen.liuhuoxing.ui.personal.activity;

import android.view.View;

import butterknife.BindView;

import com.braravex.common.base.BaseActivity;
import com.garbefen.liuhuoxing.R;
import com.garbefen.liuhuoxing.ui.personal.bean.Water;
import com.garbefen.liuhuoxing.widget.WaterView;

import java.util.ArrayList;
import java.util.List;

public class GetMbActivity extends BaseActivity {

    @BindView(R.id.wv_water)
    WaterView mWaterView;
    private List<Water> mWaters = new ArrayList<>();

    public GetMbActivity() {

        // 生成10组数据，第i组数值为 i 加上 0-3 的随机数
        for (int i = 0; i < 10; i++) {

            // The cast truncates after adding. For i = 2 and a random of 0.9, 2 + 3.6 = 5.6
            // becomes 5, and any random below 0.25 leaves the value at exactly i.
            mWaters.add(new Water((int) (i + Math.random() * 4), "item" + i));

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_getmb;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        // 设置标题
        setTitle(getString(R.string.hxwk));
        mWaterView.setWaters(mWaters);

    }

    public void onRest(View view) {
        // Passes the same list again, so no new values are drawn; they were fixed in the
        // constructor.
        mWaterView.setWaters(mWaters);
    }

}
