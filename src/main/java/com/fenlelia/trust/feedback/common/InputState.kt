/*
 * Input states of TextInputView; each one maps to a single drawable state attribute.
 */
package com.fenlelia.trust.feedback.common

internal enum class InputState{
    INIT,
    FOCUSED,
    VALID,
    TYPING
}
