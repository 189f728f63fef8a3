package com.valtenix.smooth.utils

import java.util.regex.Pattern

object IpUtils {
    /** A dotted IPv4 address, each part 0-255. */
    val ipPattern: Pattern =
        Pattern.compile("^((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)$")
}
