package com.garbefen.liuhuoxing.ui.explore.activity;

import com.braravex.common.base.BaseActivity;

/**
 * 区块链钥匙页 (being written with the login issue).
 */
public class WebBlockchainActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
    }
}
