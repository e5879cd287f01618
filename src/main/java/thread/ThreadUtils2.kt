package thread

import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

/** Runs work off the calling thread on a shared background pool. */
object ThreadUtils2 {
    private val executor: ExecutorService = Executors.newCachedThreadPool()

    @JvmStatic
    fun <T> runInBackground(task: Callable<T>): Future<T> = executor.submit(task)
}
