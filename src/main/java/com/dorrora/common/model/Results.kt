/*
 * Holds one user account record as an immutable value, covering identity and login details,
 * company and auth-group membership, a bound vehicle, device details, document image references
 * and a latitude/longitude position.
 */
package com.dorrora.common.model

/**
 * Every property is a non-null constructor val, so an instance needs all values supplied at once,
 * and a changed record comes from the generated copy. The generated equals, hashCode and toString
 * use every property. driverRecordImage is typed Any, so its runtime type must be checked before
 * use.
 */
data class Results(
    val accountType: Int,
    val activate: Int,
    val address: String,
    val appVersion: String,
    val authGroupId: Int,
    val authGroupName: String,
    val authUserGroupId: Int,
    val avatar: String,
    val avatarFullImage: String,
    val baseSalary: Int,
    val bookmarksAdminIds: String,
    val carBindGroupId: String,
    val carGroupName: String,
    val carId: String,
    val carNum: String,
    val cid: String,
    val company: String,
    val companyId: Int,
    val companyKey: String,
    val createTime: String,
    val createUserId: Int,
    val devFactory: String,
    val devModel: String,
    val deviceId: String,
    val deviceType: Int,
    val driverLicenseImage: String,
    val driverLicenseImageBack: String,
    val driverLicenseViceImage: String,
    val driverLicenseViceImageBack: String,
    val driverRecordImage: Any,
    val email: String,// 邮箱
    val id: Int,// 用户id
    val idCardImage: String,
    val idCardImageBack: String,
    val idCardNum: String,
    val isShowEdit: Int,
    val isWeChatBind: Int, // 是否已绑定微信
    val language: Int,
    val lastLoginIp: String,
    val lastLoginTime: String,
    val lastPasswordTime: String,
    val lat: Double,
    val level: Int,//等级
    val lng: Double,
    val logo: String,
    val masterCompanyId: Int,
    val mobile: String,// 手机号
    val modifyTime: String,
    val nickname: String,
    val origin: String,
    val password: String,
    val salt: String,
    val sex: Int,
    val status: Int,
    val tempIdImage: String,
    val uKey: String,
    val ugid: Int,
    val unionId: String,
    val userKey: String,
    val userMainName: String,
    val userName: String,
    val vkey: String,
    val workCardImage: String,
    val openId: String
)
