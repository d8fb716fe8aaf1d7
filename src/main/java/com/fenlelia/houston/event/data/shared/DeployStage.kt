package com.fenlelia.houston.event.data.shared

/**
 * The deployment the app talks to. [stage] goes into every tracker event; [experimentEnv] is the
 * experiment environment of activations.
 */
enum class DeployStage(val stage: String, val experimentEnv: String) {
    DEV("dev", "dev"),
    PRE("pre", "pre"),
    PRO("pro", "pro"),
}
