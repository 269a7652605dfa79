package com.garbefen.liuhuoxing.ui.personal.bean;

/**
 * Withdrawal record. status stays a string code: "1", "2" or "3".
 */
public class ResWalletFlow {
    public String alipay_account;
    public String amount;//提现金额
    public String ctime;//申请时间
    public String fee;//支付费用
    public String pay_amount;//实际支付
    public String status;//提现状态 1:提现ok 2:提现失败 3:提现审核中
    public String errmsg;//失败原因
}
