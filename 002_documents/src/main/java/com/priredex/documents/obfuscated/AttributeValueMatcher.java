/*
 * Tests whether the element at the current position of the PartWriter's XMLStreamReader has an
 * attribute with a given name and an exactly equal value. A test with a null local name matches
 * any element, whatever its attributes.
 */
package com.priredex.documents.obfuscated;

import javax.xml.stream.XMLStreamReader;

final class AttributeValueMatcher implements Condition {
   private final PartWriter context;
   private final XmlAttribute attributeTest;

   public AttributeValueMatcher(PartWriter context, XmlAttribute attributeTest) {
      this.context = context;
      this.attributeTest = attributeTest;
   }

   /**
    * Name matching follows AttributeNameMatcher, with null and empty reader prefixes treated as
    * unprefixed. The value comparison is exact and case-sensitive, so a test for x:lang="en" fails
    * on x:lang="EN".
    */
   public final boolean evaluate() {
      XMLStreamReader reader = this.context.reader;
      AttributeName name = this.attributeTest.name;
      String localNameTest = name.localName;
      if (localNameTest != null) {
         int count = reader.getAttributeCount();
         String prefixTest = name.prefix;

         for(int i = 0; i < count; ++i) {
            String localName = reader.getAttributeLocalName(i);
            String prefix = reader.getAttributePrefix(i);
            boolean nullIsEmpty = prefix == null || prefix.length() == 0;
            boolean prefixTestPass;

            // Without a prefix to test, only unprefixed attributes match
            if (prefixTest != null) {
               prefixTestPass = prefixTest.equals(prefix);
            } else {
               prefixTestPass = nullIsEmpty;
            }

            // The first attribute whose name matches decides the result. Any later attribute is
            // never compared.
            if (localName.equals(localNameTest) && prefixTestPass) {
               String value = reader.getAttributeValue(i);
               return this.attributeTest.value.equals(value);
            }
         }

         return false;
      } else {
         // A null local name in the test is a wildcard and skips the attribute scan.
         return true;
      }
   }
}
