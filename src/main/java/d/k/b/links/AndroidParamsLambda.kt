/*
 * Configures a dynamic link's Android parameters by setting the minimum app version code the link
 * requires.
 */
package d.k.b.links

import com.google.firebase.dynamiclinks.DynamicLink

object AndroidParamsLambda : (DynamicLink.AndroidParameters.Builder) -> Unit {
    override fun invoke(builder: DynamicLink.AndroidParameters.Builder) {
        builder.minimumVersion = 216
    }
}
