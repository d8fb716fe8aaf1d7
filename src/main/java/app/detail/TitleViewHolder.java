/*
 * Gives callers the title TextView, which implementations must not return as null.
 */
package app.detail;

import android.widget.TextView;

import org.jetbrains.annotations.NotNull;

public interface TitleViewHolder {
    @NotNull
    TextView getTitleView();
}
