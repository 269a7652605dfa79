package com.garbefen.liuhuoxing.api;

/**
 * description: 接口地址
 */

public class ApiUrl {
    /**
     * 正式环境
     */
    public static final String API_URL_FORMAL = "https://api.app.example/";

    /**
     * 测试环境
     */
    public static final String API_URL_TEST = "http://dev.app.example/";

    /**
     * 测试环境外网地址
     **/
    public static final String API_URL_TEST_EXTERNAL = "http://test.app.example/";


    /**
     * 接口地址
     */
    public static String API_URL = API_URL_FORMAL;
}
