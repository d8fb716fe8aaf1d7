package app.notifications.settings;

/**
 * Declares no methods; implementors take on no behaviour.
 */
public interface Tag {}
