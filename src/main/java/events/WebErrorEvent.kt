package events

/** The main frame failed to load; an empty error is posted when a new page starts (no error). */
class WebErrorEvent(val error: String)
