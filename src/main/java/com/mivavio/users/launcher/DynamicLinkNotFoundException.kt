/*
 * Carries a dynamic link lookup failure's message for crash reporting.
 */
package com.mivavio.users.launcher

class DynamicLinkNotFoundException: Exception  {
    constructor(message: String?) : super(message) {}
}
