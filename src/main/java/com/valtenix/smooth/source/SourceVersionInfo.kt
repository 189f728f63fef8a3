package com.valtenix.smooth.source

/** The config's sourceVersion and appInVerify values. */
data class SourceVersionInfo(val version: Int, val verifyMode: Boolean)
