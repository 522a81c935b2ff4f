// Stand-in for the Baidu content SDK (com.baidu.mobads.sdk.api), which is not served: one content item.
package com.baidu.mobads.sdk.api

interface IBasicCPUData {
    val hotWord: String
}
