package com.garbefen.liuhuoxing.searchmsg;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.garbefen.liuhuoxing.AppRun;
import com.garbefen.liuhuoxing.R;
import com.garbefen.liuhuoxing.ui.message.activity.MessageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TmpSysTest {
    @Test
    public void sys() throws Exception {
        AppRun app = new AppRun().loginAs("10001");
        MessageActivity a = AppRun.start(MessageActivity.class, new Intent(RuntimeEnvironment.getApplication(), MessageActivity.class));
        RecyclerView rv = a.findViewById(R.id.rc_view);
        AppRun.waitFor(() -> rv.getChildCount() > 0);
        AppRun.screenshot(a, "tmp_sys");
        System.out.println("ROW " + ((TextView) rv.getChildAt(0).findViewById(R.id.tv_content)).getText());
        app.stop();
    }
}
