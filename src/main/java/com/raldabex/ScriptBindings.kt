package com.raldabex

/** Names a script sees as globals, with their Java values. */
class ScriptBindings : LinkedHashMap<String, Any?>()
