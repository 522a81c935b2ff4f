package events

/** Asks to remove the page's picture album. */
class RemoveWebAlbumEvent
