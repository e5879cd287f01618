package helper

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Loading

object AsyncUtils {
    @JvmStatic
    fun isLoading(async: Async<*>): Boolean = async is Loading
}
