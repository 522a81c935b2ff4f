package event

/** Posted on EventBus when bookmarks are added or removed, so bookmark lists reload. */
class BookmarkChangedEvent
