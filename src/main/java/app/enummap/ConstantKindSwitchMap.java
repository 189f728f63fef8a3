/*
 * Builds a table that gives each ConstantKind ordinal a fixed case number from 1 to 13, so switch
 * code can branch on stable numbers. The array is sized from the enum's current constants, and any
 * constant not listed keeps 0.
 */
package app.enummap;

import app.metadata.ConstantKind;

public abstract class ConstantKindSwitchMap {
	public static final int[] $SwitchMap$app$metadata$ConstantKind;

	static {
		int[] map = new int[ConstantKind.values().length];
		// Each lookup is guarded on its own: if a named constant is missing at run time, the
		// NoSuchFieldError is swallowed and the other entries still fill.
		try {
			map[ConstantKind.BYTE.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			map[ConstantKind.SHORT.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			map[ConstantKind.INT.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			map[ConstantKind.LONG.ordinal()] = 4;
		} catch (NoSuchFieldError e) {}
		try {
			map[ConstantKind.CHAR.ordinal()] = 5;
		} catch (NoSuchFieldError e) {}
		try {
			map[ConstantKind.FLOAT.ordinal()] = 6;
		} catch (NoSuchFieldError e) {}
		try {
			map[ConstantKind.DOUBLE.ordinal()] = 7;
		} catch (NoSuchFieldError e) {}
		try {
			map[ConstantKind.BOOLEAN.ordinal()] = 8;
		} catch (NoSuchFieldError e) {}
		try {
			map[ConstantKind.STRING.ordinal()] = 9;
		} catch (NoSuchFieldError e) {}
		try {
			map[ConstantKind.CLASS.ordinal()] = 10;
		} catch (NoSuchFieldError e) {}
		try {
			map[ConstantKind.ENUM.ordinal()] = 11;
		} catch (NoSuchFieldError e) {}
		try {
			map[ConstantKind.ANNOTATION.ordinal()] = 12;
		} catch (NoSuchFieldError e) {}
		try {
			map[ConstantKind.ARRAY.ordinal()] = 13;
		} catch (NoSuchFieldError e) {}
		$SwitchMap$app$metadata$ConstantKind = map;
	}
}
