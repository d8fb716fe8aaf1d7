package it.subito.trust.impl.network.models
