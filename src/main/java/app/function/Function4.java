package app.function;

/**
 * Kotlin four-argument function with all parameters and result fixed to Object.
 */
public interface Function4 extends kotlin.jvm.functions.Function4<Object, Object, Object, Object, Object> {
	Object invoke(Object a, Object b, Object c, Object d);
}
