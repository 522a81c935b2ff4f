package events

/** A tab reported its page title. */
class WebTitleEvent(val title: String)
