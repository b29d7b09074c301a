/*
 * Attachment source that refers to its content by file path.
 */
package app

import o.Attachment

class FilePathSource(val filePath: String) : Attachment.Source()
