/*
 * Shows the images of one bucket in a grid and hands the chosen image URIs to a listener, either
 * at once or after a multi-selection. The selection limit decides the mode: 1 returns the clicked
 * image immediately, a larger value caps how many images can be picked, and zero or less allows
 * any number. Selected items live in a SelectionSet that is saved with the instance state and
 * shared with the adapter. The set is observed while the options menu exists, so the count text
 * and the select action follow its size. Arguments and saved state are read in onCreate before the
 * source and adapter are built.
 */
package it.subito.image_picker.internal;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import it.subito.image_picker.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;

public final class ImageListFragment extends Fragment implements
        ImageAdapter.OnImageClickListener,
        SelectionSet.Listener {

    private RecyclerView recyclerView;

    private TextView countView;

    private TextView labelView;

    private LinearLayoutManager layoutManager;

    private ImageAdapter adapter;

    private OnSelectClickListener listener;

    private DataSource.DataSourceFactory sourceFactory;
    private DataSource<ImageItem> source;

    private MenuItem selectMenuItem;

    private int selectionLimit = 1;
    private String bucketId = "";
    private String bucketName = "";
    private SelectionSet<ImageItem> selectedSet = new SelectionSet<>();

    /**
     * Stores the limit and the bucket in the arguments so that onCreate reads them back, including
     * after the fragment is recreated.
     */
    public static ImageListFragment newInstance(int selectionLimit, String bucketId,
                                                String bucketName) {
        Bundle args = new Bundle();
        args.putInt("key_selection_limit", selectionLimit);
        args.putString("key_bucket_id", bucketId);
        args.putString("key_bucket_name", bucketName);
        ImageListFragment fragment = new ImageListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Uses the same host lookup as the bucket list: a parent fragment takes precedence over
        // the activity, and a host that does not implement OnSelectClickListener makes attaching
        // throw.
        Fragment parent = getParentFragment();

        if (parent == null) {
            if (context instanceof OnSelectClickListener) {
                listener = (OnSelectClickListener) context;
            } else {
                throw new IllegalStateException("Host activity must implement "
                        + "ImageListFragment.OnSelectClickListener");
            }
        } else {
            if (parent instanceof OnSelectClickListener) {
                listener = (OnSelectClickListener) parent;
            } else {
                throw new IllegalStateException("Parent fragment must implement "
                        + "ImageListFragment.OnSelectClickListener");
            }
        }
    }

    @Override
    public void onDetach() {
        listener = null;
        super.onDetach();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (null != getArguments()) {
            readArguments(getArguments());
        }

        // Restoring before the adapter is built means the adapter receives the restored set, not
        // the empty one created with the field.
        if (null != savedInstanceState) {
            restoreSelection(savedInstanceState);
        }

        // Multiple or unlimited selection needs the "select" menu action
        if (selectionLimit != 1) {
            setHasOptionsMenu(true);
        }

        sourceFactory = new BucketSourceFactory(getContext());
        source = sourceFactory.create(bucketId);

        layoutManager = new GridLayoutManager(getContext(),
                ScreenUtils.columnCount(getActivity().getWindowManager(), 100)
        );

        // The adapter receives the same selectedSet instance that onImageClick changes.
        adapter = new ImageAdapter(source, layoutManager, this, selectedSet,
                Schedulers.getScheduler());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != source) {
            source.close();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(
                R.layout.sip_fragment_image_picker_images, container, false);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        labelView = (TextView) rootView.findViewById(R.id.textViewLabel);
        countView = (TextView) rootView.findViewById(R.id.textViewCount);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The count view is hidden only for single selection, which shows no running count.
        setCountVisibility(selectionLimit);
        setLabel(bucketName);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        // Undoes the addListener call in onCreateOptionsMenu, so the set stops calling this
        // fragment once its views are gone.
        selectedSet.removeListener(this);
        recyclerView.setAdapter(null);
        recyclerView.setLayoutManager(null);
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Refreshes the adapter's source each time the fragment starts.
        adapter.getSource().refresh();
    }

    private void readArguments(Bundle args) {
        // A missing limit falls back to single selection and missing strings fall back to empty
        // ones, so later code never sees null.
        selectionLimit = args.getInt("key_selection_limit", 1);
        bucketId = args.getString("key_bucket_id");
        if (null == bucketId) {
            bucketId = "";
        }
        bucketName = args.getString("key_bucket_name");
        if (null == bucketName) {
            bucketName = "";
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved as a Serializable so that restoreSelection can put the same items back after
        // recreation.
        outState.putSerializable("key_selected_set", selectedSet);
    }

    @SuppressWarnings("unchecked")
    private void restoreSelection(Bundle state) {
        selectedSet = (SelectionSet<ImageItem>) state.getSerializable("key_selected_set");
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.sip_fragment_image_picker_menu, menu);
        selectMenuItem = menu.findItem(R.id.select);
        // Registered only once the menu exists, because onSelectionCountChanged changes
        // selectMenuItem.
        selectedSet.addListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.select) {
            // Sends every selected URI at once; the menu is set up only in bounded multi-selection
            // or unlimited mode.
            listener.onSelect(toUriList(selectedSet));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onImageClick(ImageItem item) {
        // Example with a limit of 3: clicking a selected item removes it, clicking a new item
        // while two are selected adds it, and with three already selected a toast shows the limit
        // instead.
        if (selectionLimit == 1) {
            listener.onSelect(toUriList(Collections.singleton(item)));

        } else if (selectionLimit > 1) {
            if (selectedSet.contains(item)) {
                selectedSet.remove(item);

            } else if (selectedSet.size() < selectionLimit) {
                selectedSet.add(item);

            } else {
                int errorFormatLimitReached = AttrResolver
                        .resolve(getContext(),
                                R.attr.sip_attr_string_error_selection_limit_reached_format);
                Toast.makeText(getContext(), getString(errorFormatLimitReached, selectionLimit),
                        Toast.LENGTH_SHORT)
                        .show();
            }

        } else {
            // With a limit of zero or less, each click toggles the item and no cap applies.
            if (selectedSet.contains(item)) {
                selectedSet.remove(item);

            } else {
                selectedSet.add(item);
            }
        }
    }

    @Override
    public void onSelectionCountChanged(int count) {
        updateCountText(count);
        // The select action is hidden while nothing is selected, so it never sends an empty list.
        if (count == 0) {
            selectMenuItem.setVisible(false);
        } else {
            selectMenuItem.setVisible(true);
        }
    }

    /**
     * The list follows the iteration order of the set.
     */
    private ArrayList<String> toUriList(Set<ImageItem> items) {
        ArrayList<String> result = new ArrayList<>();

        for (ImageItem item : items) {
            result.add(item.uri);
        }

        return result;
    }

    private void setLabel(String text) {
        labelView.setText(text);
    }

    private void setCountVisibility(int selectionLimit) {
        countView.setVisibility(selectionLimit == 1 ?
                View.GONE :
                View.VISIBLE);
    }

    private void updateCountText(int count) {
        // For a limit above one, the text shows the count against the limit, for example 2 and 3.
        // For unlimited mode it uses a plural resource, with the count as both the quantity and
        // the argument. With a limit of 1, the text is left unchanged.
        if (selectionLimit > 1) {
            int countTextFormat = AttrResolver.resolve(getContext(),
                    R.attr.sip_attr_string_image_list_selection_count_format);

            countView.setText(getString(countTextFormat, count, selectionLimit));

        } else if (selectionLimit <= 0) {
            int countTextFormat = AttrResolver.resolve(getContext(),
                    R.attr.sip_attr_string_bucket_count_plural);

            countView.setText(getResources().getQuantityString(countTextFormat, count, count));
        }
    }

    public interface OnSelectClickListener {
        void onSelect(ArrayList<String> result);
    }
}
