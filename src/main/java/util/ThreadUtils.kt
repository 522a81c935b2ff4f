package util

import java.util.concurrent.Executors

object ThreadUtils {
    private val executor = Executors.newCachedThreadPool()

    fun runInBackground(task: () -> Unit) {
        executor.execute(task)
    }
}
