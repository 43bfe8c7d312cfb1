/*
 * Root use-case contract: execute maps Params to a result of Type.
 */
package com.mivavio.users.usecase.base

abstract class UseCase<in Params, out Type> {
  abstract fun execute(params: Params): Type

}
