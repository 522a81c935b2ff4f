package com.lorsalin.video.base

/** A screen whose reading time [com.lorsalin.video.pageTimer] measures. */
interface TimedPage
