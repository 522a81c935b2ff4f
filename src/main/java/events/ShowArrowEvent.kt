package events

/** The swipe mark to show: 0 none, 1 back (left), 2 forward (right). */
class ShowArrowEvent(val type: Int)
