package repository

import api.BuildingResponse
import com.privovio.data.models.JsonResult
import com.privovio.data.models.da.DoorBuilding
import db.DoorBuildingDao
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.http.GET

/**
 * The buildings (sites) the user may switch between. A refresh asks the server and stores the
 * list; otherwise the stored list is used while it is not empty. The answer comes on the main thread.
 */
class BuildingRepository(private val api: BuildingApi, private val buildingDao: DoorBuildingDao) {

    interface BuildingApi {
        @GET("door-access/api/v1/location/building/list")
        fun getBuildings(): Observable<BuildingResponse<List<DoorBuilding>>>
    }

    fun getBuildings(refresh: Boolean): Observable<BuildingResponse<List<DoorBuilding>>> {
        val remote = api.getBuildings()
            .doOnNext { response ->
                response.data?.let { list ->
                    buildingDao.clearAll()
                    list.forEach(buildingDao::insert)
                }
            }
            .subscribeOn(Schedulers.io())
        if (refresh) return remote.observeOn(AndroidSchedulers.mainThread())
        return Observable.fromCallable { buildingDao.getAll() }
            .subscribeOn(Schedulers.io())
            .flatMap { stored ->
                if (stored.isEmpty()) remote
                else Observable.just(BuildingResponse<List<DoorBuilding>>().apply {
                    code = JsonResult.CODE_SUCCESS
                    data = stored
                })
            }
            .observeOn(AndroidSchedulers.mainThread())
    }
}
