// Stand-in for the maker's coin SDK (not served): a refused request, with the server's code.
package error

class RequestError(val code: String, val message: String)
