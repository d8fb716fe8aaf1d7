/*
 * Groups small adapters: a task continuation, a supplier of the shared config parser, and static
 * helpers for reading a base URL, growing a string and navigating by action id.
 */
package app.adin

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavController
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.optimizely.ab.config.parser.ConfigParser
import com.optimizely.ab.config.parser.DefaultConfigParser
import errors2.Environment2
import errors2.ServiceFactory
import kotlin.jvm.internal.Intrinsics

public class MiscHelpers : Continuation<Void, Any>, DefaultConfigParser.ParserSupplier {
  // The value the messaging library's own continuation gives once a message went to the bound
  // service (its lambda is private).
  public override fun then(task: Task<Void>): Any = -1

  public override fun get(): ConfigParser = DefaultConfigParser.getInstance()

  public companion object {
    @JvmStatic
    public fun getLabel(
      provider: ServiceFactory?,
      name: String,
      cat: Environment2?,
      mandatory: String,
    ): String {
      Intrinsics.checkNotNullParameter(provider, name)
      Intrinsics.checkNotNullParameter(cat, mandatory)
      // A null cat throws NullPointerException here; provider is not used beyond the check above.
      return cat!!.baseUrl()
    }

    @JvmStatic
    public fun appendAndBuild(
      builder: StringBuilder,
      index: Int,
      suffix: String,
    ): String {
      // builder is changed in place: with text item, index 3 and suffix _x it returns item3_x and
      // keeps that text afterwards.
      builder.append(index)
      builder.append(suffix)
      return builder.toString()
    }

    @JvmStatic
    public fun navigateToAction(action: Int, nav: NavController): Unit {
      nav.navigate(ActionOnlyNavDirections(action))
    }
  }
}
