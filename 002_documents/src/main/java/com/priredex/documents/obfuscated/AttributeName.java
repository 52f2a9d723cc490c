package com.priredex.documents.obfuscated;

/**
 * Qualified name of an attribute, used by {@link XmlAttribute} and {@link AttributeRewriter}.
 */
final class AttributeName {
    /**
     * Prefix.
     */
    final String prefix;
    /**
     * Local name.
     */
    final String localName;
    /**
     * New AttributeName.
     * @param newPrefix - new prefix.
     * @param newLocalName - new local name.
     */
    AttributeName(final String newPrefix, final String newLocalName) {
        // nulling "" or null names to allow successful equals comparison
        this.prefix = (newPrefix == null || newPrefix.length() == 0) ? null : newPrefix;
        this.localName = (newLocalName == null || newLocalName.length() == 0) 
            ? null : newLocalName;
    }
    /**
     * Creates a name without prefix.
     * @param newLocalName - local name.
     */
    AttributeName(final String newLocalName) {
        this(null, newLocalName);
    }
    
    /**
     * Returns prefix.
     * @return prefix
     */
    final String getPrefix() {
        return this.prefix;
    }
    
    /**
     * Returns localName.
     * @return localName
     */
    final String getLocalName() {
        return this.localName;
    }
    
    /**
     * If qualified name has the prefix, returns true. Otherwise, false.
     * @return boolean
     */
    private boolean hasPrefix() {
        return this.prefix != null;
    }
    
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((localName == null) ? 0 : localName.hashCode());
        result = prime * result + ((prefix == null) ? 0 : prefix.hashCode());
        return result;
    }
    
    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final AttributeName other = (AttributeName) obj;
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
}
