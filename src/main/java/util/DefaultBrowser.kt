package util

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri

/** True when an http link resolves straight to this app, i.e. it is the chosen default browser. */
fun isDefaultBrowser(context: Context): Boolean {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("http://"))
    val info = context.packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
    return info?.activityInfo?.packageName == context.packageName
}

/** Drops this app's "always open with" choices, so it is no longer the default browser. */
@Suppress("DEPRECATION")
fun clearDefaultBrowser(context: Context) {
    context.packageManager.clearPackagePreferredActivities(context.packageName)
}
