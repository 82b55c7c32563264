/*
 * Wraps server responses. apiData returns data only when code is 200 and otherwise throws
 * ApiException with the server's code and message.
 */
package com.app.api

/**
 *  description ：接口标准对象
 */
data class ApiResult<T>(
    val code: Int, val message: String, var data: T
) {

    /**
     * 获取T对象 可空
     */
    fun apiData(): T? {
        if (code != 200) throw ApiException(code, message)
        return data
    }

}
