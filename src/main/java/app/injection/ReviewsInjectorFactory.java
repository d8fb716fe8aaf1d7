/*
 * Returns a new ReviewsInjector for a non-null ReviewsActivity. A null argument raises a
 * NullPointerException, and the injector receives no component.
 */
package app.injection;

import dagger.android.AndroidInjector;
import it.subito.reviews.impl.ReviewsActivity;

final class ReviewsInjectorFactory implements AndroidInjector.Factory {
    public ReviewsInjectorFactory() {
    }

    @Override
    public final AndroidInjector create(Object instance) {
        ReviewsActivity reviewsActivity = (ReviewsActivity) instance;
        if (reviewsActivity != null) {
            return new ReviewsInjector();
        }
        throw null;
    }
}
