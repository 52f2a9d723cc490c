/*
 * Tests the prefix and local name of the element at the current position of the PartWriter's
 * XMLStreamReader against one fixed qualified name.
 */
package com.priredex.documents.obfuscated;

import javax.xml.stream.XMLStreamReader;

final class ElementNameMatcher implements Condition {
   private final PartWriter context;
   private final QualifiedName elementTest;

   ElementNameMatcher(PartWriter context, QualifiedName elementTest) {
      this.context = context;
      this.elementTest = elementTest;
   }

   public final boolean evaluate() {
      XMLStreamReader reader = this.context.reader;
      String localName = reader.getLocalName();
      String prefix = reader.getPrefix();
      String prefixTest = this.elementTest.prefix;
      // A null reader prefix and an empty one both count as unprefixed, and a null test prefix
      // accepts only those.
      boolean nullIsEmpty = prefix == null || prefix.length() == 0;
      boolean prefixTestPass;
      if (prefixTest != null) {
         prefixTestPass = prefixTest.equals(prefix);
      } else {
         prefixTestPass = nullIsEmpty;
      }

      // Unlike in the attribute matchers, a null local name is not a wildcard here. The test's
      // local name must be non-null or this call throws.
      String localNameTest = this.elementTest.localName;
      return localNameTest.equals(localName) && prefixTestPass;
   }
}
