package app.function;

import app.core.BaseFunction;

/**
 * Untyped callback. The argument and result are plain Objects, so callers cast.
 */
public interface Function1 extends BaseFunction {
	Object invoke(Object a);
}
