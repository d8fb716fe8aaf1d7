/*
 * Base for i_2 implementations: every callback here has an empty body, so subclasses override only
 * the events they need, and each must supply a label and a sequence ID.
 */
package app.ui.listeners3;

import io.grpc.g0_2;
import io.grpc.stub.i_2;

public abstract class AbstractRequestStream implements i_2 {
    public AbstractRequestStream() {
    }

    public void onReadyCount(int count) {
    }

    abstract public String getLabel();

    abstract public Integer getSequenceId();

    public void onFlowUpdate(int count, long bytes) {
    }

    public void onMessageSize(long size) {
    }

    public void onDeadline(long deadline) {
    }

    public void onRetry(int attempt) {
    }

    public void onBatchUpdate(int max, long inFlight, long average) {
    }

    public void onTimeout(long timeoutMills) {
    }

    public void onClose(long completionMills) {
    }

    public void onStatusChanged(g0_2 status) {
    }

    /**
     * Ignores its int argument and does the same as the no-argument constructor.
     */
    public AbstractRequestStream(int variant) {
    }
}
