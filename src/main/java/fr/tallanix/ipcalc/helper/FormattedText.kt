/*
 * Inserts the receiver, after a line break and indent, into the format string text, then parses
 * the result as HTML.
 */
package fr.tallanix.ipcalc.helper

import android.text.Html
import android.text.Spanned

fun String.toSpannedText(text: String) : Spanned {
    return Html.fromHtml(
        text.format("<br/>&nbsp;&nbsp;&nbsp;$this"),
        Html.FROM_HTML_MODE_LEGACY
    )
}
