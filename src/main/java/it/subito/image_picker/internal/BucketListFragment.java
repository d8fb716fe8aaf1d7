/*
 * Shows a grid of Bucket items from a data source and reports the chosen bucket's id and name to a
 * listener. The listener is the parent fragment when this fragment is nested, otherwise the host
 * activity, and is resolved on attach. The source, layout manager and adapter are built once in
 * onCreate, attached to each new view and detached when that view is destroyed. onStart loads the
 * source and refreshes the adapter, and onDestroy closes the source.
 */
package it.subito.image_picker.internal;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import it.subito.image_picker.R;

public final class BucketListFragment extends Fragment implements BucketAdapter.Listener {

    private RecyclerView recyclerView;

    private RecyclerView.LayoutManager layoutManager;
    private RecyclerView.Adapter adapter;

    private OnBucketClickListener listener;

    private DataSource.DataSourceFactory sourceFactory;
    private DataSource<Bucket> bucketSource;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A nested fragment reports to its parent, not to the activity; if that host does not
        // implement OnBucketClickListener, attaching fails at once.
        Fragment parent = getParentFragment();

        if (parent == null) {
            if (context instanceof OnBucketClickListener) {
                listener = (OnBucketClickListener) context;
            } else {
                throw new IllegalStateException(
                        "Host activity must implement BucketListFragment.OnBucketClickListener");
            }
        } else {
            if (parent instanceof OnBucketClickListener) {
                listener = (OnBucketClickListener) parent;
            } else {
                throw new IllegalStateException("Parent fragment must implement "
                        + "BucketListFragment.OnBucketClickListener");
            }
        }
    }

    @Override
    public void onDetach() {
        // Cleared so that onBucketSelected, which checks for null, sends nothing once the fragment
        // is detached.
        listener = null;
        super.onDetach();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        sourceFactory = new BucketSourceFactory(getContext());
        bucketSource = sourceFactory.create();

        // Created here rather than in onCreateView, so one layout manager and one adapter outlive
        // any recreation of the view.
        layoutManager = new GridLayoutManager(getContext(),
                ScreenUtils.columnCount(getActivity().getWindowManager(), 160)
        );

        adapter = new BucketAdapter(bucketSource, this, Schedulers.getScheduler());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != bucketSource) {
            bucketSource.close();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(
                R.layout.sip_fragment_image_picker_buckets, container, false);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        // Detaching them lets the same layout manager be given to the next view's RecyclerView,
        // since a layout manager cannot belong to two RecyclerViews at once.
        recyclerView.setAdapter(null);
        recyclerView.setLayoutManager(null);
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Reloads each time the fragment starts, then tells the adapter that its whole data set
        // may have changed.
        bucketSource.load();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onBucketSelected(Bucket bucket) {
        if (listener != null) {
            listener.onBucketClick(bucket.bucketId, bucket.bucketName);
        }
    }

    public interface OnBucketClickListener {
        void onBucketClick(String id, String name);
    }
}
