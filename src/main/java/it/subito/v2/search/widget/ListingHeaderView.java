/*
 * Header bar over a search listing that shows a result count, a sort button and two buttons that
 * pick big or small rows. A layout mode read from XML attributes decides which of those controls
 * stay visible once the child layout is inflated in onFinishInflate. The view keeps the current
 * view type, category and sort order. The host pushes them in through the setters and learns of
 * user choices through two optional listeners. Clicks update the stored state first and then
 * notify, and a click on the already active view type does nothing.
 */
package it.subito.v2.search.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import it.subito.R;
import it.subito.networking.model.search.SearchRequestParams;
import it.subito.util.ViewTooltips;
import it.subito.v2.search.SortOrderDialog;
import it.subito.v2.ui.ParamLabels;

public class ListingHeaderView extends FrameLayout {

    /**
     * Notified after the header has already switched its own buttons to the chosen type.
     */
    public interface ViewTypeChangeListener {

        void onChangeViewTypeClicked(ViewType type);
    }

    /**
     * Notified after the chosen order is stored, so the next dialog opens on it.
     */
    public interface SortChangeListener {

        void onChangeSortTypeClicked(SearchRequestParams.SortOrder newType);
    }

    /**
     * Each row style carries the layout resource used to draw one result row in that style.
     */
    public enum ViewType {

        SMALL_LIST(R.layout.row_small_result_content),
        BIG_LIST(R.layout.row_big_result_content);

        private int layoutId;

        ViewType(int layoutId) {
            this.layoutId = layoutId;
        }

        public int getLayoutId() {
            return layoutId;
        }
    }

    protected TextView resultCountView;

    /**
     * Defaults to 3, which, like any value other than 1, 2 or 4, keeps every control visible; only
     * the attribute-taking constructor can change it.
     */
    private int layoutMode = 3;

    private View sortButton;
    private ImageButton bigViewButton;
    private ImageButton smallViewButton;

    private ViewType viewType;
    private String category;
    private SearchRequestParams.SortOrder sortOrder;

    private ViewTypeChangeListener viewTypeListener;
    private SortChangeListener sortListener;

    public ListingHeaderView(Context context) {
        super(context);
    }

    public ListingHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray styledAttributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ListingHeaderView, 0, 0);

        // Reads the first attribute of the ListingHeaderView styleable; recycling in finally
        // releases the TypedArray even if reading throws.
        try {
            layoutMode = styledAttributes.getInt(0, 3);
        } finally {
            styledAttributes.recycle();
        }

    }

    public ListingHeaderView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Children are added here rather than in a constructor, so resultCountView and the buttons
        // stay null until inflation ends; calling setResultsCount or setCurrentViewType before
        // then would hit null fields.
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.listing_header_content, this, true);

        resultCountView = (TextView) findViewById(R.id.result_count_view);

        sortButton = findViewById(R.id.change_listing_sort_button);
        bigViewButton = (ImageButton) findViewById(R.id.change_listing_big_view_type_button);
        smallViewButton = (ImageButton) findViewById(R.id.change_listing_small_view_type_button);

        // Modes 1 and 2 hide the view type buttons, mode 4 hides every control
        switch (layoutMode) {
            case 1:
                bigViewButton.setVisibility(View.GONE);
                smallViewButton.setVisibility(View.GONE);
                break;
            case 2:
                // Mode 2 differs from mode 1 only in right-aligning the count text.
                resultCountView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                bigViewButton.setVisibility(View.GONE);
                smallViewButton.setVisibility(View.GONE);
                break;
            case 4:
                sortButton.setVisibility(View.GONE);
                bigViewButton.setVisibility(View.GONE);
                smallViewButton.setVisibility(View.GONE);
                break;
            default:
                break;
        }

        // Listeners are attached in every mode, even on buttons that were just hidden.
        setupViewTypeClickListeners();
        setupSortClickListener();
    }

    private void setupSortClickListener() {

        sortButton.setOnClickListener(this::showSortDialog);
    }

    private void showSortDialog(View view) {
        // The dialog is built on each click from the current sort order and category, so it
        // reflects the latest values given through the setters.
        SortOrderDialog.create(getContext(), sortOrder, category, this::onSortSelected).show();
    }

    private void onSortSelected(SearchRequestParams.SortOrder newSortOrder) {
        setCurrentSortType(newSortOrder);

        if (sortListener != null) {
            sortListener.onChangeSortTypeClicked(newSortOrder);
        }
    }

    private void setupViewTypeClickListeners() {
        bigViewButton.setOnClickListener(this::onBigViewClicked);
        smallViewButton.setOnClickListener(this::onSmallViewClicked);

        ViewTooltips.setTooltip(bigViewButton, getContext().getString(R.string.change_view_type_big));
        ViewTooltips.setTooltip(smallViewButton, getContext().getString(R.string.change_view_type_small));
    }

    private void onBigViewClicked(View view) {
        // Compares with the stored type, so repeated taps on the active button send no callback.
        if (viewType != ViewType.BIG_LIST) {
            onViewTypeSelected(ViewType.BIG_LIST);
        }
    }

    private void onSmallViewClicked(View view) {
        if (viewType != ViewType.SMALL_LIST) {
            onViewTypeSelected(ViewType.SMALL_LIST);
        }
    }

    public void setResultsCount(int resultCount) {
        resultCountView.setText(ParamLabels.formatResultsCount(getContext(), resultCount));
    }

    public void setCurrentViewType(ViewType newViewType) {

        // viewType starts null, so the first call always repaints the buttons; later calls with
        // the same type skip the repaint.
        if (newViewType == viewType) {
            return;
        }

        viewType = newViewType;

        updateViewTypeButtons(newViewType);
    }

    protected void updateViewTypeButtons(ViewType newViewType) {
        // The active button gets the activated state and the gray_2 tint, and the other is
        // deactivated and tinted gray_3.
        switch (newViewType) {
            case BIG_LIST:
                bigViewButton.setActivated(true);
                bigViewButton.setColorFilter(ContextCompat.getColor(getContext(), R.color.gray_2));
                smallViewButton.setActivated(false);
                smallViewButton.setColorFilter(ContextCompat.getColor(getContext(), R.color.gray_3));
                break;
            case SMALL_LIST:
                bigViewButton.setActivated(false);
                bigViewButton.setColorFilter(ContextCompat.getColor(getContext(), R.color.gray_3));
                smallViewButton.setActivated(true);
                smallViewButton.setColorFilter(ContextCompat.getColor(getContext(), R.color.gray_2));
                break;
            default:
                break;
        }
    }

    public void setCurrentCategory(String category) {
        this.category = category;
    }

    /**
     * Only stores the value for the next dialog; nothing visible changes and no listener fires.
     */
    public void setCurrentSortType(SearchRequestParams.SortOrder sortOrder) {
        this.sortOrder = sortOrder;
    }

    /**
     * Local state and buttons are updated before the listener runs, so the callback sees the
     * header already switched.
     */
    private void onViewTypeSelected(ViewType newViewType) {

        setCurrentViewType(newViewType);

        if (viewTypeListener != null) {
            viewTypeListener.onChangeViewTypeClicked(newViewType);
        }
    }

    public void setOnChangeViewTypeListener(ViewTypeChangeListener viewTypeListener) {
        this.viewTypeListener = viewTypeListener;
    }

    public void setOnChangeSortTypeClickListener(SortChangeListener sortListener) {
        this.sortListener = sortListener;
    }
}
