/*
 * Hosts a horizontal, page-snapping carousel that shows the images list, or six onboarding tip
 * cards when that list is empty. Assigning images drives everything. It publishes whether the
 * count matches expectedCount, reports the count to the registered int listener and re-installs
 * the click and scroll listeners. It then submits the list and, once the diff is committed, sets
 * the scroll position and calls the submit listener. The selected image and the count match are
 * exposed as LiveData, and the view keeps its height proportional to its width.
 */
package it.subito.adin.impl.renbeto.stepone.carousel

import renbeto.binding.CarouselWidgetBinding
import renbeto.item.AdInEvent
import renbeto.item.CarouselImageItem
import renbeto.item.TipItem
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.base3.DimensionConverter
import callbacks.IntListenerRegistry
import it.subito.adin.impl.R
import it.subito.adin.impl.renbeto.stepone.CarouselScrollListener
import it.subito.adin.impl.renbeto.stepone.CarouselScrollUpdateAction
import it.subito.common.ui.widget.layout.CactusFieldLayoutCountListener
import kotlin.properties.Delegates

internal class CarouselWidget : FrameLayout, IntListenerRegistry {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * Receives the index of the last fully visible item on every scroll, if set.
     */
    private var positionListener: CarouselScrollListener? = null
    /**
     * Called after each list submitted through images has been committed and scrolled.
     */
    private var submitListener: CarouselScrollUpdateAction? = null
    private var itemCountListener: CactusFieldLayoutCountListener? = null
    private var scrollListener: RecyclerView.OnScrollListener? = null
    private val binding = CarouselWidgetBinding.inflate(LayoutInflater.from(context), this)
    private val selectedImageData: MutableLiveData<AdInEvent> = MutableLiveData()
    private val countMatchData: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * -1 means not set. No list size can equal it, so countMatchData stays false until
     * setExpectedCount is called.
     */
    private var expectedCount: Int = -1

    /**
     * onChange runs only when a different list is assigned. The initial empty value is never
     * submitted, so the carousel stays empty until images is set or showTips is called.
     */
    var images: List<CarouselImageItem> by Delegates.observable(
        initialValue = emptyList(),
        onChange = { _, old, new ->

            if (new != old) {
                // Example: with expectedCount 3, three new images publish true and four publish
                // false.
                countMatchData.setLiveDataValue(new.count() == expectedCount)
                itemCountListener?.invoke(new.count())
                adapter.setImageClickListener { image ->
                    selectedImageData.setLiveDataValue(image)
                }
                // Captures the tip listener already installed and wraps it, so tip taps keep going
                // to the callback the adapter held before.
                val tipClickListener = adapter.getTipClickListener()
                adapter.setTipClickListener { image ->
                    tipClickListener?.invoke(image)
                }
                // The previous scroll listener is removed before a new one is added, so only one
                // reports positions.
                scrollListener?.let { binding.recyclerView.removeOnScrollListener(it) }
                scrollListener = object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)

                        val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
                        // Returns RecyclerView.NO_POSITION (-1) while no item is fully visible,
                        // and that value is forwarded as is.
                        val pos = layoutManager.findLastCompletelyVisibleItemPosition()

                        positionListener?.invoke(pos)
                    }
                }.also { binding.recyclerView.addOnScrollListener(it) }
                // The callback runs after the diff is applied. Growing from 2 to 3 images
                // smooth-scrolls to index 2, the added item. A first list, a same-size or shorter
                // list, or the tip fallback jumps to index 0 instead.
                adapter.submitList(if (new.isEmpty()) tipItems else new) {
                    // Make sure the scroll position is correctly set
                    val imagesEmpty = new.isEmpty()
                    if (!imagesEmpty) {
                        if (old.isEmpty() || new.size <= old.size) {
                            scrollImagesTo(0)
                        } else {
                            binding.recyclerView.smoothScrollToPosition(adapter.itemCount - 1)
                        }
                    } else {
                        scrollImagesTo(0)
                    }
                    submitListener?.invoke()
                }
            }
        }
    )
    private val tipItems: List<TipItem> = listOf(
        TipItem(R.drawable.ic_adin_illustration_onboarding_1),
        TipItem(R.drawable.ic_adin_illustration_onboarding_2),
        TipItem(R.drawable.ic_adin_illustration_onboarding_3),
        TipItem(R.drawable.ic_adin_illustration_onboarding_4),
        TipItem(R.drawable.ic_adin_illustration_onboarding_5),
        TipItem(R.drawable.ic_adin_illustration_onboarding_6)
    )
    /**
     * Declared after images, but onChange only runs on a later assignment, and by then every
     * initializer has run.
     */
    private val adapter = CarouselAdapter()


    init {
        initRecyclerView()
    }

    private fun initRecyclerView() {
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.let {
            PagerSnapHelper().attachToRecyclerView(binding.recyclerView)
        }
    }

    /**
     * LiveData.setValue must run on the main thread, so images has to be assigned there.
     */
    private fun <T: Any> LiveData<T>.setLiveDataValue(value: T?) {
        if (this is MutableLiveData<T>) {
            this.value = value
        }
    }

    fun getExpectedCount(): Int =
        expectedCount

    fun setExpectedCount(
        count: Int
    ) {
        expectedCount = count
    }

    fun getSubmitListener(): CarouselScrollUpdateAction? =
        submitListener

    fun getItemCountListener(): CactusFieldLayoutCountListener? =
        itemCountListener

    fun getPositionListener(): CarouselScrollListener? =
        positionListener

    fun getCountMatchData(): LiveData<Boolean> =
        countMatchData

    fun getSelectedImageData(): LiveData<AdInEvent> =
        selectedImageData

    /**
     * The stored listener receives the new image count on each change of images.
     */
    override fun registerIntListener(listener: ((Int) -> Unit)?) {
        this.itemCountListener = listener as CactusFieldLayoutCountListener?
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The adapter is attached only once inflation from XML finishes.
        binding.recyclerView.adapter = adapter
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        layoutParams = layoutParams.apply {
            width = LayoutParams.MATCH_PARENT
            // Example: a measured width of 1000 px gives a height of 756 px. Assigning
            // layoutParams requests a new layout, so the height applies on the following pass.
            height = DimensionConverter.roundToInt(measuredWidth * 0.756f)
        }
    }

    fun setSubmitListener(listener: CarouselScrollUpdateAction?) {
        submitListener = listener
    }

    fun setPositionListener(listener: CarouselScrollListener?) {
        positionListener = listener
    }

    internal fun scrollImagesTo(position: Int) {
        binding.recyclerView.scrollToPosition(position)
    }

    internal fun showTips() {
        // Submits the tips directly and leaves images, the scroll position and submitListener
        // untouched.
        adapter.submitList(tipItems)
    }
}
