package events

/** A tab's load progress, 0 to 100 (100: done). */
class WebProgressEvent(val progress: Int)
