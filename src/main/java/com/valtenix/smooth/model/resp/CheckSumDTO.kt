/*
 * Groups an app id, nonce, time, checksum, package name and version.
 */
package com.valtenix.smooth.model.resp

/**
 * Each field is private and has no getter, so other classes cannot read it.
 */
class CheckSumDTO (
            private var appid: String,
            private var nonce :String,
            private var curtime :String,
            // 校验值
            private var checksum :String,
            // 应用包名
            private var packageName :String,
            // 应用版本号
            private var version :String,
)
