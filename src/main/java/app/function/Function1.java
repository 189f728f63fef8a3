package app.function;

/**
 * Kotlin one-argument function with its parameter and result fixed to Object.
 */
public interface Function1 extends kotlin.jvm.functions.Function1<Object, Object> {
	Object invoke(Object a);
}
