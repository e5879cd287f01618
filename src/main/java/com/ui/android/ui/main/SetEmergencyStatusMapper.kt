/*
 * Calls the service, wrapped by ApiWrapper, to set the emergency status for emergencyId with the
 * given web token. It emits that same token instead of the response.
 */
package com.ui.android.ui.main

import access.AccessDoorService
import io.reactivex.Observable
import api.ApiWrapper

internal class SetEmergencyStatusMapper(private val accessDoorService: AccessDoorService, private val emergencyId: String) :
        (String) -> Observable<String> {
    override fun invoke(webToken: String): Observable<String> =
            ApiWrapper.wrap(accessDoorService.setAccessDoorEmergencyStatus(emergencyId, webToken))
                    .map(MfaWebTokenMapper(webToken))
}
