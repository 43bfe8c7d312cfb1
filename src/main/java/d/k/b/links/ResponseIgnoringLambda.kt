/*
 * Provides a UseCaseResponse callback that accepts any response and does nothing with it.
 */
package d.k.b.links

import com.mivavio.users.domain.model.response.UseCaseResponse

object ResponseIgnoringLambda : (UseCaseResponse<*>) -> Unit {
    override fun invoke(response: UseCaseResponse<*>) {
        // no-op lambda
    }
}
