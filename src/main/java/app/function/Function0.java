/*
 * Narrows Kotlin's zero-argument function type to Object results.
 */
package app.function;

public interface Function0 extends kotlin.jvm.functions.Function0<Object> {
	Object invoke();
}
