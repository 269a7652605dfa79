package com.garbefen.liuhuoxing.ui.main.activity;

/**
 * 文件描述：启动页
 */
public class LaunchActivity {
}
