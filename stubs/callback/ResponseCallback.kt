// Stand-in for the maker's coin SDK (not served): the answer of a request to its server.
package callback

import error.RequestError

interface ResponseCallback<T> {
    fun onSuccess(data: T)
    fun onError(error: RequestError)
    fun onMessage(message: String)
}
