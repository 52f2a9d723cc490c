/*
 * Tests whether the element at the current position of the PartWriter's XMLStreamReader carries an
 * attribute with a given prefix and local name. A test with a null local name matches any element.
 */
package com.priredex.documents.obfuscated;

import javax.xml.stream.XMLStreamReader;

final class AttributeNameMatcher implements Condition {
   private final PartWriter context;
   private final AttributeName nameTest;

   AttributeNameMatcher(PartWriter context, AttributeName nameTest) {
      this.context = context;
      this.nameTest = nameTest;
   }

   /**
    * Scans the attributes in reader order and returns true on the first name match. Example: a
    * test with a null prefix and local name "id" matches id="a" but not x:id="a", while a test
    * with prefix "x" matches only x:id="a".
    */
   public final boolean evaluate() {
      XMLStreamReader reader = this.context.reader;
      String localNameTest = this.nameTest.localName;
      if (localNameTest != null) {
         int count = reader.getAttributeCount();
         String prefixTest = this.nameTest.prefix;

         for(int i = 0; i < count; ++i) {
            String localName = reader.getAttributeLocalName(i);
            String prefix = reader.getAttributePrefix(i);
            // A null attribute prefix and an empty one both count as unprefixed.
            boolean nullIsEmpty = prefix == null || prefix.length() == 0;
            boolean prefixTestPass;

            // Without a prefix to test, only unprefixed attributes match
            if (prefixTest != null) {
               prefixTestPass = prefixTest.equals(prefix);
            } else {
               prefixTestPass = nullIsEmpty;
            }

            if (localName.equals(localNameTest) && prefixTestPass) {
               return true;
            }
         }

         return false;
      } else {
         // A missing local name acts as a wildcard, so the attribute list is not read at all.
         return true;
      }
   }
}
