/*
 * A shared TaskExecutor built on CachedThreadScheduler.
 */
package app.util

import app.executor.TaskExecutor

object DefaultExecutor : TaskExecutor(TaskExecutor.CachedThreadScheduler())
