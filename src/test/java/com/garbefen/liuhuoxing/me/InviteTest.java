/*
 * Checks the invite screen of user 10001 against backend data: the shown invite code, two count
 * fields, and the QR image. The QR check reads the bitmap's actual pixels with ZXing and expects
 * the backend's invite address for this uid. Native graphics mode is on so the bitmap holds really
 * drawn pixels that can be decoded.
 */
package com.garbefen.liuhuoxing.me;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.garbefen.liuhuoxing.AppRun;
import com.garbefen.liuhuoxing.R;
import com.garbefen.liuhuoxing.ui.personal.InvitationFriendActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;

/** Invite friends (me tab row 4): the invite code, the counts and a QR code that reads as the invite link. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InviteTest {
    private AppRun app;

    @Before
    public void setUp() throws Exception {
        app = new AppRun().loginAs("10001");
    }

    @After
    public void tearDown() {
        app.stop();
    }

    @Test
    public void showsCodeCountsAndQrCode() throws Exception {
        // Before the screen loads, user 10004 is marked as invited by 10001, so the counts the
        // screen fetches include this extra invitee. tv_7 is then expected to read 2 and tv_8 to
        // read 200.
        app.backend.store().user("10004").addProperty("invited_by", "10001");
        InvitationFriendActivity a = AppRun.start(InvitationFriendActivity.class, Ui.intent(InvitationFriendActivity.class));
        // The invite code is "XH" plus the uid. Waiting for it means the screen's data has arrived
        // before the other fields are read.
        AppRun.waitFor(() -> "XH10001".equals(Ui.text(a, R.id.tv_1)));
        assertEquals("2", Ui.text(a, R.id.tv_7));
        assertEquals("200", Ui.text(a, R.id.tv_8));
        Bitmap qr = ((BitmapDrawable) ((ImageView) a.findViewById(R.id.iv_qrcode)).getDrawable()).getBitmap();
        // getPixels fills px row by row with ARGB ints, using a stride equal to the width. That
        // flat layout is what RGBLuminanceSource takes. HybridBinarizer then turns it into black
        // and white before QRCodeReader decodes it.
        int[] px = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(px, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        String link = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), px)))).getText();
        // The decoded text must be built on the running backend's base URL, followed by the invite
        // path ending in the inviter's uid.
        assertEquals(app.backend.url() + "v2/share/invite/10001", link);
        AppRun.screenshot(a, "me_invite");
    }
}
