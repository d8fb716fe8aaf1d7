/*
 * Backs the photo strip with an ordered list of path strings. The entry equal to placeholderTag
 * renders as the add tile, and every other entry is a photo loaded with Glide. The loading set
 * comes from the owner and is only read here, so the owner changes it and then calls
 * notifyItemChanged to toggle a row's spinner. Taps and long presses go to the three listener
 * interfaces with the row's current adapter position and its raw path.
 */
package it.subito.widget.solranor;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import it.subito.R;
import it.subito.v2.utils.GlideUtils;
import it.subito.widget.CropImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

public class ItemTypePhotoAdapter extends RecyclerView.Adapter {

    /**
     * A reserved path value; a list entry equal to it is drawn as the add tile instead of a photo.
     */
    public static final String placeholderTag = ItemTypePhotoAdapter.class.getName();

    public interface OnPhotoClickListener {
        void onPhotoClick(PictureViewHolder holder, int position, String path);
    }

    public interface OnPhotoLongClickListener {
        boolean onPhotoLongClick(PictureViewHolder holder, int position, String path);
    }

    public interface OnPickNewPhotoClickListener {
        void onPickNewPhoto(PictureViewHolder holder, int position, String path);
    }

    private OnPhotoClickListener         photoClickListener;
    private OnPhotoLongClickListener     photoLongClickListener;
    private OnPickNewPhotoClickListener  pickNewPhotoListener;

    private List<String> paths = new ArrayList<>();
    /**
     * The owner's set itself, not a copy. Its keys are the raw paths as stored in the list.
     */
    private Set<String>  loadingPaths;

    public ItemTypePhotoAdapter(Set<String> loadingPaths) {
        this.loadingPaths = loadingPaths;
    }

    public PictureViewHolder createPictureViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.ai_image_minigallery, parent, false);
        return new PictureViewHolder(view);
    }


    /**
     * Feedback is cleared first, because a recycled holder may still carry a long-press highlight.
     * The listeners are called without null checks, so they must be set before rows can be
     * clicked.
     */
    public void bindPhoto(final PictureViewHolder holder, final int position) {
        holder.image.setFeedbackEnabled(true);
        holder.image.clearFeedback();
        final String path = paths.get(position);

        if (isPlaceholder(path)) {
            // Clearing the cached source forces a reload if this holder is later bound to a photo.
            holder.path = null;
            Glide.clear(holder.image);
            holder.image.setScaleType(ImageView.ScaleType.CENTER);
            holder.image.setBackgroundResource(R.drawable.dotted);
            holder.image.setImageResource(R.drawable.ic_action_add_photo);
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pickNewPhotoListener.onPickNewPhoto(holder, holder.getAdapterPosition(), path);
                }
            });

            holder.image.setOnLongClickListener(null);
            holder.loading.setVisibility(View.GONE);
        }
        else {
            final String _path;

            // Absolute file paths become file URIs; any other string goes to Glide unchanged.
            if (path.startsWith("/")) {
                _path = Uri.fromFile(new File(path)).toString();
            }
            else {
                _path = path;
            }

            // The picture is reloaded only when the holder shows a different source. A rebind from
            // notifyItemChanged for the spinner therefore keeps the picture instead of clearing
            // and reloading it.
            if (!_path.equals(holder.path)) {
                holder.path = _path;
                holder.image.setImageDrawable(null);

                Glide
                    .with(holder.image.getContext())
                    .load(_path)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .listener(new GlideUtils.ImageLoadListener() {
                        @Override
                        public boolean onLoadSucceeded() {
                            // The spinner state is looked up by the raw path, which is the key
                            // used in loadingPaths, not the URI.
                            updateLoading(path, holder);
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(Exception e) {
                            // A failed load hides the spinner even if the path is still marked as
                            // loading.
                            holder.loading.setVisibility(View.GONE);
                            return false;
                        }
                    }).into(holder.image);
            }
            else {
                updateLoading(path, holder);
            }

            holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The path is passed to callers along with the current adapter position.
                    photoClickListener.onPhotoClick(holder, holder.getAdapterPosition(), path);
                }
            });

            holder.image.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return photoLongClickListener.onPhotoLongClick(holder, holder.getAdapterPosition(), path);
                }
            });
        }
    }

    public void setOnPhotoClickListener(OnPhotoClickListener listener) {
        photoClickListener = listener;
    }

    public void setOnPhotoLongClickListener(OnPhotoLongClickListener listener) {
        photoLongClickListener = listener;
    }

    public void setOnPickNewPhotoClickListener(OnPickNewPhotoClickListener listener) {
        pickNewPhotoListener = listener;
    }

    private boolean isPlaceholder(String picture) {
        return placeholderTag.equals(picture);
    }

    private void updateLoading(String path, PictureViewHolder holder) {
        if (loadingPaths.contains(path)) {
            holder.loading.setVisibility(View.VISIBLE);
        }
        else {
            holder.loading.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    public boolean addPath(@NonNull String path) {
        paths.add(path);
        // Appends at the end and reports the single inserted position.
        notifyItemInserted(paths.size() - 1);
        return true;
    }

    /**
     * Appends in order and reports one inserted range; an empty collection causes no notification.
     */
    public void addPaths(@NonNull Collection<String> paths) {
        if (!paths.isEmpty()) {
            int start = this.paths.size();
            this.paths.addAll(paths);
            notifyItemRangeInserted(start, paths.size());
        }
    }

    /**
     * Removes only the first matching entry. Returns false without notifying when the path is
     * absent.
     */
    public boolean removePath(String path) {
        int index = paths.indexOf(path);

        if (index != -1) {
            paths.remove(index);
            notifyItemRemoved(index);
            return true;
        }

        return false;
    }

    public void clearPaths() {
        // The old size is captured before clearing, so the whole removed range is reported.
        int size = paths.size();
        paths.clear();
        notifyItemRangeRemoved(0, size);
    }

    public int indexOfPath(String path) {
        return paths.indexOf(path);
    }

    static class PictureViewHolder extends RecyclerView.ViewHolder {

        public CropImageView image;
        public String path;
        public View loading;

        public PictureViewHolder(View v) {
            super(v);
            image = (CropImageView) v.findViewById(R.id.ai_minigallery_image);
            loading = v.findViewById(R.id.ai_minigallery_loading);
            // The empty click listener makes the spinner clickable, so it consumes taps that land
            // on it.
            loading.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Do nothing
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holderBase, int position) {
        PictureViewHolder holder = (PictureViewHolder) holderBase;
        bindPhoto(holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createPictureViewHolder(parent, viewType);
    }
}
