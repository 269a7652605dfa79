/*
 * Shows a server web page for one of four blockchain wallet tasks and lets the page drive the
 * screen through a JavaScript bridge. initView picks the title from accessType, adds the skip
 * button only when a follow-up screen is named, and loads the page with the login headers. The
 * title's skip button and both bridge calls end in next(), which opens the named follow-up screen
 * if there is one and always finishes this screen. saveKey first stores the key file together with
 * the current uid and token.
 */
package com.garbefen.liuhuoxing.ui.explore.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.braravex.common.base.BaseActivity;
import com.braravex.common.commonutil.Logger;
import com.braravex.common.commonutil.StrUtil;
import com.garbefen.liuhuoxing.R;
import com.garbefen.liuhuoxing.api.ApiUrl;
import com.garbefen.liuhuoxing.bean.User;
import com.garbefen.liuhuoxing.utils.GarbefenSharePreference;
import com.garbefen.liuhuoxing.utils.PrivatekeyUtils;
import com.garbefen.liuhuoxing.utils.UserUtils;

import java.util.HashMap;
import java.util.Map;

import butterknife.BindView;

/**
 * 区块链钥匙页: the server's page of the user's blockchain (EOS) wallet. accessType 0 = the key made after
 * registration (the page hands the key file to saveKey, kept by PrivatekeyUtils), 1 = EOS wallet,
 * 2 = repayment, 3 = transfer. afterSkipActivityName, when given, opens once the page is done or skipped.
 */
public class WebBlockchainActivity extends BaseActivity {
    /**
     * Indexed by accessType, so the order must match the type numbers.
     */
    private static final int[] TITLES = {R.string.blockchain_key, R.string.blockchain_eos,
            R.string.blockchain_repayment, R.string.blockchain_transfer};

    @BindView(R.id.web_view)
    WebView webView;

    private String afterSkipActivityName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_blockchain;
    }

    @Override
    public void initPresenter() {
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    public void initView() {
        afterSkipActivityName = getIntent().getStringExtra("afterSkipActivityName");
        int accessType = getIntent().getIntExtra("accessType", 1);
        // An out-of-range type falls back to index 1; for example accessType 7 shows TITLES[1].
        // The right button shows only when a follow-up screen is named, and −1 is passed
        // otherwise.
        setTitleView(View.VISIBLE, TITLES[accessType >= 0 && accessType < TITLES.length ? accessType : 1],
                StrUtil.isNotEmpty(afterSkipActivityName) ? R.string.tg : -1);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.addJavascriptInterface(new KeyBridge(), "garbefen");
        // A saved server URL overrides ApiUrl.API_URL. For accessType 0 the page is base +
        // "v2/blockchain?accessType=0".
        String base = GarbefenSharePreference.getStringMes(GarbefenSharePreference.APP_URL);
        Map<String, String> headers = new HashMap<>();
        // The uid and token headers go only with the first request, and only when the user is
        // logged in.
        if (UserUtils.isLogin()) {
            headers.put("uid", UserUtils.getUid());
            headers.put("token", UserUtils.getToken());
        }
        webView.loadUrl((StrUtil.isNotEmpty(base) ? base : ApiUrl.API_URL) + "v2/blockchain?accessType=" + accessType, headers);
    }

    @Override
    protected void onRightClick() {
        next();
    }

    private void next() {
        if (StrUtil.isNotEmpty(afterSkipActivityName)) {
            try {
                // The follow-up screen is resolved by class name at run time. An unknown name is
                // only logged, and this screen still finishes.
                startActivity(new Intent(this, Class.forName(afterSkipActivityName)));
            } catch (ClassNotFoundException e) {
                Logger.e("WebBlockchainActivity", "no activity " + afterSkipActivityName);
            }
        }
        finish();
    }

    /** What the page calls as window.garbefen. */
    public class KeyBridge {
        /**
         * JavascriptInterface methods run on a WebView background thread, which is why both of
         * them post their work to the UI thread.
         */
        @JavascriptInterface
        public void saveKey(final String file) {
            runOnUiThread(() -> {
                new PrivatekeyUtils(WebBlockchainActivity.this).saveFile(new User(UserUtils.getUid(), UserUtils.getToken(), file));
                next();
            });
        }

        @JavascriptInterface
        public void close() {
            runOnUiThread(() -> next());
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the activity's own teardown.
        webView.destroy();
        super.onDestroy();
    }
}
