package app.function;

/**
 * Kotlin two-argument function with all parameters and result fixed to Object.
 */
public interface Function2 extends kotlin.jvm.functions.Function2<Object, Object, Object> {
	Object invoke(Object a, Object b);
}
