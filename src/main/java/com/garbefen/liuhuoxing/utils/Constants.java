/*
 * Holds only public static final String values: an app key string, and a group of short FROM_ tags
 * whose values all differ. Renaming a constant changes nothing at run time. Changing a value
 * changes what any comparison against that exact string matches.
 */
package com.garbefen.liuhuoxing.utils;

/**
 * 说明 : 常量
 */

public class Constants {

    /**
     * 厂商appKey
     */
    public static final String um_appkey = "YOUR_UMENG_APP_KEY";

    /**各个路径的来源*/
    public static final String FROM_INDEX = "top";
    /**
     * Tag values need not match their names (FROM_INDEX is "top"). A new tag needs a value no
     * other tag uses, or the two cannot be told apart.
     */
    public static final String FROM_NEW = "new";
    //我的收藏
    public static final String FROM_MY_COLLECT = "my_collect";
    //我的评论
    public static final String FROM_MY_COMMENT = "my_comment";
    //我的点赞
    public static final String FROM_MY_PRAISE = "my_praise";
    //我的共享
    public static final String FROM_MY_SHARE = "my_share";
    //我的发布（个人）
    public static final String FROM_MY_PUBLIC = "my_public";
    //搜索列表
    public static final String FROM_SEARCH = "search";
    //热门（频道）
    public static final String FROM_CHANNEL_HOT = "channel_hot";
    //最新（频道）
    public static final String FROM_CHANNEL_NEW = "channel_new";
    //关注
    public static final String FROM_FOLLOW = "follow";
    //详情页面
    public static final String FROM_DETAIL = "detail";
    //广告详情
    public static final String FROM_AD_DETAIL="from_ad_detail";
    //发布作品
    public static final String FROM_PUBLISH_WORKS = "publish_works";
    //发布文章
    public static final String FROM_PUBLISH_AD = "publish_ad";
    //我共享的/我评论的/我点赞的///我的收藏
    public static final String FROM_PERSONAL_LIST = "personal_list";

}
