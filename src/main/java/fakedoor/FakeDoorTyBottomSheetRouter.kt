package fakedoor

/** The promote page's router of the fake-door thank-you sheet: the page only holds it (written from its injector). */
class FakeDoorTyBottomSheetRouter
