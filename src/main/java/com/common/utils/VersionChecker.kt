package com.common.utils

object VersionChecker {
    /**
     * True when the remote dotted version is newer than the local one, e.g. 1.0.0 -> 1.0.1;
     * missing parts count as 0.
     */
    fun isUpdata(local: String, remote: String): Boolean {
        // Non-numeric parts count as 0, so "1.0.beta" equals "1.0" and is not newer.
        val localParts = local.split(".").map { it.trim().toIntOrNull() ?: 0 }
        val remoteParts = remote.split(".").map { it.trim().toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(localParts.size, remoteParts.size)) {
            val l = localParts.getOrElse(i) { 0 }
            val r = remoteParts.getOrElse(i) { 0 }
            // The first differing part decides numerically: 1.10 is newer than 1.9.
            if (r != l) return r > l
        }
        return false
    }
}
