/*
 * Supplies the config parser through the library's own supplier and offers static helpers that
 * build a string and create a registered property reference.
 */
package app.adin

import com.optimizely.ab.config.parser.ConfigParser
import com.optimizely.ab.config.parser.DefaultConfigParser
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.PropertyReference1Impl
import kotlin.jvm.internal.Reflection

public class ParserHelpers : DefaultConfigParser.ParserSupplier {
  public override fun get(): ConfigParser = DefaultConfigParser.ConfigParserSupplier.a()

  public companion object {
    @JvmStatic
    public fun buildString(
      initialCapacity: Int,
      prefix: String,
      suffix: String,
    ): String {
      // Only prefix is appended; initialCapacity just presizes the builder and suffix serves as
      // the message of the non-null check.
      val builder = StringBuilder(initialCapacity).append(prefix)
      val result = builder.toString()
      Intrinsics.checkNotNullExpressionValue(result, suffix)
      return result
    }

    @JvmStatic
    public fun createAndRegister(
      element: Class<out Any>,
      methodFQN: String,
      fileName: String,
      lineStart: Int,
    ): PropertyReference1Impl {
      val returnType = PropertyReference1Impl(element, methodFQN, fileName, lineStart)
      // The instance is handed to Reflection.property1 before it is returned.
      Reflection.property1(returnType)
      return returnType
    }
  }
}
