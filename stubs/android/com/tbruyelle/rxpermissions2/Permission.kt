// Stand-in for RxPermissions' Permission: the answer to one (combined) permission request.
package com.tbruyelle.rxpermissions2

/**
 * Unlike RxPermissions' Permission, this has no shouldShowRequestPermissionRationale field.
 */
class Permission(val name: String, val granted: Boolean)
