package it.subito.adin.impl.renbeto.flowstate;

/**
 * The flow activity's presenter, as the activity and its listeners call it.
 */
public interface RenbeToMarker {
    void onBackPressed();

    void onNavigationBack();

    void trackCalvoVia();

    void selectStep(int viewId);

    void updateProgress();
}
