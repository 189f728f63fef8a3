package com.dalravik.sourceengine

/**
 * Replacement callback for regex matches.
 * Mode 0 substitutes the stored variable named by group 1 (or an empty string);
 * any other mode hands the match to the rule.
 */
class RegexReplacer(
    val rule: AnalyzeRule,
    val mode: Int
) : (MatchResult) -> CharSequence {

    override fun invoke(match: MatchResult): CharSequence {
        when (mode) {
            0 -> {
                // Group 1 is trimmed before lookup; a pattern without a first group makes this
                // index throw.
                val value = rule.variables[match.groupValues[1].trim()]
                return value ?: ""
            }
            else -> return rule.replaceMatch(match)
        }
    }
}
