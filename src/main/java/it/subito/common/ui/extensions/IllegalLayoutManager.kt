/*
 * An IllegalStateException whose message puts source after "RecyclerView." and asks for a
 * LinearLayoutManager.
 */
package it.subito.common.ui.extensions

class IllegalLayoutManager(source: String) :
        IllegalStateException(
                "RecyclerView.$source should be used with a LinearLayoutManager.",
        )
