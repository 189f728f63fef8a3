/*
 * Data holder that carries a single AppEdition value from a response.
 */
package com.valtenix.smooth.model.resp

data class AppUpdateResp (
    val appEdition: AppEdition
)
