package template

/**
 * Colours of the native ad template: background, primary and secondary text.
 */
class NativeTemplateStyle {
    var primaryBackgroundColor = 0
    var primaryTextColor = 0
    var secondaryTextColor = 0
}
