package app.function;

import app.core.BaseFunction;

/**
 * Untyped callback. Arguments and result are plain Objects, so callers cast.
 */
public interface Function2 extends BaseFunction {
	Object invoke(Object a, Object b);
}
