package events

/** A tab finished loading a page. */
class PageFinishedEvent(val url: String?)
