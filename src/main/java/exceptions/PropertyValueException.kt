package exceptions

import java.io.IOException
import java.util.Locale

/**
 * IOException that carries a property name together with its actual and expected values.
 */
class PropertyValueException : IOException {
    /**
     * The name of the property.
     */
    val property: String

    /**
     * The expected value for the property.
     */
    val expectedValue: Float

    /**
     * The actual value of the property.
     */
    val actualValue: Float

    /**
     * Without values, the property is "na" and both values are 0.
     */
    constructor(detailMessage: String) : super(detailMessage) {
        property = "na"
        actualValue = 0.0f
        // actualValue is set first so that expectedValue copies 0.
        expectedValue = actualValue
    }

    /**
     * Construct exception
     *
     * @param message       format string, filled with the property, actual value and expected value
     * @param property      property name
     * @param actualValue   actual float value
     * @param expectedValue expected float value
     */
    constructor(
        message: String,
        property: String,
        actualValue: Float,
        expectedValue: Float
    ) : super(
        String.format(
            Locale.getDefault(),
            message,
            property,
            actualValue,
            expectedValue
        )
    ) {
        // The message was formatted with the default locale, so the decimal separator may vary.
        // The format receives property, actual and expected in that order.
        this.property = property
        this.actualValue = actualValue
        this.expectedValue = expectedValue
    }
}
