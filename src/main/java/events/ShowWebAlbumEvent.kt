package events

/** Asks to show the page's picture album. */
class ShowWebAlbumEvent
