package com.privovio.data.models.notification

import com.google.gson.annotations.SerializedName

/**
 * What a push message asks the app to show: its client tasks, each naming an action
 * (such as uum://internal/access/remote_call) and a JSON body for it.
 */
data class Display(
    @SerializedName("body")
    val body: Body?
) {
    data class Body(
        @SerializedName("client_tasks")
        val clientTasks: List<ClientTask>?
    )

    data class ClientTask(
        @SerializedName("task_action")
        val taskAction: TaskAction?
    )

    data class TaskAction(
        @SerializedName("name")
        val name: String?,
        @SerializedName("params")
        val params: Params?
    )

    data class Params(
        @SerializedName("body")
        val body: String?
    )
}
