// Stand-in for the maker's coin SDK (not served): where customer service is reached.
package com.lorsalin.coin.sdk.entity

enum class CustomerServiceType { DEFAULT, OUT }
