/*
 * Serves as a UseCaseResponse callback that discards every response it receives, whatever its
 * type.
 */
package app.modules.users.domain.response

import com.mivavio.users.domain.model.response.UseCaseResponse

object ResponseIgnoringLambda : (UseCaseResponse<*>) -> Unit {
    override fun invoke(response: UseCaseResponse<*>) {
        // no-op lambda
    }
}
