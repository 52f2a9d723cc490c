package com.priredex.documents.obfuscated;

import com.priredex.documents.ExportType;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import javax.xml.stream.XMLStreamWriter;

class AttributeRewriter {
    
    /**
     * Xml stream reader.
     */
    XMLStreamReader reader;
    
    /**
     * Xml stream writer.
     */
    XMLStreamWriter writer;
    
    /**
     * List of the xml attributes.
     */
    List<XmlAttribute> attributes;

    /**
     * Copy the attribute values from the original document and optionally merge with the
     * modifying attributes.
     * @throws XMLStreamException 
     */
    public void copyAttributes() throws XMLStreamException {
        final ArrayList<XmlAttribute> newAttributes = new ArrayList<XmlAttribute>();
        newAttributes.addAll(this.attributes);
        String attributePrefix;
        final int numAttributes = this.reader.getAttributeCount();
        for (int i = 0; i < numAttributes; i++) {
            attributePrefix = this.reader.getAttributePrefix(i);
            final String attributeName = this.reader.getAttributeLocalName(i);
            final int index = indexOfAttribute(newAttributes, attributePrefix, attributeName);
            if (index != -1) {
                final XmlAttribute newAttribute = newAttributes.get(index);
                String newValue = newAttribute.getValue();
                if (newValue != null) {
                    writeAttribute(attributePrefix, attributeName, newValue);
                }
                newAttributes.remove(index);
            } else {
                final String value = this.reader.getAttributeValue(i);
                writeAttribute(attributePrefix, attributeName, value);
            }
        }
        for (XmlAttribute attr : newAttributes) {
            writeAttribute(attr.getName().getPrefix(), attr.getName().getLocalName(), attr.getValue());
        }
    }

    /**
     * Attribute rewriter.
     * @param reader
     * @param writer
     */
    AttributeRewriter(final XMLStreamReader reader, final XMLStreamWriter writer) {
        this.attributes = new ArrayList<XmlAttribute>();
        this.reader = reader;
        this.writer = writer;
    }
    
    /**
     * Add xml attribute.
     * @param att
     */
    void addAttribute(final XmlAttribute att) {
        this.attributes.add(att);
    }
    
    /**
     * Add attribute, using only local name.
     * @param localName - name of attribute.
     * @param value - value of attribute.
     */
    void addAttribute(final String localName, final String value) {
        final AttributeName name = new AttributeName(localName);
        this.attributes.add(new XmlAttribute(name, value));
    }
    
    /**
     * Add attribute.
     * @param prefix - prefix of the attribute.
     * @param localName - name of attribute.
     * @param value - value of attribute.
     */
    void addAttribute(final String prefix, final String localName, final String value) {
        final AttributeName name = new AttributeName(prefix, localName);
        this.attributes.add(new XmlAttribute(name, value));
    }
    
    /**
     * Write the attribute with the transmitted prefix, name and value. Nothing is written
     * if the name or the value is null.
     * @param prefix - attribute's prefix; if the reader knows no namespace for it,
     *                  it is written as part of the attribute name.
     * @param name
     * @param value
     * @throws XMLStreamException 
     */
    void writeAttribute(final String prefix, final String name, 
            final String value) throws XMLStreamException {
        if (name == null || value == null) {
            return;
        }
        if (prefix != null && prefix.length() > 0) {
            final String namespaceURI = this.reader.getNamespaceURI(prefix);
            if (namespaceURI == null) {
                this.writer.writeAttribute(prefix + ":" + name, value);
            } else {
                this.writer.writeAttribute(prefix, namespaceURI, name, value);
            }
        } else {
            this.writer.writeAttribute(name, value);
        }
    }
    
    /**
     * Finds attribute in the list, return it's index in the list or -1 if such attribute is not in the list.
     * @param attributeList - list of the attributes.
     * @param prefix - attribute's prefix.
     * @param name - attribute's name.
     * @return index of attribute in the list or -1, if the attribute is not in the list.
     */
    static int indexOfAttribute(final ArrayList<XmlAttribute> attributeList, final String prefix, final String name) {
        for (XmlAttribute xmlAttr : attributeList) {
            if (xmlAttr.getName().equals(new AttributeName(prefix, name))) {
                return attributeList.indexOf(xmlAttr);
            }
        }
        return -1;
    }
    
    /**
     * Get the attribute's value from the list.
     * @param name - getting attribute's name.
     * @return value of the attribute from the list or null, if the attribute is not in the list.
     */
    public String getAttributeValue(final AttributeName name) {
        for (XmlAttribute att : this.attributes) {
            if (att.getName().equals(name)) {
                return att.getValue();
            }
        }
        return null;
    }
    
    private AttributeRewriter() {
    }
    /**
     * Maps a border style name to the border attribute name for the given export type.
     * @param borderStyleName
     * @param exportType - kind of exported file.
     * @return Returns AttributeName, describing border attribute.
     */
    static AttributeName borderAttribute(final String borderStyleName, final ExportType exportType) {
        if (exportType == ExportType.XLSX) {
            return new AttributeName(borderStyleName.toString().split("_")[0].toLowerCase(Locale.ROOT));
        } else if (exportType == ExportType.ODS) {
            if (borderStyleName.equalsIgnoreCase("DIAGONAL_DOWN")) {
                return new AttributeName("style", "diagonal-tl-br");
            } else if (borderStyleName.equalsIgnoreCase("DIAGONAL_UP")) {
                return new AttributeName("style", "diagonal-bl-tr");
            } else if (borderStyleName.equalsIgnoreCase("DIAGONAL_CROSS")) {
                return new AttributeName("fo", "border-null");
            }
            return new AttributeName("fo", "border-" + borderStyleName.toString().toLowerCase(Locale.ROOT));
        } else {
            throw new IllegalStateException("Wrong ExportType " + exportType + " for the exported border. Please report this exception to Examplecorp.");
        }
    }
}
