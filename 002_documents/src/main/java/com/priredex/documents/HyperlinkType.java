/*
 * The two kinds of link target: an external string or a page in the same document.
 */
package com.priredex.documents;

public enum HyperlinkType {
    EXTERNAL,
    PAGE
}
