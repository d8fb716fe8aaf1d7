/*
 * Private names for the route, street_number, premise and country address component types.
 */
package com.fenlelia.messaging.core.location.data.usecase

// address component types
private const val STREET_NUMBER_TYPE = "street_number"

private const val ROUTE_TYPE = "route"

private const val PREMISE_TYPE = "premise"

private const val COUNTRY_TYPE = "country"
