/*
 * Evaluates book-source extraction rules against fetched page content and turns them into strings,
 * element lists, URLs and requests. parseContent records the raw text, base URL and a parsed tree
 * (a JSON tree or a Jsoup document). getString and getList compare their context to that tree by
 * identity to decide whether mixed rules start from the raw text. Rules are routed to CSS-style
 * selectors, XPath, JSONPath, regex, &&/|| combinations or Rhino scripts, and evalMixedRule chains
 * selector segments with script blocks. The shared variables map is read by @get:{...} templates
 * and written by @put: clauses, so the order of getString calls decides what later rules see.
 */
package com.dalravik.sourceengine

import com.google.gson.Gson
import com.raldabex.ScriptBindings
import com.raldabex.rhino.RhinoScriptEngine
import java.lang.ref.WeakReference
import java.math.BigDecimal
import java.math.BigInteger
import java.net.URI
import java.security.MessageDigest
import com.jayway.jsonpath.JsonPath
import org.jsoup.Jsoup
import org.jsoup.nodes.Document
import org.jsoup.nodes.Element
import org.jsoup.select.Elements
import org.mozilla.javascript.Context
import org.mozilla.javascript.NativeArray
import org.mozilla.javascript.NativeJavaObject
import org.mozilla.javascript.Scriptable
import org.seimicrawler.xpath.JXDocument
import org.seimicrawler.xpath.JXNode

/**
 * 规则解析引擎
 *
 * 解析书源规则并提取数据。
 * 支持：CSS 选择器、XPath、JSONPath、正则、JavaScript。
 *
 * @param source 运行上下文的书源
 * @param http HTTP 客户端
 * @param gson JSON 序列化
 * @param variables 当前会话的变量（可变）
 */
class AnalyzeRule(
    internal val source: BookSource,
    internal val http: HttpFetcher,
    private val gson: Gson,
    internal val variables: MutableMap<String, String>,
    private val key: String? = null,
    private val page: Int? = null,
    private val book: Any? = null,
    private val chapter: Any? = null,
    internal val scriptCallback: ((Any?, Any?) -> Any?)?
) {
    /**
     * Holds the tree from the last parseContent call, or null before any call. getList and
     * getString test their context against it by reference, not by equality.
     */
    var document: Any? = null
        private set
    /**
     * Raw text from the last parseContent call; scripts see it as the binding `src`.
     */
    var sourceText: String = ""
        private set
    /**
     * Starts as the source's bookSourceUrl until parseContent replaces it. resolveUrl resolves
     * relative results against it, and http.parseRequest receives it.
     */
    var baseUrl: String = source.bookSourceUrl
        private set

    /**
     * 解析内容并初始化规则引擎。
     * 以 { 或 [ 开头时先尝试解析为 JSON，失败则回退到 Jsoup。
     */
    fun parseContent(text: String, baseUrl: String): Any {
        // State is recorded before parsing, so later getString and evalScript calls see the new
        // text and base URL alongside the new document.
        this.sourceText = text
        this.baseUrl = baseUrl

        // Leading whitespace is ignored only for the shape check; the untrimmed text is what gets
        // parsed. For example, "  {\"a\":1}" is tried as JSON.
        val trimmedStart = text.trimStart()
        val doc = if (!trimmedStart.startsWith('{') && !trimmedStart.startsWith('[')) {
            Jsoup.parse(text, baseUrl)
        } else {
            // Text that only looks like JSON, such as "[broken", falls back to an HTML parse
            // rather than failing.
            try {
                JsonPath.parse(text).json<Any>()
            } catch (_: Throwable) {
                Jsoup.parse(text, baseUrl)
            }
        }
        document = doc
        return doc!!
    }

    /**
     * 解析 URL 规则字符串。
     * 可选地合并书源级别的请求头。
     */
    fun analyzeUrl(
        context: Any? = document,
        value: String,
        addHeaders: Boolean = true
    ): SourceRequest {
        // 解析请求
        var request = http.parseRequest(value, baseUrl)

        // 合并书源级别的请求头
        if (addHeaders) {
            // Source-level headers are merged only when asked. The context matters only when the
            // header string has to be evaluated as a script.
            request = applyHeaders(request, context)
        }

        return request
    }

    /**
     * Apply source-level HTTP headers to the request.
     * The header string may first be evaluated as a script.
     */
    internal fun applyHeaders(request: SourceRequest, context: Any?): SourceRequest {
        // A missing or blank source header leaves the request untouched, with no script run.
        val headerString = source.header
        if (headerString.isNullOrBlank()) return request

        // Evaluate script headers if needed
        val evaluatedHeaders = try {
            // The first two branches strip a four-character prefix and evaluate the remainder as a
            // script, using the context as both scope and result. The second branch also cuts at
            // the last end marker when that marker lies past the prefix. Any other header string
            // is parsed as it stands.
            when {
                headerString.startsWith("", ignoreCase = true) -> {
                    val script = headerString.substring(4)
                    val result = evalScript(context, context, script)
                    result?.toString() ?: ""
                }
                headerString.startsWith("", ignoreCase = true) -> {
                    val endIndex = headerString.lastIndexOf("")
                    val script = if (endIndex > 4) {
                        headerString.substring(4, endIndex)
                    } else {
                        headerString.substring(4)
                    }
                    val result = evalScript(context, context, script)
                    result?.toString() ?: ""
                }
                else -> headerString
            }
        } catch (e: Throwable) {
            // An HTTP 497 failure anywhere in the cause chain falls back to the default headers
            for (cause in generateSequence(e) { it.cause }) {
                // Walks the whole cause chain, so a SourceException wrapped inside another
                // exception still triggers the fallback. Every other failure is rethrown
                // unchanged.
                if (cause is SourceException && cause.message?.contains("HTTP 497") == true) {
                    // In the fallback, DEFAULT_HEADERS override request headers of the same name,
                    // which is the reverse of the normal merge order below.
                    val fallbackHeaders = LinkedHashMap(request.headers)
                    fallbackHeaders.putAll(DEFAULT_HEADERS)
                    return request.withHeaders(fallbackHeaders)
                }
            }
            throw e
        }

        // Parse and merge headers
        val parsedHeaders = http.parseHeaders(evaluatedHeaders)
        // Insertion order sets priority: parsed source headers go in first, and request headers
        // then overwrite equal keys. For example, a source User-Agent A and a request User-Agent B
        // gives B.
        val mergedHeaders = linkedMapOf<String, String>().apply {
            putAll(parsedHeaders)
            putAll(request.headers)  // Request headers take priority
        }

        return request.withHeaders(mergedHeaders)
    }

    /** 将规则的结果解析为布尔值（true、1、yes）。 */
    fun getBoolean(context: Any?, rule: String?): Boolean {
        // Goes through resolveUrl with isUrl false, so a multi-segment rule is joined with
        // newlines and trimmed first. Only "true" or "yes" (ignoring case) and "1" count as true.
        // " Yes " is true, while "" and "2" are false.
        val value = resolveUrl(context, rule, false).trim()
        return value.equals("true", ignoreCase = true) || value == "1" || value.equals("yes", ignoreCase = true)
    }

    /** 将对象序列化为字符串；元素取 outerHtml，其余转为 JSON，失败时返回 null。 */
    fun serialize(value: Any?): String? {
        // Null input yields null, and any Gson failure also yields null instead of throwing.
        if (value == null) return null
        if (value is Element) return value.outerHtml()
        return try {
            gson.toJson(value)
        } catch (_: Throwable) {
            null
        }
    }

    /** 根据规则从内容中提取列表，规则为空时返回内容本身。 */
    fun getList(context: Any?, rule: String?): List<Any> {
        // A blank rule returns the context itself as a one-item list, or an empty list when the
        // context is null.
        if (rule.isNullOrBlank()) return listOfNotNull(context)
        // Templates are expanded before routing, so stored variables and {{...}} results become
        // part of the selector text.
        val expandedRule = replaceTemplates(context, rule)
        // Rules without either script prefix go straight to getElements. Otherwise evalMixedRule
        // runs in list mode, starting from sourceText when the context is the parsed document, and
        // its result is flattened by toList.
        if (!expandedRule.startsWith("") && !expandedRule.startsWith("")) {
            return getElements(context, expandedRule)
        }
        return toList(evalMixedRule(true, expandedRule, context, if (context === document) sourceText else context))
    }

    /**
     * 根据规则从内容中提取单个值。
     * 这是主要入口点
     */
    fun getString(
        context: Any?,
        rule: String,
        isUrl: Boolean = false
    ): String {
        // Checked on the original rule before expansion. When a template is present, the expanded
        // text is itself the value (cut at "##") and is not run as a selector.
        val hasTemplate = templatePattern.containsMatchIn(rule)

        var rulePart = replaceTemplates(context, rule.trim())
        // Everything after the first "@put:" is the assignment spec. For example, "a@put:{x:b}"
        // gives rulePart "a" and putPart "{x:b}".
        val putIndex = rulePart.indexOf("@put:")
        val putPart: String?
        if (putIndex >= 0) {
            putPart = rulePart.substring(putIndex + 5)
            rulePart = rulePart.substring(0, putIndex)
        } else {
            putPart = null
        }

        // Script-prefixed rules are handled by evalMixedRule; a null script result becomes "".
        var result = if (rulePart.startsWith("") ||
                rulePart.startsWith("")) {
            val evalResult = evalMixedRule(false, rulePart, context, if (context === document) sourceText else context)
            evalResult?.toString() ?: ""
        } else {
            // For a script marker mid-rule, the text before it produces the value bound as
            // `result`, and the text after the marker is the script.
            val jsIndex = rulePart.indexOf("")
            if (jsIndex >= 0) {
                val rule1 = rulePart.substring(0, jsIndex)
                val extracted = if (hasTemplate) rule1.substringBefore("##") else getRuleString(context, rule1)
                val script = rulePart.substring(jsIndex + 4)
                evalScript(context, extracted, script)?.toString() ?: ""
            } else {
                if (hasTemplate) rulePart.substringBefore("##") else getRuleString(context, rulePart)
            }
        }

        // @put - 将值存储到变量
        if (putPart != null && putPart.isNotBlank()) {
            // Assignments run after the value is computed. They use the same context but cannot
            // change this rule's own result.
            parseAndStoreVariables(putPart, context)
        }

        // 应用 ## 正则替换：rule##pattern##replacement
        if (!isUrl) {
            // Replacement uses the unexpanded rule split with limit 3, so the replacement text may
            // itself contain "##". For example, "text##\\s+##-" turns "a  b" into "a-b". An
            // invalid pattern leaves the result unchanged. URL rules skip this step entirely.
            val parts = rule.substringBefore("@put:").split("##", limit = 3)
            if (parts.size >= 2) {
                try {
                    val regex = Regex(parts[1])
                    val replacement = if (parts.size >= 3) parts[2] else ""
                    result = regex.replace(result, replacement)
                } catch (_: Throwable) {}
            }
        }

        return result.trim()
    }

    /** 根据选择器或规则从内容中提取元素列表。 */
    fun getElements(context: Any?, rule: String): List<Any> {
        // Computed early but consulted only after the XPath and regex checks, so "&&" or "||"
        // inside those rules is not split.
        val logic = splitLogic(rule)
        // A rule beginning with "//" is treated as XPath whatever the context type.
        when {
            // XPath
            rule.startsWith("@XPath:", ignoreCase = true) ||
            rule.startsWith("xpath:", ignoreCase = true) ||
            rule.startsWith("//") -> return selectXPath(context, rule)

            // 正则（返回捕获的匹配组）
            rule.startsWith("@Regex:") -> {
                // Searches the context's string form, or "" for a null context. Each match
                // contributes group 1, or the whole match when the pattern has no group. For
                // example, "id=(\\d+)" on "id=1 id=2" gives ["1","2"].
                val pattern = rule.removePrefix("@Regex:")
                val regex = Regex(pattern)
                val results = mutableListOf<Any>()
                val content = context?.toString() ?: ""
                regex.findAll(content).forEach { match ->
                    // 返回第一个捕获的组（括号内）
                    val captured = match.groupValues.getOrElse(1) { match.value }
                    results.add(captured)
                }
                return results
            }

            // 组合逻辑：&& 合并全部结果，|| 取第一个非空结果
            logic != null -> {
                // Each part is evaluated recursively, so parts may use any rule form. Because "&&"
                // is checked first, "a&&b||c" splits into "a" and "b||c".
                val (parts, isAnd) = logic
                val results = mutableListOf<Any>()
                for (part in parts) {
                    val elements = getElements(context, part.trim())
                    if (elements.isNotEmpty()) {
                        results.addAll(elements)
                        if (!isAnd) break // || - 在第一个成功时停止
                    }
                }
                return results
            }

            // CSS 选择器
            context is Element -> {
                // With the script prefix, the element is both scope and result, and only Element
                // items of the script's output are kept.
                var elements = if (rule.startsWith("")) {
                    val script = rule.substring(4)
                    val jsResult = evalScript(context, context, script)
                    val elementList = toList(jsResult).filterIsInstance<Element>()
                    Elements(elementList)
                } else {
                    // Otherwise each part selects within every element of the previous step, then
                    // the part's position suffix filters the combined matches.
                    var currentElements = Elements(context)
                    val parts = rule.split(*charArrayOf()).filter { it.isNotBlank() }
                    for (part in parts) {
                        // An accessor part names a value to read, not elements to select, so
                        // element collection stops there.
                        if (part in elementAccessors || part.startsWith("")) break
                        val (selector, pos) = splitSelectorRule(part)
                        var nextElements = Elements()
                        for (element in currentElements) {
                            val selected = element.select(selector)
                            nextElements.addAll(selected)
                        }
                        currentElements = filterElements(nextElements, pos)
                    }
                    currentElements
                }

                return elements.toList()
            }

            context is String -> {
                // 如果是字符串，先解析为文档；由独立的解析器解析，不覆盖当前页面的 document、sourceText 与 baseUrl
                val parsed = AnalyzeRule(source, http, gson, variables, scriptCallback = scriptCallback).parseContent(context, baseUrl)
                return getElements(parsed, rule)
            }

            else -> {
                // JSON trees, maps and any other context go through JSONPath. A failed path gives
                // null, which toList turns into an empty list.
                val result = evalJsonPath(context, rule)
                return toList(result)
            }
        }
    }

    /**
     * 获取规则的字符串值。
     */
    private fun getRuleString(context: Any?, rule: String): String {
        // Only the text before "##" is the selector; getString applies the regex replacement
        // afterwards.
        val selectorRule = rule.substringBefore("##")

        if (selectorRule.isBlank()) return ""

        val logic = splitLogic(selectorRule)
        when {
            // 正则表达式 - 第一个捕获的组或整体匹配
            selectorRule.startsWith("@Regex:") -> {
                val pattern = selectorRule.removePrefix("@Regex:")
                val regex = Regex(pattern)
                val content = context?.toString() ?: ""
                val match = regex.find(content)
                return match?.groupValues?.getOrElse(1) { match.value } ?: ""
            }

            // {{模板}} - 交给 replaceTemplates 处理
            selectorRule.contains("{{") -> {
                // A rule still holding "{{" is handed to replaceTemplates, so it is expanded
                // rather than selected.
                return replaceTemplates(context, selectorRule)
            }

            // 组合逻辑：&& 拼接全部结果，|| 取第一个非空结果
            logic != null -> {
                // && results are concatenated with no separator. For example, parts yielding "x"
                // and "y" give "xy".
                val (parts, isAnd) = logic
                val results = mutableListOf<String>()
                for (part in parts) {
                    val text = getRuleString(context, part)
                    if (text.isNotEmpty()) {
                        results.add(text)
                        if (!isAnd) break // || - 在第一个成功时停止
                    }
                }
                return results.joinToString("")
            }

            // 直接 URL
            selectorRule.startsWith("http://") ||
            selectorRule.startsWith("https://") ||
            selectorRule.startsWith("data:") -> {
                // Checked after logic splitting, so a URL containing "&&" or "||" is split as a
                // combination before it reaches this branch.
                return selectorRule
            }

            // 字符串内容先解析，同样不覆盖当前页面
            context is String -> {
                // A fresh analyzer shares the variables map but leaves this page's document,
                // sourceText and baseUrl alone.
                val parsed = AnalyzeRule(source, http, gson, variables, scriptCallback = scriptCallback).parseContent(context, baseUrl)
                return getRuleString(parsed, selectorRule)
            }

            // XPath 节点
            context is JXNode -> {
                // Matched XPath nodes are joined with newlines using each node's toString.
                val elements = selectXPath(context, selectorRule)
                return elements.joinToString("\n") { node ->
                    node.toString()
                }
            }

            // CSS 选择器
            context is Element -> {
                // A rule made only of an accessor such as "text" reads the context element
                // directly.
                if (selectorRule in elementAccessors) {
                    return getElementValue(context, selectorRule)
                }

                // 检查最后一个选择器部分是否为属性或特殊提取器
                val parts = selectorRule.split(*charArrayOf()).filter { it.isNotBlank() }
                // Elements are read as text when every part turns out to be a selector.
                var lastAttr = "text"

                var elements = Elements(context)
                for ((index, part) in parts.withIndex()) {
                    val isLast = index == parts.lastIndex
                    // 检查这是否是属性/提取器
                    if (part in elementAccessors ||
                        (isLast && !part.startsWith("class.") &&
                         !part.startsWith("tag.") &&
                         !part.startsWith("") &&
                         !part.startsWith(".") &&
                         !part.startsWith("#") &&
                         !part.contains(' '))) {
                        lastAttr = part
                        break
                    }

                    // The position suffix picks out single elements or ranges from the combined
                    // matches of this step.
                    val (selector, pos) = splitSelectorRule(part)
                    val selected = Elements()
                    for (el in elements) {
                        selected.addAll(el.select(selector))
                    }
                    elements = filterElements(selected, pos)
                }

                // 从选定的元素中提取值
                return elements.joinToString("\n") { element ->
                    getElementValue(element, lastAttr)
                }
            }

            else -> {
                // JSONPath
                return stringify(evalJsonPath(context, selectorRule))
            }
        }
    }

    /**
     * 逐段求值规则并以换行连接；isUrl 时将结果解析为绝对 URL。
     */
    fun resolveUrl(context: Any?, rule: String?, isUrl: Boolean): String {
        // A null or blank rule yields "" before any evaluation.
        if (rule.isNullOrBlank()) return ""

        // The rule is split into segments, each segment is evaluated by getString, and the results
        // are joined with newlines.
        val trimmed = Regex("").split(rule).joinToString("\n") { line ->
            getString(context, line)
        }.trim()

        val result = if (isUrl) {
            val trimmed1 = baseUrl
            if (trimmed.isBlank() || trimmed.startsWith("data:") || trimmed.startsWith("file:")) {
                trimmed
            } else {
                try {
                    URI(trimmed1).resolve(trimmed).toString()
                } catch (_: Throwable) {
                    trimmed
                }
            }
        } else {
            trimmed
        }
        return result
    }

    /**
     * 规则对象的字符串表示。
     */
    private fun stringify(value: Any?): String {
        if (value == null) return ""

        // Collection items are joined by newlines: elements contribute their inner HTML and other
        // items are stringified recursively. Maps become JSON.
        return when (value) {
            is Collection<*> -> value.joinToString("\n") { item ->
                when (item) {
                    is Element -> item.html()
                    else -> stringify(item)
                }
            }
            is Map<*, *> -> gson.toJson(value)
            is Double -> {
                // Trailing zeros are stripped and plain notation is used, so 3.50 gives "3.5" and
                // 100.0 gives "100" rather than "1E+2". Zero is special-cased to give "0".
                val bd = BigDecimal.valueOf(value)
                (if (bd.signum() == 0) BigDecimal(BigInteger.ZERO, 0) else bd.stripTrailingZeros()).toPlainString()
            }
            is Float -> {
                // Goes through Float.toString, so 0.1f gives "0.1" instead of its exact binary
                // expansion.
                val bd = BigDecimal(value.toString())
                (if (bd.signum() == 0) BigDecimal(BigInteger.ZERO, 0) else bd.stripTrailingZeros()).toPlainString()
            }
            else -> value.toString()
        }
    }

    /** 将模板变量替换为其值。 */
    internal fun replaceTemplates(context: Any?, input: String): String {
        // @get:{name} is substituted first, so stored values are in place before other templates
        // are evaluated. An unknown name becomes "".
        var result = input

        // @get:{name} - 读取已存储的变量
        result = result.replace(getTemplatePattern) { match ->
            variables[match.groupValues[1]] ?: ""
        }

        // 其余模板按规则求值
        result = result.replace(templatePattern) { match ->
            getString(context, match.groupValues[1], false)
        }

        return result
    }

    /** 评估 JavaScript 表达式。 */
    private fun evalScript(
        scope: Any?,
        result: Any?,
        script: String
    ): Any? {
        // The bridge receives this analyzer and the page scope, so scripts can call back into it.
        val java = RuleEvaluator.JavaBridge(this, scope)

        // Bindings are filled inside a Rhino context
        val bindings = ScriptBindings()
        // Binding values are set inside an enter/exit pair, and the finally block exits the Rhino
        // context even if a set throws.
        Context.enter()
        try {
            bindings.set("java", java)
            bindings.set("result", result)
            bindings.set("src", sourceText)
            bindings.set("baseUrl", baseUrl)
            bindings.set("source", source)
            bindings.set("book", book)
            bindings.set("chapter", chapter)
            // Missing key and page default to "" and 1, so scripts never see null for either.
            bindings.set("key", key ?: "")
            bindings.set("page", page ?: 1)
        } finally {
            Context.exit()
        }

        val evalScope = RhinoScriptEngine.getRuntimeScope(bindings)

        // 加载书源 jsLib（如果设置），按摘要缓存其作用域
        val jsLibString = source.jsLib
        // The parsed jsLib is turned into script text through stringify.
        val libLoader: (Any?) -> String = { stringify(it) }
        // Cache access is serialized on ScriptCache. The key is the hex digest of the jsLib text,
        // so sources with identical jsLib text share one scope.
        val libScope: Scriptable? = synchronized(ScriptCache) {
            if (!jsLibString.isNullOrBlank()) {
                val digestKey = MessageDigest.getInstance("")
                    .digest(jsLibString.toByteArray())
                    .joinToString("") {
                        "%02x".format(it)
                    }
                val existing = ScriptCache.cache[digestKey]
                // The cache holds only weak references; once a scope has been collected, get()
                // returns null and the library is evaluated again into a new scope.
                existing?.get() ?: let {
                    val newScope = RhinoScriptEngine.getRuntimeScope(ScriptBindings())
                    RhinoScriptEngine.eval(libLoader(JsLibParser.parse(jsLibString)), newScope)
                    ScriptCache.cache[digestKey] = WeakReference(newScope)
                    newScope
                }
            } else {
                null
            }
        }
        if (libScope != null) {
            // The library scope becomes the prototype, so names missing from this call's fresh
            // binding scope are looked up in the library's definitions.
            evalScope.prototype = libScope
        }

        // 评估主脚本
        val normalizedScript = normalizeScript(script)
        return RhinoScriptEngine.eval(normalizedScript, evalScope)
    }

    /**
     * 评估混合规则，其中脚本块与选择器/JSONPath 规则交错。
     * @param isList 是否返回元素列表（true）或字符串（false）
     */
    private fun evalMixedRule(
        isList: Boolean,
        rule: String,
        pageScope: Any?,  // 页面级作用域（Document/Element）
        scope: Any?       // 当前评估作用域
    ): Any? {
        // Handle rule segments and script blocks sequentially.
        var remaining = rule
        // Carries the value from one segment to the next: a selector result feeds the next script
        // as `result`, and so on.
        var contextTemp: Any? = scope

        while (remaining.isNotEmpty()) {
            var jsStart = remaining.indexOf("")
            if (jsStart >= 0) {
                // 先对脚本块之前的部分应用选择器/JSONPath 规则
                if (jsStart > 0) {
                    // Text before a script block is applied to the current value first, as
                    // elements in list mode or as a string otherwise.
                    val before = remaining.substring(0, jsStart)
                    contextTemp = if (isList) {
                        getElements(contextTemp, before.trim())
                    } else {
                        getRuleString(contextTemp, before)
                    }
                }
                jsStart += 4
                val jsEnd = remaining.indexOf("", jsStart)
                // A block with no closing marker aborts the whole rule with a SourceException
                // instead of running a partial script.
                if (jsEnd < 0) throw SourceException("Unclosed <js> rule")
                val script = remaining.substring(jsStart, jsEnd)
                // Each script runs with the page scope as scope and the running value as `result`.
                // Its return value replaces the running value.
                contextTemp = evalScript(pageScope, contextTemp, script)
                remaining = remaining.substring(jsEnd + 5)
                continue
            }

            // 无更多脚本块。处理剩余内容。
            if (remaining.startsWith("")) {
                val script = remaining.substring(4)
                return evalScript(pageScope, contextTemp, script)
            }
            // Remaining non-blank text after the last block is a final selector step, and its
            // result is returned.
            if (remaining.isNotBlank()) {
                return if (isList) {
                    getElements(contextTemp, remaining.trim())
                } else {
                    getRuleString(contextTemp, remaining)
                }
            }
            break
        }

        // When the rule ends with a script block, the last script's result is returned.
        return contextTemp
    }

    /** 解析并存储变量。 */
    private fun parseAndStoreVariables(storeRule: String, context: Any?) {
        // One outer brace pair is removed and pairs are split on commas, so a value cannot itself
        // contain a comma. For example, "{a:'x{{b}}', c:$.d}" stores a from the expanded template
        // and c from JSONPath.
        val trimmed = storeRule.trim().removePrefix("{").removeSuffix("}")

        trimmed.split(',').forEach { pair ->
            val colonIndex = pair.indexOf(':')
            // A pair without a key before its colon is skipped.
            if (colonIndex > 0) {
                val key = pair.substring(0, colonIndex).trim().trim('\'', '"')
                val value = pair.substring(colonIndex + 1).trim()
                // Quoted values are template-expanded, "$" or "@" values are read as JSONPath, and
                // anything else is evaluated as a rule.
                val resolved = if ((value.startsWith("'") && value.endsWith("'")) ||
                    (value.startsWith("\"") && value.endsWith("\""))) {
                    replaceTemplates(context, value.trim('\'', '"'))
                } else if (value.startsWith("$") || value.startsWith("@")) {
                    stringify(evalJsonPath(context, value))
                } else {
                    getString(context, value, false)
                }
                variables[key] = resolved
            }
        }
    }

    /** 将变量转换为 JSON 字符串。 */
    fun variablesToJson(): String? {
        // Returns null rather than "{}" when nothing has been stored.
        return if (variables.isEmpty()) null else gson.toJson(variables)
    }

    companion object {
        private val templatePattern = Regex("")
        /**
         * Group 1 captures the variable name between the braces; matching ignores case.
         */
        private val getTemplatePattern = Regex("@get:\\{([^}]+)\\}", RegexOption.IGNORE_CASE)

        private val elementAccessors = setOf("text", "", "html", "outerHtml", "textNodes")

        /**
         * Applied only by the HTTP 497 fallback in applyHeaders.
         */
        private val DEFAULT_HEADERS = mapOf(
            "User-Agent" to "",
            "x-payload-version" to "2",
            "X-VERSION" to "1.0.6",
            "Content-Type" to "text/plain"
        )

        private fun filterElements(elements: Elements, pos: String?): Elements {
            // A null position or an empty list passes through unchanged.
            if (pos == null || elements.isEmpty()) return elements
            val size = elements.size

            if (pos.contains(':')) {
                val parts = pos.split(*charArrayOf(), limit = 2)
                // Range bounds go through resolveIndex and are clamped. The end is inclusive, a
                // missing start means 0 and a missing end means the last index. A start past the
                // end yields an empty list.
                val startIdx = resolveIndex(size, 0, parts[0]).coerceIn(0, size)
                val endIdx = resolveIndex(size, size - 1, parts[1]).coerceIn(-1, size - 1)
                if (startIdx > endIdx) return Elements()
                return Elements(elements.subList(startIdx, endIdx + 1))
            }

            // A single index picks one element. An index outside the list yields empty Elements
            // rather than throwing.
            val idx = resolveIndex(size, 0, pos)
            val picked = elements.getOrNull(idx)
            return Elements(picked?.let { listOf(it) } ?: emptyList())
        }

        private fun resolveIndex(size: Int, defaultVal: Int, token: String): Int {
            // Blank or non-numeric tokens fall back to the default. Negatives count from the end,
            // so size 5 and "-2" gives 3.
            if (token.isBlank()) return defaultVal
            val num = token.toIntOrNull() ?: return defaultVal
            return if (num < 0) size + num else num
        }

        private fun getElementValue(element: Element, attr: String): String {
            // Any name that isn't a known accessor is read as an attribute. textNodes trims each
            // node and joins them with no separator.
            return when (attr) {
                "text" -> element.text()
                "html" -> element.html()
                "outerHtml" -> element.outerHtml()
                "ownText" -> element.ownText()
                "textNodes" -> element.textNodes().joinToString("") { it.text().trim() }
                else -> element.attr(attr)
            }
        }

        private fun splitSelectorRule(part: String): Pair<String, String?> {
            var value = part.trim()
            var pos: String? = null

            val match = Regex("").matchEntire(value)
            // When the part carries a position suffix, group 1 is the selector. pos is group 4 if
            // present, else group 2 and group 3 joined by ':', else group 2.
            if (match != null) {
                value = match.groupValues[1]
                pos = if (match.groupValues[4].isNotEmpty()) {
                    match.groupValues[4]
                } else if (match.groupValues[3].isNotEmpty()) {
                    match.groupValues[2] + ":" + match.groupValues[3]
                } else {
                    match.groupValues[2]
                }
            }

            // Shorthand prefixes become CSS: "class.x" becomes ".x" and "tag.div" becomes "div". A
            // blank selector becomes "*".
            if (value.startsWith("class.")) {
                value = "." + value.removePrefix("class.")
            } else if (value.startsWith("")) {
                value = "#" + value.removePrefix("")
            } else if (value.startsWith("tag.")) {
                value = value.removePrefix("tag.")
            }

            val selector = if (value.isBlank()) "*" else value
            return selector to pos
        }

        /** 拆分组合规则：&& 返回 true，|| 返回 false，无组合时返回 null。 */
        private fun splitLogic(rule: String): Pair<List<String>, Boolean>? {
            // "&&" takes precedence, so a rule containing both operators is split only on "&&".
            if (rule.contains("&&")) {
                return rule.split("&&") to true
            }
            if (rule.contains("||")) {
                return rule.split("||") to false
            }
            return null
        }

        private fun selectXPath(context: Any?, rule: String): List<JXNode> {
            // Prefixes are removed in this order. A null context is queried as an empty document,
            // and a null result becomes an empty list.
            val xpath = rule.removePrefix("@XPath:")
                .removePrefix("@xpath:")
                .removePrefix("XPath:")
                .removePrefix("xpath:")
            val nodes: List<JXNode>? = when (context) {
                is JXNode -> context.sel(xpath)
                is Document -> JXDocument.create(context).selN(xpath)
                is Element -> JXDocument.create(Elements(context)).selN(xpath)
                else -> JXDocument.create(context?.toString() ?: "").selN(xpath)
            }
            return nodes ?: emptyList()
        }

        private fun evalJsonPath(context: Any?, path: String): Any? {
            // A null context gives null, and a blank path returns the context itself.
            context ?: return null

            if (path.isBlank()) return context

            return try {
                // Paths are normalized: "$.a" is kept, "@a" becomes "$@a" and "a" becomes "$.a".
                // Any read failure gives null.
                val normalized = when {
                    path.startsWith("$") -> path
                    path.startsWith("@") -> "$$path"
                    else -> "$.$path"
                }
                JsonPath.read<Any>(context, normalized)
            } catch (_: Throwable) {
                null
            }
        }

        private fun toList(value: Any?): List<Any> {
            // Rhino wrappers are unwrapped, and null or undefined array slots are dropped. Any
            // other single value becomes a one-item list.
            value ?: return emptyList()

            return when (value) {
                is NativeJavaObject -> toList(value.unwrap())
                is NativeArray -> {
                    val list = mutableListOf<Any>()
                    for (i in 0 until value.length.toInt()) {
                        val item = value[i]
                        if (item != null && item != Context.getUndefinedValue()) {
                            list.add(item)
                        }
                    }
                    list
                }
                is Collection<*> -> value.filterNotNull()
                is Array<*> -> value.filterNotNull()
                else -> listOf(value)
            }
        }

        private fun normalizeScript(script: String): String {
            var result = script

            // Word boundaries keep names like "mysource.get(" unchanged. Only calls on the exact
            // identifiers are redirected to the bindings.
            result = result.replace(Regex("\\bsourceObject\\.get\\s*\\("), "javaObject.get(")
            result = result.replace(Regex("\\bsourceObject\\.put\\s*\\("), "javaObject.put(")
            result = result.replace(Regex("\\bsource\\.get\\s*\\("), "java.get(")
            result = result.replace(Regex("\\bsource\\.put\\s*\\("), "java.put(")
            // Only the quoted "UTF_8" literal is rewritten to the standard charset name "UTF-8".
            result = result.replace("\"UTF_8\"", "\"UTF-8\"")
            result = result.replace("'UTF_8'", "'UTF-8'")

            return result
        }
    }
}
