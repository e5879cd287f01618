/*
 * Supplies account and environment values to the client through the ClientConfig interface. The
 * account manager and preferences come from the app component for the given context. They are
 * resolved lazily on first use, so construction does no lookup. Client name and MMKV creation keep
 * the interface's default behaviour.
 */
package app

import account.ContextUtils
import android.content.Context
import app.injection.AppComponentProvider
import app.preference.AppPreferences
import account.AccountManager
import client.ClientConfig
import com.tencent.mmkv.MMKV
import logging.Logger
import logging.LoggerFactory

/**
 * App客户端信息提供类
 */
internal class AppClientInfo(private val context: Context) : ClientConfig {

    /**
     * 延迟获取Logger
     */
    private val logger: Logger by lazy { LoggerFactory.getInstance().getLogger("ui", "TalkService") }
    /**
     * Resolved once on first access and reused by all three provide methods.
     */
    val accountManager: AccountManager by lazy {
        AppComponentProvider.get(context).accountManager()
    }

    /**
     * 提供用户名
     * @return 用户名字符串，为空时返回空串
     */
    fun provideUserName(): String {
        return accountManager.getUserName() ?: ""
    }

    /**
     * 提供用户ID
     * @return 用户ID字符串
     */
    fun provideUserId(): String? {
        return accountManager.getUserId()
    }

    fun provideToken(): String? {
        // A null or empty token gives null; any other token goes through ContextUtils.bearerToken
        // before it is returned.
        val token = accountManager.getToken()
        if (token.isNullOrEmpty()) {
            return null
        }
        return ContextUtils.bearerToken(token)
    }

    /**
     * 使用默认客户端名称
     * @return 客户端名称字符串
     */
    override fun provideClientName(): String {
        return super.provideClientName()
    }

    /**
     * 提供环境标识符
     * @return API域名
     */
    override fun provideEnv(): String {
        // The configured API domain is what the client receives as its environment identifier.
        return appPreference.apiDomain
    }

    /**
     * Lazy like accountManager, so provideEnv is the first call that touches the app component.
     */
    val appPreference: AppPreferences by lazy {
        AppComponentProvider.get(context).appPreference()
    }

    override fun provideMMKV(prefix: String): MMKV {
        return super.provideMMKV(prefix)
    }
}
