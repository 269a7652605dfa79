package com.garbefen.liuhuoxing.ui.main.bean;

/**
 * Every field is a string as received, including amounts, counts and status. Parse them before
 * doing arithmetic or comparisons.
 */
public class ResAdInfo {

    /**
     * credit_mmc : MMC
     * earnings : 平均收益
     * mb_award : 投稿奖
     * balance : 余额
     * intro_link : 推广单链接
     * video : 视频
     * detail : 详情
     * bg_cover_1 : 投稿背景大图
     * face : 头像
     * status : 1
     * bg_cover_2 : 投稿背景
     * join_num : 参与人数
     * name : 广告名称
     * total_money : 广告总额
     * half_mb_award : 排名奖励第二
     * half_earnings : 平均收益
     * time : 时间格式化
     */

    public String credit_mmc;
    public String earnings;
    public String mb_award;
    public String balance;
    public String intro_link;
    public String video;
    public String detail;
    public String bg_cover_1;
    public String face;
    public String status;
    public String bg_cover_2;
    public String join_num;
    public String name;
    public String total_money;
    public String half_mb_award;
    public String half_earnings;
    public String time;
}
