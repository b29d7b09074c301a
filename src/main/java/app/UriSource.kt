/*
 * Attachment source that refers to its content by Android Uri.
 */
package app

import android.net.Uri
import o.Attachment

class UriSource(val uri: Uri) : Attachment.Source()
