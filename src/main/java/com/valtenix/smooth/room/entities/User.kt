package com.valtenix.smooth.room.entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * 用户信息
 */
@Entity(tableName = "user")
data class User(
    @PrimaryKey val userId: Long,           // 用户ID
    val userName: String,       // 用户名
    val createTime: Long,       // 创建时间
    val email: String,          // 邮箱
    val headImageUrl: String,   // 头像URL
    val idToken: String,        // ID Token
    val introduction: String?,  // 个人简介
    val ip: String,             // IP地址
    val isEmailVerified: Int,   // 邮箱是否验证
    val lastLoginTime: Long?,   // 最后登录时间
    val nickName: String?,      // 昵称
    val oldNickName: String?,   // 旧昵称
    val os: String,             // 操作系统
    val password: String,       // 密码
    val phone: String,          // 电话
    val provider: String,       // 登录提供商
    val sex: Int,               // 性别
    val updateTime: Long?,      // 修改时间
    val validFlag: Int,         // 有效标志
    val vipEndTime: Long?,      // 会员结束时间
    val vipStartTime: Long?,    // 会员开始时间
    val vipStatus: Int          // 会员状态
) : Serializable
