/*
 * Fetches config through the repository, passes it to ConfigManage.init, then posts an empty
 * string on "config_update".
 */
package com.valtenix.smooth.ui

import com.jeremyliao.liveeventbus.LiveEventBus
import com.weldera.common.manage.ConfigManage

internal suspend fun BookShelfViewModel.fetchConfig() {
        ConfigManage.init(com.valtenix.smooth.network.repository.FetchConfig(repository)())
        LiveEventBus.get<String>("config_update").post("")
    }
