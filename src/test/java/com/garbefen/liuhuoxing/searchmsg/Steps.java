package com.garbefen.liuhuoxing.searchmsg;

import com.garbefen.liuhuoxing.AppRun;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import static org.junit.Assert.assertTrue;

/** Test steps of the area: another user acting from their phone, clicks made reliable. */
class Steps {
    /** Another user acting from their own phone: a call to the backend with their uid and token. */
    static String call(AppRun app, String uid, String pathAndQuery) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(app.backend.url() + pathAndQuery).openConnection();
        c.setRequestMethod("POST");
        c.setRequestProperty("uid", uid);
        c.setRequestProperty("token", "token-" + uid);
        c.setDoOutput(true);
        c.getOutputStream().close();
        try (Scanner s = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A")) {
            String body = s.hasNext() ? s.next() : "";
            assertTrue(body, body.contains("\"code\":200"));
            return body;
        }
    }
}
