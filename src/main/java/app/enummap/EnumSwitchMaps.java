/*
 * Builds seven ordinal-to-case tables, one per enum, in sequence inside a single static
 * initializer. Each table is sized from its enum's values() and numbers the listed constants from
 * 1 in the order written. Any constant not listed keeps 0, so a switch over the table falls to its
 * default. Each assignment is wrapped on its own, so a constant missing at run time leaves only
 * its own slot at 0.
 */
package app.enummap;

import app.core.Severity;
import app.metadata.ConstantValue;
import app.metadata.EffectKind;
import app.metadata.InvocationCount;
import app.metadata.ProjectionKind;
import app.metadata.Variance;
import app.metadata.VersionKind;

public abstract class EnumSwitchMaps {
	public static final int[] $SwitchMap$app$metadata$Variance;
	public static final int[] $SwitchMap$app$metadata$ProjectionKind;
	public static final int[] $SwitchMap$app$metadata$VersionKind;
	public static final int[] $SwitchMap$app$core$Severity;
	public static final int[] $SwitchMap$app$metadata$EffectKind;
	public static final int[] $SwitchMap$app$metadata$InvocationCount;
	public static final int[] $SwitchMap$app$metadata$ConstantValue;

	static {
		// Indexed by Variance ordinal: IN reads 1, OUT reads 2 and INV reads 3.
		int[] varianceMap = new int[Variance.values().length];
		try {
			varianceMap[Variance.IN.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			varianceMap[Variance.OUT.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			varianceMap[Variance.INV.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		$SwitchMap$app$metadata$Variance = varianceMap;
		// ProjectionKind gives IN, OUT and INV the same numbers as Variance and adds STAR as 4, so
		// code switching on either enum sees matching numbers for the three shared names.
		int[] projectionMap = new int[ProjectionKind.values().length];
		try {
			projectionMap[ProjectionKind.IN.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			projectionMap[ProjectionKind.OUT.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			projectionMap[ProjectionKind.INV.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			projectionMap[ProjectionKind.STAR.ordinal()] = 4;
		} catch (NoSuchFieldError e) {}
		$SwitchMap$app$metadata$ProjectionKind = projectionMap;
		int[] versionMap = new int[VersionKind.values().length];
		try {
			versionMap[VersionKind.LANGUAGE_VERSION.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			versionMap[VersionKind.COMPILER_VERSION.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			versionMap[VersionKind.API_VERSION.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		$SwitchMap$app$metadata$VersionKind = versionMap;
		// For example, an ERROR value looks up severityMap[ERROR.ordinal()] and gets 2.
		int[] severityMap = new int[Severity.values().length];
		try {
			severityMap[Severity.WARNING.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			severityMap[Severity.ERROR.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			severityMap[Severity.HIDDEN.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		$SwitchMap$app$core$Severity = severityMap;
		int[] effectMap = new int[EffectKind.values().length];
		try {
			effectMap[EffectKind.RETURNS_CONSTANT.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			effectMap[EffectKind.CALLS.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			effectMap[EffectKind.RETURNS_NOT_NULL.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		$SwitchMap$app$metadata$EffectKind = effectMap;
		int[] invocationMap = new int[InvocationCount.values().length];
		try {
			invocationMap[InvocationCount.AT_MOST_ONCE.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			invocationMap[InvocationCount.EXACTLY_ONCE.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			invocationMap[InvocationCount.AT_LEAST_ONCE.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		$SwitchMap$app$metadata$InvocationCount = invocationMap;
		// Any ConstantValue beyond TRUE, FALSE and NULL reads 0 here.
		int[] constantMap = new int[ConstantValue.values().length];
		try {
			constantMap[ConstantValue.TRUE.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			constantMap[ConstantValue.FALSE.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			constantMap[ConstantValue.NULL.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		$SwitchMap$app$metadata$ConstantValue = constantMap;
	}
}
