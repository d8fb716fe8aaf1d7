/*
 * Feeds a RecyclerView with the user's ads followed by one trailing loader row. The shown list,
 * ads, can be narrowed by filter, which snapshots the full list into unfilteredAds on first use;
 * clearFilter restores it, and removeAd keeps both lists in step. Rows bind through AdViewModel,
 * underline each match of the active query in the subject, and forward clicks on the row and its
 * promote, delete and edit buttons to an OnAdActionListener that defaults to a no-op. Only filter,
 * clearFilter, showLoader and hideLoader notify, so callers must notify after addAds, clear and
 * removeAd.
 */
package it.subito.v2.account;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.Pair;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import it.subito.R;
import it.subito.networking.model.account.AdStats;
import it.subito.networking.model.account.UserAd;
import it.subito.v2.detail.model.AdViewModel;
import it.subito.v2.ui.LayoutUtils;
import it.subito.v2.utils.AdImageLoader;
import it.subito.widget.EllipsizeTextView;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class UserAdsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/**
	 * Counts are formatted in the default locale; 12345 shows as 12,345 or 12.345 depending on
	 * that locale.
	 */
	private static final NumberFormat numberFormat = NumberFormat.getInstance();
	private final Context context;
	private final LayoutInflater inflater;
	/**
	 * The list currently shown, which is a filtered copy while a filter is active.
	 */
	private List<UserAd> ads;
	/**
	 * Null when no filter is active; otherwise the full list snapshot taken by the first filter
	 * call.
	 */
	private List<UserAd> unfilteredAds;
	private boolean loading;
	@Nullable
	private String currentQuery;
	@NonNull
	private OnAdActionListener listener = new EmptyAdActionListener();

	public UserAdsAdapter(Context context) {

		this.context = context;
		this.ads = new ArrayList<>(0);
		this.inflater = LayoutInflater.from(context);
		// Stable ids come from getItemId: the urn hash code for each ad and the loader's resource
		// id for the last row.
		setHasStableIds(true);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		RecyclerView.ViewHolder holder;

		if (viewType == R.id.user_ads_row_result) {
			final View view = inflater.inflate(R.layout.row_user_ad, parent, false);
			view.setBackgroundResource(getRowBackground());
			holder = new AdViewHolder(view);
		} else {
			final View view = inflater.inflate(R.layout.row_user_ad_loader, parent, false);
			holder = new LoaderViewHolder(view);
		}

		return holder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

		// The type is chosen by position, so each cast matches the holder onCreateViewHolder made
		// for that type.
		if (getItemViewType(position) == R.id.user_ads_row_result) {
			bindAd((AdViewHolder) holder, position);
		} else {
			bindLoader((LoaderViewHolder) holder);
		}
	}

	private void bindLoader(final LoaderViewHolder holder) {

		// When not loading, the loader row collapses to zero height and GONE, so no gap is left
		// below the ads.
		final int loaderTargetHeight;
		final int visibility;
		if (loading) {
			loaderTargetHeight = holder.loaderHeight;
			visibility = View.VISIBLE;
		} else {
			loaderTargetHeight = 0;
			visibility = View.GONE;
		}

		holder.container.setVisibility(visibility);

		ViewGroup.LayoutParams layoutParams = holder.container.getLayoutParams();
		layoutParams.height = loaderTargetHeight;

		// The changed height takes effect only once the LayoutParams are set back on the view.
		holder.container.setLayoutParams(layoutParams);

	}

	private void bindAd(final AdViewHolder holder, int position) {

		// Safe to index ads because every position except the last one is an ad row.
		final UserAd userAd = ads.get(position);
		AdViewModel adViewModel = new AdViewModel(context, userAd);

		AdImageLoader.load(holder.imageView, adViewModel.getImage(), adViewModel.getImagePlaceholder());

		holder.subjectView.setText(highlightQuery(adViewModel.getSubject()));

		String category = adViewModel.getCategory();
		String priceType = adViewModel.getPriceType();
		String city = context.getString(R.string.ad_text_city_template, adViewModel.getCity());
		String info;

		info = context.getString(R.string.ad_text_info_template_no_gallery, category, priceType);

		EllipsizeTextView.setAffixes(holder.infoView, info, city);

		if (adViewModel.hasPrice()) {
			holder.priceView.setText(adViewModel.getPrice());
			holder.priceView.setVisibility(View.VISIBLE);
		} else {
			holder.priceView.setVisibility(View.GONE);
		}

		AdStats stats = userAd.getStatistics();

		holder.emailsView.setText(numberFormat.format(stats.getMessages()));
		holder.visitsView.setText(numberFormat.format(stats.getViews()));

		// The listeners capture this holder and ad and are replaced on each bind, so a recycled
		// row reports the ad it now shows.
		holder.promoteButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onPromoteClicked(holder.itemView, userAd);
			}
		});

		holder.deleteButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onDeleteClicked(holder.itemView, userAd);
			}
		});

		holder.editButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onEditClicked(holder.itemView, userAd);
			}
		});

		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onAdClicked(holder.itemView, userAd);
			}
		});

		LayoutUtils.expandTouchArea(holder.editButton, 16, 16, 0, 0);
		LayoutUtils.expandTouchArea(holder.deleteButton, 16, 16, 0, 0);
		LayoutUtils.expandTouchArea(holder.promoteButton, 16, 16, 0, 0);
	}

	private CharSequence highlightQuery(String subject) {
		CharSequence highlighted = subject;

		String query = currentQuery;
		if (query != null && !TextUtils.isEmpty(query)) {
			int queryLength = query.length();
			SpannableStringBuilder sb = new SpannableStringBuilder(subject);

			// Every case-insensitive occurrence is underlined, and searching again from index + 1
			// also catches overlaps: the query "aa" in "aaa" underlines 0–2 and 1–3.
			int index = StringUtils.indexOfIgnoreCase(subject, query);
			while (index >= 0) {
				sb.setSpan(new UnderlineSpan(), index, index + queryLength, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
				index = StringUtils.indexOfIgnoreCase(subject, query, index + 1);
			}

			highlighted = sb;
		}

		return highlighted;
	}

	@Override
	public int getItemViewType(int position) {

		// The last position is always the loader: with 3 ads, positions 0–2 are ads and 3 is the
		// loader.
		return (position == getItemCount() - 1) ? R.id.user_ads_row_loader : R.id.user_ads_row_result;
	}

	@Override
	public int getItemCount() {

		// One extra item for the loader, so an empty list still has a count of 1.
		return ads.size() + 1;
	}

	@Override
	public long getItemId(int position) {

		if (getItemViewType(position) == R.id.user_ads_row_result) {
			// Ad rows use their urn's hash code, so the same ad keeps its id when filtering moves
			// it to another position.
			return ads.get(position).getUrn().hashCode();
		} else {
			return R.id.user_ads_row_loader;
		}
	}

	public void filter(String query) {

		// Only the first call takes the snapshot; later calls filter that snapshot, so a query can
		// be widened again as well as narrowed.
		if (unfilteredAds == null) {
			unfilteredAds = new ArrayList<>(ads);
		}

		if (TextUtils.isEmpty(query)) {
			currentQuery = null;
			// An empty query shows a copy of the full list but keeps the snapshot, so the filter
			// stays active until clearFilter.
			ads = new ArrayList<>(unfilteredAds);
		} else {
			currentQuery = query;
			ads = filterAds(unfilteredAds, query);
		}

		notifyDataSetChanged();
	}

	public void clearFilter() {

		// Does nothing unless a filter is active.
		if (unfilteredAds != null) {
			ads = new ArrayList<>(unfilteredAds);
			unfilteredAds = null;
			currentQuery = null;
			notifyDataSetChanged();
		}
	}

	public int positionOf(UserAd ad) {

		return ads.indexOf(ad);
	}

	public void removeAd(int index) {

		// The index is a position in the shown list, which while filtering is not the same as a
		// position in the snapshot.
		UserAd removed = ads.remove(index);

		if (unfilteredAds != null) {
			// The snapshot entry is found by equals, so clearFilter does not bring the removed ad
			// back.
			int unfilteredIndex = unfilteredAds.indexOf(removed);
			if (unfilteredIndex != -1) {
				unfilteredAds.remove(unfilteredIndex);
			}
		}
	}

	public void addAds(List<UserAd> ads) {

		// Appends only to the shown list; while a filter is active, the snapshot does not receive
		// the new ads.
		this.ads.addAll(ads);
	}

	public void clear() {

		this.ads.clear();
	}

	private List<UserAd> filterAds(List<UserAd> input, String query) {

		List<UserAd> toShow = new ArrayList<>();

		for (UserAd ad : input) {
			// An ad matches if its subject or its category value contains the query, ignoring
			// case.
			if (StringUtils.containsIgnoreCase(ad.getSubject(), query)
					|| StringUtils.containsIgnoreCase(ad.getCategory().getValue(), query)) {
				toShow.add(ad);
			}
		}

		return toShow;
	}

	public void showLoader() {

		loading = true;
		// Only the loader row is rebound, and getItemCount() - 1 is always its position.
		notifyItemChanged(getItemCount() - 1);
	}

	public void hideLoader() {

		loading = false;
		notifyItemChanged(getItemCount() - 1);
	}

	public static Pair<View, String>[] createTransitionPairs(View itemView) {

		View imageGallery = itemView.findViewById(R.id.userad_header);

		// A single pair linking the row's userad_header view to its transition name, for a
		// shared-element transition.
		return new Pair[]{
				Pair.create(imageGallery, ViewCompat.getTransitionName(imageGallery))
		};
	}


	public void setListener(@Nullable OnAdActionListener listener) {

		// Null falls back to the no-op listener, so the click handlers never need a null check.
		if (listener == null) {
			this.listener = new EmptyAdActionListener();
		} else {
			this.listener = listener;
		}
	}

	private int getRowBackground() {
		// Selectable background
		TypedValue tv = new TypedValue();
		int[] attrList = {R.attr.selectableItemBackground};
		TypedArray selectableAttr = context.obtainStyledAttributes(tv.data, attrList);
		// The theme's selectableItemBackground resource id, or -1 if the attribute does not
		// resolve.
		int rowBackground = selectableAttr.getResourceId(0, -1);
		selectableAttr.recycle();
		return rowBackground;
	}

	/**
	 * Default listener that ignores every click until a real one is set.
	 */
	private final class EmptyAdActionListener implements OnAdActionListener {


		@Override
		public void onAdClicked(View view, UserAd ad) {

		}

		@Override
		public void onDeleteClicked(View view, UserAd ad) {

		}

		@Override
		public void onPromoteClicked(View view, UserAd ad) {

		}

		@Override
		public void onEditClicked(View view, UserAd ad) {

		}
	}

	public interface OnAdActionListener {

		void onAdClicked(View view, UserAd ad);

		void onDeleteClicked(View view, UserAd ad);

		void onPromoteClicked(View view, UserAd ad);

		void onEditClicked(View view, UserAd ad);
	}

	private class AdViewHolder extends RecyclerView.ViewHolder {

		TextView subjectView;
		EllipsizeTextView infoView;
		TextView emailsView;
		TextView visitsView;
		TextView priceView;
		ImageView imageView;
		Button promoteButton;
		ImageButton deleteButton;
		ImageButton editButton;

		public AdViewHolder(View view) {
			super(view);

			subjectView = (TextView) view.findViewById(R.id.text_listing_subject);
			infoView = (EllipsizeTextView) view.findViewById(R.id.text_info);
			emailsView = (TextView) view.findViewById(R.id.ad_emails);
			visitsView = (TextView) view.findViewById(R.id.ad_visits);
			priceView = (TextView) view.findViewById(R.id.text_price);
			imageView = (ImageView) view.findViewById(R.id.ad_image);
			promoteButton = (Button) view.findViewById(R.id.action_promote_ad);
			deleteButton = (ImageButton) view.findViewById(R.id.action_delete_ad);
			editButton = (ImageButton) view.findViewById(R.id.action_edit_ad);
		}
	}

	private class LoaderViewHolder extends RecyclerView.ViewHolder {

		View container;
		/**
		 * Full loader height, read from resources once per holder; bindLoader sets the container
		 * to either this height or 0.
		 */
		int loaderHeight;

		public LoaderViewHolder(View view) {
			super(view);
			container = view.findViewById(R.id.user_ad_loader_container);
			loaderHeight = view.getContext().getResources().getDimensionPixelSize(R.dimen.user_ads_loader_height);
		}
	}
}
