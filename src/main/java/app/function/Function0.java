package app.function;

import app.core.BaseFunction;

/**
 * Untyped callback. Its result is a plain Object, so callers cast.
 */
public interface Function0 extends BaseFunction {
	Object invoke();
}
