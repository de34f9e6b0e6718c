/*
 * Holds the server base address and the endpoint paths as mutable fields. @JvmField lets Java code
 * read baseUrl as a plain static field rather than through a getter.
 */
package com.altarel.youyan.net

object Url {
    @JvmField
    var baseUrl = "https://203.0.113.10/api"

    //公共
    var login = "index/login"   //登录
    /**
     * Each path is var, so any code can repoint an endpoint at runtime; paths are kept exactly as
     * written, with or without a leading slash.
     */
    var register = "/app/insertMember"   //注册
    var selectAboutUsByAPP = "app/selectAboutUsByAPP"  //关于我们
    var selectAgreementByAPP = "app/selectAgreementByAPP"  //关平台服务协议
    var selectPolicyByAPP = "app/selectPolicyByAPP"  //应用隐私政策
    var selectAdvertByApp = "app/selectAdvertByApp"  //首页广告
    var selectWorkByApp = "app/selectWorkByApp"  //所有工作信息
    var selectWorkDetailByApp="app/selectWorkDetailByApp"  //工作信息详情
    var insertWorkRecordByApp="app/insertWorkRecordByApp"  //投递简历
    var selectJobNewsByApp="app/selectJobNewsByApp"  //所有招聘资讯分页（热门资讯）
    var selectJobNewsIdByApp="app/selectJobNewsIdByApp"  //招聘信息详情
    var selectWorkRecordByApp="/app/selectWorkRecordByApp"  //投递记录
    var selectNoticeByApp="/app/selectNoticeByApp"  //消息列表
    var selectMemberQQ="/app/selectMemberQQ"  //客服QQ
}
