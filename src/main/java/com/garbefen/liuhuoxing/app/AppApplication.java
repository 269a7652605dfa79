package com.garbefen.liuhuoxing.app;

import com.braravex.common.base.BaseApplication;

/**
 * 应用入口：BaseApplication keeps the instance that getApp() returns.
 */
public class AppApplication extends BaseApplication {
}
