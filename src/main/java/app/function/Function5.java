package app.function;

/**
 * Kotlin five-argument function whose six-argument invoke forwards the first five arguments and
 * drops the sixth.
 */
public interface Function5 extends kotlin.jvm.functions.Function5<Object, Object, Object, Object, Object, Object> {
	default Object invoke(Object a, Object b, Object c, Object d, Object e, Object f) {
		return invoke(a, b, c, d, e);
	}
}
