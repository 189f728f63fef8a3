package com.valtenix.smooth.service

/**
 * Which playback the next-chapter preload belongs to, and whether it has started.
 */
class PreloadState(var playbackId: String? = null, var running: Boolean = false)
