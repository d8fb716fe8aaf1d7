/*
 * Contract for starting, pausing and stopping playback in an implementation.
 */
package app.consent;

public interface PlayerControls {
    void play();
    void pause();
    void stop();
}
