package summary

/** The promote page's factory of its summary sheet: the page only holds it (written from its injector). */
class SummaryBottomSheetFragmentFactory
