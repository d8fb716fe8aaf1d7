/*
 * Field-less model class; its provider builds a new instance on every get() call.
 */
package it.subito.promobanner.impl.domain;

public final class PromoBannerModel {
}
