/*
 * Ignores a UseCaseResponse of any type, acting as a callback that does nothing.
 */
package app.modules.users.actions.response

import com.mivavio.users.domain.model.response.UseCaseResponse

object ResponseIgnoringLambda : (UseCaseResponse<*>) -> Unit{
    override fun invoke(response: UseCaseResponse<*>) {
        // no-op lambda
    }
}
