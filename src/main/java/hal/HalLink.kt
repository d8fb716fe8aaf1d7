/*
 * Models one HAL link parsed by Gson and expands its URI template from a parameter map. expand is
 * the core path and expandAsync only routes its result or HalException to callbacks.
 */
package hal

import com.fenlelia.trust.common.core.http.hal.HalException
import com.google.gson.annotations.SerializedName
import java.util.regex.Matcher
import java.util.regex.Pattern

public data class HalLink(
  @SerializedName("href") public val href: String,
  @SerializedName("templated") public val isTemplated: Boolean,
) {
  /**
   * Non-templated links return href unchanged. Otherwise each {…} expression is replaced in order,
   * e.g. "/users/{id}{?page,size}" with {id=7, page=2} gives "/users/7?page=2".
   */
  public fun expand(params: Map<String, String>?): String {
    return if (isTemplated) {
      if (!isTemplated) throw HalException("HAL link is not templated, cannot apply params", 0)
      // The group needs at least one non-brace character, so the expression is never empty and
      // expression[0] cannot fail.
      val pattern = Pattern.compile("\\{([^}]+)\\}")
      val matcher = pattern.matcher(href)
      val builder = StringBuffer()
      while (matcher.find()) {
        if (matcher.groupCount() > 0) {
          val expression = matcher.group(1)
          val firstExpressionChar = expression!![0]
          if (firstExpressionChar == '?') {
            // support only comma-separated form
            val expressionValues = expression.substring(1).split(",")
            var replace: String? = null
            for (value in expressionValues) {
              // Names absent from params are skipped, so the query holds only supplied values, and
              // if none are supplied the whole expression is removed.
              val valueFromParams = params?.get(value) ?: continue
              replace = if (replace == null) {
                "?$value=$valueFromParams"
              } else {
                "$replace&$value=$valueFromParams"
              }
            }
            if (replace == null) {
              replace = ""
            }
            // quoteReplacement keeps '$' and '\' in values literal instead of being read as group
            // references.
            matcher.appendReplacement(builder, Matcher.quoteReplacement(replace))
          } else if (Character.isLetterOrDigit(firstExpressionChar)) {
            if (expression.contains(",")) {
              // support only single-value expressions
              throw HalException("HAL URI template expression '$expression' not supported!")
            } else {
              // single-value expression
              val param = matcher.group(1)
              val value = params?.get(param)
              if (value != null) {
                matcher.appendReplacement(builder, Matcher.quoteReplacement(value))
              } else {
                // A simple expression has no optional form, so an absent value fails the whole
                // expansion.
                throw HalException("Cannot template HAL url, missing required parameter '$param'.")
              }
            }
          } else {
            // Expressions starting with any other character, such as '+' or '#', are rejected.
            throw HalException("HAL URI template expression '$expression' not supported!")
          }
        }
      }
      // Copies the text after the last expression, e.g. a trailing path segment.
      matcher.appendTail(builder)
      builder.toString()
    } else {
      href
    }
  }

  /**
   * Runs synchronously on the calling thread. Only HalException goes to failure, including one
   * thrown inside success; any other exception propagates to the caller.
   */
  public fun expandAsync(
    params: Map<String, String>?,
    failure: (Exception) -> Unit,
    success: (String) -> Unit,
  ) {
    try {
      success(expand(params))
    } catch (e: HalException) {
      failure(e)
    }
  }

  override fun toString(): String = "HalReference(href=$href, templated=$isTemplated)"
}
