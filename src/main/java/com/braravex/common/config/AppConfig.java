/*
 * Holds app-wide constants as public static fields: integer codes, string keys, and two mutable
 * fields that any class can reassign.
 */
package com.braravex.common.config;

public class AppConfig {
    /**
     * The integer codes run 0, 1, 3, 4 with no constant for 2, so they are not contiguous indexes.
     */
    public static final int EXPLORE = 0;
    public static final int CHANNEL = 1;
    public static final int MESSAGE = 3;
    public static final int PERSONAL = 4;
    /**
     * The value differs from the name, so matching code must use list_not_data.
     */
    public static final String LIST_NULL = "list_not_data";
    public static final String SUCCESS_FOLLOW = "success_follow";
    public static final String SUCCESS_PRAISE = "success_praise";
    public static final String SUCCESS_PAYMENT_CREDIT = "success_payment_credit";
    public static final String SUCCESS_BIND_ALIPAY = "success_bind_alipay";
    public static final String SUCCESS_THIRDUNBIND = "success_thirdunbind";
    public static final String SUCCESS_COMMENT = "success_comment";
    public static final String SUCCESS_UPLOAD_IMG = "success_upload_img";
    public static final String USERINFO_EDIT_SUCCESS = "userinfo_edit_success";
    public static final String SHARE_SUCCESS = "share_success";
    public static final String SELECT_CHANNEL = "select_channel";
    public static final String SELECT_POI = "select_poi";
    public static final String SUCCESS_CREATE_CHANNEL = "success_create_channel";
    public static final String CHANNEL_EDIT_SUCCESS = "channel_edit_success";
    public static final String SELECT_SECRET = "select_secret";
    public static final String COMMENT_PAUSE_AND_RESUME = "comment_pause_and_resume";
    /**
     * Starts null and nothing here sets it, so readers must handle null.
     */
    public static String trade_no = null;
    /**
     * Being non-final, it is not inlined at compile time, so reads see run-time changes.
     */
    public static boolean isDebug = true;


}
