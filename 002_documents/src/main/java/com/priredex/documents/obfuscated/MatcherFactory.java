/*
 * Builds element-name, attribute-name and attribute-value conditions bound to one PartWriter,
 * whose reader they consult each time they are evaluated.
 */
package com.priredex.documents.obfuscated;

class MatcherFactory {
   /**
    * A single static instance shared by all callers. forContext replaces it when asked for a
    * different PartWriter, compared by reference identity.
    */
   private static MatcherFactory cached;
   PartWriter context;

   private MatcherFactory(PartWriter context) {
      this.context = context;
   }

   /**
    * Switching between two contexts creates a new factory on each switch. Matchers built earlier
    * keep their own context.
    */
   static final MatcherFactory forContext(PartWriter context) {
      if (cached == null || cached.context != context) {
         cached = new MatcherFactory(context);
      }

      return cached;
   }

   final Condition elementMatcher(QualifiedName element) {
      return new ElementNameMatcher(this.context, element);
   }

   final Condition nameMatcher(AttributeName name) {
      return new AttributeNameMatcher(this.context, name);
   }

   final Condition attributeMatcher(XmlAttribute attribute) {
      return new AttributeValueMatcher(this.context, attribute);
   }

   private MatcherFactory() {
   }
}
