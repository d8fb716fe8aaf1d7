/*
 * Empty contract for the deletion request page; it declares no methods.
 */
package it.subito.settings.deletion.impl.request;

public interface DeletionRequestContract
{
}
