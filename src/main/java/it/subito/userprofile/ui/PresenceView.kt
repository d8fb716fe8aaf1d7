/*
 * Compound view that shows a presence icon and an optional text label, driven by three pieces of
 * state: label mode, status and text. XML attributes are read once at construction through the
 * companion's readAttributes, and the public setters change the same state. Every change goes
 * through updateViews, which rebuilds the label text, label visibility and icon from the current
 * state. Setters skip the rebuild when the new value equals the stored one.
 */
package it.subito.userprofile.ui

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import databinding.PresenceViewBinding
import androidx.core.content.withStyledAttributes
import app.ui3.setVisibleOrGone

class PresenceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: PresenceViewBinding = PresenceViewBinding.inflate(
        LayoutInflater.from(context),
        this
    )

    /**
     * These start at the enum defaults, so a view built without attributes shows the OFFLINE icon
     * and no label.
     */
    private var labelMode: PresenceLabelMode = PresenceLabelMode.default
    private var status: PresenceStatus = PresenceStatus.default
    private var text: String = ""

    init {
        if (attrs != null) {
            context.withStyledAttributes(attrs, R.styleable.PreferenceView, 0, 0) {
                readAttributes(this@PresenceView, this)
            }
        }

        // This runs even without attrs so the defaults get rendered; when attrs exist it repeats a
        // rebuild that readAttributes may already have done.
        updateViews()
    }

    private fun updateViews() = with(binding) {
        labelView.text = text

        // The label is gone in ONLY_ICON mode even when text is non-empty.
        labelView.setVisibleOrGone(labelMode == PresenceLabelMode.WITH_TEXT, false)

        // Presence icon for the current status
        iconView.setImageDrawable(
            ContextCompat.getDrawable(
                context,
                when (status) {
                    PresenceStatus.ONLINE -> 2131232206
                    PresenceStatus.OFFLINE -> 2131232205
                }
            )
        )
    }

    fun setStatus(status: PresenceStatus) {
        // An equal status returns early, so repeated calls with the same value cause no redraw.
        if (this.status == status) return

        this.status = status
        updateViews()
    }

    fun setText(text: String) {
        if (this.text == text) return

        this.text = text
        updateViews()
    }

    companion object {

        fun readAttributes(view: PresenceView, read: TypedArray) = with(view) {
            // Index 2 holds the label mode. An integer other than 0 or 1 falls back to the default
            // instead of failing, so 5 gives ONLY_ICON.
            val labelMode: PresenceLabelMode = when (read.getInt(
                2,
                PresenceLabelMode.default.value
            )) {
                0 -> PresenceLabelMode.ONLY_ICON
                1 -> PresenceLabelMode.WITH_TEXT
                else -> PresenceLabelMode.default
            }
            // labelMode has no public setter, so it is compared and assigned here directly, with
            // the same skip-if-equal rule the setters use.
            if (this.labelMode != labelMode) {
                this.labelMode = labelMode
                updateViews()
            }

            setStatus(
                when (read.getInt(
                    0,
                    PresenceStatus.default.value
                )) {
                    0 -> PresenceStatus.ONLINE
                    1 -> PresenceStatus.OFFLINE
                    else -> PresenceStatus.default
                }
            )

            // A missing string attribute becomes an empty label, which setText ignores while the
            // text is already empty.
            setText(read.getString(1).orEmpty())
        }
    }

    /**
     * value is the integer expected in the XML attribute, and it is also used as the fallback when
     * that attribute is read.
     */
    enum class PresenceStatus(internal val value: Int) {
        ONLINE(0),
        OFFLINE(1);

        companion object {
            val default = OFFLINE
        }
    }

    enum class PresenceLabelMode(internal val value: Int) {
        ONLY_ICON(0),
        WITH_TEXT(1);

        companion object {
            val default = ONLY_ICON
        }
    }
}
