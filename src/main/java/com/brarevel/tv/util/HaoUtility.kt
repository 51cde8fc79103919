package com.brarevel.tv.util

import com.dorrora.common.utils.MD5

object HaoUtility {
    /**
     * Same digest as MD5.MD5 (32 lowercase hex characters); the login sends it as the password.
     */
    fun encodeMD5String(str: String): String = MD5.MD5(str)
}
