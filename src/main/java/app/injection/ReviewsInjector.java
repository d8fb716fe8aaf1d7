package app.injection;

import dagger.android.AndroidInjector;
import it.subito.reviews.impl.ReviewsActivity;

/**
 * Has no fields, so one instance can inject any number of ReviewsActivity objects.
 */
final class ReviewsInjector implements AndroidInjector {
    public ReviewsInjector() {
    }

    // Nothing to inject; only the target type is checked.
    @Override
    public final void inject(Object instance) {
        ReviewsActivity reviewsActivity = (ReviewsActivity) instance;
    }
}
