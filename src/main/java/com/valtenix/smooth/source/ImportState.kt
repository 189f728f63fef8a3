package com.valtenix.smooth.source

/** Where the remote book-source import stands. */
enum class ImportState { IDLE, LOADING, READY, ERROR }
