// Stand-in for the maker's coin SDK (not served): the app type it reports; N means none.
package com.lorsalin.coin.sdk.entity

enum class AppType { N, A, B }
