package app.backoff;

public final class Backoff {

    private int attempt;

    // Doubles a one-minute delay on each attempt, capped at five minutes.
    public final long nextDelay() {
        // Attempts 0, 1 and 2 give 60000, 120000 and 240000 ms. From attempt 3 on, the cap returns
        // 300000.
        long scalb = (long) Math.scalb((double) 60000, this.attempt);
        this.attempt++;
        return Math.min(scalb, 300000L);
    }

    public final void reset() {
        // The next delay starts again at 60000 ms.
        this.attempt = 0;
    }
}
