/*
 * Declares the app's HTTP API as a Retrofit interface, one method per server endpoint, covering
 * login, notes, channels, comments, follows, wallet, ads, messages and uploads. Every method
 * returns a Flowable of BaseRespose, which is raw where the caller needs no payload and typed
 * where data comes back. Most endpoints are POST, yet their arguments travel in the URL query
 * string through @Query; searchIndex is the one that sends a serialized ReqBody as the request
 * body. ApiUrl keeps the base addresses, and its mutable static API_URL starts out as the formal
 * one.
 */
package com.garbefen.liuhuoxing.api;

import com.braravex.common.basebean.BaseRespose;
import com.tencent.qcloud.xiaoshipin.videoeditor.bgm.utils.TCBGMInfo;
import com.garbefen.liuhuoxing.bean.ShareDataBean;
import com.garbefen.liuhuoxing.ui.channel.bean.ResChannel;
import com.garbefen.liuhuoxing.ui.channel.bean.ResChannelInfo;
import com.garbefen.liuhuoxing.ui.explore.bean.ResComment;
import com.garbefen.liuhuoxing.ui.explore.bean.ResContactsGroup;
import com.garbefen.liuhuoxing.ui.explore.bean.ResMsgContent;
import com.garbefen.liuhuoxing.ui.explore.bean.ResNote;
import com.garbefen.liuhuoxing.ui.explore.bean.ResNoteDetailList;
import com.garbefen.liuhuoxing.ui.explore.bean.ResPraise;
import com.garbefen.liuhuoxing.ui.explore.bean.ResSign;
import com.garbefen.liuhuoxing.ui.login.bean.ResPageCode;
import com.garbefen.liuhuoxing.ui.login.bean.ResTodo;
import com.garbefen.liuhuoxing.ui.login.bean.ResUser;
import com.garbefen.liuhuoxing.ui.login.bean.ResZones;
import com.garbefen.liuhuoxing.ui.main.bean.ReqBody;
import com.garbefen.liuhuoxing.ui.main.bean.ResAd;
import com.garbefen.liuhuoxing.ui.main.bean.ResAdInfo;
import com.garbefen.liuhuoxing.ui.main.bean.ResAppUpdate;
import com.garbefen.liuhuoxing.ui.main.bean.ResBanner;
import com.garbefen.liuhuoxing.ui.main.bean.ResRank;
import com.garbefen.liuhuoxing.ui.main.bean.UploadSignResBean;
import com.garbefen.liuhuoxing.ui.message.bean.ResMessage;
import com.garbefen.liuhuoxing.ui.message.bean.ResMessageSummary;
import com.garbefen.liuhuoxing.ui.personal.bean.ResAlipayAmount;
import com.garbefen.liuhuoxing.ui.personal.bean.ResAssets;
import com.garbefen.liuhuoxing.ui.personal.bean.ResBalance;
import com.garbefen.liuhuoxing.ui.personal.bean.ResGetfee;
import com.garbefen.liuhuoxing.ui.personal.bean.ResInvitationFriend;
import com.garbefen.liuhuoxing.ui.personal.bean.ResMmcNum;
import com.garbefen.liuhuoxing.ui.personal.bean.ResMyBill;
import com.garbefen.liuhuoxing.ui.personal.bean.ResMyMMC;
import com.garbefen.liuhuoxing.ui.personal.bean.ResNoteDetail;
import com.garbefen.liuhuoxing.ui.personal.bean.ResRanking;
import com.garbefen.liuhuoxing.ui.personal.bean.ResSpokesperson;
import com.garbefen.liuhuoxing.ui.personal.bean.ResUrl;
import com.garbefen.liuhuoxing.ui.personal.bean.ResUserInfo;
import com.garbefen.liuhuoxing.ui.personal.bean.ResWallet;
import com.garbefen.liuhuoxing.ui.personal.bean.ResWalletFlow;
import com.garbefen.liuhuoxing.ui.personal.bean.ResWalletIn;
import com.garbefen.liuhuoxing.ui.personal.bean.ResWatchFinish;
import com.garbefen.liuhuoxing.ui.personal.bean.ResWork;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiService {

    /**
     * 获取座机属地、手机属地
     */
    @POST("v2/account/mobile_zone")
    Flowable<BaseRespose<ResZones>> getMobileZone();

    /**
     * 获取短信验证码
     * @param mobile 手机号
     * @param page_code 页面控制码
     * @param page_sign 页面签名
     */
    @POST("v2/account/sms")
    Flowable<BaseRespose> sendSms(@Query("mobile") String mobile, @Query("page_code") String page_code, @Query("page_sign") String page_sign);

    /**
     * 移动网关登录
     * @param mobile 手机号
     * @param process_id
     * @param accesscode
     * @param third_token
     */
    @POST("v2/account/check_gateway")
    Flowable<BaseRespose<ResUser>> checkGateway(@Query("mobile")String mobile,
                                                @Query("process_id")String process_id,
                                                @Query("accesscode")String accesscode,
                                                @Query("third_token")String third_token);

    /**
     * 获取待办
     */
    @POST("v2/account/todo")
    Flowable<BaseRespose<ResTodo>> getTodo(@Query("mobile")String mobile, @Query("page_code")String page_code, @Query("page_sign")String page_sign);

    /**
     * 获取page_code, page_sign(该接口获取页面校验信息)
     */
    @POST("v2/account/page_code")
    Flowable<BaseRespose<ResPageCode>> getPageCode(@Query("none")String none);

    /**
     * 手机验证码登录
     */
    @POST("v2/account/check_message")
    Flowable<BaseRespose<ResUser>> checkMessage(@Query("mobile")String mobile, @Query("code")String code, @Query("third_token")String third_token);

    /**
     * 第三方登录
     */
    @POST("v2/account/third_login")
    Flowable<BaseRespose<ResUser>> thirdLogin(@Query("tp")String tp, @Query("code")String code, @Query("openid")String openid);

    /**
     * 刷新获取新token
     */
    @POST("/v2/account/refresh_token")
    Flowable<BaseRespose<ResUser>> refreshToken();

    /**
     * app登出
     */
    @POST("v2/account/destroy_token")
    Flowable<BaseRespose> logout();

    /**
     * 写邀请码
     * @param invite_code 邀请码
     */
    @POST("v2/account/set_invite")
    Flowable<BaseRespose> setInvite(@Query("invite_code")String invite_code);

    /**
     * 我的分享
     */
    @POST("v2/my/share")
    Flowable<BaseRespose<ShareDataBean>> myShare(@Query("tp")String tp, @Query("id")String id);

    /**
     * 编辑我的信息
     */
    @POST("v2/my/edit")
    Flowable<BaseRespose> editMyInfo(@Query("face")String face, @Query("nick")String nick, @Query("sex")String sex, @Query("intro")String intro);

    /**
     * 获取用户的频道列表
     * trace_id(用户id) 的所有频道, start 起始id, num 返回数量
     */
    @POST("v2/user/channel")
    Flowable<BaseRespose<List<ResChannelInfo>>> getChannelUser(@Query("master_uid")String trace_id, @Query("start")int start, @Query("num")int num);

    /**
     * 获取频道信息
     * @param id 频道ID
     */
    @POST("v2/channel/info")
    Flowable<BaseRespose<ResChannelInfo>> channelInfo(@Query("id")String id);

    /**
     * 获取加入频道的用户
     * @param id 频道ID
     */
    @POST("/v2/channel/join/users")
    Flowable<BaseRespose<List<ResUserInfo>>> channelJoin(@Query("id")String id);

    /**
     * 修改频道信息
     * @param id string 频道ID
     * @param title string 频道标题
     * @param intro string 频道简介
     * @param cover string 封面图
     */
    @POST("v2/channel/edit")
    Flowable<BaseRespose<ResChannelInfo>> updateChannel(@Query("id")String id, @Query("title")String title, @Query("intro")String intro, @Query("cover")String cover);

    /**
     * 获取频道笔记
     * @param id 频道ID
     */
    @POST("v2/channel/note")
    Flowable<BaseRespose<List<ResNoteDetail>>> getChannelNote(@Query("id")String id, @Query("tp")String tp, @Query("start")int start, @Query("num")int num);

    /**
     * 自己的频道
     * @param id 频道ID
     */
    @POST("v2/my/note/channel")
    Flowable<BaseRespose<List<ResNoteDetail>>> getChannelNoteMy(@Query("id")String id, @Query("start")int start, @Query("num")int num);

    /**
     * 获取用户的笔记(公开)
     * trace_id(用户id), start 起始id, num 返回数量
     */
    @POST("v2/user/note/public")
    Flowable<BaseRespose<List<ResNoteDetail>>> getMyNotepublic(@Query("master_uid")String trace_id, @Query("start")int start, @Query("num")int num);

    /**
     * 用户关注列表
     *
     * trace_id(用户id), start 起始id, num 返回数量
     */
    @POST("v2/user/follow")
    Flowable<BaseRespose<List<ResUserInfo>>> getUserFollow(@Query("master_uid")String trace_id, @Query("start")int start, @Query("num")int num);

    /**
     * 用户粉丝列表
     *
     * trace_id(用户id), start 起始id, num 返回数量
     */
    @POST("v2/user/fans")
    Flowable<BaseRespose<List<ResUserInfo>>> getUserFans(@Query("master_uid")String trace_id, @Query("start")int start, @Query("num")int num);

    /**
     * 获取用户信息
     *
     * trace_id(用户id)
     */
    @POST("v2/user/info")
    Flowable<BaseRespose<ResUserInfo>> getuserInfo(@Query("master_uid")String trace_id);

    /**
     * 获取频道列表     官方频道
     *
     * start 起始id, num 返回数量
     */
    @POST("v2/search/channel/index")
    Flowable<BaseRespose<List<ResChannel>>> getChannelIndex(@Query("start")int start, @Query("num")int num);

    /**
     * 取消关注
     */
    @POST("v2/follow/cancelFollow")
    Flowable<BaseRespose> cancelFollow(@Query("follow_uid")String cancelFollow);

    /**
     * 添加关注
     */
    @POST("v2/follow/addFollow")
    Flowable<BaseRespose> addFollow(@Query("follow_uid")String addFollow);

    /**
     * 笔记发布
     */
    @POST("v2/note/publish")
    Flowable<BaseRespose<ResNote>> notePublish(@Query("type") String type, @Query("content") String content,
                                               @Query("links") String links, @Query("cover") String cover,
                                               @Query("channel") String channel, @Query("location") String location,
                                               @Query("address") String address, @Query("is_secret") String is_secret,
                                               @Query("wh") String wh);
    /**
     * 笔记分享
     */
    @POST("v2/note/share")
    Flowable<BaseRespose<ResPraise>> noteShare(@Query("note_id")String note_id);

    /**
     * 笔记阅读
     */
    @POST("v2/note/read")
    Flowable<BaseRespose<ResPraise>> noteRead(@Query("note_id")String note_id, @Query("tp") String tp);

    /**
     * 笔记点赞
     */
    @POST("v2/note/praise")
    Flowable<BaseRespose<ResPraise>> notePraise(@Query("note_id")String note_id);

    /**
     * 笔记收藏
     */
    @POST("v2/note/collect")
    Flowable<BaseRespose<ResPraise>> noteCollect(@Query("note_id")String note_id, @Query("tp") String tp);

    /**
     * 评论发布
     */
    @POST("v2/comment/publish")
    Flowable<BaseRespose<ResPraise>> commentPublish(@Query("content")String content, @Query("target_id") String target_id, @Query("touid") String touid
            , @Query("from") String from, @Query("tonick") String tonick);

    /**
     * 评论获取
     * target_id 目标ID
     */
    @GET("v2/comment/getComments")
    Flowable<BaseRespose<List<ResComment>>> getComments(@Query("target_id")String target_id, @Query("start") int start, @Query("num") int num);

    /**
     * 评论点赞
     * cid 评论ID， note_id 笔记ID
     */
    @POST("v2/comment/praise")
    Flowable<BaseRespose<ResPraise>> commentPraise(@Query("cid")String cid, @Query("note_id") String note_id);

    /**
     * 取消评论点赞
     * cid 评论ID， note_id 笔记ID
     */
    @POST("/v2/comment/cancelPraise")
    Flowable<BaseRespose<ResPraise>> cancelPraise(@Query("cid")String cid, @Query("note_id") String note_id);

    /**
     * 我的笔记(私密列表)，形参： start 起始值 num 返回数量
     */
    @POST("v2/my/note/secret")
    Flowable<BaseRespose<List<ResNoteDetail>>> getMyNoteSecret(@Query("start")int start, @Query("num")int num);

    /**
     * 设置笔记私密
     */
    @POST("v2/note/resetSecret")
    Flowable<BaseRespose> resetSecret(@Query("note_id")String note_id, @Query("status") String status);

    /**
     * 我的笔记(按操作类型 tp), start 起始ID, num 返回数量
     */
    @POST("v2/my/action_note")
    Flowable<BaseRespose<List<ResNoteDetail>>> getMyActionNote(@Query("tp")String tp, @Query("start")int start, @Query("num")int num);

    /**
     * 首页搜索
     */
    @POST("v2/search/index")
    Flowable<BaseRespose<List<ResNoteDetail>>> searchIndex(@Body ReqBody reqBody);

    /**
     * 首页推荐搜索
     *
     * start 从第n条开始, num 开取数
     */
    @POST("v2/search/recommend")
    Flowable<BaseRespose<List<ResNoteDetail>>> searchRecommend(@Query("from")String from, @Query("op")String op, @Query("start")int start, @Query("num")int num);

    /**
     * 笔记详情
     */
    @POST("v2/search/note/detail")
    Flowable<BaseRespose<ResNoteDetailList>> searchNoteDetail(@Query("id")String id, @Query("tp")String tp);

    /**
     * 我的邀请
     */
    @POST("/v2/my/invite")
    Flowable<BaseRespose<ResInvitationFriend>> myInvite();

    /**
     * 意见反馈
     */
    @POST("/v2/my/feedback")
    Flowable<BaseRespose> feedback(@Query("title")String title, @Query("content")String content, @Query("image")String image);

    /**
     * 三方账号绑定
     */
    @POST("/v2/my/third_bind")
    Flowable<BaseRespose<ResUserInfo>> myThirdBind(@Query("tp")String tp,@Query("openid")String openid,@Query("code")String code);

    /**
     * 三方账号解绑
     */
    @POST("/v2/my/third_relase")
    Flowable<BaseRespose> myThirdRelase(@Query("tp") String tp);

    /**
     * 添加通讯录
     *
     * @param contacts 通讯录
     */
    @POST("/v2/follow/addressBook")
    Flowable<BaseRespose<ResContactsGroup>> addressBook(@Query("contacts") String contacts);

    /**
     * 邀请通讯录
     */
    @POST("/v2/follow/inviteContacts")
    Flowable<BaseRespose<ResMsgContent>> inviteContacts(@Query("mobile")String mobile);

    /**
     * 分享回调
     */
    @POST("/v2/my/share/back")
    Flowable<BaseRespose<ResPraise>> shareBack(@Query("tp")String tp, @Query("id")String id);

    /**
     * 我的钱包
     */
    @POST("/v2/wallet/index")
    Flowable<BaseRespose<ResWallet>> walletIndex();

    /**
     * 我的MMC信息
     */
    @POST("/v2/my/mmc")
    Flowable<BaseRespose<ResMyMMC>> myMMC();

    /**
     * 提现
     * amount 提现金额
     */
    @POST("/v2/wallet/cash")
    Flowable<BaseRespose<ResBalance>> cash(@Query("amount") String amount);

    /**
     * 现金流水
     * start 起始id num 数量
     */
    @POST("/v2/wallet/translog")
    Flowable<BaseRespose<List<ResWalletFlow>>> walletTranslog(@Query("start") int start, @Query("num") int num);

    /**
     * 锁定记录
     * tp 锁定类型 start 起始id num 数量
     */
    @POST("/v2/wallet/lockhistory")
    Flowable<BaseRespose<List<ResMyBill>>> lockHistory(@Query("tp") String tp, @Query("start") int start, @Query("num") int num);

    /**
     * 进账记录
     *
     * start 起始id num 数量
     */
    @POST("/v2/wallet/inlogs")
    Flowable<BaseRespose<List<ResWalletIn>>> walletInlogs(@Query("start") int start, @Query("num") int num);

    /**
     * 获取支付宝提现帐号信息（名+号）
     */
    @POST("/v2/wallet/get/alipay")
    Flowable<BaseRespose<ResAlipayAmount>> getAlipay();

    /**
     * 设置支付宝
     * alipay_name 名字 alipay_account 支付宝
     */
    @POST("/v2/wallet/set/alipay")
    Flowable<BaseRespose<String>> setAlipay(@Query("alipay_account") String alipay_account, @Query("alipay_name") String alipay_name);

    /**
     * 推广大使-广告列表
     * start 起始id num 数量
     */
    @POST("/v2/spokesperson/adlist")
    Flowable<BaseRespose<List<ResAd>>> spokespersonAdlist(@Query("start") int start, @Query("num") int num);

    /**
     * 推广大使-广告详情
     * adid 广告ID
     */
    @POST("/v2/spokesperson/adDetail")
    Flowable<BaseRespose<ResAdInfo>> spokespersonAdDetail(@Query("adid") String adid);

    /**
     * 推广大使-广告最新推荐
     * adid 广告ID
     */
    @POST("/v2/spokesperson/latest")
    Flowable<BaseRespose<List<ResRank>>> spokespersonAdlatest(@Query("adid") String adid, @Query("start") int start, @Query("num") int num);

    /**
     * 推广大使-广告排行
     * adid 广告ID
     */
    @POST("/v2/spokesperson/rank")
    Flowable<BaseRespose<List<ResRank>>> spokespersonAdRank(@Query("adid") String adid, @Query("start") int start, @Query("num") int num);

    /**
     * 推广大使-我的作品
     * start 起始ID
     * num 返回数量
     */
    @POST("/v2/spokesperson/myWorks")
    Flowable<BaseRespose<List<ResSpokesperson>>> spokespersonMyWorks(@Query("master_uid") String master_uid, @Query("start")int start, @Query("num")int num);

    /**
     * 推广大使-作品详情
     */
    @POST("/v2/spokesperson/workDetail")
    Flowable<BaseRespose<ResSpokesperson>> spokespersonWorkDetail(@Query("master_uid") String master_uid, @Query("work_id")String work_id);

    /**
     * 推广大使-播放完成
     */
    @POST("/v2/spokesperson/finishWatch")
    Flowable<BaseRespose<ResWatchFinish>> spokespersonFinishWatch(@Query("work_id")String work_id);

    /**
     * 推广大使-关闭一个作品
     */
    @POST("/v2/spokesperson/close")
    Flowable<BaseRespose> spokespersonClose(@Query("work_id")String work_id);

    /**
     * 推广大使-发布作品
     * adid 广告id cover 封面图 video 视频地址 wh 宽高
     */
    @POST("/v2/spokesperson/start")
    Flowable<BaseRespose<ResWork>> spokespersonStart(@Query("adid") String adid, @Query("cover")String cover, @Query("video")String video, @Query("wh")String wh);

    // 按位置获取banner
    @POST("/v2/banner/get")
    Flowable<BaseRespose<List<ResBanner>>> bannerGet(@Query("position") String position);

    /**
     * Fetches one page of background-music entries: start is the offset or starting id, and num is
     * the page size, as in the other paged calls. The list is typed directly as TCBGMInfo from the
     * Tencent video-editor package. The JSON fields must therefore match that library class, so
     * the result can go into the editor's music picker without any mapping step. The leading slash
     * makes the path resolve from the host root.
     */
    @POST("/v2/music/get")
    Flowable<BaseRespose<List<TCBGMInfo>>> musicGet(@Query("start") int start, @Query("num") int num);

    /**
     * MMC数量
     */
    @POST("/v2/search/mmcnums")
    Flowable<BaseRespose<ResMmcNum>> mmcnums();

    /**
     * 我的MMC账单
     * start 起始id num 数量
     */
    @POST("/v2/mmc/bill")
    Flowable<BaseRespose<List<ResMyBill>>> myBill(@Query("start") int start, @Query("num") int num);

    /**
     * MMC归还
     * bill_num 压单号
     */
    @POST("/v2/mmc/returnCredit")
    Flowable<BaseRespose> returnCredit(@Query("bill_num") String bill_num);

    /**
     * 举报
     */
    @POST("/v2/inform/add")
    Flowable<BaseRespose> informAdd(@Query("type") String type,
                                    @Query("to_uid") String to_uid,
                                    @Query("to_id") String to_id,
                                    @Query("reason_id") String reason_id,
                                    @Query("desc") String desc,
                                    @Query("imgs") String imgs);

    /**
     * 上传获取签名
     */
    @GET("upload/sign")
    Flowable<BaseRespose<UploadSignResBean>> getUploadSign(@Query("tp") String tp);

    /**
     * 获取提现手续费
     */
    @POST("/v2/wallet/getfee")
    Flowable<BaseRespose<ResGetfee>> getfee(@Query("amount")String amount);

    /**
     * 兑换记录
     * start 起始id num 数量
     */
    @GET("v2/msg/mbExchange")
    Flowable<BaseRespose<List<ResAssets>>> getMbExchange(@Query("start") int start, @Query("num")int num);

    /**
     * 历史明细
     * start 起始id num 数量
     */
    @GET("v2/msg/mbHistory")
    Flowable<BaseRespose<List<ResAssets>>> getMbHistory(@Query("start") int start, @Query("num")int num);

    //MSG 消息

    //sys 系统通知
    @GET("v2/msg/sys")
    Flowable<BaseRespose<List<ResMessage>>> getMsgSys(@Query("start") int start, @Query("num")int num);
    //normal 普通消息
    @GET("v2/msg/list")
    Flowable<BaseRespose<List<ResMessage>>> getMsgList(@Query("tp") String tp,@Query("start") int start, @Query("num")int num);

    /**
     * Unlike getMsgSys and getMsgList beside it, this call takes no paging arguments and returns a
     * single ResMessageSummary object, not a list. It is a GET with a relative path, so the URL
     * comes from the configured base URL plus v2/msg/info, and no query string is added.
     */
    @GET("v2/msg/info")
    Flowable<BaseRespose<ResMessageSummary>> getMsgSummary();

    /**
     * 检查应用更新
     */
    @POST("/v2/sys/index")
    Flowable<BaseRespose<ResAppUpdate>> sysIndex(@Query("version") String version, @Query("platform")  String platform, @Query("env")  String env);

    /**
     * 推荐广告
     */
    @POST("/v2/spokesperson/recommendAD")
    Flowable<BaseRespose<List<ResAd>>> recommendAD();

    /**
     * 获取zmxy地址
     */
    @POST("/v2/zmxy/url")
    Flowable<BaseRespose<ResUrl>> zmxyUrl();

    // 排行榜
    @POST("/v2/search/rank")
    Flowable<BaseRespose<List<ResRanking>>> searchRank(@Query("tp") String tp, @Query("start")int start, @Query("num")int num);

    /**
     * Sends a POST with no parameters to v2/upload/video_sign and yields a ResSign. It differs
     * from getUploadSign, which is a GET to upload/sign without the v2 prefix, takes a tp argument
     * and yields an UploadSignResBean. The two should therefore not be swapped. Both paths lack a
     * leading slash and resolve under the base URL.
     */
    @POST("v2/upload/video_sign")
    Flowable<BaseRespose<ResSign>> getUploadVideoSign();

}
