package it.subito.activities;

/**
 * An {@link it.subito.activities.BaseActivity} that allow to show Paid Options disclaimer using a {@link android.webkit.WebView}
 */
public class TalviTecDisclaimer extends WebActivity {
}
