package app.async

import com.bumptech.glide.load.engine.GlideException

/**
 * An internal implementation of [AsyncOperation] for managing asynchronous operations in a callback-based style.
 *
 * This class provides an interface to define callbacks for success, error, and result-related outcomes
 * of an asynchronous task.
 */
internal class CallbackBuilder<T : Any>() : AsyncOperation<T> {
    /**
     * Each slot holds one callback: setting it again replaces the previous one. An unset slot
     * makes its notify call a no-op.
     */
    private var successCallback: ((AdImageResult, T) -> Unit)? = null
    private var failureCallback: ((AdImageResult, Exception) -> Unit)? = null
    private var finishedCallback: ((AdImageResult) -> Unit)? = null

    /**
     * Sets a callback to be invoked when the asynchronous operation finishes, whatever its outcome.
     * @param onSuccess The function to be invoked on completion.
     */
    override fun setOnSuccess(onSuccess: (AdImageResult) -> Unit) {
        // This is stored as the finished callback, so it runs after both success and failure and
        // never receives the result.
        this.finishedCallback = onSuccess
    }

    /**
     * Sets a callback to handle errors during the asynchronous operation.
     * @param onFailure The function to be invoked on operation failure.
     *                  It receives the failing context and an exception.
     */
    override fun setOnError(onFailure: (AdImageResult, Exception) -> Unit) {
        this.failureCallback = onFailure
    }

    /**
     * Sets a callback to receive the result of a successful asynchronous operation.
     * @param onResult The function to be invoked with the resulting data.
     */
    override fun setOnResult(onResult: (AdImageResult, T) -> Unit) {
        this.successCallback = onResult
    }

    /**
     * Invoked on any failure of the asynchronous operation.
     *
     * @param failureReason The exception that triggered the failure.
     */
    fun notifyFailure(failureReason: GlideException) {
        // The builder itself is passed as the AdImageResult argument to every callback.
        failureCallback?.invoke(this, failureReason)
    }

    /**
     * Invoked when the asynchronous operation finishes successfully.
     */
    fun notifySuccess(result: T) {
        // Only the result callback gets the loaded value. The finished callback runs separately,
        // through notifyFinished.
        successCallback?.invoke(this, result)
    }

    /**
     * Invoked when the asynchronous operation finishes, regardless of error or result.
     */
    fun notifyFinished() {
        finishedCallback?.invoke(this)
    }

}
