/*
 * Parses a Uri's query into a map, which is empty when there is no query.
 */
package com.mivavio.users.deep_link

import android.net.Uri
import java.util.Collections

object UriUtil {
    fun Uri.toQueryMap():Map<String, String>{
        return this.query?.trim()?.split("&")?.let { params ->
            HashMap<String, String>().apply {
                params.forEach {
                    // Only exact key=value pairs are kept, so 'flag' and 'a=b=c' are dropped; a
                    // repeated key keeps its last value.
                    it.split("=").takeIf { pair -> pair.size == 2 }?.let { pair ->
                        put(pair[0], pair[1])
                    }
                }
            }
        } ?: Collections.emptyMap()
    }

    fun toQueryMapCompat(uri: Uri): Map<String, String> {
        return uri.toQueryMap()
    }

}
