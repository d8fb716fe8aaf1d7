/*
 * Transformer that maps a Unit input to a list of complaint reasons.
 */
package app.complaint;

import java.util.List;

import app.event.Transformer;

import complaint2.ComplaintReason;

import kotlin.Unit;

public interface ListLoader extends Transformer<Unit, List<? extends ComplaintReason>> {}
