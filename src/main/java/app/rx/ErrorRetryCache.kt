package app.rx

import nm.u_2

fun <T> u_2<T>.onErrorRetryCache(): u_2<T> =
    j(ErrorRetryCacheTransformer())
