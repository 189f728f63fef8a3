/*
 * Shows a fixed toast on the service context when a chapter link comes back empty.
 */
package com.valtenix.smooth.service

import toast.ToastUtils

internal class NoResourceLinkNotifier(
    private val service: BookPlayService,
) {
    suspend operator fun invoke() {
        ToastUtils.show(service, "未获取到资源链接")
    }
}
