/*
 * Holds shared services and call-state streams for the app. getServer, accessService and
 * rtcManager all yield the same lazily resolved AccessDoorService from the router's "/singleton"
 * path. rtcConfig is looked up on the same path but with the holder's context as given. The four
 * BehaviorSubjects replay their latest value to each new subscriber and emit nothing until a first
 * value is pushed.
 */
package app

import access.AccessConnectionProvider
import access.AccessDoorService
import account.ToastHelper
import android.content.Context
import app.injection.AppComponentProvider
import app.preference.AppPreferences
import com.google.gson.Gson
import device.DeviceService
import io.reactivex.subjects.BehaviorSubject
import router.ActivityRouter

/**
 * ServerHolder类
 * 用于管理Server相关的状态和服务
 */
class ServerHolder(private val context: Context) {

    /**
     * 全局Gson对象
     */
    val gson: Gson by lazy { AppComponentProvider.get(context).gson() }

    /**
     * 服务管理器
     */
    fun getServer(): AccessDoorService? = rtcManager

    /**
     * A computed getter, so each read goes through rtcManager and its single lazy lookup.
     */
    val accessService: AccessDoorService? get() = rtcManager

    /**
     * The lookup runs once, with the application context; Kotlin's lazy also caches a null result,
     * so a failed lookup is not retried.
     */
    val rtcManager: AccessDoorService? by lazy { ActivityRouter.getService(AccessDoorService::class.java, "/singleton", requireAppContext()) }

    /**
     * 服务管理器
     */
    val rtcConfig: AccessConnectionProvider by lazy { ActivityRouter.getService(AccessConnectionProvider::class.java, "/singleton", context) }

    /**
     * 设备管理器
     */
    private val deviceService: DeviceService by lazy {
        AppComponentProvider.get(context).deviceService()
    }

    /**
     * 应用偏好设置
     */
    private val appPreference: AppPreferences by lazy {
        AppComponentProvider.get(context).appPreference()
    }

    /**
     * 用户信息
     */
    private val userInfo: ToastHelper by lazy {
        AppComponentProvider.get(context).toastHelper()
    }

    /**
     * 当前通话状态订阅
     */
    val inCallSubject: BehaviorSubject<Boolean> = BehaviorSubject.create()

    /**
     * 通话开始时间订阅
     */
    val startTimeSubject: BehaviorSubject<Long> = BehaviorSubject.create()

    /**
     * 通话时长订阅
     */
    val durationSubject: BehaviorSubject<Long> = BehaviorSubject.create()

    /**
     * 通话当前状态订阅
     */
    val connectedSubject: BehaviorSubject<Boolean> = BehaviorSubject.create()

    /**
     * Lets the singleton service be obtained with the application context instead of whatever
     * context the holder was built with.
     */
    private fun requireAppContext(): Context {
        return context.applicationContext
    }

}
