/*
 * Supplies a Dagger AndroidInjector that can inject members into objects of any type.
 */
package app.di6;

import dagger.android.AndroidInjector;

public interface AndroidInjectorProvider {
    AndroidInjector<Object> androidInjector();
}
