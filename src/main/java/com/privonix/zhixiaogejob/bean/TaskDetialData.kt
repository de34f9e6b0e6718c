/*
 * Flat immutable record combining company registration details with one work item's price, head
 * count and descriptive text.
 */
package com.privonix.zhixiaogejob.bean

/**
 * unitPrice is a Double, so prices are binary floating point and may carry rounding error.
 */
data class TaskDetialData(
    val companyAddress: String,
    val companyDetail: String,
    val companyName: String,
    val companyState: Int,
    val companyTime: String,
    val creditCode: String,
    val isCertification: Int,
    val organizationCode: String,
    val scopeOfBusiness: String,
    val type: Int,
    val unitPrice: Double,
    val workDetails: String,
    val workId: Int,
    val workIntroduction: String,
    val workName: String,
    val workRecord: Int,
    val workTotlePerson: Int,
    val workType: Int
)
