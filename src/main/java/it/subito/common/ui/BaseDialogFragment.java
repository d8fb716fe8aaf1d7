package it.subito.common.ui;

import androidx.appcompat.app.AppCompatDialogFragment;

/**
 * Base class for dialog fragments.
 */
public class BaseDialogFragment extends AppCompatDialogFragment {
}
