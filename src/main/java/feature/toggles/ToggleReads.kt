@file:JvmName("ToggleReads")

package feature.toggles

/*
 * The toggle's value now: the remote value under its key, or its default. Callers read it under
 * these names.
 */
fun <T> FeatureFlags<T>.currentValue(): T = evaluate()
@JvmName("getValueOf")
fun <T> FeatureFlags<T>.get(): T = evaluate()
fun <T> get(toggle: FeatureFlags<T>): T = toggle.evaluate()
fun <T> FeatureFlags<T>.readValue(): T = evaluate()
fun <T> FeatureFlags<T>.read(): T = evaluate()
fun <T> FeatureFlags<T>.blockingValue(): T = evaluate()
fun <T> FeatureFlags<T>.valueBlocking(): T = evaluate()
fun <T> FeatureFlags<T>.getBlocking(): T = evaluate()
fun <T> FeatureFlags<T>.getValueBlocking(): T = evaluate()
fun <T> FeatureFlags<T>.toggleValue(): T = evaluate()
fun <T> getToggleValue(toggle: FeatureFlags<T>): T = toggle.evaluate()
fun FeatureFlags<String>.stringValue(): String = evaluate()
fun FeatureFlags<Boolean>.isEnabled(): Boolean = evaluate()
@JvmName("evaluateNow")
fun <T> FeatureFlags<T>.evaluate(): T = evaluate(emptyMap())
@JvmName("valueOfToggle")
fun <T> FeatureFlags<T>.getValue(): T = evaluate()
@JvmName("valueOfToggleArgument")
fun <T> getValue(toggle: FeatureFlags<T>): T = toggle.evaluate()
val <T> FeatureFlags<T>.value: T get() = evaluate()
val <T> FeatureFlags<T>.featureFlag: T @JvmName("featureFlagOf") get() = evaluate()
fun <T> getFeatureFlag(toggle: FeatureFlags<T>): T = toggle.evaluate()
operator fun <T> FeatureFlags<T>.invoke(): T = evaluate()
fun <T> FeatureFlags<T>.resolve(): T = evaluate()
fun <T> FeatureFlags<T>.cast(): T = evaluate()
fun <T> FeatureFlags<T>.getConfig(): T = evaluate()
fun <T> FeatureFlags<T>.getCurrentValue(): T = evaluate()
fun <T> FeatureFlags<T>.getToggle(): T = evaluate()
fun <T> FeatureFlags<T>.getValues(): T = evaluate()
