package api;

import com.privovio.data.models.JsonResult;

/** Reply of the building list: the JsonResult envelope whose data is the list. */
public class BuildingResponse<T> extends JsonResult<T> {
}
