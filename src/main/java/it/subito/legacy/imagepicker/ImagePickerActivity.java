/*
 * Hosts an ImagePickerFragment under a toolbar and turns its selection into an activity result.
 * Callers build the launch intent with createIntent, which carries the selection limit (default
 * 1). After the result comes back, they test it with hasSelectedPaths and read it with
 * getSelectedPaths. Only a non-empty selection sets RESULT_OK with the paths. An empty selection
 * or a closed picker finishes without setting a result, so the caller sees the default cancelled
 * result.
 */
package it.subito.legacy.imagepicker;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import it.subito.common.ui.BaseActivity;
import it.subito.image_picker.ImagePickerFragment;
import it.subito.legacy.R;

import java.util.ArrayList;
import java.util.List;

public final class ImagePickerActivity
        extends BaseActivity
        implements ImagePickerFragment.SelectionListener
{
    private static final String KEY_SELECTION_LIMIT = "key_selection_limit";
    private static final String KEY_RESULT_SELECTED_PATHS = "key_result_selected_paths";

    private int selectionLimit = 1;

    public static Intent createIntent( Context context, int selectionLimit )
    {
        Intent intent = new Intent( context, ImagePickerActivity.class );

        intent.putExtra( KEY_SELECTION_LIMIT, selectionLimit );

        return intent;
    }

    public static List<String> getSelectedPaths( Intent intent )
    {
        // Returns null when the extra is absent, so callers check hasSelectedPaths first.
        return intent.getStringArrayListExtra( KEY_RESULT_SELECTED_PATHS );
    }

    public static boolean hasSelectedPaths( Intent result )
    {
        return result != null && result.hasExtra( KEY_RESULT_SELECTED_PATHS );
    }

    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );

        setContentView( R.layout.activity_image_picker );

        setSupportActionBar( (Toolbar) findViewById( R.id.toolbar ) );

        final ActionBar supportActionBar = getSupportActionBar();
        if ( supportActionBar != null )
        {
            supportActionBar.setDisplayHomeAsUpEnabled( true );
            supportActionBar.setHomeAsUpIndicator( R.drawable.ic_back );
        }

        // Without extras, the selection limit stays at the field default of 1.
        if ( getIntent().getExtras() != null )
        {
            restoreSelectionLimit( getIntent().getExtras() );
        }

        // The fragment is added only on first creation. After recreation, the fragment manager
        // restores the existing one, and adding another would stack a duplicate.
        if ( savedInstanceState == null )
        {
            getSupportFragmentManager().beginTransaction()
                    .add( R.id.frameLayout, ImagePickerFragment.newInstance( selectionLimit ) )
                    .commit();
        }
    }

    private void restoreSelectionLimit( Bundle bundle )
    {
        selectionLimit = bundle.getInt( KEY_SELECTION_LIMIT, 1 );
    }

    @Override
    public boolean onOptionsItemSelected( MenuItem item )
    {
        switch ( item.getItemId() )
        {
            case android.R.id.home:
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected( item );
        }
    }

    @Override
    public void onBackPressed()
    {
        final List<Fragment> fragments = getSupportFragmentManager().getFragments();
        // Assumes the first fragment is the ImagePickerFragment. The fragment gets the first
        // chance to consume back, and the activity closes only when the fragment declines.
        if ( fragments.size() > 0 )
        {
            ImagePickerFragment imagePickerFragment = (ImagePickerFragment) fragments.get( 0 );
            if ( !imagePickerFragment.handleBackPressed() )
            {
                super.onBackPressed();
            }
        }
        else
        {
            super.onBackPressed();
        }
    }

    /**
     * Paths are sent only when at least one image was chosen. With an empty list, the caller gets
     * no paths extra, and hasSelectedPaths returns false.
     */
    @Override
    public void onImagesSelected( ArrayList<String> paths )
    {
        if ( paths.isEmpty() )
        {
            finish();
        }
        else
        {
            setResult( RESULT_OK, new Intent().putExtra( KEY_RESULT_SELECTED_PATHS, paths ) );
            finish();
        }
    }

    @Override
    public void onPickerClosed()
    {
        finish();
    }
}
