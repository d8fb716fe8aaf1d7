package it.subito.settings.deletion.impl.confirm;

/**
 * Declares no members, so implementing it adds no obligations.
 */
public interface ConfirmDeletionContract
{
}
