package app.systeminfo

import nm.u_2
import retrofit2.http.GET
import retrofit2.http.Url

interface SystemInfoService {
    @GET
    fun getSystemInfo(@Url url: String): u_2<ConsoleSystemInfo>
}
