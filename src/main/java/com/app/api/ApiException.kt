package com.app.api

/**
 *  description ：异常对象
 */
class ApiException(var code: Int, override var message: String) : RuntimeException()
