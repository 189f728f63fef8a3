package app.function;

import app.core.BaseFunction;

/**
 * Untyped callback. Arguments and result are plain Objects, so callers cast.
 */
public interface Function3 extends BaseFunction {
	Object invoke(Object a, Object b, Object c);
}
