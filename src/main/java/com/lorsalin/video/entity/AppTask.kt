package com.lorsalin.video.entity

/** A reading task and how far it has got. */
data class AppTask(val id: String = "", val progress: Int = 0, val done: Boolean = false)
