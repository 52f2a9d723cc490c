/*
 * Holds an XML name made of an optional prefix and a local name, compared by value over both parts
 * and printed as prefix:localName; a null prefix marks an unqualified name.
 */
package com.priredex.documents.obfuscated;

public final class QualifiedName {
    String prefix;
    String localName;

    public QualifiedName(String localName) {
        this.localName = localName;
    }

    public QualifiedName(String prefix, String localName) {
        this.prefix = prefix;
        this.localName = localName;
    }

    final String getLocalName() {
        return localName;
    }

    final String getPrefix() {
        return prefix;
    }

    private boolean hasPrefix() {
        if (this.prefix != null) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {

        final int prime = 31;
        int result = 1;
        // Combines both parts with the usual 31 multiplier, with null counting as 0, so names that
        // are equal under equals always hash alike.
        result = prime * result + ((localName == null) ? 0 : localName.hashCode());
        return prime * result + ((prefix == null) ? 0 : prefix.hashCode());
    }

    @Override
    public final boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // An exact class check; since the class is final it matches instanceof here.
        if (getClass() != obj.getClass()) {
            return false;
        }
        final QualifiedName other = (QualifiedName) obj;
        if (localName == null) {
            if (other.localName != null) {
                return false;
            }
        } else if (!localName.equals(other.localName)) {
            return false;
        }
        if (prefix == null) {
            if (other.prefix != null) {
                return false;
            }
        } else if (!prefix.equals(other.prefix)) {
            return false;
        }
        return true;
    }

    @Override
    public final String toString() {
        // Example: prefix "w" and local name "t" give "w:t", while a null prefix gives just "t".
        return hasPrefix() ? prefix + ":" + localName : localName;
    }
}
